/*
 * Handles a row tap in SingleChoiceDialog: it notifies the listener if one is set, moves the check
 * to the tapped row, then closes the dialog.
 */
package com.rallario.launcher.choice;

import android.view.View;
import android.widget.AdapterView;

final class SingleChoiceItemListener implements AdapterView.OnItemClickListener {

	private final SingleChoiceDialog owner;

	SingleChoiceItemListener(SingleChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
    	if (owner.choiceListener != null) {
    		owner.choiceListener.onChoice(position);
    	}
    	owner.setCheckedIndex(position);
		owner.closeDialog();

    }
}
