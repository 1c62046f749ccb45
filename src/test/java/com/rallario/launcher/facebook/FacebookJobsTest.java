/*
 * Robolectric tests that drive each Facebook flow through the screens that start it: settings
 * login, the feed, likes and comments, posting, notifications, and the floating home-screen
 * button. Before each test the graph is written by TestGraph and any open session is closed, so
 * every test starts logged out against the same data. The helpers send synthetic touches to views
 * and then drain the main looper, because results are posted back to it. Work done on other
 * threads needs settle(), which waits and drains repeatedly.
 */
package com.rallario.launcher.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.widget.PickerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.PrefActivity;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.Fingers;
import com.rallario.launcher.R;
import com.rallario.launcher.preference.BackupRestoreSettings;
import com.rallario.launcher.preference.FacebookSettings;
import com.rallario.launcher.preference.TogglePreference;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Facebook jobs F1-F5, each started where the program starts it, against TestGraph, on a touch screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookJobsTest {

	/**
	 * The graph file must be written before the SDK first answers, because it reads the file only
	 * once; clearing the token keeps one test's login from leaking into the next.
	 */
	@Before
	public void loggedOut() throws Exception {
		TestGraph.install();
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().closeAndClearTokenInformation();
		}
		// Runs callbacks that were posted while the session closed.
		idle();
	}

	@Test
	public void f1LogInShowsTheNameLogOutAndResetClearIt() {
		// The settings screen is reached the way a user reaches it: click the menu row, then build
		// FacebookSettings from the intent that click started.
		PrefActivity menu = Robolectric.buildActivity(PrefActivity.class).setup().get();
		menu.findViewById(R.id.setting_item).performClick();
		FacebookSettings settings = Robolectric.buildActivity(FacebookSettings.class, shadowOf(menu).getNextStartedActivity())
				.setup().get();
		Fingers.find(settings.getWindow().getDecorView(), TogglePreference.class).performClick(); // the floating button, with its account row
		View account = settings.findViewById(R.id.center_preference);
		TextView summary = (TextView) account.findViewById(R.id.doodle_pref_summary);
		// Logged out, the account row asks for a login.
		assertEquals("Click to log in", summary.getText().toString());

		// The login answers as the graph's "me", user 1000, Sam Local.
		account.performClick();
		idle();
		assertEquals("Sam Local", summary.getText().toString());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.profile_view).getVisibility());

		// The logout must also store false under key_fb_logined; the default of true in getBoolean
		// makes the assertion fail if nothing is stored.
		settings.findViewById(R.id.login_view).performClick();
		idle();
		assertFalse(Session.getActiveSession().isOpened());
		assertEquals("Click to log in", summary.getText().toString());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean(settings.getString(R.string.key_fb_logined), true));

		// the feed screen logs in again; the desktop's reset logs out
		FacebookActivity feed = Robolectric.buildActivity(FacebookActivity.class).setup().get();
		// Opening the feed screen logs in again without any click.
		idle();
		assertEquals("Sam Local", feed.getGraphUser().getName());

		BackupRestoreSettings backup = Robolectric.buildActivity(BackupRestoreSettings.class).setup().get();
		// The reset asks first; the click goes to the parent view of the dialog's OK label.
		backup.findViewById(R.id.pref_click_clear).performClick();
		View ok = Fingers.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), backup.getString(R.string.ok));
		((View) ok.getParent()).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the reset waits 500 ms on the loader thread
		// The reset's loader thread posts its result only after its wait, so this also polls with
		// sleeps.
		settle();
		assertFalse(Session.getActiveSession().isOpened());
	}

	@Test
	public void f2FeedLoadsPagesLikesAndComments() {
		// Opens the feed through the floating button's tap, the way the home screen opens it.
		ActivityController<FacebookActivity> controller = open(floatButton().mFloatView);
		FacebookActivity feed = controller.get();
		List<String> first = feedIds(feed);
		// The first page is the ten newest posts, p13 down to p4; p12 is a link and is filtered
		// out, so nine rows show and p1 is not yet loaded.
		assertTrue(first.contains("p13") && !first.contains("p12") && !first.contains("p1"));

		PullToRefreshListView pull = (PullToRefreshListView) feed.findViewById(R.id.fb_news_feed_listview);
		// The first swipe at the end loads the older page, p3 to p1.
		scrollToEnd(pull.getRefreshableView());
		scrollToEnd(pull.getRefreshableView()); // at the end: the empty page adds nothing
		List<String> all = feedIds(feed);
		// Pages must not overlap: the set and the list have the same size only if no id repeats.
		assertEquals(all.size(), new HashSet<String>(all).size());
		// The result is all twelve shown posts, newest first, with p12 absent.
		assertEquals(Arrays.asList("p13", "p11", "p10", "p9", "p8", "p7", "p6", "p5", "p4", "p3", "p2", "p1"), all);
		// A refresh replaces the list with the newest page rather than appending to it, so it
		// matches the first load again.
		pullToRefresh(pull); // the newest page again
		assertEquals(first, feedIds(feed));

		int p11 = feedIds(feed).indexOf("p11");
		row(feed, p11).findViewById(R.id.like_btn).performClick();
		idle();
		pullToRefresh(pull);
		// The refresh rebuilds the items from the graph, so the liked state checked here is the
		// one the graph stored, not only the one in the tapped row.
		assertTrue(((FeedItem) feed.mFeedAdapter.getItem(p11)).isLiked());
		// The row is built anew with no recycled view, so its label reflects the item's current
		// state.
		TextView like = (TextView) row(feed, p11).findViewById(R.id.like_btn);
		assertEquals(feed.getString(R.string.fb_unlike), like.getText().toString());
		like.performClick();
		idle();
		pullToRefresh(pull);
		assertFalse(((FeedItem) feed.mFeedAdapter.getItem(p11)).isLiked());

		// p13 is the only post with a comment in the graph ("First!"), so its comment screen
		// starts with at least one row.
		row(feed, feedIds(feed).indexOf("p13")).findViewById(R.id.comment_btn).performClick();
		controller.pause();
		Intent open = shadowOf(feed).getNextStartedActivity();
		FacebookCommentActivity comments = Robolectric.buildActivity(FacebookCommentActivity.class, open).setup().get();
		idle();
		int count = comments.mAdapter.getCount();
		assertTrue(count >= 1);
		((TextView) comments.findViewById(R.id.content)).setText("Nice one");
		comments.findViewById(R.id.post_btn).performClick();
		idle();
		assertEquals(count + 1, comments.mAdapter.getCount());
		// A second comment screen built from the same intent still counts the new comment, so the
		// post reached the graph and not just this adapter.
		comments = Robolectric.buildActivity(FacebookCommentActivity.class, open).setup().get();
		idle();
		assertEquals(count + 1, comments.mAdapter.getCount());
	}

	@Test
	public void f3PostsStatusWithFriendsAndPlaceThenPhoto() {
		// A GPS fix at 51.5074, -0.1278 is simulated. Harbour Cafe, at 51.5072, -0.1276, lies
		// about 25 m away; Hill Park, at 51.6, is about 10 km north.
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(51.5074);
		here.setLongitude(-0.1278);
		here.setTime(System.currentTimeMillis());
		shadowOf(locations).setLocationEnabled(true);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).simulateLocation(here);
		FacebookActivity feed = open(floatButton().mFloatView).get();
		View box = feed.findViewById(R.id.facebook_post_input);
		tap(box); // edit mode until Back
		// In edit mode the feed list collapses to zero height; Back restores it.
		assertEquals(0, feed.findViewById(R.id.fb_news_feed_listview).getHeight());
		Fingers.key(feed, KeyEvent.KEYCODE_BACK);
		assertTrue(feed.findViewById(R.id.fb_news_feed_listview).getHeight() > 0);

		tap(box);
		((TextView) box).setText("Coffee time");
		TextView with = (TextView) feed.findViewById(R.id.facebook_selected_with);
		with.performClick();
		idle();
		// The friend picker lists the graph's friends 1001 and 1002; clicking rows 0 and 1 picks
		// Ann Lee and Ben Ortiz.
		ListView friends = Fingers.find(picker(feed).getView(), ListView.class);
		friends.performItemClick(null, 0, 0);
		friends.performItemClick(null, 1, 1);
		// The first Button in the picker is taken as Done.
		Fingers.find(picker(feed).getView(), Button.class).performClick(); // Done
		assertEquals("with Ann Lee, Ben Ortiz", with.getText().toString());

		// The location button looks up places on a background thread, so settle() is needed before
		// the picker has rows.
		feed.findViewById(R.id.facebook_location_btn).performClick();
		settle();
		ListView places = Fingers.find(picker(feed).getView(), ListView.class);
		assertEquals(1, places.getCount()); // Hill Park is too far away
		places.performItemClick(null, 0, 0);
		idle();
		assertEquals("at Harbour Cafe", ((TextView) feed.findViewById(R.id.facebook_selected_location)).getText().toString());

		feed.findViewById(R.id.facebook_confirm_btn).performClick();
		idle();
		assertEquals(feed.getString(R.string.feed_posted_notice), ShadowToast.getTextOfLatestToast());
		PullToRefreshListView pull = (PullToRefreshListView) feed.findViewById(R.id.fb_news_feed_listview);
		// After the toast, a refresh puts the new post at position 0, the newest, carrying its
		// message, place and both friends.
		pullToRefresh(pull);
		FeedItem posted = (FeedItem) feed.mFeedAdapter.getItem(0);
		assertEquals("Coffee time", posted.getMsg());
		assertEquals("Harbour Cafe", posted.getPlace());
		assertEquals(2, posted.getWith().size());

		tap(box);
		((TextView) box).setText("My photo");
		with.performClick();
		idle();
		// This time only row 1, Ben Ortiz, is picked.
		Fingers.find(picker(feed).getView(), ListView.class).performItemClick(null, 1, 1);
		Fingers.find(picker(feed).getView(), Button.class).performClick();
		feed.findViewById(R.id.facebook_camera_btn).performClick();
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The camera's result is delivered by hand: a 40x30 bitmap under the "data" extra answers
		// the intent the camera button started.
		shadowOf(feed).receiveResult(shadowOf(feed).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", photo));
		feed.findViewById(R.id.facebook_confirm_btn).performClick();
		idle();
		pullToRefresh(pull);
		posted = (FeedItem) feed.mFeedAdapter.getItem(0);
		assertEquals("My photo", posted.getMsg());
		// The picture uploaded from the bitmap is served back under a .png URL.
		assertTrue(posted.getPicUrl().endsWith(".png"));
		assertEquals("Ben Ortiz", posted.getWith().get(0).getName());
	}

	@Test
	public void f4NotificationsAndFriendRequestsWithTheirCount() {
		// The feed is opened directly, which logs in as in f1.
		FacebookActivity feed = Robolectric.buildActivity(FacebookActivity.class).setup().get();
		idle();
		feed.findViewById(R.id.fb_notification_btn).performClick();
		idle();
		assertEquals(View.VISIBLE, feed.findViewById(R.id.fb_notification_layout).getVisibility());
		TextView count = (TextView) feed.findViewById(R.id.fb_notification_count);
		// The count 3 is the graph's one friend request plus its two notifications.
		assertEquals("3", count.getText().toString());
		PullToRefreshListView pull = (PullToRefreshListView) feed.findViewById(R.id.fb_notification_listview);
		ListView list = pull.getRefreshableView();
		// Row 0 is the friend request, shown with a tap-for-details line instead of a title.
		View request = feed.mNotificationAdapter.getView(0, null, list);
		assertEquals("Ben Ortiz", ((TextView) request.findViewById(R.id.name)).getText().toString());
		assertEquals(feed.getString(R.string.tap_see_more_details), ((TextView) request.findViewById(R.id.message)).getText().toString());
		// Row 1 is the newer of the two notifications, created at 1400000300 against 1400000200.
		View notification = feed.mNotificationAdapter.getView(1, null, list);
		assertEquals("Ann Lee commented on your post.", ((TextView) notification.findViewById(R.id.message)).getText().toString());

		pullToRefresh(pull); // reloads the whole list
		// Reloading replaces rather than appends, so the rows stay at 3, not 6.
		assertEquals(3, feed.mNotificationAdapter.getCount());
		assertEquals("3", count.getText().toString());
	}

	@Test
	public void f5FloatButtonOnTheHomeScreenDragsToAnEdgeAndOpensTheFeed() {
		FloatView button = floatButton().mFloatView;
		assertTrue(button.isAttachedToWindow());

		WindowManager.LayoutParams at = (WindowManager.LayoutParams) button.getLayoutParams();
		int top = at.y;
		int x = at.x + 10, y = at.y + button.getStatusBarHeight() + 10; // a finger on the button, left edge, half-way down
		// The button is dragged 240 px right and 100 px up, then released.
		touch(button, MotionEvent.ACTION_DOWN, x, y);
		touch(button, MotionEvent.ACTION_MOVE, x + 240, y - 100);
		touch(button, MotionEvent.ACTION_UP, x + 240, y - 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the slide to the nearer edge
		// Once released, x snaps to the nearer horizontal edge, here the right one: screen width
		// minus button width. y keeps the drag's offset of 100 px up.
		assertEquals(button.getMetrics().widthPixels - button.getWidth(), at.x);
		assertEquals(top - 100, at.y);

		// A plain tap still opens the feed after the move.
		assertTrue(feedIds(open(button).get()).contains("p13"));
	}

	/** The floating button's service as the launcher starts it on the home screen. */
	static FloatViewService floatButton() {
		// The floating-button setting is turned on before the launcher starts; that makes the
		// launcher start FloatViewService, whose intent is checked next.
		TestApps.install();
		AppComponents.getInstance().getSettings().setBoolean(RuntimeEnvironment.getApplication().getString(R.string.floating_button_key), true);
		Launcher launcher = TestApps.startLauncher().get();
		Intent show = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(FloatViewService.class.getName(), show.getComponent().getClassName());
		// The running tasks are set with the launcher on top, so the service sees the home screen
		// in front.
		RunningTaskInfo home = new RunningTaskInfo();
		home.topActivity = launcher.getComponentName();
		shadowOf((ActivityManager) launcher.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(home));
		// The service is built from the launcher's own intent so it gets the same extras; idle()
		// lets it attach its window.
		FloatViewService service = Robolectric.buildService(FloatViewService.class, show).create().startCommand(0, 1).get();
		idle();
		return service;
	}

	/** Taps the floating button and opens the feed screen it starts; the feed list shows, not the composer. */
	static ActivityController<FacebookActivity> open(FloatView button) {
		WindowManager.LayoutParams at = (WindowManager.LayoutParams) button.getLayoutParams();
		// DOWN and UP at the same point 10 px inside the button make a tap, not a drag.
		touch(button, MotionEvent.ACTION_DOWN, at.x + 10, at.y + button.getStatusBarHeight() + 10);
		touch(button, MotionEvent.ACTION_UP, at.x + 10, at.y + button.getStatusBarHeight() + 10);
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FacebookActivity.class.getName(), open.getComponent().getClassName());
		ActivityController<FacebookActivity> feed = Robolectric.buildActivity(FacebookActivity.class, open).setup();
		idle();
		// A height above zero shows that the feed list is laid out, not collapsed behind the
		// composer.
		assertTrue(feed.get().findViewById(R.id.fb_news_feed_listview).getHeight() > 0);
		return feed;
	}

	/** A touch at a point of the screen, as the window under it at (x, y below the status bar) gets it. */
	static void touch(FloatView view, int action, float rawX, float rawY) {
		WindowManager.LayoutParams at = (WindowManager.LayoutParams) view.getLayoutParams();
		long t = SystemClock.uptimeMillis();
		// The event is built at screen coordinates, then shifted by the window's position and the
		// status bar height. For example, rawX at.x + 10 becomes local x 10, and rawY at.y + bar +
		// 10 becomes local y 10.
		MotionEvent event = MotionEvent.obtain(t, t, action, rawX, rawY, 0);
		event.offsetLocation(-at.x, -at.y - view.getStatusBarHeight());
		view.dispatchTouchEvent(event);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets background threads (the location lookup, the reset) finish and post their results. */
	static void settle() {
		// Twenty rounds of drain-then-sleep 50 ms give other threads about a second to post their
		// results; an interrupt returns early, without the final drain.
		for (int i = 0; i < 20; i++) {
			idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
		idle();
	}

	/** A finger on the screen from (middle of the view, fromY) to toY, both in the view's own coordinates. */
	static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		int[] at = new int[2];
		// The view's coordinates are turned into window coordinates, because the events go to the
		// root view.
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		fromY += at[1];
		toY += at[1];
		View screen = view.getRootView();
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		// Ten moves at 20 ms intervals cover the distance evenly; dragging from 10 to 400 moves 39
		// px per step. UP follows at 300 ms.
		for (int i = 1; i <= 10; i++) {
			screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
		}
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, toY, 0));
	}

	static void tap(View view) {
		int[] at = Fingers.center(view);
		Fingers.tap(view.getRootView(), at[0], at[1]);
	}

	/** Back to the top of the list, then pulled down. */
	static void pullToRefresh(PullToRefreshListView pull) {
		// The list is put at its top first, since the pull only refreshes from there.
		pull.getRefreshableView().setSelection(0);
		idle();
		// Dragging from 10 to 400 px down the view is the pull gesture.
		drag(pull, 10, 400);
		idle();
	}

	/** Swipes the list up until it shows its last row (each swipe at the end loads older posts). */
	static void scrollToEnd(ListView list) {
		// Stops at 30 swipes, or as soon as the last row is visible; each swipe goes from 10 px
		// above the bottom to 10 px below the top.
		for (int i = 0; i < 30 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			drag(list, list.getHeight() - 10, 10);
			idle();
		}
	}

	static List<String> feedIds(FacebookActivity feed) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < feed.mFeedAdapter.getCount(); i++) {
			ids.add(((FeedItem) feed.mFeedAdapter.getItem(i)).getId());
		}
		return ids;
	}

	static View row(FacebookActivity feed, int position) {
		// A null convertView makes the adapter build a new row from the item's current state.
		return feed.mFeedAdapter.getView(position, null, (ViewGroup) feed.findViewById(R.id.fb_news_feed_listview));
	}

	static PickerFragment<?> picker(FacebookActivity feed) {
		return (PickerFragment<?>) feed.getSupportFragmentManager().findFragmentById(R.id.facebook_fragment_container);
	}
}
