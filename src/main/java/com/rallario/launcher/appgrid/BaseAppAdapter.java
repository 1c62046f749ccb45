/*
 * Grid adapter for picking apps. It draws each item with its label, puts a shadowed enlarged copy
 * under the pressed cell, and adds a badge to selected items or to new ones. The selection lives
 * in selectedItems and toggleSelected flips it by position. setItems fills items2 with the same
 * items it makes selected; getUnselectedItems and getOtherItems compare the adapter's items,
 * items2 and the selection. Touches are never consumed here.
 */
package com.rallario.launcher.appgrid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.rallario.draggrid.Adapter;
import com.rallario.draggrid.DragGridWorkspace;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.launcher.allapps.AppIconRenderer;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.effect.ShadowRenderer;
import com.rallario.launcher.model.ItemSorter;

import java.util.ArrayList;
import java.util.List;

/**
 * The base app adapter, hold app item model, support item selection if configured
 */
public class BaseAppAdapter extends Adapter {
	protected List<ItemActor> items2 = new ArrayList<ItemActor>();
	protected boolean selectionEnabled = true;
	protected boolean selectionMode = false;
	protected List<ItemActor> selectedItems;
	protected Drawable selectedBadge;
	protected Drawable actorBadge;
	protected Rect badgeBounds;
	protected Context context3;
	protected TextPaint labelPaint;
	
	public BaseAppAdapter(Context context, List items) {
		super(context, items);
		this.context3 = context;
		selectedItems = new ArrayList<ItemActor>();
		Resources res = context.getResources();
		selectedBadge = res.getDrawable(R.drawable.panel_menu_select);
		actorBadge = res.getDrawable(R.drawable.int_icon_folder);
		badgeBounds = new Rect();
		int textSize = res.getDimensionPixelSize(R.dimen.icon_label_text_size);
		labelPaint = new TextPaint();
		labelPaint .setColor(0xFFFFFFFF);
		labelPaint.setTextSize(textSize);
	}
	
	/**
	 * Whatever mode is passed, this constructor sets selectionMode and switches label text to gray
	 * 0xFF555555.
	 */
	public BaseAppAdapter(Context context, List<ItemActor> items, byte mode) {
		this(context, items);
		this.selectionMode = true;
		if (this.selectionMode) {
			labelPaint.setColor(0xFF555555);
		} 
	}
	
	private int bitmapWidth, bitmapHeight;
	
	private final ShadowRenderer dragHelper = new ShadowRenderer();
	private Bitmap dragBitmap;
	private Canvas dragCanvas = new Canvas();
	private Rect dragRect = new Rect();
	
