/*
 * Base class for page-transition effects. It keeps layout geometry taken from a PagedView (cell
 * sizes, page stride, centring offset) and gives subclasses helpers that map a cell index to rows,
 * columns, centre points and cached per-page rectangles. prepare must run before drawing: it
 * rebuilds the geometry through initLayout when the scale, grid shape or page count changes, or
 * after invalidate(). It also marks the effect running, and stop() clears that flag.
 */
package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.rallario.pagedview.PagedView;

public abstract class PageEffect {
	private EffectProvider provider;
	
	private SparseArray<Rect[]> rectCache;
	private SparseArray<Rect[]> pageRectCache;
	
	// 子类需要的参数
	protected int pageSpacing = 0;
	protected int pageStride = 0;
	protected int viewWidth = 0;
	protected int viewHeight = 0;
	
	/**
	 * Set by invalidate() and cleared by initLayout, so it forces exactly one rebuild on the next
	 * prepare.
	 */
	private boolean layoutDirty;
	
	protected int cellHeight = 0;
	protected int cellWidth = 0;
	
	/**
	 * 格子的宽
	 **/
	protected int gridWidth;
	
	/**
	 * 格子的高
	 **/
	protected int gridHeight;

	protected float layoutScale = 0;
	
	protected String name;

	/**
	 * 计算尺寸时使用的比率
	 **/
	private float ratio = 0.58f;

	protected int columns = 0;
	protected int rows = 0;
	protected int pageCount = 0;
	
	protected int scaledCellHeight = 0;
	protected int scaledCellWidth = 0;

	/**
	 * Set true by prepare and false by stop. EffectController.start reads it through isRunning to
	 * avoid starting twice.
	 */
	protected boolean running;
	protected boolean finished;
	
	protected int offsetX = 0;
	
	private PagedView pagedView;
	
	public PageEffect(String name) {
		this.name = name;
	}

	protected static void log(Object message) {
		if (message instanceof String) {
			Log.d("test_effect", "" + message);
		} else {
			Log.d("test_effect", message.getClass().getSimpleName() + ":"
					+ message);
		}
	}

	/**
	 * Horizontal centre of a cell in scroll coordinates. For example, with 4 columns, cell 6,
	 * scaledCellWidth 96, pageStride 620, page 1 and offsetX 60, the column is 2 and the result is
	 * 192 + 620 + 48 + 60 = 920.
	 */
	protected final int cellCenterX(int pageIdx, int cellIdx) {
		int column = cellIdx % columns;
		int pageOffset = pageStride * pageIdx;
		return column * scaledCellWidth + pageOffset
				+ scaledCellWidth / 2 + offsetX;
	}

	/**
	 * 停止 effect
	 **/
	public void stop() {
		finished = true;
		running = false;
	}

	public final void setPageSpacing(int spacing) {
		pageSpacing = spacing;
	}

	/**
	 * 启动 effect
	 **/
	public void start() {
	}
	
	/**
	 * 做一些准备工作<br>
	 * 缩放、行列数或页数有变化时重新计算布局
	 * @param ctx 
	 * 		上下文环境
	 * @param view 
	 * 		当前的 {@link PagedView}
	 * @param canvas
	 * 		画布
	 * @param direction
	 * 		当前的滚动方向
	 * @param cols
	 * 		当前的列数
	 * @param rows
	 * 		当前的行数
	 **/
	public void prepare(Context ctx, PagedView view, Canvas canvas, int direction, int scrollValue, boolean scrolling, float fraction, int cols, int rows) {
		// k records whether any tracked input changed; each changed value is stored before the
		// rebuild so the next call compares against it.
		int k = 0;
		if (layoutScale != view.getLayoutScale()) {
			layoutScale = view.getLayoutScale();
			k = 1;
		}
		if (columns != cols || this.rows != rows ) {
			columns = cols;
			this.rows = rows;
			k = 1;;
		}
		
		if (pageCount != view.getPageCount()) {
			pageCount = view.getPageCount();
			k = 1;
		}
		
		if (k != 0 || layoutDirty) {
			initLayout(view);
		}
		
		running = true;
	}

	protected void initLayout(PagedView view) {
		log("spring...");
		pagedView = view;
		View child = view.getCurrChild();
		// rows and columns must be nonzero here, or integer division throws. Example: a child 480
		// wide with 4 columns gives cellWidth 120, and at scale 0.8 scaledCellWidth becomes 96.
		cellHeight = child.getHeight() / rows;
		cellWidth = child.getWidth() / columns;
		scaledCellHeight = (int) (cellHeight * view.getLayoutScale());
		scaledCellWidth = (int) (cellWidth * view.getLayoutScale());

		pageSpacing = view.getPageSpacing();
		
		gridWidth = view.getChildWidth(child);
		gridHeight = view.getChildHeight(child);
		pageStride = gridWidth + pageSpacing;
		viewWidth = view.getMeasuredWidth();
		viewHeight = view.getMeasuredHeight();
		// Centres the grid in the view: a view 720 wide holding a grid 600 wide gives offsetX 60.
		offsetX = (viewWidth - gridWidth) / 2;
		
		// Cached rectangles depend on the geometry just recomputed, so they are dropped.
		if (rectCache != null) {
			rectCache.clear();
		}
		
		if (pageRectCache != null) {
			pageRectCache.clear();
		}
		
		layoutDirty = false;
	}
	
