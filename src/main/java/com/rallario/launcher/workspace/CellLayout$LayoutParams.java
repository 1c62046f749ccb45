package com.rallario.launcher.workspace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.rallario.launcher.AppComponents;

/**
 * Layout parameters for a child of a cell grid: its cell position, cell span and the pixel box
 * derived from them.
 */
public class CellLayout$LayoutParams extends ViewGroup.MarginLayoutParams {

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
	public CellLayout$LayoutParams(Context context, AttributeSet attrs) {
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
	public CellLayout$LayoutParams(ViewGroup.LayoutParams source) {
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
	public CellLayout$LayoutParams() {
		super(MATCH_PARENT, MATCH_PARENT);
		autoLayout = true;
		isEnabled = true;
	}

	public CellLayout$LayoutParams(int cellX, int cellY, int spanX, int spanY, Context context) {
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
			width = Math.max(width, AppComponents.getInstance().getSettings().getGridSettings().getMinCellSize() * spanX + (spanX - 1) * w);
			height = Math.max(height, AppComponents.getInstance().getSettings().getGridSettings().getMinCellSize() * spanY + (spanY - 1) * h);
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