	@Override
	public void drawItem(Canvas canvas, int position, Object object, Rect rect, DragGridWorkspace container) {
		/**Using ItemActor instead**/
		ItemActor entity = (ItemActor)object;
		// Any exception while drawing a cell is printed and swallowed, so one failing item does
		// not end the grid draw.
		try {
			int touchIndex = ((AllAppsWorkspace)container).getClickIndex();
			// The pressed cell first gets an off-screen copy scaled 1.1x with a shadow, stretched
			// into rect under the normal icon.
			if (position == touchIndex) {
				bitmapHeight = bitmapWidth = AppComponents.getInstance().getSettings().getIconSettings().getIconSize();
				
				final int size = ShadowRenderer.shadowSize;
				if (dragBitmap != null && !dragBitmap.isRecycled()) {
					dragBitmap.recycle();
				}
				dragBitmap = Bitmap.createBitmap(rect.width() + size, rect.height() + size, Bitmap.Config.ARGB_8888);
				dragRect.set(0, 0, rect.width(), rect.height());
				dragCanvas.setBitmap(dragBitmap);					
				
				dragCanvas.save();
				dragCanvas.scale(1.1f, 1.1f, (dragRect.width() + size) / 2, (dragRect.height() + size) / 2);
				dragCanvas.translate(size / 2, size / 2);
				container.getGridData();
				AppIconRenderer.drawIconWithLabel(dragCanvas, paint, labelPaint, entity, dragRect, true);
				dragCanvas.restore();					
				dragHelper.drawShadow(dragBitmap, dragCanvas, bitmapWidth, bitmapHeight);
	
				canvas.drawBitmap(dragBitmap, null, rect, paint);
			}
			container.getGridData();
			AppIconRenderer.drawIconWithLabel(canvas, paint, labelPaint, entity, rect, true);
			// Selection is tested with the adapter's item at position rather than the passed
			// object.
			ItemActor item = (ItemActor)getItem(position);
			if (selectedItems.contains(item)) {
				badgeBounds.set(rect.right - selectedBadge.getIntrinsicWidth(),
						rect.top,
						rect.right,
						rect.top + selectedBadge.getIntrinsicHeight()); 
				

				int[] iconPosition = AppIconRenderer.computeIconPosition(this.context3, rect, this.labelPaint);
				
				// The selected badge is centred on the point computeIconPosition returns.
				badgeBounds.set(iconPosition[0] - selectedBadge.getIntrinsicWidth() / 2,
						iconPosition[1] - selectedBadge.getIntrinsicHeight() / 2,
						iconPosition[0] + selectedBadge.getIntrinsicWidth() / 2,
						iconPosition[1] + selectedBadge.getIntrinsicHeight() / 2);

				selectedBadge.setBounds(badgeBounds);
				selectedBadge.draw(canvas);
			} else if (ItemSorter.isNewItem(entity)) {
				int[] iconPosition = AppIconRenderer.computeIconPosition(this.context3, rect, this.labelPaint);
				
				badgeBounds.set(iconPosition[0] - actorBadge.getIntrinsicWidth() / 2,
						iconPosition[1] - actorBadge.getIntrinsicHeight() / 2,
						iconPosition[0] + actorBadge.getIntrinsicWidth() / 2,
						iconPosition[1] + actorBadge.getIntrinsicHeight() / 2);
				
				// For new items, these bounds take effect and pin actorBadge to the cell's
				// top-right corner.
				badgeBounds.set(rect.right - actorBadge.getIntrinsicWidth(),
						rect.top,
						rect.right,
						rect.top + actorBadge.getIntrinsicHeight()); 
						
				
				actorBadge.setBounds(badgeBounds);
				actorBadge.draw(canvas);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	public final void setItems(List<ItemActor> items) {
		// The given list becomes the selection itself, not a copy, so later toggles change the
		// caller's list; null gives an empty selection, and items2 receives a copy of the same
		// elements.
		this.selectedItems = items != null ? items : new ArrayList<ItemActor>();
		this.items2.clear();
		this.items2.addAll(this.selectedItems);
	}
	
	@Override
	public boolean onItemTouch(MotionEvent event, int position,
			Object object, Rect rect, DragGridWorkspace container) {
		return false;
	}
	
	/**
	 * Flips the membership of the item at position, using the list's equals-based contains, and
	 * returns the new state: true if added, false if removed.
	 */
	public final boolean toggleSelected(int position) {
		ItemActor item = (ItemActor)getItem(position);
		boolean selectedStatus = !selectedItems.contains(item);
		
		item = (ItemActor)getItem(position);
		if (selectedStatus) {
			if (!selectedItems.contains(item)) {
				selectedItems.add(item);
			}
		} else {
			if (selectedItems.contains(item)) {
				selectedItems.remove(item);
			}			
		}
		
		return selectedStatus;
	}
	
	public final void clearSelection() {
		selectedItems.clear();
	}
	
	/**
	 * Returns adapter items absent from items2 but present in the selection: with items A,B,C,
	 * items2 A and selection A,C, other starts as B,C, the unselected list is B, so the result is
	 * C.
	 */
	public final List<ItemActor> getOtherItems() {
		List<ItemActor> other = new ArrayList<ItemActor>();
		other.addAll(this.items);
		other.removeAll(items2);
		List<ItemActor> selected = new ArrayList<ItemActor>();
		selected.addAll(this.items);
		selected.removeAll(selectedItems);
		other.removeAll(selected);
		return other;
	}
	
	/**
	 * items2 minus the selection; e.g. items2 A,B with A selected gives B.
	 */
	public final List<ItemActor> getUnselectedItems() {
		List<ItemActor> other = new ArrayList<ItemActor>();
		other.addAll(items2);
		
		List<ItemActor> selected = new ArrayList<ItemActor>();
		selected.addAll(selectedItems);
		
		other.removeAll(selected);
		
		return other;		
	}
	
	/**
	 * Returns the live list, so a caller's changes alter the selection.
	 */
	public final List<ItemActor> getSelectedItems() {
		return selectedItems;
	}
	
	public final void enableSelection() {
		this.selectionEnabled = true;
	}
	
	
}
