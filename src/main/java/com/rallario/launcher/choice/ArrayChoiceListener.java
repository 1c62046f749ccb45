/*
 * Handles a row tap in ArrayChoiceDialog: it reports the position to the callback if one is set,
 * then closes the dialog either way.
 */
package com.rallario.launcher.choice;

import android.view.View;
import android.widget.AdapterView;

final class ArrayChoiceListener implements AdapterView.OnItemClickListener {

	private final ArrayChoiceDialog owner;

    ArrayChoiceListener(ArrayChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	if (owner.choiceCallback != null) {
    		owner.choiceCallback.onChoice(position);
    	}
		owner.closeDialog();
    }
}
