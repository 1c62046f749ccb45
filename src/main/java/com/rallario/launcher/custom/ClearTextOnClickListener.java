/*
 * Empties the text field inside the wrapped ClearableEditText on any click it is registered for.
 */
package com.rallario.launcher.custom;

import android.view.View;

final class ClearTextOnClickListener implements View.OnClickListener {

	final ClearableEditText editText;
	
	ClearTextOnClickListener(ClearableEditText editText2) {
		editText = editText2;
	}

	@Override
	public void onClick(View v) {
		editText.editText.setText("");
	}

}
