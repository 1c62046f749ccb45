/*
 * OK button handler used by setButtons(2, ...). It reads positiveListener at click time and passes
 * the owner's dialog and 0.
 */
package com.rallario.launcher.choice;

import android.view.View;

final class PositiveButtonListener implements View.OnClickListener {

    private final BaseChoiceDialog owner;

    PositiveButtonListener(BaseChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.positiveListener.onClick(owner.dialog, 0);
    }
}
