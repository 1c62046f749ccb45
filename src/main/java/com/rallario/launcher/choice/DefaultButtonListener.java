/*
 * Button click handler that forwards to the owner's defaultListener, read at click time, passing
 * the owner's dialog and 0.
 */
package com.rallario.launcher.choice;

import android.view.View;

final class DefaultButtonListener implements View.OnClickListener {

    private final BaseChoiceDialog owner;

    DefaultButtonListener(BaseChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.defaultListener.onClick(owner.dialog, 0);
    }

}
