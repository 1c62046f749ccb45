/*
 * Default dialog button action: dismisses the dialog it is given, which the button handlers pass
 * as the owner's dialog.
 */
package com.rallario.launcher.choice;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {

	private final BaseChoiceDialog owner;

    DismissOnClickListener(BaseChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }

}
