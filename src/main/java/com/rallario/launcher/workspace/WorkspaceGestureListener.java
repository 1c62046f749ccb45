/*
 * Handles gestures on the Workspace but acts only on flings; every other callback defers to the
 * default behaviour. In the WORKSPACE state, a mostly vertical fling of more than 100 pixels reads
 * the action stored in settings for its direction. That action is either nothing, opening a parsed
 * intent URI, or clicking a shortcut built from a stored string. Each qualifying fling logs an
 * event through FlurryAgent.
 */
package com.rallario.launcher.workspace;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.LauncherState;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.effect.DimensionHelper;
import com.rallario.launcher.itemview.DoodleShortcut;
import com.flurry.android.FlurryAgent;

import java.net.URISyntaxException;

final class WorkspaceGestureListener extends GestureDetector.SimpleOnGestureListener {
	final Workspace workspace;
	
	private WorkspaceGestureListener(Workspace workspace2) {
		workspace = workspace2;
	}

	WorkspaceGestureListener(Workspace workspace2, byte b) {
		this(workspace2);
	}

	/**
	 * Builds a DeskAceShortcutItem whose layout resource is the stored string, creates a
	 * DoodleShortcut for it against the current page and calls its click handler directly; any
	 * failure is printed and ignored.
	 */
	private void launchShortcut(String fromDb) {
		try {
			DeskAceShortcutItem shortcutItem = new DeskAceShortcutItem();
			shortcutItem.setLayoutResource(fromDb);
			DoodleShortcut shortcut = DoodleShortcut.create(workspace.launcher,
					(ViewGroup) workspace.getChildAt(workspace.getCurrPage()),
					shortcutItem);

			shortcut.onClick(shortcut);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return super.onDoubleTap(e);
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return super.onDoubleTapEvent(e);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return super.onDown(e);
	}

	// Vertical flings on the workspace run the action configured for that direction
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// In any other launcher state the fling goes to the default handler and no gesture action
		// runs.
		if (workspace.launcher.getState() != LauncherState.WORKSPACE) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		// A fling with either event missing is reported as consumed without acting.
		if (e1 == null || e2 == null) {
			return true;
		}
		float x1 = e1.getX(), x2 = e2.getX(), y1 = e1.getY(), y2 = e2.getY();
		float xDistance = Math.abs(x1 - x2);
		float yDistance = Math.abs(y1 - y2);
		// A fling counts as vertical only when its sideways travel is under a quarter of its
		// vertical travel: 200 pixels of vertical travel allow under 50 pixels sideways. Since y
		// grows downward, y2 - y1 > 100 means a downward fling.
		float slope = yDistance / 4.0f;

		if (y2 - y1 > 100 && xDistance < slope) {
			String not_sel1 = workspace.getContext().getString(
					R.string.gesture_action_none);
			String stored1 = AppComponents.getInstance().getSettings()
					.getStringResOr(R.string.pref_gesture_swipe_down, not_sel1);

			// Actions are matched by comparing the stored value with the localized action strings;
			// a value that matches none of them does nothing.
			if (!stored1.equals(not_sel1)) {
				if (stored1.equals(workspace.getContext().getString(
						R.string.gesture_action_open_url))
						|| stored1.equals(workspace.getContext().getString(
								R.string.gesture_action_open_app))) {
					// The URL and app actions share the URI stored under
					// pref_gesture_swipe_down_ac, which parseUri turns into an Intent.
					String url = AppComponents.getInstance().getSettings()
							.getStringResOr(R.string.pref_gesture_swipe_down_ac,
									(String) null);
					if (url != null) {
						try {
							Intent shortcutIntent = Intent.parseUri(url, 0);
							if (stored1.equals(workspace.getContext()
									.getString(R.string.gesture_action_open_app))) {
								// For an app, the source bounds cover the whole screen, from (0,
								// 0) to the width and height that DimensionHelper reports.
								int[] sizes = DimensionHelper
										.getScreenSize(workspace.launcher);
								shortcutIntent.setSourceBounds(new Rect(0, 0,
										sizes[0], sizes[1]));
							}
							((Activity) workspace.getContext())
									.startActivity(shortcutIntent);
						} catch (URISyntaxException e) {
							// A malformed URI, or an intent that no activity can handle, is
							// printed and otherwise ignored.
							e.printStackTrace();
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
				} else if (stored1.equals(workspace.getContext().getString(
						R.string.gesture_action_launch_shortcut))) {
					// The shortcut action reads a separate preference and runs only when that
					// preference holds a value.
					String url = AppComponents.getInstance().getSettings()
							.getStringResOr(R.string.pref_gesture_swipe_down_app, (String) null);
					if (url != null) {
						launchShortcut(url);
					}
				}
			}

			// Logged for every downward fling that passes the distance test, even when the stored
			// action is none.
			FlurryAgent.logEvent("Desktop_gesture_fling_down");
		} else if (y1 - y2 > 100 && xDistance < slope) {
			String not_sel = workspace.getContext().getString(
					R.string.gesture_action_none);
			String stored = AppComponents.getInstance().getSettings()
					.getStringResOr(R.string.pref_gesture_swipe_up, not_sel);

			if (!stored.equals(not_sel)) {
				if (stored.equals(workspace.getContext().getString(
						R.string.gesture_action_open_url))
						|| stored.equals(workspace.getContext().getString(
								R.string.gesture_action_open_app))) {
					String url = AppComponents.getInstance().getSettings()
							.getStringResOr(R.string.pref_gesture_swipe_up_ac, (String) null);
					if (url != null) {
						try {
							Intent shortcutIntent = Intent.parseUri(url, 0);
							if (stored.equals(workspace.getContext()
									.getString(R.string.gesture_action_open_app))) {
								int[] sizes = DimensionHelper
										.getScreenSize(workspace.launcher);
								shortcutIntent.setSourceBounds(new Rect(0, 0,
										sizes[0], sizes[1]));
							}
							workspace.launcher
									.startActivity(shortcutIntent);
						} catch (URISyntaxException e) {
							e.printStackTrace();
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
				} else if (stored.equals(workspace.getContext().getString(
						R.string.gesture_action_launch_shortcut))) {
					String url = AppComponents.getInstance().getSettings()
							.getStringResOr(R.string.pref_gesture_swipe_up_app, (String) null);
					if (url != null) {
						launchShortcut(url);
					}
				}
			}

			FlurryAgent.logEvent("Desktop_gesture_fling_up");
		}

		// Every fling in the workspace state is consumed, including short or sideways ones that
		// trigger nothing.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public void onShowPress(MotionEvent e) {
		super.onShowPress(e);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return super.onSingleTapConfirmed(e);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return super.onSingleTapUp(e);
	}
}
