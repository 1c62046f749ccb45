/*
 * Signs in to Facebook, then shows the user's home feed and a combined list of friend requests and
 * notifications in two pull-to-refresh tabs, and lets the user post a status or a photo with
 * tagged friends and a place. Every Graph call goes through performAction, which records the
 * request in pendingAction, then either runs it through handlePendingAction or asks the session
 * for missing permissions. When a permission grant moves the session to OPENED_TOKEN_UPDATED,
 * onSessionStateChange runs the stored action. Loading is chained: opening the session fetches the
 * user, then the feed. The first feed response starts friend requests, whose callback starts
 * notifications. Composer state (bitmap, tags, place) and the like request fields are shared
 * between click handlers and these asynchronous callbacks.
 */
package com.rallario.launcher.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallario.launcher.R;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphObjectList;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.FriendPickerFragment;
import com.facebook.widget.PickerFragment;
import com.facebook.widget.PlacePickerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookActivity extends FragmentActivity {

	/**
	 * Permission names checked against Session.getPermissions() and passed in
	 * NewPermissionsRequest objects by performAction and the post methods.
	 */
	private static final String PUBLISH_PERMISSION = "publish_actions";
	private static final String MANAGE_NOTIFICATIONS_PERMISSION = "manage_notifications";
	private static final String READ_STREAM_PERMISSION = "read_stream";
	private static final String READ_REQUEST_PERMISSION = "read_requests";
	private static final String USER_LIKES_PERMISSION = "user_likes";
	/**
	 * Request code for the picture chooser started from the camera button; onActivityResult only
	 * handles a picked picture when this code comes back.
	 */
	public static final int SELECT_PICTURE = 1;
	/**
	 * Sent as the date_format parameter on every Graph request here. The getLong("created_time")
	 * calls in the notification parsers depend on the server returning numeric times.
	 */
	public static final String DEFAULT_DATE_FORMAT = "U";
	/**
	 * facebook时间的格式，默认使用UNIX timestamp的方式，可以直接使用System.currentTimeMillis()和new Date()
	 * 进行转换
	 */
	public static final String DATE_FORMAT = "date_format";
	/**
	 * Query keys for the home feed: limit sets the page size and until carries the paging cursor
	 * read back from the previous response.
	 */
	public static final String FEED_PARAM_UNTIL = "until";
	public static final String FEED_PARAM_LIMIT = "limit";
	/**
	 * 默认的每次获取feed的条数
	 */
	public static final int FEED_PAGE_LIMIT = 10;
	/**
	 * Graph paths relative to the signed-in user, used with the active session.
	 */
	private static final String NOTIFICATION_PATH = "me/notifications";
	private static final String FEED_PATH = "me/home";
	private static final String FRIEND_REQUEST_PATH = "me/friendrequests";
	/**
	 * Filled by String.format with a feed item id, so an id "123_456" gives the path
	 * "123_456/likes".
	 */
	private static final String FEED_LIKE_PATH = "%s/likes";
	/**
	 * Cursor for loading older feed pages. It stays null until a response with a paging object
	 * arrives and is only replaced when another such response is parsed.
	 */
	String currentUntil = null;

	/**
	 * Action waiting to run. performAction stores it, handlePendingAction reads it and resets it
	 * to NONE, and onSessionStateChange uses a non-NONE value to decide whether to resume it after
	 * a permission grant.
	 */
	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE, READ_FRIEND_REQUEST, GET_NOTIFICATIONS, READ_FEED, USER_LIKES
	}

	/**
	 * 对feed的几种操作
	 */
	private enum LikeAction {
		/**
		 * handlePendingAction maps UNLIKE to HTTP DELETE; LIKE and NONE both map to POST.
		 */
		NONE, LIKE, UNLIKE
	}

	/**
	 * Typed view over a Graph response, used by showPublishResult to cast the publish result and
	 * read its id.
	 */
	private interface GraphObjectWithId extends GraphObject {
		String getId();
	}

	/**
	 * Holds every view looked up once in onCreate, so listeners and async callbacks reach the
	 * views through this single instance instead of calling findViewById again.
	 */
	static class ViewHolder {

		/**
		 * Composer views: the placeholder icon, the text input, the "with" and "at" lines, the
		 * picked picture preview and the location, camera and confirm buttons.
		 */
		ImageView postIcon;
		EditText postContent;
		ImageButton postEditBtn;
		TextView postWith;
		TextView postLocation;
		ImageView postPic;
		LinearLayout postAdvancedLayout;
		ImageButton postLocationBtn;
		ImageButton postCameraBtn;
		LinearLayout postConfirmBtn;
		/**
		 * Its visibility doubles as the edit-mode flag: enterEditMode hides it, exitEditMode shows
		 * it, and onBackPressed tests it.
		 */
		LinearLayout fbInfoLayout;
		LinearLayout fbPostLayout;
		LinearLayout fbPostInputLayout;

		/**
		 * Feed tab button parts, recoloured by onTabClickListener when the tab is selected.
		 */
		LinearLayout fbFeedBtn;
		ImageView fbFeedBtnImg;
		TextView fbFeedBtnTxt;

		LinearLayout fbNotificationBtn;
		ImageView fbNotificationBtnImg;
		TextView fbNotificationBtnTxt;
		/**
		 * Badge on the notification tab showing the notification adapter's row count, updated at
		 * the end of getNotifications.
		 */
		TextView fbNotificationCount;

		LinearLayout fbFeedLayout;
		LinearLayout fbNotificationLayout;
		/**
		 * Hidden while a picker fragment fills the fragment container, and shown again when the
		 * picker finishes or the back stack empties.
		 */
		LinearLayout controlsContainer;

		PullToRefreshListView feedListView;
		PullToRefreshListView notificationListView;

	}

	/**
	 * Forwards activity lifecycle calls and activity results to the SDK, so every lifecycle
	 * override below must keep its uiHelper call.
	 */
	private UiLifecycleHelper uiHelper;
	/**
	 * Starts as NONE; it is set again by postPhoto and postStatusUpdate when publish permission is
	 * still missing, so the post retries after the grant.
	 */
	private PendingAction pendingAction = PendingAction.NONE;
	/**
	 * Like request parameters stored by likeFeed and unlikeFeed, with userLikeFeedId and
	 * userLikeCallback, so the request can still run after a permission round trip; a later call
	 * replaces them.
	 */
	LikeAction userLikeAction = LikeAction.NONE;
	/**
	 * Signed-in user from the me request in onSessionStateChange. It stays null until that request
	 * completes, and fetchFeeds reads its id.
	 */
	GraphUser user;
	/**
	 * Created by the first feed response in fetchFeeds; it is still null when onCreate attaches it
	 * to the list.
	 */
	FeedAdapter mFeedAdapter;
	/**
	 * Friends picked in the friend picker; sent as tags with either kind of post and cleared after
	 * a successful publish.
	 */
	private List<GraphUser> tags;
	/**
	 * Place picked in the place picker; onPlacePickerDone overwrites it, even with null, and a
	 * successful publish clears it.
	 */
	private GraphPlace place;
	/**
	 * Full-size picked picture. When it is set, the confirm button posts a photo instead of a
	 * status update; postPhoto recycles it once the upload succeeds.
	 */
	Bitmap bitmap;
	/**
	 * Shared by the friend request and notification lists; getFriendRequest calls setNotifications
	 * and getNotifications calls addNotifications on it.
	 */
	NotificationAdapter mNotificationAdapter;
	LocationUtil locationUtil;
	ViewHolder viewHolder;
	/**
	 * Feed item id for the next like or unlike, read by handlePendingAction.
	 */
	String userLikeFeedId;
	Request.Callback userLikeCallback;

	// 是否每次拉取feed都清除之前的数据，只对pull down事件有效。
	boolean clearCurFeedAdapterAfterLoaded = false;
	// 在拉取feed之后拉取notification
	boolean loadNotificationAfterloadFeed = true;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Opens the session before setting up views. The status callback then drives the first
		// feed load through onSessionStateChange, so the view lookups below must be done before
		// any response can arrive.
		super.onCreate(savedInstanceState);

		// 初始化验证
		Session.openActiveSession(this, true, callback);
		// The same status callback goes to the helper, so session changes seen through lifecycle
		// forwarding also reach onSessionStateChange.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facebook);
		// 初始化定位工具
		locationUtil = new LocationUtil(this);

		// 获取页面元素
		viewHolder = new ViewHolder();
		// These lookups depend on setContentView having run just above.
		viewHolder.postIcon = (ImageView) findViewById(R.id.facebook_post_icon);
		viewHolder.postContent = (EditText) findViewById(R.id.facebook_post_input);
		viewHolder.postEditBtn = (ImageButton) findViewById(R.id.facebook_edit_btn);
		viewHolder.postWith = (TextView) findViewById(R.id.facebook_selected_with);
		viewHolder.postLocation = (TextView) findViewById(R.id.facebook_selected_location);
		viewHolder.postPic = (ImageView) findViewById(R.id.facebook_selected_pic);
		viewHolder.postAdvancedLayout = (LinearLayout) findViewById(R.id.facebook_extra_layout);
		viewHolder.postLocationBtn = (ImageButton) findViewById(R.id.facebook_location_btn);
		viewHolder.postCameraBtn = (ImageButton) findViewById(R.id.facebook_camera_btn);
		viewHolder.postConfirmBtn = (LinearLayout) findViewById(R.id.facebook_confirm_btn);
		viewHolder.fbFeedBtn = (LinearLayout) findViewById(R.id.fb_news_feed_btn);
		viewHolder.fbFeedBtnImg = (ImageView) findViewById(R.id.fb_news_feed_img);
		viewHolder.fbFeedBtnTxt = (TextView) findViewById(R.id.fb_news_feed_txt);
		viewHolder.fbNotificationBtn = (LinearLayout) findViewById(R.id.fb_notification_btn);
		viewHolder.fbNotificationBtnImg = (ImageView) findViewById(R.id.fb_notification_img);
		viewHolder.fbNotificationCount = (TextView) findViewById(R.id.fb_notification_count);
		viewHolder.fbNotificationBtnTxt = (TextView) findViewById(R.id.fb_notification_txt);
		viewHolder.fbFeedLayout = (LinearLayout) findViewById(R.id.fb_news_feed_layout);
		viewHolder.fbNotificationLayout = (LinearLayout) findViewById(R.id.fb_notification_layout);// 通知的layout
		viewHolder.controlsContainer = (LinearLayout) findViewById(R.id.controles_container);// 正文+tab+小图标的容器
		viewHolder.fbInfoLayout = (LinearLayout) findViewById(R.id.facebook_info_layout);// 上面图片+文字的layout
		viewHolder.fbPostLayout = (LinearLayout) findViewById(R.id.facebook_post_layout);// 正文的容器
		viewHolder.fbPostInputLayout = (LinearLayout) findViewById(R.id.facebook_post_input_layout);// 点击图片+文字的layout

		// 微调一些界面的东西
		viewHolder.fbPostInputLayout
				.setOnClickListener(onContentRequestFocusClickListener);
		viewHolder.postEditBtn
				.setOnClickListener(onContentRequestFocusClickListener);

		// Gaining focus in any way, by a tap or by requestFocus from
		// onContentRequestFocusClickListener, switches the composer into edit mode; losing focus
		// does nothing here.
		viewHolder.postContent
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							enterEditMode();
						}

					}
				});
		// Both tabs share one listener, which tells them apart by comparing the clicked view.
		viewHolder.fbFeedBtn.setOnClickListener(onTabClickListener);
		viewHolder.fbNotificationBtn.setOnClickListener(onTabClickListener);

		// 列表
		viewHolder.feedListView = (PullToRefreshListView) findViewById(R.id.fb_news_feed_listview);
		viewHolder.notificationListView = (PullToRefreshListView) findViewById(R.id.fb_notification_listview);

		viewHolder.postLocationBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewHolder.postContent.clearFocus();
				onClickPickPlace();
			}
		});

		// The "with" line of the composer picks the friends to tag.
		viewHolder.postWith.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewHolder.postContent.clearFocus();
				onClickPickFriends();
			}
		});

		viewHolder.postCameraBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Gallery intent returning a content URI; it is added to the chooser as an extra
				// choice beside the camera.
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);

				// Camera capture without an output URI, which returns a small thumbnail bitmap in
				// the "data" extra instead of a URI.
				Intent pickContent = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				Intent chooserIntent = Intent.createChooser(pickContent,
						"Select or take a new Picture");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						new Intent[] { intent });

				// The result goes to onActivityResult under SELECT_PICTURE.
				startActivityForResult(chooserIntent, SELECT_PICTURE);
			}
		});
		viewHolder.postConfirmBtn.setOnClickListener(onPublishClickListener);

		viewHolder.feedListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// A pull-down asks for a fresh first page: handlePendingAction then passes a null
				// until, and fetchFeeds calls setGraphFeeds instead of appending.
				clearCurFeedAdapterAfterLoaded = true;
				// 下拉刷新模式，则获得feed列表
				performAction(PendingAction.READ_FEED, false);
			}
		});
		viewHolder.notificationListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Refreshing the notification tab starts with friend requests; getFriendRequest
				// then chains the notifications request.
				performAction(PendingAction.READ_FRIEND_REQUEST, false);
			}
		});

		// Footer row shown under the feed while pages load; the library's refreshable view wraps
		// this inner ListView.
		ListView actualListView = viewHolder.feedListView.getRefreshableView();
		View footer = this.getLayoutInflater()
				.inflate(R.layout.pull_to_refresh_footer, null);
		actualListView.addFooterView(footer);
		// Pull-down stays off until the first feed response re-enables it in fetchFeeds, so a
		// refresh cannot start before the first load.
		viewHolder.feedListView.setPullToRefreshEnabled(false);
		// Reaching the bottom loads the next page with currentUntil and appends it to the adapter.
		viewHolder.feedListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				clearCurFeedAdapterAfterLoaded = false;
				performAction(PendingAction.READ_FEED, false);
			}
		});

		registerForContextMenu(actualListView);
		// On a fresh create mFeedAdapter is still null here; fetchFeeds builds the adapter and
		// sets it on the pull-to-refresh view.
		actualListView.setAdapter(mFeedAdapter);

		final FragmentManager supportFragmentManager = getSupportFragmentManager();
		// A picker restored by the fragment manager after re-creation has no done listeners, so
		// they are attached again here.
		Fragment friendPickerFragment = supportFragmentManager
				.findFragmentById(R.id.facebook_fragment_container);
		if (friendPickerFragment != null) {
			// If we're being re-created and have a fragment, we need to have a
			// listener set up.
			// Hide the controls in this case since the fragment will take over
			// selections.
			viewHolder.controlsContainer.setVisibility(View.GONE);

			// Now wire up the listeners.
			if (friendPickerFragment instanceof FriendPickerFragment) {
				setFriendPickerListeners((FriendPickerFragment) friendPickerFragment);
			} else if (friendPickerFragment instanceof PlacePickerFragment) {
				setPlacePickerListeners((PlacePickerFragment) friendPickerFragment);
			}
		}

		// Backing out of a picker without pressing Done pops the back stack, and this listener
		// shows the controls again once no picker is left.
		supportFragmentManager
				.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
					@Override
					public void onBackStackChanged() {
						if (supportFragmentManager.getBackStackEntryCount() == 0) {
							viewHolder.controlsContainer
									.setVisibility(View.VISIBLE);
						}
					}
				});
	};

	/**
	 * Requests one page of the home feed, filters it against the current user, and puts the items
	 * into the feed adapter. It also updates currentUntil from the paging link. The first
	 * completed response also starts the friend request and notification loads.
	 */
	public void fetchFeeds(final int limit, String until,
			final boolean clearAdapter) {
		Session session = Session.getActiveSession();
		if (session == null) {
			// 直接跳过获取post了
			return;
		}

		// With a session that is not open, no request is made and the pull-to-refresh state is
		// left as it was.
		if (session != null && session.isOpened()) {

			Bundle parameters = new Bundle();
			parameters.putString(FEED_PARAM_LIMIT, String.valueOf(limit));
			// A null until asks for the newest page; a refresh or the first load sends no cursor.
			if (until != null) {
				parameters.putString(FEED_PARAM_UNTIL, until);
			}
			parameters.putString(DATE_FORMAT, DEFAULT_DATE_FORMAT);
			Request request = new Request(session, FEED_PATH, parameters, null,
					new Request.Callback() {
						public void onCompleted(Response response) {

							try {
								GraphObject graphObject = response
										.getGraphObject();

								if (graphObject != null) {
									GraphObjectList<GraphFeed> data = graphObject
											.getPropertyAsList("data",
													GraphFeed.class);
									// Filtering needs the user set by the me request in
									// onSessionStateChange, which starts the first feed read once
									// it completes. Any exception here is caught below, dropping
									// the page.
									List<FeedItem> graphFeeds = FacebookFeedFilter
											.filterFeed(data, getGraphUser().getId());

									// The first page creates the adapter. After that, clearAdapter
									// chooses setGraphFeeds for a pull-down refresh and
									// addGraphFeeds for a scroll-to-bottom load.
									if (mFeedAdapter == null) {
										mFeedAdapter = new FeedAdapter(
												FacebookActivity.this,
												graphFeeds);
										viewHolder.feedListView
												.setAdapter(mFeedAdapter);
									} else if (clearAdapter) {
										mFeedAdapter.setGraphFeeds(graphFeeds);
									} else {
										mFeedAdapter.addGraphFeeds(graphFeeds);
									}
									// The next-page URL's query is split into key/value pairs to
									// pull out until. For example, a query "limit=10&until=123"
									// gives the map {limit=10, until=123} and currentUntil "123".
									if (graphObject.getInnerJSONObject().has(
											"paging")) {
										String url = graphObject
												.getInnerJSONObject()
												.getJSONObject("paging")
												.getString("next");
										String query = URI.create(url)
												.getQuery();
										String[] pairs = query.split("&");
										Map<String, String> params = new HashMap<String, String>();
										for (String pair : pairs) {
											params.put(pair.split("=")[0],
													pair.split("=")[1]);
										}
										// If the response carries no paging object, currentUntil
										// keeps its previous value.
										currentUntil = params.get("until");
									}
									mFeedAdapter.notifyDataSetChanged();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// 重置pull to refresh view
							viewHolder.feedListView.onRefreshComplete();
							viewHolder.feedListView
									.setPullToRefreshEnabled(true);
							// The flag starts true and is cleared after its first use, so only the
							// first completed feed response starts the friend request load. It
							// runs with runNow true, and getFriendRequest then chains the
							// notifications load.
							if (loadNotificationAfterloadFeed) {
								performAction(
										PendingAction.READ_FRIEND_REQUEST, true);
								loadNotificationAfterloadFeed = false;
							}

						}
					});

			request.executeAsync();
		}

	}

	/**
	 * True only when an active session exists and already holds publish_actions.
	 */
	private boolean hasPublishPermission() {
		Session session = Session.getActiveSession();

		return session != null
				&& session.getPermissions().contains(PUBLISH_PERMISSION);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle override forwards to uiHelper after calling super.
		uiHelper.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful picture pick is handled here; every result still reaches the SDK
		// forwarding at the end.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == SELECT_PICTURE) {
				// A gallery pick comes back as a content URI; a camera capture without an output
				// URI comes back as a bitmap in the extras.
				if (data.getData() != null) {
					try {
						// The previous picture is recycled before the new one replaces it.
						if (bitmap != null) {
							bitmap.recycle();
							bitmap = null;
						}

						InputStream stream = getContentResolver()
								.openInputStream(data.getData());
						bitmap = BitmapFactory.decodeStream(stream);
						stream.close();

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					bitmap = (Bitmap) data.getExtras().get("data");
				}
				// The preview is scaled to a square of the fb_feed_icon dimension, while the
				// unscaled bitmap is kept for upload.
				if (bitmap != null) {
					viewHolder.postPic.setVisibility(View.VISIBLE);
					// 缩小一些
					int size = getResources().getDimensionPixelSize(
							R.dimen.fb_feed_icon);
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
							size, size, true);
					viewHolder.postPic.setImageBitmap(scaledBitmap);
				} else {
					viewHolder.postPic.setVisibility(View.GONE);
				}
			}
		}

		// Forwarded for every request code, so login and permission dialogs return their results
		// to the SDK and the session.
		uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	/**
	 * In edit mode, with the controls visible and the info layout hidden by enterEditMode, the
	 * first back press only leaves edit mode; otherwise back behaves normally.
	 */
	@Override
	public void onBackPressed() {
		// 按back键时，若有编辑，则退出编辑状态使内容还原到未编辑状态。
		if (viewHolder.controlsContainer.getVisibility() == View.VISIBLE
				&& viewHolder.fbInfoLayout.getVisibility() != View.VISIBLE) {
			exitEditMode();
		} else {
			super.onBackPressed();
		};
	}

	/**
	 * 进入编辑模式
	 */
	final void enterEditMode() {
		// Hiding the info layout both expands the composer and marks edit mode for onBackPressed.
		viewHolder.fbInfoLayout.setVisibility(View.GONE);
		viewHolder.fbPostLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		viewHolder.postAdvancedLayout.setVisibility(View.VISIBLE);
		viewHolder.postEditBtn.setVisibility(View.GONE);
		viewHolder.postIcon.setVisibility(View.GONE);
		viewHolder.postContent.setSingleLine(false);
		viewHolder.postWith.setVisibility(View.VISIBLE);
		showInputMethod();
		// 显示带了之后的View
		viewHolder.postLocation.setVisibility(View.VISIBLE);
		// The picture preview comes back only when a picture was already chosen and exitEditMode
		// hid it.
		if (viewHolder.postPic.getDrawable() != null) {
			viewHolder.postPic.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 退出编辑模式
	 */
	private void exitEditMode() {
		viewHolder.fbInfoLayout.setVisibility(View.VISIBLE);
		viewHolder.fbPostLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		viewHolder.postAdvancedLayout.setVisibility(View.GONE);
		viewHolder.postEditBtn.setVisibility(View.VISIBLE);
		// The placeholder icon returns only when the input is empty or whitespace; typed text
		// keeps it hidden.
		if (viewHolder.postContent.getText() == null
				|| "".equals(viewHolder.postContent.getText().toString()
						.trim())) {
			viewHolder.postIcon.setVisibility(View.VISIBLE);
		}
		viewHolder.postContent.setSingleLine(true);
		hideInputMethod();
		// 关闭相关view
		viewHolder.postWith.setVisibility(View.GONE);
		viewHolder.postLocation.setVisibility(View.GONE);
		viewHolder.postPic.setVisibility(View.GONE);
		// Clearing focus here does not re-enter edit mode, because the focus listener only reacts
		// to gaining focus.
		viewHolder.postContent.clearFocus();
	}

	private void handlePendingAction() {
		// The stored action is read and reset before dispatch, so a method that still lacks
		// permission can set pendingAction again without the reset wiping it out.
		PendingAction previouslyPendingAction = pendingAction;
		// These actions may re-set pendingAction if they are still pending, but
		// we assume they
		// will succeed.
		pendingAction = PendingAction.NONE;

		switch (previouslyPendingAction) {
		case POST_PHOTO:
			postPhoto();
			break;
		case POST_STATUS_UPDATE:
			postStatusUpdate();
			break;
		case GET_NOTIFICATIONS:
			getNotifications();
			break;
		case READ_FRIEND_REQUEST:
			getFriendRequest();
			break;
		// A refresh sends no cursor and replaces the list; a load-more sends currentUntil and
		// appends.
		case READ_FEED:
			fetchFeeds(FEED_PAGE_LIMIT,
					clearCurFeedAdapterAfterLoaded ? null : currentUntil,
					clearCurFeedAdapterAfterLoaded);
			break;
		case USER_LIKES:
			// The like fields set by likeFeed or unlikeFeed pick the method: UNLIKE sends DELETE
			// to remove the like, anything else sends POST.
			doUserLike(userLikeFeedId, userLikeAction == LikeAction.UNLIKE ? HttpMethod.DELETE
					: HttpMethod.POST, userLikeCallback);
			break;
		}
	}

	private boolean hasPermission() {
		Session session = Session.getActiveSession();
		List<String> permissions = session.getPermissions();
		return session != null
				&& session.getPermissions().contains(
						MANAGE_NOTIFICATIONS_PERMISSION)
				&& permissions.contains(PUBLISH_PERMISSION);
	}

	private void checkLikePermission() {
		Session session = Session.getActiveSession();
		if (!(session != null && session.getPermissions().contains(
				USER_LIKES_PERMISSION))) {
			session.requestNewPublishPermissions(new Session.NewPermissionsRequest(
					this, USER_LIKES_PERMISSION));
		}
	}

	private void postPhoto() {
		// Without publish permission or a picture, the action is stored again so the grant path in
		// onSessionStateChange can retry it.
		if (hasPublishPermission() && (bitmap != null)) {
			String statusUpdate = viewHolder.postContent.getText().toString();

			// Tag ids are gathered from the friend picker selection; with no selection tagIds
			// stays null and no tags parameter is sent.
			List<String> tagIds = null;
			if (tags != null) {
				tagIds = new ArrayList<String>(tags.size());
				for (GraphUser user : tags) {
					tagIds.add(user.getId());
				}
			}
			String placeId = (place == null) ? null : place.getId();
			Bundle data = new Bundle();
			data.putString("message", statusUpdate);
			if (placeId != null) {
				data.putString("place", placeId);
			}
			// The tagged friends go with the photo as they do with a status update.
			if (tagIds != null && !tagIds.isEmpty()) {
				// Ids are joined with commas, so selected ids "1" and "2" become "1,2".
				data.putString("tags", TextUtils.join(",", tagIds));
			}
			// The full-size picture goes up as the picture field of the me/photos POST.
			data.putParcelable("picture", bitmap);
			Request request = new Request(Session.getActiveSession(),
					"me/photos", data, HttpMethod.POST,
					new Request.Callback() {

						@Override
						public void onCompleted(Response response) {
							showPublishResult("Publish", response
									.getGraphObject(), response.getError());
							// The picture is recycled and dropped only after a successful upload,
							// so after an error it is still there for another try.
							if (response.getError() == null) {
								if (bitmap != null && !bitmap.isRecycled()) {
									bitmap.recycle();
								}
								bitmap = null;
							}
						}
					});
			request.executeAsync();
			// The composer closes and the posting notice shows straight away, before the response
			// arrives.
			exitEditMode();
			Toast.makeText(this, R.string.posing_notice, Toast.LENGTH_SHORT)
					.show();
		} else {
			pendingAction = PendingAction.POST_PHOTO;
		}
	}

	private void postStatusUpdate() {
		// The SDK helper builds the status update from the input text with the picked place and
		// tags; the result goes to showPublishResult.
		if (hasPublishPermission()) {
			final String message = viewHolder.postContent.getText().toString();
			Session session = Session.getActiveSession();
			Request request = Request.newStatusUpdateRequest(session, message,
					place, tags, new Request.Callback() {
						@Override
						public void onCompleted(Response response) {
							showPublishResult(message, response
									.getGraphObject(), response.getError());
						}
					});
			request.executeAsync();
			exitEditMode();
			Toast.makeText(this, R.string.posing_notice, Toast.LENGTH_SHORT)
					.show();
		} else {
			// Stored again when permission is missing, so the grant in onSessionStateChange
			// retries the post.
			pendingAction = PendingAction.POST_STATUS_UPDATE;
		}
	}

	/**
	 * Loads pending friend requests into the shared notification adapter, then chains the
	 * notifications request.
	 */
	public void getFriendRequest() {
		Bundle parameters = new Bundle();
		parameters.putString(DATE_FORMAT, DEFAULT_DATE_FORMAT);
		Request request = new Request(Session.getActiveSession(),
				FRIEND_REQUEST_PATH, parameters, HttpMethod.GET,
				new Request.Callback() {
					@Override
					public void onCompleted(Response response) {
						GraphObject graphObject = response.getGraphObject();
						if (graphObject != null) {
							List<FbNotification> notificationList = new ArrayList<FbNotification>();
							JSONObject graphJsonObject = graphObject
									.getInnerJSONObject();
							try {
								if (graphJsonObject.has("data")) {
									JSONArray dataArray = graphJsonObject
											.getJSONArray("data");
									// Each entry needs created_time and from/to objects with id
									// and name; a JSONException stops the loop and keeps the
									// entries parsed so far.
									for (int i = 0; i < dataArray.length(); i++) {
										JSONObject data = dataArray
												.getJSONObject(i);
										FbNotification notification = new FbNotification();
										notification.setCreatedTime(data
												.getLong("created_time"));
										notification.setFromId(data.getJSONObject("from").getString("id"));
										notification.setFromName(data.getJSONObject("from").getString("name"));
										notification.setType(FbNotification.NotificationType.TYPE_FRIEND_REQUEST);
										notification.setToId(data.getJSONObject("to").getString("id"));
										notification.setToName(data.getJSONObject("to").getString("name"));
										notificationList.add(notification);
									}
								}
							} catch (JSONException e) {
								// 解析失败时保留已解析的条目
							}

							// Friend requests go through setNotifications, and getNotifications
							// later adds notifications with addNotifications.
							if (mNotificationAdapter == null) {
								mNotificationAdapter = new NotificationAdapter(
										FacebookActivity.this, notificationList);
								viewHolder.notificationListView
										.setAdapter(mNotificationAdapter);
							} else {
								mNotificationAdapter
										.setNotifications(notificationList);
							}

							mNotificationAdapter.notifyDataSetChanged();
						}
						// The notifications load is chained whether or not this response carried
						// data.
						performAction(PendingAction.GET_NOTIFICATIONS, false);

					}
				});
		request.executeAsync();
	}

	/**
	 * Pressing Done in the friend picker hands its selection to onFriendPickerDone.
	 */
	private void setFriendPickerListeners(
			final FriendPickerFragment friendPickerFragment) {
		friendPickerFragment
				.setOnDoneButtonClickedListener(new PickerFragment.OnDoneButtonClickedListener() {
					@Override
					public void onDoneButtonClicked(PickerFragment<?> fragment) {
						onFriendPickerDone(friendPickerFragment);
					}
				});
	}

	/**
	 * Pops the picker, makes the selection the new tags, and shows the picked names on the "with"
	 * line. An empty selection hides that line but still replaces tags.
	 */
	final void onFriendPickerDone(FriendPickerFragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		fm.popBackStack();

		tags = fragment.getSelection();
		if (tags != null && tags.size() > 0) {
			String tagString = null;
			if (tags.size() > 0) {
				ArrayList<String> names = new ArrayList<String>();
				for (GraphUser user : tags) {
					names.add(user.getName());
				}
				// Names are joined with ", ", so picking A and B shows "with A, B".
				tagString = TextUtils.join(", ", names);
			}
			viewHolder.postWith.setVisibility(View.VISIBLE);
			viewHolder.postWith.setText("with " + tagString);
			viewHolder.postIcon.setVisibility(View.GONE);
		} else {
			viewHolder.postWith.setVisibility(View.GONE);
		}
		viewHolder.controlsContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Both Done and any non-null selection change finish the picker, so tapping a place picks it
	 * at once.
	 */
	final void setPlacePickerListeners(
			final PlacePickerFragment placePickerFragment) {
		placePickerFragment
				.setOnDoneButtonClickedListener(new PickerFragment.OnDoneButtonClickedListener() {
					@Override
					public void onDoneButtonClicked(PickerFragment<?> fragment) {
						onPlacePickerDone(placePickerFragment);
					}
				});
		placePickerFragment
				.setOnSelectionChangedListener(new PickerFragment.OnSelectionChangedListener() {
					@Override
					public void onSelectionChanged(PickerFragment<?> fragment) {
						if (placePickerFragment.getSelection() != null) {
							onPlacePickerDone(placePickerFragment);
						}
					}
				});
	}

	/**
	 * Builds a fresh friend picker, attaches the Done listener, then shows it.
	 */
	private void onClickPickFriends() {
		FriendPickerFragment fragment = new FriendPickerFragment();
		setFriendPickerListeners(fragment);
		showPickerFragment(fragment);
	}

	final void onClickPickPlace() {
		// The location lookup runs off the main thread; the location button stays disabled from
		// onPreExecute until onPostExecute.
		new AsyncTask<String, String, Location>() {

			@Override
			protected Location doInBackground(String... params) {
				return locationUtil.getLocation();
			}

			@Override
			protected void onPostExecute(Location result) {
				viewHolder.postLocationBtn.setEnabled(true);

				PlacePickerFragment fragment = new PlacePickerFragment();
				// With a null location the picker is never shown, and only a toast reports the
				// failure.
				fragment.setLocation(result);

				if (result == null) {
					Toast.makeText(FacebookActivity.this,
							"Could not get your location.", Toast.LENGTH_SHORT)
							.show();
				} else {
					fragment.setTitleText("Pick Place");
					setPlacePickerListeners(fragment);
					showPickerFragment(fragment);
				}
			}

			@Override
			protected void onPreExecute() {
				Toast.makeText(FacebookActivity.this, "Locating...",
						Toast.LENGTH_SHORT).show();
				viewHolder.postLocationBtn.setEnabled(false);
			}
		}.execute("location");
	}

	final void showInputMethod() {
		// Asks the input method to show the keyboard for the composer input.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(viewHolder.postContent, 0);
	}

	private void hideInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard using the composer input's window token.
		imm.hideSoftInputFromWindow(viewHolder.postContent.getWindowToken(), 0);
	}

	final void onPlacePickerDone(PlacePickerFragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		// The picker is popped before its selection is read.
		fm.popBackStack();

		GraphPlace selection = fragment.getSelection();
		if (selection != null) {
			String placeName = selection.getName();
			viewHolder.postLocation.setVisibility(View.VISIBLE);
			viewHolder.postLocation.setText("at " + placeName);
			viewHolder.postIcon.setVisibility(View.GONE);
		} else {
			viewHolder.postLocation.setVisibility(View.GONE);
		}
		// Stored even when null, so finishing without a choice clears an earlier place.
		place = selection;
		viewHolder.controlsContainer.setVisibility(View.VISIBLE);
	}

	final void showPickerFragment(PickerFragment<?> fragment) {
		// Any picker error shows a plain "Error" toast.
		fragment.setOnErrorListener(new PickerFragment.OnErrorListener() {
			@Override
			public void onError(PickerFragment<?> fragment,
					FacebookException error) {
				String text = "Error";
				Toast toast = Toast.makeText(FacebookActivity.this, text,
						Toast.LENGTH_SHORT);
				toast.show();
			}
		});

		FragmentManager fm = getSupportFragmentManager();
		// Added to the back stack so popBackStack in the done handlers, or the back key, removes
		// it and the back-stack listener can restore the controls.
		fm.beginTransaction().replace(R.id.facebook_fragment_container,
				fragment).addToBackStack(null).commit();
		viewHolder.controlsContainer.setVisibility(View.GONE);

		// We want the fragment fully created so we can use it immediately.
		fm.executePendingTransactions();

		// Runs after executePendingTransactions so the fragment is created before it loads its
		// data.
		fragment.loadData(false);
	}

	final void showPublishResult(String message, GraphObject result,
			FacebookRequestError error) {
		String alertMessage = null;
		// A null error means success: the composer text, preview, "with" and "at" lines, tags and
		// place are cleared; bitmap itself is handled in postPhoto's callback.
		if (error == null) {
			result.cast(GraphObjectWithId.class).getId();
			alertMessage = getString(R.string.feed_posted_notice);
			// 发送完信息，清空输入框
			viewHolder.postContent.setText(null);
			viewHolder.postPic.setImageBitmap(null);
			viewHolder.postWith.setText(null);
			viewHolder.postLocation.setText(null);
			if (tags != null) {
				tags.clear();
			}
			place = null;
		} else {
			alertMessage = getString(R.string.feed_posted_error);
		}

		Toast.makeText(this, alertMessage, Toast.LENGTH_SHORT).show();

	}

	private void showAlert(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

	// --------------------------------------------------------------------------------
	// dialog callback
	private Session.StatusCallback callback = new Session.StatusCallback() {
		// Both Session.openActiveSession and uiHelper report session changes through this
		// callback.
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	/**
	 * Passed to uiHelper.onActivityResult; both handlers ignore the result.
	 */
	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
		@Override
		public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
		}

		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		}
	};

	final void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		// Acts only on an open session with no error; the other branches handle a failed login and
		// an error.
		if (session != null && session.isOpened() && exception == null) {
			// A state reached by a permission grant resumes the action that asked for it; any other
			// open state starts a feed read once the user is known, since the feed filter needs it.
			final boolean resumePending = state == SessionState.OPENED_TOKEN_UPDATED
					&& pendingAction != PendingAction.NONE;
			// get user info
			Request.executeBatchAsync(Request.newMeRequest(session,
					new Request.GraphUserCallback() {

						@Override
						public void onCompleted(GraphUser user,
								Response response) {
							FacebookActivity.this.user = user;
							// Without a pending action to resume, the first feed read starts here,
							// after user is set, because fetchFeeds filters by the user id.
							if (!resumePending) {
								performAction(PendingAction.READ_FEED, false);
							}
						}
					}));
			// The stored action runs right away, while the me request is still in flight.
			if (resumePending) {
				handlePendingAction();
			}
		} else if (session != null && state == SessionState.CLOSED_LOGIN_FAILED) {
			// Session closed. This is handled separately so that, if the user
			// backs
			// out of login, we don't blow up.
			finish();
		} else if (exception != null) {
			// An error drops any stored action so a later grant cannot replay it.
			pendingAction = PendingAction.NONE;
		}
	}

	/**
	 * Loads notifications with title and an optional object message, appends them to the shared
	 * adapter, ends the refresh and updates the tab badge.
	 */
	public void getNotifications() {
		Bundle parameters = new Bundle();
		parameters.putString(DATE_FORMAT, DEFAULT_DATE_FORMAT);
		Request request = new Request(Session.getActiveSession(),
				NOTIFICATION_PATH, parameters, HttpMethod.GET,
				new Request.Callback() {
					@Override
					public void onCompleted(Response response) {
						GraphObject graphObject = response.getGraphObject();
						if (graphObject != null) {
							List<FbNotification> notificationList = new ArrayList<FbNotification>();
							JSONObject graphJsonObject = graphObject
									.getInnerJSONObject();
							try {
								if (graphJsonObject.has("data")) {
									JSONArray dataArray = graphJsonObject
											.getJSONArray("data");
									for (int i = 0; i < dataArray.length(); i++) {
										JSONObject data = dataArray
												.getJSONObject(i);
										FbNotification notification = new FbNotification();
										notification.setCreatedTime(data
												.getLong("created_time"));
										notification.setFromId(data.getJSONObject("from").getString("id"));
										notification.setFromName(data.getJSONObject("from").getString("name"));
										notification.setType(FbNotification.NotificationType.TYPE_NOTIFICATION);
										notification.setToId(data.getJSONObject("to").getString("id"));
										notification.setToName(data.getJSONObject("to").getString("name"));
										notification.setTitle(data.getString("title"));
										// The object and its message are optional; entries without
										// them keep no message.
										if(data.has("object")){
											JSONObject objInfo = data.getJSONObject("object");
											if(objInfo.has("message")){
												notification.setMsg(objInfo.getString("message"));
											}
										}
										notificationList.add(notification);
									}
								}
							} catch (JSONException e) {
								// 解析失败时保留已解析的条目
							}

							if (mNotificationAdapter == null) {
								mNotificationAdapter = new NotificationAdapter(
										FacebookActivity.this, notificationList);
								viewHolder.notificationListView
										.setAdapter(mNotificationAdapter);
							} else {
								// Appends to the friend requests set just before by
								// getFriendRequest.
								mNotificationAdapter
										.addNotifications(notificationList);
							}

							mNotificationAdapter.notifyDataSetChanged();
						}
						viewHolder.notificationListView.onRefreshComplete();
						// The badge shows the adapter's row count and is hidden when there is no
						// adapter or it has no rows.
						if (mNotificationAdapter != null
								&& mNotificationAdapter.getCount() > 0) {
							viewHolder.fbNotificationCount
									.setText(String
											.valueOf(mNotificationAdapter
													.getCount()));
							viewHolder.fbNotificationCount
									.setVisibility(View.VISIBLE);
						} else {
							viewHolder.fbNotificationCount
									.setVisibility(View.GONE);
						}

					}
				});
		request.executeAsync();
	}

	/**
	 * Null until the me request in onSessionStateChange completes.
	 */
	public GraphUser getGraphUser() {
		return user;
	}

	/**
	 * Stores the like target and callback in fields, then goes through performAction so the
	 * request can wait for publish permission; the callback gets the raw Graph response.
	 */
	public void likeFeed(String feedItemId, Request.Callback callback) {
		this.userLikeFeedId = feedItemId;
		this.userLikeAction = LikeAction.LIKE;
		this.userLikeCallback = callback;
		performAction(PendingAction.USER_LIKES, false);
	}

	public void unlikeFeed(String feedItemId, Request.Callback callback) {
		this.userLikeFeedId = feedItemId;
		this.userLikeAction = LikeAction.UNLIKE;
		this.userLikeCallback = callback;
		performAction(PendingAction.USER_LIKES, false);
	}

	/**
	 * Sends the like or unlike to "<id>/likes" with the given method and hands the response
	 * straight to the caller's callback.
	 */
	private void doUserLike(String feedItemId, HttpMethod httpMethod,
			final Request.Callback callback) {
		Bundle parameters = new Bundle();
		parameters.putString(DATE_FORMAT, DEFAULT_DATE_FORMAT);
		// A null method falls back to POST, which creates the like.
		if (httpMethod == null) {
			httpMethod = HttpMethod.POST;
		}
		Request request = new Request(Session.getActiveSession(),
				String.format(FEED_LIKE_PATH, feedItemId), parameters,
				httpMethod,
				callback);
		request.executeAsync();
	}

	/**
	 * Stores the action, then checks the permissions that action needs. If they are present the
	 * action runs at once and the method returns. Otherwise it asks for them and leaves the action
	 * stored for the grant to resume in onSessionStateChange. With runNow true, the action also
	 * runs when the permission request path does not return.
	 */
	final void performAction(PendingAction action, boolean runNow) {
		Session session = Session.getActiveSession();
		if (session != null) {
			pendingAction = action;
			// Notifications need read_requests and manage_notifications; only manage_notifications
			// is requested, as a publish permission.
			if ((pendingAction == PendingAction.GET_NOTIFICATIONS)) {
				if (session == null
						|| (session.getPermissions().contains(
								READ_REQUEST_PERMISSION) && (session
								.getPermissions()
								.contains(MANAGE_NOTIFICATIONS_PERMISSION)))) {
					handlePendingAction();
					return;
				} else if (session.isOpened()) {
					session.requestNewPublishPermissions(new Session.NewPermissionsRequest(
							this, MANAGE_NOTIFICATIONS_PERMISSION));
				}
				// Ends the refresh spinner so the list does not stay stuck while the permission
				// dialog is open.
				viewHolder.notificationListView.onRefreshComplete();
			} else if (pendingAction == PendingAction.READ_FEED
					|| pendingAction == PendingAction.READ_FRIEND_REQUEST) {
				// The feed and friend requests need both read_stream and read_requests, requested
				// together as read permissions.
				if (session == null
						|| session.getPermissions().contains(
								READ_STREAM_PERMISSION)
						&& (session.getPermissions().contains(
								READ_REQUEST_PERMISSION))) {
					handlePendingAction();
					return;
				} else if (session.isOpened()) {
					// We need the read_stream permission to ask for the feed
					session.requestNewReadPermissions(new Session.NewPermissionsRequest(
							this, READ_STREAM_PERMISSION,
							READ_REQUEST_PERMISSION));
				}
				// Only the friend request path ends the notification list's spinner here; the feed
				// spinner is left for fetchFeeds to end.
				if (pendingAction == PendingAction.READ_FRIEND_REQUEST) {
					viewHolder.notificationListView.onRefreshComplete();
				}
			} else if (pendingAction == PendingAction.USER_LIKES) {
				// Likes need publish_actions; when it is missing it is requested without checking
				// that the session is open.
				if (session == null
						|| hasPublishPermission()) {
					handlePendingAction();
					return;
				} else {
					session.requestNewPublishPermissions(new Session.NewPermissionsRequest(
							this, PUBLISH_PERMISSION));
				}
			} else {
				// Posts need publish_actions. Asking for it returns at once, so runNow never
				// forces a post before the grant.
				if (hasPublishPermission()) {
					// We can do the action right away.
					handlePendingAction();
					return;
				} else if (session.isOpened()) {
					// We need to get new permissions, then complete the action
					// when we get called back.
					session.requestNewPublishPermissions(new Session.NewPermissionsRequest(
							this, PUBLISH_PERMISSION));
					return;
				}
			}
		}

		// Reached when there is no session or a permission request did not return. For example,
		// the first feed response passes READ_FRIEND_REQUEST with true, so friend requests load
		// even while read_requests is being asked for.
		if (runNow) {
			pendingAction = action;
			handlePendingAction();
		}
	}

	View.OnClickListener onPublishClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Whether a picture is held decides the post type.
			if (bitmap != null) {
				performAction(PendingAction.POST_PHOTO, false);
			} else {
				performAction(PendingAction.POST_STATUS_UPDATE, false);
			}

			viewHolder.postContent.clearFocus();
		}
	};

	View.OnClickListener onContentRequestFocusClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Focusing the input also enters edit mode through its focus listener; the caret is
			// moved to the end of the existing text.
			viewHolder.postContent.requestFocus();
			viewHolder.postContent.setSelection(viewHolder.postContent
					.getText().length());
			showInputMethod();
		}
	};
	View.OnClickListener onTabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Selecting one tab shows its layout, hides the other, and swaps both tabs' icons and
			// text colours; clicks on any other view do nothing.
			if (v == viewHolder.fbFeedBtn) {
				viewHolder.fbFeedLayout.setVisibility(View.VISIBLE);
				viewHolder.fbNotificationLayout.setVisibility(View.GONE);
				viewHolder.fbFeedBtnImg
						.setImageResource(R.drawable.fb_feed_btn_selected);
				viewHolder.fbNotificationBtnImg
						.setImageResource(R.drawable.fb_notification_btn_normal);
				viewHolder.fbFeedBtnTxt.setTextColor(FacebookActivity.this
						.getResources().getColor(R.color.text_color_selected));
				viewHolder.fbNotificationBtnTxt
						.setTextColor(FacebookActivity.this.getResources()
								.getColor(R.color.text_color_normal));
			} else if (v == viewHolder.fbNotificationBtn) {
				viewHolder.fbFeedLayout.setVisibility(View.GONE);
				viewHolder.fbNotificationLayout.setVisibility(View.VISIBLE);
				viewHolder.fbFeedBtnImg
						.setImageResource(R.drawable.fb_feed_btn_normal);
				viewHolder.fbNotificationBtnImg
						.setImageResource(R.drawable.fb_notification_btn_selected);
				viewHolder.fbFeedBtnTxt.setTextColor(FacebookActivity.this
						.getResources().getColor(R.color.text_color_normal));
				viewHolder.fbNotificationBtnTxt
						.setTextColor(FacebookActivity.this.getResources()
								.getColor(R.color.text_color_selected));

			}
		}
	};

}
