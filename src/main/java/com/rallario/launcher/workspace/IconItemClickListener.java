/*
 * Applies a tapped grid icon to the item being edited in ReplaceIconActivity, records a
 * custom-icon type and returns the item as the activity's result.
 */
package com.rallario.launcher.workspace;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.db.model.DeskFolderItem;

final class IconItemClickListener implements AdapterView.OnItemClickListener {
	final ReplaceIconActivity activity;
	IconItemClickListener(ReplaceIconActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Drawable drawable = (Drawable) activity.iconAdapter.getItem(position);
		
		if (drawable!= null){
			activity.item.setIcon(BitmapUtils.drawableToBitmap(drawable));
			
			int customType;
			if (activity.item instanceof DeskFolderItem){
				// A folder gets type 2 when the adapter marks the tapped cell as checked, which
				// refreshIconAdapter does for the folder icon it inserts at index 0, and type 1
				// otherwise. Any other item always gets 1.
				customType = activity.iconAdapter.isChecked(position) ? 2 : 1;
			} else {
				customType = 1;
			}
			activity.item.setIconCustomType(customType);
			activity.returnResult(activity.item);
		}
	}
}