	/**
	 * 暂停 effect
	 **/
	public void pause() {
	}

	public final void setProvider(EffectProvider provider) {
		this.provider = provider;
	}

	protected final Rect[] getPageRects(int pageIndex, PagedView pagedView) {
		// The cache is keyed by page index plus 100. initCache must have run first, and the
		// returned array is the cached instance, so changes made by callers persist until the next
		// initLayout.
		int key = pageIndex + 100;
		Rect[] rect = null;
		if (rectCache.get(key) != null) {
			rect = rectCache.get(key);
		} else {
			View child = pagedView.getPageAt(pageIndex);
			int paddingTop = child.getTop();
			int offsetX = pageStride * pageIndex + this.offsetX;
			int offsetY = 0;
			
			int gridWidth = this.gridWidth;
			int gridHeight = this.gridHeight;
			int columns = this.columns;
			int rows = this.rows;
			// These cell sizes come from the unscaled grid, not from cellWidth/cellHeight, which
			// are measured from the current child.
			int cellWidth = gridWidth / columns;
			int cellHeight = gridHeight / rows;
			rect = new Rect[columns * rows];
			for (int i = 0; i < columns * rows; i++) {
				// Cells fill row by row. With 4 columns, a grid 600 wide and cell 5, the row is 1
				// and the column is 1, so x = 150 + pageStride × pageIndex + offsetX.
				int y = i / columns * cellHeight + paddingTop + offsetY;
				int x = i % columns * cellWidth + offsetX;
				rect[i] = new Rect(x, y, x + cellWidth, y + cellHeight + offsetY);
			}
			rectCache.put(key, rect);
		}
		return rect;
	}
	
	/**
	 * 取列号(从左至右)
	 **/
	protected final int getColumn(int cellIdx) {
		return cellIdx % columns;
	}

	/**
	 * 取效果名称
	 **/
	public final String getName() {
		return name;
	}

	/**
	 * 取一页的宽度(含页间距)
	 **/
	public final int getPageStride() {
		return pageStride;
	}

	/**
	 * 取行号(从上至下)
	 **/
	protected final int getRow(int cellIdx) {
		return cellIdx / columns;
	}

	/**
	 * 取指定位置中心点的y坐标
	 **/
	protected final int getCellCenterY(int cellIdx) {
		// Uses scaled cell height and adds no vertical offset, unlike getPageRects, which adds the
		// child's top.
		return cellIdx / columns * scaledCellHeight + scaledCellHeight / 2;
	}

	public final boolean isRunning() {
		return this.running;
	}
	
	// 未缩放时先减去当前子视图上边距的四倍
	protected final int getScaledSize() {
		// Depends on pagedView, which only initLayout sets. Example: a 600×800 grid with child top
		// 20 gives (600 − 80) × 0.58 = 301 at scale 1.0, and 600 × 0.58 = 348 at any other scale.
		View view = pagedView.getCurrChild();
		int tempSize = 0;
		int childTop = view.getTop();
		int size = Math.min(gridHeight, gridWidth);
		if (layoutScale == 1.0f) {
			tempSize = size - childTop * 4;
		} else {
			tempSize = size;
		}
		return (int) (tempSize * ratio);
	}
	
	protected final int getBaseSize() {
		// Like getScaledSize but with no top adjustment: a 600×800 grid gives 348.
		return (int) (Math.min(gridHeight, gridWidth) * ratio);
	}
	
	/**
	 * 缓存 
	 **/
	public boolean hasCache() {
		// initCache creates only rectCache, so in practice this reports whether initCache was
		// called.
		return rectCache != null || pageRectCache != null;
	}
	
	protected final void initCache() {
		rectCache = new SparseArray<Rect[]>();
	}
	
	public final float getRatio() {
		return ratio;
	}
	
	public final EffectProvider getProvider() {
		return provider;
	}
	
	public final void setViewWidth(int width) {
		viewWidth = width;
	}
	
	public final void setViewHeight(int height) {
		viewHeight = height;
	}
	
	public final void setPageStride(int pageStride) {
		this.pageStride = pageStride;
	}
	
	public final void setGridWidth(int gridWidth) {
		this.gridWidth = gridWidth;
	}
	
	public final void setGridHeight(int gridHeight) {
		this.gridHeight = gridHeight;
	}
	
	public final void invalidate() {
		// Only flags the layout; the rebuild happens on the next prepare call.
		this.layoutDirty = true;
	}

}
