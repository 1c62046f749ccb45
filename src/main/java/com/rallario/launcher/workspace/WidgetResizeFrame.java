/*
 * Shows a resize frame with four edge handles over a widget in a CellLayout and lets the user drag
 * one edge at a time. The frame's box is kept in the layout's coordinates. onDraw works out where
 * the layout sits and shifts the canvas by that much, and onTouchEvent subtracts the same offset
 * from touches. Moving an edge only changes the box. On release, snapAndApply turns the box into
 * cell coordinates, updates the widget's layout params, its DeskItem and its size in dp when that
 * area is free, then rebuilds the box from the widget's cells.
 */
package com.rallario.launcher.workspace;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskItem;

/**
 * Frame laid over a widget by Workspace.startResize. Dragging one of its four edges moves that
 * edge; when the finger lifts the frame snaps to whole cells, and the widget takes the new area if
 * no other item sits there. A touch away from the edges closes the frame.
 */
final class WidgetResizeFrame extends View {
	private final CellLayout layout;
	private final View widget;
	private final Drawable frame;
	private final Drawable handle;
	/** The frame in the page's coordinates. */
	private final Rect box = new Rect();
	private final int[] pageOffset = new int[2];
	/**
	 * Also the distance from an edge within which a touch grabs it.
	 */
	private final int touchArea;
	/** Edge being dragged: 0 left, 1 top, 2 right, 3 bottom, -1 none. */
	private int edge = -1;

	WidgetResizeFrame(Context context, CellLayout layout, View widget) {
		super(context);
		this.layout = layout;
		this.widget = widget;
		frame = getResources().getDrawable(R.drawable.bg_screenadjust_background);
		handle = getResources().getDrawable(R.drawable.bg_screenadjust_resizehandle);
		touchArea = handle.getIntrinsicWidth();
		// The widget's bounds inside its parent, taken as the starting box.
		box.set(widget.getLeft(), widget.getTop(), widget.getRight(), widget.getBottom());
	}

	private void updatePageOffset() {
		Rect r = new Rect();
		((ViewGroup) getParent()).offsetDescendantRectToMyCoords(layout, r);
		pageOffset[0] = r.left;
		pageOffset[1] = r.top;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		updatePageOffset();
		canvas.save();
		canvas.translate(pageOffset[0], pageOffset[1]);
		frame.setBounds(box);
		frame.draw(canvas);
		int h = touchArea / 2;
		// The handle centres sit at the midpoints of the left, top, right and bottom edges.
		int[][] centres = { { box.left, box.centerY() }, { box.centerX(), box.top }, { box.right, box.centerY() },
				{ box.centerX(), box.bottom } };
		for (int[] c : centres) {
			handle.setBounds(c[0] - h, c[1] - h, c[0] + h, c[1] + h);
			handle.draw(canvas);
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Uses the offset from the last onDraw, so the frame must have been drawn before touches
		// land in the right place.
		int x = (int) ev.getX() - pageOffset[0];
		int y = (int) ev.getY() - pageOffset[1];
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Edges are tested in the order left, top, right, bottom, so a touch near a corner
			// takes the first edge that matches.
			edge = Math.abs(x - box.left) < touchArea && y > box.top && y < box.bottom ? 0
					: Math.abs(y - box.top) < touchArea && x > box.left && x < box.right ? 1
					: Math.abs(x - box.right) < touchArea && y > box.top && y < box.bottom ? 2
					: Math.abs(y - box.bottom) < touchArea && x > box.left && x < box.right ? 3 : -1;
			if (edge < 0) {
				close();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Both axes use half a cell width as the smallest size, at least 1 px; with cells 100
			// px wide, the right edge stops 50 px past the left.
			int min = Math.max(1, layout.getCellWidth() / 2);
			if (edge == 0) {
				box.left = Math.min(x, box.right - min);
			} else if (edge == 1) {
				box.top = Math.min(y, box.bottom - min);
			} else if (edge == 2) {
				box.right = Math.max(x, box.left + min);
			} else if (edge == 3) {
				box.bottom = Math.max(y, box.top + min);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (edge >= 0) {
				snapAndApply();
			}
			edge = -1;
			break;
		}
		return true;
	}

	/** Rounds the frame to cells and gives them to the widget when they are free. */
	private void snapAndApply() {
		int stepX = Math.max(1, layout.getCellWidth() + layout.getWidthGap());
		int stepY = Math.max(1, layout.getCellHeight() + layout.getHeightGap());
		int left = layout.getPaddingLeft();
		int top = layout.getPaddingTop();
		// With a step of 110 (cell 100 plus gap 10) and padding 20, box.left 245 gives 225/110 ≈
		// 2.05, so cellX is 2. box.right 480 gives 460/110 ≈ 4.18, so the span is 4 - 2 = 2.
		int cellX = Math.max(0, Math.round((box.left - left) / (float) stepX));
		int cellY = Math.max(0, Math.round((box.top - top) / (float) stepY));
		int spanX = Math.max(1, Math.min(layout.getCountX() - cellX, Math.round((box.right - left) / (float) stepX) - cellX));
		int spanY = Math.max(1, Math.min(layout.getCountY() - cellY, Math.round((box.bottom - top) / (float) stepY) - cellY));
		CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
		// A cellX or cellY past the grid still gets spanX or spanY 1 from the clamps, so this
		// check rejects it.
		if (cellX < layout.getCountX() && cellY < layout.getCountY()
				&& layout.isAreaFree(cellX, cellY, spanX, spanY, widget)) {
			lp.setCellX(cellX);
			lp.setCellY(cellY);
			lp.spanX = spanX;
			lp.spanY = spanY;
			if (widget.getTag() instanceof DeskItem) {
				DeskItem item = (DeskItem) widget.getTag();
				item.setCellX(cellX);
				item.setCellY(cellY);
				item.setSpanX(spanX);
				item.setSpanY(spanY);
				AppComponents.getInstance().getModel().syncWorkspaceItem(item, null);
			}
			if (widget instanceof AppWidgetHostView) {
				float density = getResources().getDisplayMetrics().density;
				// Pixels to dp: span 2 at step 110 minus gap 10 gives 210 px, which is 105 dp at
				// density 2.
				int w = (int) ((spanX * stepX - layout.getWidthGap()) / density);
				int h = (int) ((spanY * stepY - layout.getHeightGap()) / density);
				((AppWidgetHostView) widget).updateAppWidgetSize(null, w, h, w, h);
			}
			widget.requestLayout();
		}
		// The frame follows the cells the widget holds now.
		layout.setup(lp);
		// When the area was taken, lp still holds the old cells, so the frame springs back to
		// them.
		box.set(left + lp.getPixelX(), top + lp.getPixelY(), left + lp.getPixelX() + lp.width,
				top + lp.getPixelY() + lp.height);
		invalidate();
	}

	/** Leaves after the current touch is dispatched. */
	final void close() {
		final ViewGroup parent = (ViewGroup) getParent();
		// Without a parent the frame is already detached, so nothing is posted.
		if (parent != null) {
			parent.post(new Runnable() {
				@Override
				public void run() {
					parent.removeView(WidgetResizeFrame.this);
				}
			});
		}
	}
}
