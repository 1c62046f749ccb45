/*
 * Cancel button handler used by setButtons(2, ...). It reads negativeListener at click time and
 * passes the owner's dialog and 0.
 */
package com.rallario.launcher.choice;

import android.view.View;

final class NegativeButtonListener implements View.OnClickListener {

	private final BaseChoiceDialog owner;

	NegativeButtonListener(BaseChoiceDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.negativeListener.onClick(owner.dialog, 0);
	}

}
