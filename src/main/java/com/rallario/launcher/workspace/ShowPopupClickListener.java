/*
 * Click handler that opens the activity's popup dialog anchored to the icon grid container.
 */
package com.rallario.launcher.workspace;

import android.view.View;

final class ShowPopupClickListener implements View.OnClickListener {

	ShowPopupClickListener(ReplaceIconActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// 83 = Gravity.BOTTOM | Gravity.LEFT, 51 = Gravity.TOP | Gravity.LEFT
		activity.dialog.showPopup(activity.viewHolder.gridContainer, 83, 51);
	}

	final ReplaceIconActivity activity;
}
