/*
 * PagedView that sizes itself to its tallest page. Each grid page gets an exact height computed
 * from its adapter's item views, and other children measure themselves. The largest measured
 * height becomes this view's layout height and minimum height.
 */
package com.rallario.menu.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.rallario.pagedview.PagedView;

public class CustomHeightPagedView extends PagedView {

	public CustomHeightPagedView(Context context) {
		this(context, null);
	}

	public CustomHeightPagedView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomHeightPagedView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int maxItemHeight = 0;
		for(int i=0;i<getChildCount();i++) {
			final View child = getChildAt(i);
			
			if(child instanceof DoodlePopupMenuGridView){
				
				DoodlePopupMenuGridView list = (DoodlePopupMenuGridView)child;
				ListAdapter listAdapter = list.getAdapter();

				// we need add all the items on the list
				int totalItemsHeight = 0;
				// but only one column for a row :)

				int itemCount = list.getNumOfRows();				
				if (listAdapter != null && listAdapter.getCount() != 0){
					// Measures items 0 to rows-1 and takes each one as the height of a whole row.
					// With 2 rows, 60 px items and spacing 16, the sum is 2*(60+16)=152.
					for (int j=0; j < itemCount; j++){
						View listItem = listAdapter.getView(j, null, list);
						// A measure spec of 0 is UNSPECIFIED, so each item reports its natural
						// size.
						listItem.measure(0, 0);
						totalItemsHeight += listItem.getMeasuredHeight();
						totalItemsHeight += list.verticalSpacing;
					}
					// Adds the grid's padding (2 top, 5 bottom from its constructor), so the
					// example becomes 159.
					totalItemsHeight += (list.getPaddingTop() + list.getPaddingBottom());

					ViewGroup.LayoutParams params = list.getLayoutParams();
					params.height = totalItemsHeight;
					list.setLayoutParams(params);
					list.setMinimumHeight(totalItemsHeight);
				}
				else{
					// An absent or empty adapter collapses the page to zero height.
					ViewGroup.LayoutParams params = list.getLayoutParams();
					params.height = 0;
					list.setLayoutParams(params);
				}

				// EXACTLY with the computed height forces the grid to that height, whatever it
				// would measure on its own.
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY));
			}
			else{
				// Let the child decide its dimensions
				child.measure(widthMeasureSpec, 0);	
			}
			maxItemHeight = maxItemHeight > child.getMeasuredHeight() ? maxItemHeight : child.getMeasuredHeight();
		}

		// Relies on non-null layout params, which holds once this view sits in a parent.
		getLayoutParams().height = maxItemHeight;
		setMinimumHeight(maxItemHeight);

	}
}
