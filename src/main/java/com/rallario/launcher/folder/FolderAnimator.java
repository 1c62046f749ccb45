/*
 * Opens a folder as an overlay over a snapshot of the launcher screen, leaving layout details to
 * subclass hooks. computeLayout reads the anchor icon's position, calls onLayout and places the
 * content above or below the icon with minimum edge gaps. show() calls onAttach, splits a snapshot
 * of contentView at a cut-off line into top and bottom images and hands them to the overlay along
 * with the folder view and the anchor bitmap. It attaches the overlay as its own window or to
 * parentView. The constructor prepares 300 ms open and close animators, and registered callbacks
 * hear start and end through notifyStart and notifyEnd.
 */
package com.rallario.launcher.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.anim.AnimatorFactory;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public abstract class FolderAnimator {

	public FolderAnimator(Launcher launcher) {
		this.launcher = launcher;
		this.windowManager = (WindowManager) launcher
				.getSystemService(Context.WINDOW_SERVICE);
		this.overlay = new FolderContentLayout(this, launcher);
		// Minimum pixel gaps that computeLayout keeps between the content and the screen edges.
		this.minTop = 50;
		this.minBottom = 50;

		// Creating the list and animators here keeps notifyStart, notifyEnd and playOpenAnimation
		// from meeting null.
		ensureListeners();
		initAnimators();
	}

	protected ViewGroup parentView;

	protected IconSource anchor;

	protected Launcher launcher;

	protected WindowManager windowManager;

	protected FolderContentLayout overlay;

	protected Bitmap topBitmap, bottomBitmap;

	protected boolean isOpen = false;

	protected int topMargin, bottomEdge, windowWidth, windowHeight, contentHeight,
			windowType = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
			anchorY, cutOffY, maxHeight, offsetTop, offsetBottom;

	protected List<FolderClickCallback> listeners;

	protected View contentView, folderView;

	protected int[] anchorLocation = new int[2];

	protected int minTop, minBottom;

	protected boolean closing = false;

	protected Rect visibleRect = new Rect();

	public static int duration = 500;

	protected float shrinkRatio = 0.2f;

	/**
	 * Top-left, opaque window of windowWidth by windowHeight, bound to the given token and titled
	 * with this object's hash in hex.
	 */
	private WindowManager.LayoutParams createLayoutParams(IBinder windowToken) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = (windowWidth);
		params.height = (windowHeight);
		params.format = PixelFormat.OPAQUE;
		params.token = windowToken;
		params.type = windowType;
		params.setTitle("OpenFolder:" + Integer.toHexString(hashCode()));
		return params;
	}

	private void ensureListeners() {
		if (listeners == null) {
			listeners = new ArrayList<FolderClickCallback>();
		}
	}

	public abstract void onAttach();

	public abstract void onPrepare();

	public abstract void onLayout();

	public abstract void onClosed();

	public abstract void onClosing();

	public abstract void onOpened();

	protected final void clearListeners() {
		if (listeners != null) {
			listeners.clear();
		}

	}

	public final void addListener(FolderClickCallback listener) {
		ensureListeners();
		listeners.add(listener);
	}

	protected final void notifyStart() {
		for (FolderClickCallback listener : listeners) {
			listener.onStart();
		}
	}

	protected final void notifyEnd() {
		for (FolderClickCallback listener : listeners) {
			listener.onComplete();
		}
	}

	protected ValueAnimator openAnimator = null;
	protected ValueAnimator closeAnimator = null;

	protected boolean contentAboveIcon = false;

	protected final void playOpenAnimation() {

		if (openAnimator == null) {
			initAnimators();
		}

		openAnimator.start();

	}

	/**
	 * setFrameDelay is static and sets a 10 ms frame delay for every animator. Opening eases in
	 * and out over 300 ms; closing decelerates with factor 2.
	 */
	private void initAnimators() {
		ValueAnimator.setFrameDelay(10L);
		openAnimator = AnimatorFactory.ofFloat(new float[] { 0.0f, 1.0f }).setDuration(300L);

		openAnimator.addUpdateListener(new FolderTranslateListener(this));
		openAnimator.addListener(new FolderOpenAnimListener(this));
		openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

		closeAnimator = AnimatorFactory.ofFloat(new float[] { 1.0f, 0.0f }).setDuration(300L);
		closeAnimator.addUpdateListener(new FolderTranslateListenerAlt(this));
		closeAnimator.addListener(new FolderCloseAnimListener(this));

		closeAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
	}

	protected final void show() {

		if (isOpen) {
			return;
		}

		try
		{

			onAttach();

			overlay.removeAllViews();
			// The anchor stays hidden while the snapshot is taken and is shown again afterwards,
			// on failure too; its bitmap reaches the overlay separately.
			anchor.hide();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, contentHeight);

			// The bottom margin leaves the rest of the screen below the content: with a 1000 px
			// contentView, topMargin 300 and bottomEdge 700 it is 300.
			params.setMargins(0, topMargin, 0, contentView.getHeight()
					- bottomEdge);

			overlay.setContentView(folderView, params);

			DisplayMetrics metrics = new DisplayMetrics();
			launcher.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			Bitmap solidBitmap = Bitmap.createBitmap(metrics.widthPixels,
					metrics.heightPixels, Bitmap.Config.ARGB_8888);
			contentView.invalidate();
			contentView.draw(new Canvas(solidBitmap));

			// the screen snapshot is split at the cut-off line into a top and a bottom part
			int cutOff = contentAboveIcon ? cutOffY : anchorY;

			overlay.setCutOff(cutOff);
			// A cut-off of 600 on an 1800 px contentView gives a 600-row top image and a 1200-row
			// bottom image; a cut-off outside the snapshot makes createBitmap throw, which the
			// catch below logs.
			topBitmap = Bitmap.createBitmap(solidBitmap, 0, 0, windowWidth,
					cutOff);
			overlay.setTopDrawable(topBitmap);
			bottomBitmap = Bitmap.createBitmap(solidBitmap, 0, cutOff,
					windowWidth, contentView.getHeight() - cutOff);
			overlay.setBottomDrawable(bottomBitmap);

			overlay.setAnchorBitmap(anchor.getBitmap());
			overlay.setAnchorWidth(anchor.getWidth());
			overlay.setAnchorHeight(anchor.getHeight());
			overlay.setContentAboveIcon(contentAboveIcon);

			if (!isOpen) {
				// Without a parent view the overlay becomes its own window through the
				// WindowManager, detached first if already attached; otherwise it is re-added to
				// parentView. isOpen is set only after success, so a failed show can be retried.
				if (parentView == null) {
					if (overlay.getParent() != null) {
						windowManager.removeView(overlay);
					}
					windowManager.addView(overlay,
							createLayoutParams(contentView.getWindowToken()));
				} else {
					parentView.removeView(overlay);
					parentView.addView(overlay,
							createLayoutParams(contentView.getWindowToken()));
				}
				isOpen = true;
			}
			anchor.show();
		} catch (Exception e) {
			Log.e("FolderAnimator", "Could not show folder", e);
			if (anchor != null) {
				anchor.show();
			}
		}
	}

	protected final void computeLayout() {

		// When the launcher workspace is full screen, a positive visibleRect.top is subtracted
		// from the anchor's y.
		anchor.getLocation(anchorLocation);
		if (launcher.getWorkspace().isFullScreen()) {
			if (visibleRect.top > 0) {
				anchorLocation[1] -= visibleRect.top;
			}
		}

		// The lines after this read anchorY, cutOffY, contentHeight and contentAboveIcon, so what
		// onLayout sets there decides the placement.
		onLayout();

		// shift the content so that it keeps the minimum distance to the screen edge
		if (!contentAboveIcon) {
			// Below the icon, take height 1000, anchorY 700, contentHeight 400 and minTop 50. That
			// sum is 1150 and overflows, so offsetTop is -150, offsetBottom 250, topMargin 550 and
			// bottomEdge 950.
			if (anchorY + contentHeight + minTop > contentView.getHeight()) {
				offsetTop = contentView.getHeight()
						- (anchorY + contentHeight + minTop);
				offsetBottom = contentView.getHeight() - (anchorY + minTop);
				topMargin = anchorY + offsetTop;
				bottomEdge = anchorY + offsetTop + contentHeight;
			} else {
				offsetTop = 0;
				offsetBottom = contentHeight;
				topMargin = anchorY;
				bottomEdge = anchorY + contentHeight;
			}
		} else {
			// Above the icon, take cutOffY 300, contentHeight 400 and minBottom 50. That falls
			// below zero to -150, so offsetBottom is 150, offsetTop -250, bottomEdge 450 and
			// topMargin 50, keeping the gap at the top.
			if (cutOffY - contentHeight - minBottom < 0) {
				offsetBottom = contentHeight + minBottom - cutOffY;
				offsetTop = offsetBottom - contentHeight;
				bottomEdge = cutOffY + offsetBottom;
				topMargin = bottomEdge - contentHeight;
			} else {
				// With enough room the content ends exactly at the cut-off line.
				offsetBottom = 0;
				offsetTop = -contentHeight;
				bottomEdge = cutOffY;
				topMargin = bottomEdge - contentHeight;
			}

		}

	}

}
