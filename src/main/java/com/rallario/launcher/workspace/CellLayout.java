package com.rallario.launcher.workspace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.anim.AnimatorFactory;
import com.rallario.launcher.anim.BitmapProvider;
import com.rallario.launcher.db.model.DeskItem;
import com.rallario.launcher.db.model.DeskScreenItem;
import com.rallario.launcher.itemview.BubbleCallback;
import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.launcher.itemview.FolderBubble;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One page of the home screen (or of the dock): a grid of countX by countY cells. Children sit on
 * cells through CellLayout.LayoutParams. The page tells its drop target where a dragged item would
 * land (findNearestArea), moves the items in the way aside (performReorder) and shows the drop
 * outline. Its tag is the Cell under the last touch, which a long press reads.
 */
public class CellLayout extends ViewGroup implements BubbleCallback {
	/** Reorder modes: show the solution while dragging, commit it on a drop from this page or from elsewhere, only ask. */
	static final int MODE_DRAG_OVER = 0;
	static final int MODE_ON_DROP = 1;
	static final int MODE_ON_DROP_EXTERNAL = 2;
	static final int MODE_ACCEPT_DROP = 3;

	private int countX = 1;
	private int countY = 1;
	protected int cellWidth;
	protected int cellHeight;
	private int widthGap;
	private int heightGap;
	/** Set by pages that centre each child in its slot (the dock): the cells are then sized for count + 1. */
	protected boolean needsLayout;
	/** True from a change of the grid until the next onLayout. */
	protected boolean layoutPending = true;
	/** The page area, for drawing its background. */
	protected final Rect bounds = new Rect();

	private DeskScreenItem screenItem;
	private View draggedChild;

	// drawing state
	private boolean showOutofSpaceBg;
	private boolean alwaysShowCross;
	private boolean showBackground;
	private float backgroundAlpha;
	private boolean dragOverlapping;
	private float layoutScale = 1.0f;
	private int spacingToScreenEdgeTop;
	private float spacingToScreenEdgeX;
	private final Drawable crossDrawable;
	private final Drawable borderDrawable;
	private final Drawable activeBorderDrawable;
	private final Drawable outOfSpaceDrawable;
	private BubbleTextView pressedOrFocusedIcon;
	private final ArrayList<FolderBubble> bubbles = new ArrayList<FolderBubble>();
	private final Paint outlinePaint = new Paint();
	/** Alpha of the highlight shown while a drag is over this page; CellFadeListener animates it. */
	float fadeAlpha;
	private ValueAnimator fadeAnimator;

	// drop outlines: two slots, the one fading in and the one fading out
	final Point[] outlinePositions = new Point[2];
	final float[] outlineAlphas = new float[2];
	private final BitmapProvider[] outlineBitmaps = new BitmapProvider[2];
	private final ValueAnimator[] outlineAnimators = new ValueAnimator[2];
	private int currentOutline;
	private final int[] lastDragCell = { -1, -1 };

	// reorder state
	final int[] tmpPoint = new int[2];
	final float reorderShift;
	final HashMap<View, ReorderAnimation> shakeAnimators = new HashMap<View, ReorderAnimation>();
	final HashMap<LayoutParams, Animator> moveAnimators = new HashMap<LayoutParams, Animator>();

	/** Picture of the page for the screen overview, made by buildSnapshot. */
	public Bitmap snapshot;

	public CellLayout(Context context) {
		this(context, null);
	}

