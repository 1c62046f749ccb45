/*
 * Forwards ListView row clicks to the owner's onListItemClick, so subclass overrides of that
 * method receive them.
 */
package com.rallario.launcher.choice;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

	private final ListChoiceDialog owner;

	ListItemClickListener(ListChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.onListItemClick(parent, view, position, id);
    }
}
