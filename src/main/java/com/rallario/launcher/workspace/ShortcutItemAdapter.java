/*
 * Grid adapter for a drag-grid view that draws each entry as an icon with a label, while exposing
 * a separate list of payload items. The constructor wraps each label and icon in a DeskAppItem so
 * that AppIconRenderer can draw it. getItem returns the matching payload, such as a layout id, for
 * click callbacks. Labels, icons and items are parallel lists indexed by position.
 */
package com.rallario.launcher.workspace;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.rallario.draggrid.Adapter;
import com.rallario.draggrid.DragGridWorkspace;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.AppIconRenderer;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.ItemActor;

import java.util.ArrayList;
import java.util.List;

public final class ShortcutItemAdapter<T> extends Adapter {
    List<String> labels;
    List<Drawable> icons;
    private TextPaint textPaint;
    Context context;
    List<T> items;
    List<DeskAppItem> appItems;
    
    /**
     * icons needs at least as many entries as labels, and each icon must be a BitmapDrawable,
     * since its bitmap is taken directly by a cast.
     */
    public ShortcutItemAdapter(final Context c, List<String> labels, List<Drawable> icons, List<T> items, boolean isDarkText) {
        super(c, items);
        this.context = c;
        this.labels = labels;
        this.icons = icons;
        this.items = items;
        this.appItems = new ArrayList<DeskAppItem>();
        for (int i = 0; i < this.labels.size(); i++){
            DeskAppItem app = new DeskAppItem();
            app.setTitle(this.labels.get(i));
            app.setIcon(((BitmapDrawable)this.icons.get(i)).getBitmap());
            this.appItems.add(app);
        }

        final int textSize = c.getResources().getDimensionPixelSize(R.dimen.popup_item_text_size);
        this.textPaint = new TextPaint();
        this.textPaint.setTextSize(textSize);
        // isDarkText selects opaque grey label text; otherwise the labels are opaque white.
        if (isDarkText){
            this.textPaint.setColor(0xFF555555);
        }else{
            this.textPaint.setColor(0xFFFFFFFF);
        }
    }

    @Override
    public final int getCount() {
        // The count follows labels, while getItem range-checks items on its own, so a position
        // past the end of items yields null rather than an exception.
        return this.labels == null ? 0 : this.labels.size();
    }

    @Override
    public final Object getItem(int position) { return (this.items == null || position >= this.items.size() || position < 0) ? null : this.items.get(position); }
   
    
    @Override
    public final void drawItem(Canvas canvas, int position, Object data, Rect rect, DragGridWorkspace view) {
        // Positions outside the wrapped items draw nothing.
        if ((position < 0) || (position >= this.appItems.size())) {
            return;
        }
        
        ItemActor item = appItems.get(position);
        view.getGridData();
        AppIconRenderer.drawIconWithLabel(canvas, this.paint, this.textPaint, item, rect, true);
    }

	@Override
	public final boolean onItemTouch(MotionEvent event, int position, Object data, Rect rect, DragGridWorkspace view) {
		
		return false;
	}
}
