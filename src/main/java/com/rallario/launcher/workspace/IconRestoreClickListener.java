/*
 * Restores an item's default icon. It fetches the icon for the item's intent, clears the
 * custom-icon type and returns the item as the activity result.
 */
package com.rallario.launcher.workspace;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.rallario.launcher.AppComponents;

final class IconRestoreClickListener implements View.OnClickListener {

	IconRestoreClickListener(ReplaceIconActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = activity.item.getIntent();
		// With no intent the icon becomes null; otherwise the data provider supplies it.
		Bitmap icon = intent == null ? null : AppComponents.getInstance().getDataProvider()
				.getIcon(intent);
		activity.item.setIcon(icon);
		activity.item.setIconCustomType(0);
		activity.returnResult(activity.item);
	}

	final ReplaceIconActivity activity;
}
