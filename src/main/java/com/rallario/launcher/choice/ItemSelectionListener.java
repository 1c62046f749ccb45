package com.rallario.launcher.choice;

import android.widget.AdapterView;

/** Encapsulate event behavior for choosing an item in the list.  **/
public interface ItemSelectionListener {

	/**
	 * position is the index in the parent's adapter.
	 */
	void onItemChosen(AdapterView<?> parent, int position);
}
