/*
 * Linear layout of tab children that tracks which child was last clicked. setOnChildClickListener
 * stores the ScreenListener and makes this view the click handler of each child that is not an
 * ImageView, so it must be called after the children are added. Each click records the new index,
 * then reports the old index through onScreenChanged and the new one through onScreenSelected.
 */
package com.rallario.launcher.workspace;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TitleTab extends LinearLayout implements android.view.View.OnClickListener{
	int selectedIndex;
	Context context;
	ScreenListener listener;
	public TitleTab(Context context) {
		this(context, null);
	}
	public TitleTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The selection starts at 0, so the first child counts as selected before any click.
		this.selectedIndex = 0;
		this.context = context;
		if (listener != null){
			listener.onScreenSelected(0);
		}
	}
	
	public View getCurrentSelectedChild(){
		return getChildAt(selectedIndex);
	}
	
	public int getCurrentSelectedChildIndex(){
		return selectedIndex;
	}
	
	@Override
	public void onClick(View v) {
		int currentIndex = this.indexOfChild(v);
		int oldIndex = this.selectedIndex;
		this.selectedIndex = currentIndex;
		if (listener != null){
			listener.onScreenChanged(oldIndex);
			listener.onScreenSelected(selectedIndex);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
	}
	
	public void setOnChildClickListener(ScreenListener listener){
		this.listener = listener;
		for (int i = 0; i < this.getChildCount();i ++){
			if (!(getChildAt(i) instanceof ImageView)){
				getChildAt(i).setOnClickListener(this);
			}
		}
	}
}
