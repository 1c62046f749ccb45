/*
 * Copies a tapped suggestion's text into RenameDialog's name field, replacing whatever was typed
 * there; the name is saved only when OK is pressed.
 */
package com.rallario.launcher.custom;

import android.view.View;
import android.widget.TextView;

final class SuggestionClickListener implements View.OnClickListener {

	final RenameDialog dialog;

	final TextView suggestion;

	SuggestionClickListener(RenameDialog renameDialog, TextView view2) {
		dialog = renameDialog;
		suggestion = view2;
	}

	@Override
	public void onClick(View v) {
		dialog.views.nameInput.setText(suggestion.getText());
	}

}
