/*
 * Adapts a view click to a DialogInterface listener fixed at construction, passing the owner's
 * dialog and 0. Later changes to the owner's listener fields do not reach it.
 */
package com.rallario.launcher.choice;

import android.content.DialogInterface;
import android.view.View;

final class DelegatingClickListener implements View.OnClickListener {

    private final BaseChoiceDialog owner;
    private final DialogInterface.OnClickListener listener;

    DelegatingClickListener(BaseChoiceDialog owner, DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(owner.dialog, 0);
    }

}
