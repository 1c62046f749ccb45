/*
 * Paged container for workspace screens that shrinks its pages when a layout scale below 1 is set.
 * setLayoutScale stores the scale, narrows the page spacing in proportion and requests a new
 * layout. onMeasure then pushes the scale to each CellLayout child, turns on their crosses and a
 * background whose alpha grows as the scale falls, and derives its own height from the full height
 * recorded while the scale was 1. Both ScrollTarget methods report false.
 */
package com.rallario.launcher.workspace;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.rallario.launcher.R;
import com.rallario.launcher.drag.ScrollTarget;
import com.rallario.pagedview.PagedView;

public class ScreenPagedView extends PagedView implements ScrollTarget{
	protected final int baseSpacing = 600;
	protected int fullWidth;
	protected int fullHeight;
	protected int pageSpacing;
	/**
	 * Static, so all instances share it, and each constructor overwrites it from the
	 * screen_height_extra dimension. It is added below the scaled pages.
	 */
	public static int extraHeight = 60;
	/**
	 * Set on the first measure below scale 1 once fullWidth is known, and kept from then on while
	 * it is positive.
	 */
	protected int centerOffset = 0;
	@Override
	public boolean canScrollTo(int rowIndex, int x, int y) {
		return false;
	}
	
	@Override
	public boolean finishScroll() {
		return false;
	}
	
	public ScreenPagedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		TypedArray a = context.obtainStyledAttributes(
				attrs, R.styleable.PagedView, defStyle, 0);
		// Attribute index 6 of the PagedView styleable is read as the base page spacing in pixels,
		// with 0 as the default.
		pageSpacing = a.getDimensionPixelSize(6, 0);
		a.recycle();
		super.mScrollWallPaper = false;
		extraHeight = context.getResources().getDimensionPixelSize(R.dimen.screen_height_extra);
	}
	
	public ScreenPagedView(Context context){
		this(context, null);
	}
	
	public ScreenPagedView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	public boolean drawChild(Canvas canvas, View child, long drawingTime) {
		return super.drawChild(canvas, child, drawingTime);
	}
	
	public int getCurrentChildWidth(){
		
		View child = getCurrChild();
		if (child instanceof CellLayout){			
			// For a CellLayout, the width is multiplied by its helper scale; for example, a
			// 1080-pixel page at scale 0.8 reports 864.
			int w = (int) (((CellLayout) child).getHelperScaleX() * child.getWidth());
			return w;
		}
		return child.getWidth(); 
	}
	
	public final int getRelativeChildOffset() {
			return getPaddingLeft();

	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		for (int i = 0; i < getChildCount(); i++){
			View child = getChildAt(i);
			
			if (child instanceof CellLayout){
				((CellLayout) child).setHelperPivot(child.getMeasuredWidth() / 2);
				((CellLayout) child).setHelperScaleX(mLayoutScale);
				((CellLayout) child).setHelperScaleY(mLayoutScale);
				if (mLayoutScale == 1){
					((CellLayout) child).setAlwaysShowCross(false);
					((CellLayout) child).setsShowBackground(false);
				} else {
					((CellLayout) child).setAlwaysShowCross(true);
					((CellLayout) child).setsShowBackground(true);
					// Alpha rises five times as fast as the scale drops and is capped at 1: scale
					// 0.9 gives 0.5, and scale 0.8 or lower gives 1.
					float bgAlpha = (1 - mLayoutScale) * 5;
					((CellLayout) child).setBackgroundAlpha(bgAlpha > 1 ? 1 : bgAlpha);
				}
				
			}
		}
		if (mLayoutScale < 1.0f && centerOffset <= 0 && fullWidth > 0){
			// Half the gap between the full width and the first child's width. This requires child
			// 0 to exist and to be a CellLayout.
			centerOffset = (fullWidth - ((CellLayout) getChildAt(0)).getMeasuredWidth()) / 2;
		}
		if (mLayoutScale == 1) {
			fullWidth = getMeasuredWidth();
			fullHeight = getMeasuredHeight();
		} else {
			int height = getPaddingTop() + getPaddingBottom();
			// Example: fullHeight 1600 at scale 0.7, with 20 px of total padding and extraHeight
			// 60, gives 20 + 1120 + 60 = 1200. If no full-size measure has run yet, fullHeight is
			// 0 and only the padding and extraHeight remain.
			height += (fullHeight > 0 ?  (int) (fullHeight * mLayoutScale) : fullHeight) + extraHeight;
			
			int width = MeasureSpec.getSize(widthMeasureSpec);
			setMeasuredDimension(width, height);
		}
	}
	
	@Override
	public void setLayoutScale(float scale) {
		this.mLayoutScale = scale;
		if (this.mLayoutScale == 1) {
			// At full scale -1 is passed to setPageSpacing. Otherwise the spacing is pageSpacing
			// times (1 - scale); for example, 600 px at scale 0.75 gives 150.
			setPageSpacing(-1);
		} else {
			setPageSpacing((int) (this.pageSpacing * (1.0f - this.mLayoutScale)));
		}
		requestLayout();
		invalidate();
		setCurrPage(currentPage);
	}
	
}
