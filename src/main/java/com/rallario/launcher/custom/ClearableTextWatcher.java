/*
 * Keeps a ClearableEditText's clear button in step with its text and forwards each change to the
 * optional TextChangeListener.
 */
package com.rallario.launcher.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearableTextWatcher implements TextWatcher {

	final ClearableEditText editText;
	
	ClearableTextWatcher(ClearableEditText editText2) {
		editText = editText2;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int length, int after) {
		if (s.length() > 0) {
			editText.clearButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as
			// text comes and goes.
			editText.clearButton.setVisibility(View.INVISIBLE);
		}

		if (editText.textChangedListener != null) {
			// Pass new query to listener
			editText.textChangedListener.onQueryChanged(s);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

}
