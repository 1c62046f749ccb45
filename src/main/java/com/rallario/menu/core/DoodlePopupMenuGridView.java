/*
 * Grid page for one menu group, with four stretched columns. Its row count comes from the item
 * count and is read by the paged parent to size the page.
 */
package com.rallario.menu.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class DoodlePopupMenuGridView extends GridView {
	private int numRows = 1;
	private int numColumns = 4;
	
	/**
	 * Read directly by CustomHeightPagedView when summing row heights, and it matches the spacing
	 * applied in the constructor.
	 */
	protected int verticalSpacing = 16;

	public DoodlePopupMenuGridView(Context context) {
		this(context, null);
	}

	public DoodlePopupMenuGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public DoodlePopupMenuGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setVerticalSpacing(verticalSpacing);
		setPadding(0, 2, 0, 5);
	}
	
	public int getNumOfColomns(){
		return numColumns;
	}
	
	public int getNumOfRows(){
		return numRows;
	}
	
	/**
	 * grid is the item count: more than 3 items gives 2 rows (5 items gives 2, 3 gives 1). The
	 * column count stays 4.
	 */
	public void setGrid(int grid){
		
		if (grid > 3){
			numRows = 2;
		}
		else{
			numRows = 1;
		}
		
		int mWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		
		setNumColumns(numColumns);
	}
}
