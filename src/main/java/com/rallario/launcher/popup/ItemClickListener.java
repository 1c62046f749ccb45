/*
 * Handles a click on one popup row. It reports the row's action id to the popup's
 * OnActionClickListener, if one is set. It then dismisses the popup unless the ActionItem at the
 * stored position reports itself selected.
 */
package com.rallario.launcher.popup;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final ActionPopup popup;
    private final int position;
    private final int actionId;

    ItemClickListener(ActionPopup popup, int position, int actionId) {
        this.popup = popup;
        this.position = position;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View v) {
        if (popup.itemListener != null) {
            popup.itemListener.onItemClick(actionId);
        }

        if (!popup.getItem(position).isSelected()) {
            popup.dismiss();
        }
    }
}