	public CellLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CellLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		crossDrawable = getResources().getDrawable(R.drawable.btn_screenedit_coordinate);
		borderDrawable = getResources().getDrawable(R.drawable.btn_screenedit_border);
		activeBorderDrawable = getResources().getDrawable(R.drawable.btn_screenedit_border_active);
		outOfSpaceDrawable = getResources().getDrawable(R.drawable.bg_screen_out_of_space);
		reorderShift = 0.12f * getResources().getDimensionPixelSize(R.dimen.workspace_icon_size);
		for (int i = 0; i < 2; i++) {
			outlinePositions[i] = new Point(-1, -1);
			outlineBitmaps[i] = new BitmapProvider(null);
		}
		outlinePaint.setFilterBitmap(true);
		setTag(new Cell());
	}

	// ---------------------------------------------------------------- grid

	public final int getCountX() {
		return countX;
	}

	public final int getCountY() {
		return countY;
	}

	public final void setCountX(int x) {
		countX = Math.max(1, x);
		refreshCells();
	}

	public final void setCountY(int y) {
		countY = Math.max(1, y);
		refreshCells();
	}

	public final int getCellWidth() {
		return cellWidth;
	}

	public final int getCellHeight() {
		return cellHeight;
	}

	public final int getWidthGap() {
		return widthGap;
	}

	public final int getHeightGap() {
		return heightGap;
	}

	public final void setScreenItem(DeskScreenItem item) {
		screenItem = item;
	}

	/** The grid changed: metrics and child boxes are made again at the next layout. */
	void refreshCells() {
		layoutPending = true;
		requestLayout();
		invalidate();
	}

	/** Child boxes are made again from their cells, with the current metrics. */
	void reflowCells() {
		for (int i = 0; i < getChildCount(); i++) {
			setup((LayoutParams) getChildAt(i).getLayoutParams());
		}
	}

	/** Fills the params' size and pixel position from its cell. */
	public final void setup(LayoutParams lp) {
		lp.updateSizeAndPosition(cellWidth, cellHeight, widthGap, heightGap);
	}

	private static int cellX(View v) {
		LayoutParams lp = (LayoutParams) v.getLayoutParams();
		return lp.useTempCell ? lp.tempCellX : lp.getCellX();
	}

	private static int cellY(View v) {
		LayoutParams lp = (LayoutParams) v.getLayoutParams();
		return lp.useTempCell ? lp.tempCellY : lp.getCellY();
	}

	/** Occupied cells, [x][y], from the children's real cells, leaving out the given view. */
	private boolean[][] occupancy(View ignore, boolean useTemp) {
		boolean[][] occ = new boolean[countX][countY];
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == ignore || child == draggedChild) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int x = useTemp ? cellX(child) : lp.getCellX();
			int y = useTemp ? cellY(child) : lp.getCellY();
			mark(occ, x, y, lp.spanX, lp.spanY, true);
		}
		return occ;
	}

	private void mark(boolean[][] occ, int x, int y, int spanX, int spanY, boolean value) {
		for (int i = Math.max(0, x); i < Math.min(countX, x + spanX); i++) {
			for (int j = Math.max(0, y); j < Math.min(countY, y + spanY); j++) {
				occ[i][j] = value;
			}
		}
	}

	private boolean isFree(boolean[][] occ, int x, int y, int spanX, int spanY) {
		if (x < 0 || y < 0 || x + spanX > countX || y + spanY > countY) {
			return false;
		}
		for (int i = x; i < x + spanX; i++) {
			for (int j = y; j < y + spanY; j++) {
				if (occ[i][j]) {
					return false;
				}
			}
		}
		return true;
	}

	/** True when the area lies in the grid and no child but the given one covers it. */
	final boolean isAreaFree(int x, int y, int spanX, int spanY, View ignore) {
		return isFree(occupancy(ignore, false), x, y, spanX, spanY);
	}

	/** Occupied cells row by row (index y * countX + x), for saving the page state. */
	public final boolean[] getOccupiedCells() {
		boolean[][] occ = occupancy(null, false);
		boolean[] flat = new boolean[countX * countY];
		for (int y = 0; y < countY; y++) {
			for (int x = 0; x < countX; x++) {
				flat[y * countX + x] = occ[x][y];
			}
		}
		return flat;
	}

	/** The first free area of the span, row by row, into cellXY; false when there is none. */
	public final boolean findVacantCell(int[] cellXY, int spanX, int spanY) {
		boolean[][] occ = occupancy(null, false);
		for (int y = 0; y + spanY <= countY; y++) {
			for (int x = 0; x + spanX <= countX; x++) {
				if (isFree(occ, x, y, spanX, spanY)) {
					cellXY[0] = x;
					cellXY[1] = y;
					return true;
				}
			}
		}
		cellXY[0] = -1;
		cellXY[1] = -1;
		return false;
	}

	/**
	 * Turns a size in pixels into the cell span that holds it (at most the grid) and tells whether
	 * a free area of that span is left.
	 */
	public final boolean findVacantCell(int minWidth, int minHeight, int[] spans) {
		int stepX = Math.max(1, cellWidth + widthGap);
		int stepY = Math.max(1, cellHeight + heightGap);
		spans[0] = Math.max(1, Math.min(countX, (minWidth + widthGap + stepX - 1) / stepX));
		spans[1] = Math.max(1, Math.min(countY, (minHeight + heightGap + stepY - 1) / stepY));
		return hasSpace(new int[2], spans[0], spans[1]);
	}

	public final boolean hasSpace(int[] cellXY, int spanX, int spanY) {
		return findVacantCell(cellXY, spanX, spanY);
	}

	/** The child whose real area covers the cell, or null. */
	public final View getChildAt(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (x >= lp.getCellX() && x < lp.getCellX() + lp.spanX && y >= lp.getCellY()
					&& y < lp.getCellY() + lp.spanY) {
				return child;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- geometry

	/** Top-left pixel of a cell, into result. */
	final void cellToPoint(int x, int y, int[] result) {
		result[0] = getPaddingLeft() + x * (cellWidth + widthGap) + (needsLayout ? cellWidth / 2 : 0);
		result[1] = getPaddingTop() + y * (cellHeight + heightGap) + (needsLayout ? cellHeight / 2 : 0);
	}

	/** Centre pixel of an area of cells, into result. */
	final void regionToPoint(int x, int y, int spanX, int spanY, int[] result) {
		cellToPoint(x, y, result);
		result[0] += (spanX * cellWidth + (spanX - 1) * widthGap) / 2;
		result[1] += (spanY * cellHeight + (spanY - 1) * heightGap) / 2;
	}

	/** The cell under a pixel, clamped to the grid. */
	final void pointToCell(int px, int py, int[] result) {
		int x = (px - getPaddingLeft()) / Math.max(1, cellWidth + widthGap);
		int y = (py - getPaddingTop()) / Math.max(1, cellHeight + heightGap);
		result[0] = Math.max(0, Math.min(countX - 1, x));
		result[1] = Math.max(0, Math.min(countY - 1, y));
	}

	/** Distance in pixels from the point to the centre of the cell. */
	public final float getDistanceFromCell(float x, float y, int[] cell) {
		cellToPoint(cell[0], cell[1], tmpPoint);
		double dx = x - (tmpPoint[0] + cellWidth / 2.0);
		double dy = y - (tmpPoint[1] + cellHeight / 2.0);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * The area of the span whose centre is nearest the point, whether taken or not. The point is
	 * the centre of the dragged item.
	 */
	public final int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, int[] result) {
		if (result == null) {
			result = new int[2];
		}
		spanX = Math.min(spanX, countX);
		spanY = Math.min(spanY, countY);
		double best = Double.MAX_VALUE;
		result[0] = -1;
		result[1] = -1;
		for (int y = 0; y + spanY <= countY; y++) {
			for (int x = 0; x + spanX <= countX; x++) {
				regionToPoint(x, y, spanX, spanY, tmpPoint);
				double d = Math.hypot(tmpPoint[0] - pixelX, tmpPoint[1] - pixelY);
				if (d < best) {
					best = d;
					result[0] = x;
					result[1] = y;
				}
			}
		}
		return result;
	}

	/** Like findNearestArea, but among free areas only; -1, -1 when none is left. */
	private int[] findNearestVacantArea(boolean[][] occ, int pixelX, int pixelY, int spanX, int spanY, int[] result) {
		double best = Double.MAX_VALUE;
		result[0] = -1;
		result[1] = -1;
		for (int y = 0; y + spanY <= countY; y++) {
			for (int x = 0; x + spanX <= countX; x++) {
				if (!isFree(occ, x, y, spanX, spanY)) {
					continue;
				}
				regionToPoint(x, y, spanX, spanY, tmpPoint);
				double d = Math.hypot(tmpPoint[0] - pixelX, tmpPoint[1] - pixelY);
				if (d < best) {
					best = d;
					result[0] = x;
					result[1] = y;
				}
			}
		}
		return result;
	}

	/**
	 * Finds the nearest area for the drag into result and tells whether an item other than the
	 * dragged view already sits on it (then a reorder is needed).
	 */
	public final boolean isNearestDropLocationOccupied(int pixelX, int pixelY, int spanX, int spanY, View dragView,
			int[] result) {
		result = findNearestArea(pixelX, pixelY, spanX, spanY, result);
		return result[0] >= 0 && !isFree(occupancy(dragView, false), result[0], result[1], Math.min(spanX, countX),
				Math.min(spanY, countY));
	}

	// ---------------------------------------------------------------- reorder

	/**
	 * Finds where an item of the span lands near the point, moving the items in the way aside when
	 * it must. mode MODE_DRAG_OVER shows the moves for now, MODE_ON_DROP / MODE_ON_DROP_EXTERNAL
	 * keep them (and store the moved items), MODE_ACCEPT_DROP only asks. Returns the cell, -1, -1
	 * when no room is left; resultSpan (may be null) gets the span.
	 */
	public final int[] performReorder(int pixelX, int pixelY, int minSpanX, int minSpanY, int spanX, int spanY,
			View dragView, int[] result, int[] resultSpan, int mode) {
		spanX = Math.min(spanX, countX);
		spanY = Math.min(spanY, countY);
		result = findNearestArea(pixelX, pixelY, spanX, spanY, result);
		if (resultSpan != null) {
			resultSpan[0] = spanX;
			resultSpan[1] = spanY;
		}
		LayoutSnapshot solution = new LayoutSnapshot(this, (byte) 0);
		solution.countX = countX;
		solution.countY = countY;
		solution.spanX = spanX;
		solution.spanY = spanY;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != dragView && child != draggedChild) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				solution.addState(child, new ViewState(this, lp.getCellX(), lp.getCellY(), lp.spanX, lp.spanY));
			}
		}
		solution.applyTargets();
		if (result[0] < 0 || !findSolution(solution, result[0], result[1], spanX, spanY, pixelX, pixelY)) {
			// nothing can be moved aside: the nearest free area, if any
			solution.changed = false;
			findNearestVacantArea(occupancy(dragView, false), pixelX, pixelY, spanX, spanY, result);
		}
		if (result[0] < 0) {
			if (mode != MODE_ACCEPT_DROP) {
				revertTempState();
			}
			return result;
		}
		if (mode == MODE_DRAG_OVER) {
			applySolution(solution, true);
		} else if (mode == MODE_ON_DROP || mode == MODE_ON_DROP_EXTERNAL) {
			applySolution(solution, false);
			if (dragView != null && dragView == draggedChild) {
				draggedChild = null;
			}
		}
		return result;
	}

	private static boolean overlaps(ViewState s, int x, int y, int spanX, int spanY) {
		return s.left < x + spanX && x < s.left + s.spanX && s.top < y + spanY && y < s.top + s.spanY;
	}

	/**
	 * Clears the area (x, y, spanX, spanY) in the solution: the items on it are pushed together
	 * as one group away from the drag point, taking along the items they run into; failing that,
	 * each goes to the free area nearest its cell.
	 */
	private boolean findSolution(LayoutSnapshot solution, int x, int y, int spanX, int spanY, int pixelX, int pixelY) {
		ArrayList<View> inTheWay = new ArrayList<View>();
		for (View v : solution.views) {
			if (overlaps(solution.finalStates.get(v), x, y, spanX, spanY)) {
				inTheWay.add(v);
			}
		}
		if (inTheWay.isEmpty()) {
			return true;
		}
		solution.changed = true;
		regionToPoint(x, y, spanX, spanY, tmpPoint);
		int dx = Integer.signum(tmpPoint[0] - pixelX);
		int dy = Integer.signum(tmpPoint[1] - pixelY);
		int[][] directions = Math.abs(tmpPoint[0] - pixelX) >= Math.abs(tmpPoint[1] - pixelY)
				? new int[][] { { dx == 0 ? 1 : dx, 0 }, { dx == 0 ? -1 : -dx, 0 }, { 0, dy == 0 ? 1 : dy }, { 0, dy == 0 ? -1 : -dy } }
				: new int[][] { { 0, dy == 0 ? 1 : dy }, { 0, dy == 0 ? -1 : -dy }, { dx == 0 ? 1 : dx, 0 }, { dx == 0 ? -1 : -dx, 0 } };
		for (int[] d : directions) {
			if (push(solution, inTheWay, x, y, spanX, spanY, d[0], d[1])) {
				return true;
			}
			solution.applyStarts();
		}
		// one by one, to the nearest free area
		boolean[][] occ = new boolean[countX][countY];
		for (View v : solution.views) {
			if (!inTheWay.contains(v)) {
				ViewState s = solution.finalStates.get(v);
				mark(occ, s.left, s.top, s.spanX, s.spanY, true);
			}
		}
		mark(occ, x, y, spanX, spanY, true);
		int[] cell = new int[2];
		for (View v : inTheWay) {
			ViewState s = solution.finalStates.get(v);
			regionToPoint(s.left, s.top, s.spanX, s.spanY, tmpPoint);
			findNearestVacantArea(occ, tmpPoint[0], tmpPoint[1], s.spanX, s.spanY, cell);
			if (cell[0] < 0) {
				solution.applyStarts();
				return false;
			}
			s.left = cell[0];
			s.top = cell[1];
			mark(occ, s.left, s.top, s.spanX, s.spanY, true);
		}
		return true;
	}

	/** Moves the group one cell at a time by (dx, dy) until it leaves the area; false if it hits the edge. */
	private boolean push(LayoutSnapshot solution, ArrayList<View> group, int x, int y, int spanX, int spanY, int dx,
			int dy) {
		ReorderGrid cluster = new ReorderGrid(this, group, solution);
		int edge = dx < 0 ? 0 : dx > 0 ? 2 : dy < 0 ? 1 : 3;
		while (true) {
			boolean clear = true;
			for (View v : cluster.views) {
				if (overlaps(solution.finalStates.get(v), x, y, spanX, spanY)) {
					clear = false;
				}
			}
			if (clear) {
				return true;
			}
			boolean grown = true;
			while (grown) {
				grown = false;
				for (View v : solution.views) {
					if (!cluster.views.contains(v) && cluster.touchesEdge(v, edge)) {
						cluster.views.add(v);
						cluster.reset();
						grown = true;
					}
				}
			}
			for (View v : cluster.views) {
				if (!shift(solution.finalStates.get(v), dx, dy)) {
					return false;
				}
			}
			// An item inside a gap of the group is not on its edge; it is taken along once hit.
			for (int i = 0; i < solution.views.size(); i++) {
				View v = solution.views.get(i);
				if (!cluster.views.contains(v) && overlapsAny(solution, cluster.views, solution.finalStates.get(v))) {
					if (!shift(solution.finalStates.get(v), dx, dy)) {
						return false;
					}
					cluster.views.add(v);
					i = -1;
				}
			}
			cluster.reset();
		}
	}

	private boolean shift(ViewState s, int dx, int dy) {
		s.left += dx;
		s.top += dy;
		return s.left >= 0 && s.top >= 0 && s.left + s.spanX <= countX && s.top + s.spanY <= countY;
	}

	private static boolean overlapsAny(LayoutSnapshot solution, ArrayList<View> group, ViewState s) {
		for (View v : group) {
			if (overlaps(solution.finalStates.get(v), s.left, s.top, s.spanX, s.spanY)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves the children to their cells in the solution: for now (temp cells, undone by
	 * revertTempState) or for good (stored in the model).
	 */
	private void applySolution(LayoutSnapshot solution, boolean temporary) {
		for (View v : solution.views) {
			ViewState s = solution.finalStates.get(v);
			LayoutParams lp = (LayoutParams) v.getLayoutParams();
			boolean moved = s.left != lp.getCellX() || s.top != lp.getCellY();
			if (temporary) {
				if (moved && (!lp.useTempCell || lp.tempCellX != s.left || lp.tempCellY != s.top)) {
					lp.tempCellX = s.left;
					lp.tempCellY = s.top;
					lp.useTempCell = true;
					animateChildToCell(v, s.left, s.top);
					new ReorderAnimation(this, v, lp.getCellX(), lp.getCellY(), s.left, s.top, s.spanX, s.spanY)
							.animateShift();
				} else if (!moved && lp.useTempCell) {
					stopShake(v);
					lp.useTempCell = false;
					animateChildToCell(v, lp.getCellX(), lp.getCellY());
				}
			} else {
				stopShake(v);
				lp.useTempCell = false;
				if (moved) {
					lp.setCellX(s.left);
					lp.setCellY(s.top);
					lp.tempCellX = s.left;
					lp.tempCellY = s.top;
					if (v.getTag() instanceof DeskItem) {
						DeskItem item = (DeskItem) v.getTag();
						item.setCellX(s.left);
						item.setCellY(s.top);
						AppComponents.getInstance().getModel().syncWorkspaceItem(item, null);
					}
					animateChildToCell(v, s.left, s.top);
				}
			}
		}
		requestLayout();
	}

	/** Slides the child from where it is drawn now to the box of the cell over 150 ms. */
	private void animateChildToCell(View child, int x, int y) {
		LayoutParams lp = (LayoutParams) child.getLayoutParams();
		Animator old = moveAnimators.get(lp);
		if (old != null) {
			old.cancel();
		}
		int startX = lp.pixelX;
		int startY = lp.pixelY;
		boolean temp = lp.useTempCell;
		int keepX = lp.tempCellX;
		int keepY = lp.tempCellY;
		lp.useTempCell = true;
		lp.tempCellX = x;
		lp.tempCellY = y;
		lp.autoLayout = true;
		setup(lp);
		int endX = lp.pixelX;
		int endY = lp.pixelY;
		lp.useTempCell = temp;
		lp.tempCellX = keepX;
		lp.tempCellY = keepY;
		lp.pixelX = startX;
		lp.pixelY = startY;
		lp.autoLayout = false;
		ValueAnimator anim = AnimatorFactory.ofFloat(0.0f, 1.0f);
		anim.setDuration(150);
		anim.addUpdateListener(new CellMoveListener(this, lp, startX, endX, startY, endY, child));
		anim.addListener(new CellAnimatorListener(this, lp, child));
		moveAnimators.put(lp, anim);
		anim.start();
	}

	private void stopShake(View v) {
		ReorderAnimation shake = shakeAnimators.remove(v);
		if (shake != null) {
			if (shake.animator != null) {
				shake.animator.cancel();
			}
			shake.resetPosition();
		}
	}

	/** Every child that was moved aside for the drag goes back to its own cell. */
	public final void revertTempState() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			stopShake(child);
			if (lp.useTempCell) {
				lp.useTempCell = false;
				if (lp.tempCellX != lp.getCellX() || lp.tempCellY != lp.getCellY()) {
					animateChildToCell(child, lp.getCellX(), lp.getCellY());
				}
			}
		}
	}

	/** No place was found for the drag: the page shows neither moves nor an outline. */
	public final void clearDropState() {
		revertTempState();
		clearDragOutlines();
	}

	// ---------------------------------------------------------------- drag and drop

	public final void onDragEnter() {
		lastDragCell[0] = -1;
		lastDragCell[1] = -1;
	}

	public final void onDragExit() {
		clearDragOutlines();
		setIsDragOverlapping(false);
	}

	public final void setIsDragOverlapping(boolean overlapping) {
		if (dragOverlapping == overlapping) {
			return;
		}
		dragOverlapping = overlapping;
		if (fadeAnimator != null) {
			fadeAnimator.cancel();
		}
		fadeAnimator = AnimatorFactory.ofFloat(fadeAlpha, overlapping ? 1.0f : 0.0f);
		fadeAnimator.setDuration(200);
		fadeAnimator.addUpdateListener(new CellFadeListener(this));
		fadeAnimator.start();
	}

	/**
	 * Shows the outline of the dragged item on the area (cellX, cellY); a negative cell hides it.
	 * The old outline fades out while the new one fades in.
	 */
	public final void visualizeDropLocation(View v, Bitmap dragOutline, int originX, int originY, int cellX,
			int cellY, int spanX, int spanY) {
		if (cellX == lastDragCell[0] && cellY == lastDragCell[1]) {
			return;
		}
		lastDragCell[0] = cellX;
		lastDragCell[1] = cellY;
		fadeOutline(currentOutline, 0.0f);
		if (cellX < 0 || cellY < 0 || dragOutline == null) {
			return;
		}
		currentOutline = (currentOutline + 1) % outlinePositions.length;
		regionToPoint(cellX, cellY, spanX, spanY, tmpPoint);
		outlinePositions[currentOutline].set(tmpPoint[0] - dragOutline.getWidth() / 2,
				tmpPoint[1] - dragOutline.getHeight() / 2);
		outlineBitmaps[currentOutline].set(dragOutline);
		fadeOutline(currentOutline, 1.0f);
	}

	private void fadeOutline(int index, float to) {
		if (outlineAnimators[index] != null) {
			outlineAnimators[index].cancel();
		}
		if (outlineBitmaps[index].get() == null) {
			return;
		}
		ValueAnimator anim = AnimatorFactory.ofFloat(outlineAlphas[index], to);
		anim.setDuration(to > 0 ? 300 : 200);
		anim.addUpdateListener(new BitmapFadeListener(this, outlineBitmaps[index], index));
		anim.addListener(new FadeEndListener(this, outlineBitmaps[index]));
		outlineAnimators[index] = anim;
		anim.start();
	}

	public final void clearDragOutlines() {
		for (int i = 0; i < outlinePositions.length; i++) {
			fadeOutline(i, 0.0f);
		}
		lastDragCell[0] = -1;
		lastDragCell[1] = -1;
	}

	/** The child's cells count as free while it is dragged; it starts from its own cell. */
	public final void prepareChildForDrag(View child) {
		stopShake(child);
		LayoutParams lp = (LayoutParams) child.getLayoutParams();
		if (lp.useTempCell) {
			lp.useTempCell = false;
			requestLayout();
		}
		draggedChild = child;
	}

	/** Undoes the reorder shake and drop settle on a view about to be dragged. */
	public static void resetChildForDrag(View child) {
		ViewHelper.setTranslationX(child, 0.0f);
		ViewHelper.setTranslationY(child, 0.0f);
		ViewHelper.setScaleX(child, 1.0f);
		ViewHelper.setScaleY(child, 1.0f);
	}

	public final void markCellsAsOccupiedForView(View child) {
		if (child == draggedChild) {
			draggedChild = null;
		}
		invalidate();
	}

	/** A child dropped on this page takes its cell (as set in its params) and shows. */
	public final void onDropChild(View child) {
		if (child == null) {
			return;
		}
		LayoutParams lp = (LayoutParams) child.getLayoutParams();
		lp.useTempCell = false;
		lp.autoLayout = true;
		markCellsAsOccupiedForView(child);
		clearDragOutlines();
		child.requestLayout();
	}

	public final void onDropChild(View child, int[] targetXY) {
		if (child != null && targetXY != null && targetXY[0] >= 0) {
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			lp.setCellX(targetXY[0]);
			lp.setCellY(targetXY[1]);
		}
		onDropChild(child);
	}

	// ---------------------------------------------------------------- folder bubbles, pressed icon

	public final void showFolderBubble(FolderBubble bubble) {
		if (!bubbles.contains(bubble)) {
			bubbles.add(bubble);
		}
	}

	public final void refreshBubbles() {
		invalidate();
	}

	@Override
	public final void onBubbleAnimationEnd(FolderBubble bubble) {
		bubbles.remove(bubble);
		invalidate();
	}

	public final void setPressedOrFocusedIcon(BubbleTextView icon) {
		BubbleTextView old = pressedOrFocusedIcon;
		pressedOrFocusedIcon = icon;
		if (old != icon) {
			invalidate();
		}
	}

	// ---------------------------------------------------------------- look

	public final void setShowOutofSpaceBg(boolean show) {
		showOutofSpaceBg = show;
		invalidate();
	}

	public final void setAlwaysShowCross(boolean show) {
		alwaysShowCross = show;
		invalidate();
	}

	public final void setsShowBackground(boolean show) {
		showBackground = show;
		invalidate();
	}

	public final void setBackgroundAlpha(float alpha) {
		backgroundAlpha = alpha;
		invalidate();
	}

	public final float getHelperScaleX() {
		return ViewHelper.getScaleX(this);
	}

	public final float getHelperScaleY() {
		return ViewHelper.getScaleY(this);
	}

	public final void setHelperScaleX(float scale) {
		ViewHelper.setScaleX(this, scale);
	}

	public final void setHelperScaleY(float scale) {
		ViewHelper.setScaleY(this, scale);
	}

	public final void setHelperPivot(int pivotX) {
		ViewHelper.setPivotX(this, pivotX);
		ViewHelper.setPivotY(this, 0);
	}

	/** Where the workspace placed this page: its top shift, its side inset and its scale. */
	public final void setSpacingToScreenEdgeTop(int top) {
		spacingToScreenEdgeTop = top;
	}

	public final void setSpacingToScreenEdgeX(float x) {
		spacingToScreenEdgeX = x;
	}

	public final void setLayoutScale(float scale) {
		layoutScale = scale;
	}

	/**
	 * Page look behind the items: the edit-mode frame, the highlight while a drag is over it, the
	 * warning when it is full, and the cell crosses in edit mode.
	 */
	public void drawBackground(Canvas canvas) {
		if (showBackground && backgroundAlpha > 0) {
			borderDrawable.setBounds(bounds);
			borderDrawable.setAlpha((int) (255 * backgroundAlpha));
			borderDrawable.draw(canvas);
		}
		if (fadeAlpha > 0) {
			activeBorderDrawable.setBounds(bounds);
			activeBorderDrawable.setAlpha((int) (255 * fadeAlpha));
			activeBorderDrawable.draw(canvas);
		}
		if (showOutofSpaceBg) {
			outOfSpaceDrawable.setBounds(bounds);
			outOfSpaceDrawable.draw(canvas);
		}
		if (alwaysShowCross || dragOverlapping) {
			int w = crossDrawable.getIntrinsicWidth();
			int h = crossDrawable.getIntrinsicHeight();
			for (int x = 0; x <= countX; x++) {
				for (int y = 0; y <= countY; y++) {
					cellToPoint(x, y, tmpPoint);
					int cx = tmpPoint[0] - widthGap / 2;
					int cy = tmpPoint[1] - heightGap / 2;
					crossDrawable.setBounds(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
					crossDrawable.draw(canvas);
				}
			}
		}
	}

	/**
	 * Draws the page in its own coordinates with its scale, for the page effects: offset shifts it
	 * sideways; painterMode 0 draws it whole, any other mode the items only.
	 */
	public final void drawPageContent(Canvas canvas, int offset, int painterMode) {
		canvas.save();
		canvas.translate(offset, 0);
		canvas.scale(getHelperScaleX(), getHelperScaleY(), ViewHelper.getPivotX(this), ViewHelper.getPivotY(this));
		if (painterMode == 0) {
			draw(canvas);
		} else {
			dispatchDraw(canvas);
		}
		canvas.restore();
	}

	/** Draws the page at full size into snapshot. */
	public final void buildSnapshot() {
		int w = Math.max(1, getWidth());
		int h = Math.max(1, getHeight());
		if (snapshot == null || snapshot.getWidth() != w || snapshot.getHeight() != h) {
			snapshot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
		snapshot.eraseColor(0);
		Canvas canvas = new Canvas(snapshot);
		dispatchDraw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawBackground(canvas);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (FolderBubble.bubbleBackground != null) {
			for (FolderBubble bubble : bubbles) {
				int d = (int) bubble.getScaleFactor();
				regionToPoint(bubble.top, bubble.right, 1, 1, tmpPoint);
				FolderBubble.bubbleBackground.setBounds(tmpPoint[0] - d / 2, tmpPoint[1] - d / 2,
						tmpPoint[0] + d / 2, tmpPoint[1] + d / 2);
				FolderBubble.bubbleBackground.draw(canvas);
			}
		}
		BubbleTextView icon = pressedOrFocusedIcon;
		if (icon != null && icon.getParent() == this && icon.getPressedOrFocusedBackground() != null) {
			int pad = icon.getPressedOrFocusedBackgroundPadding();
			canvas.drawBitmap(icon.getPressedOrFocusedBackground(), icon.getLeft() - pad, icon.getTop() - pad, null);
		}
		for (int i = 0; i < outlinePositions.length; i++) {
			Bitmap b = (Bitmap) outlineBitmaps[i].get();
			if (b != null && outlineAlphas[i] > 0) {
				outlinePaint.setAlpha((int) (255 * outlineAlphas[i]));
				canvas.drawBitmap(b, outlinePositions[i].x, outlinePositions[i].y, outlinePaint);
			}
		}
		super.dispatchDraw(canvas);
	}

	// ---------------------------------------------------------------- measure, layout, touch

	/** Open to the workspace, which turns the drawing caches on for its pages before a snap. */
	@Override
	public void setChildrenDrawnWithCacheEnabled(boolean enabled) {
		super.setChildrenDrawnWithCacheEnabled(enabled);
	}

	@Override
	public void setChildrenDrawingCacheEnabled(boolean enabled) {
		super.setChildrenDrawingCacheEnabled(enabled);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int slotsX = countX + (needsLayout ? 1 : 0);
		int slotsY = countY + (needsLayout ? 1 : 0);
		cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / slotsX);
		cellHeight = Math.max(0, (height - getPaddingTop() - getPaddingBottom()) / slotsY);
		widthGap = 0;
		heightGap = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			setup(lp);
			child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, lp.width), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(0, lp.height), MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int left = getPaddingLeft() + lp.pixelX;
			int top = getPaddingTop() + lp.pixelY;
			child.layout(left, top, left + lp.width, top + lp.height);
			onChildLaidOut(child);
		}
		layoutPending = false;
	}

	/** Called for each child after it got its box. */
	protected void onChildLaidOut(View child) {
		if (child.getTag() instanceof DeskItem && !((LayoutParams) child.getLayoutParams()).useTempCell) {
			DeskItem item = (DeskItem) child.getTag();
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			item.setCellX(lp.getCellX());
			item.setCellY(lp.getCellY());
		}
	}

	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
		moveAnimators.remove(child.getLayoutParams());
		shakeAnimators.remove(child);
		if (child == draggedChild) {
			draggedChild = null;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		bounds.set(0, 0, w, h);
	}

	/**
	 * On each press the tag becomes the Cell under the finger: the child there (if any), its cell
	 * and span, and this page's index.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX() + getScrollX();
			int y = (int) ev.getY() + getScrollY();
			Cell cell = new Cell();
			Rect frame = new Rect();
			for (int i = getChildCount() - 1; i >= 0; i--) {
				View child = getChildAt(i);
				if (child.getVisibility() != View.VISIBLE) {
					continue;
				}
				child.getHitRect(frame);
				if (frame.contains(x, y)) {
					LayoutParams lp = (LayoutParams) child.getLayoutParams();
					cell.view = child;
					cell.cellX = lp.getCellX();
					cell.cellY = lp.getCellY();
					cell.spanX = lp.spanX;
					cell.spanY = lp.spanY;
					break;
				}
			}
			if (cell.view == null) {
				pointToCell(x, y, tmpPoint);
				cell.cellX = tmpPoint[0];
				cell.cellY = tmpPoint[1];
				cell.spanX = 1;
				cell.spanY = 1;
			}
			cell.screen = getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).indexOfChild(this) : 0;
			setTag(cell);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			onInterceptTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, 1, 1, getContext());
	}

	/**
	 * Layout parameters for a child of a cell grid: its cell position, cell span and the pixel box
	 * derived from them.
	 */
	public static class LayoutParams extends ViewGroup.MarginLayoutParams {

		public boolean autoLayout;
		public boolean isEnabled;

		/**
		 * Layout x, y co-ordinate of the view within the cells of a layout.
		 */
		protected int cellX;
		protected int cellY;
		/**
		 * Tentative cell co-ordinates, used instead of cellX and cellY while
		 * useTempCell is set.
		 */
		public int tempCellX;
		public int tempCellY;

		boolean isChanged = false;

		/**
		 * Indicates that a view trying to read cellX value of this layout has to
		 * use tempCellX value instead of the real value.
		 */
		public boolean useTempCell;

		/**
		 * Number of cells the view spans horizontally and vertically.
		 */
		@ViewDebug.ExportedProperty
		public int spanX;
		@ViewDebug.ExportedProperty
		public int spanY;

		/**
		 * Pixel position of the view within the layout, computed from cellX and
		 * cellY (or tempCellX and tempCellY) by updateSizeAndPosition.
		 */
		@ViewDebug.ExportedProperty
		int pixelX;
		@ViewDebug.ExportedProperty
		int pixelY;
		protected Context context;

		/**
		 * Defaults to a 1x1 span with automatic layout enabled.
		 */
		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			autoLayout = true;
			this.context = context;
			isEnabled = true;
			spanX = 1;
			spanY = 1;
		}

		/**
		 * The context stays null when built this way.
		 */
		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
			autoLayout = true;
			isEnabled = true;
			spanX = 1;
			spanY = 1;
		}

		public int getCellX() {
			return cellX;
		}

		public void setCellX(int cellX) {
			this.cellX = cellX;
		}

		/**
		 * The spans stay 0 here, so the caller must set them before updateSizeAndPosition.
		 */
		public LayoutParams() {
			super(MATCH_PARENT, MATCH_PARENT);
			autoLayout = true;
			isEnabled = true;
		}

		public LayoutParams(int cellX, int cellY, int spanX, int spanY, Context context) {
			super(MATCH_PARENT, MATCH_PARENT);
			autoLayout = true;
			isEnabled = true;
			this.context = context;
			setCellX(cellX);
			setCellY(cellY);
			this.spanX = spanX;
			this.spanY = spanY;
		}

		/*
		 * This is called to update the width, height and pixelX, pixelY of the
		 * LayoutParams
		 */
		public final void updateSizeAndPosition(int cellWidth, int cellHeight, int w, int h) {
			// With autoLayout off, width, height, pixelX and pixelY keep whatever was set last.
			if (autoLayout) {
				int spanX = this.spanX;
				int spanY = this.spanY;
				// While useTempCell is set, the tentative cell is laid out instead of the stored one.
				int cellX = useTempCell ? tempCellX : getCellX();
				int cellY = useTempCell ? tempCellY : getCellY();
				// The w and h gaps are counted only between spanned cells. For example, spanX 2,
				// cellWidth 80, w 10 and no margins give a width of 170.
				width = spanX * cellWidth + ((spanX - 1) * w) - leftMargin - rightMargin;
				height = spanY * cellHeight + ((spanY - 1) * h) - topMargin - bottomMargin;
				// never smaller than the configured minimum size per cell
				width = Math.max(width, AppComponents.getInstance().getSettings().getHomeSettings().getMinCellSize() * spanX + (spanX - 1) * w);
				height = Math.max(height, AppComponents.getInstance().getSettings().getHomeSettings().getMinCellSize() * spanY + (spanY - 1) * h);
				// Each earlier column adds a cell plus one gap. For example, cellX 2, cellWidth 80 and
				// w 10 give a pixelX of 180 plus leftMargin.
				pixelX = cellX * (cellWidth + w) + leftMargin;
				pixelY = cellY * (cellHeight + h) + topMargin;
			}
		}

		public int getCellY() {
			return cellY;
		}

		public void setCellY(int cellY) {
			this.cellY = cellY;
		}

		public final int getPixelX() {
			return pixelX;
		}

		public final int getPixelY() {
			return pixelY;
		}

		@Override
		public String toString() {
			return "(" + cellX + ", " + cellY + ", " + tempCellX + ", " + tempCellY + ")";
		}
	}
}
