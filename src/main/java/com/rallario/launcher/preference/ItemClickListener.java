package com.rallario.launcher.preference;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	ItemClickListener(ListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (dialog.itemListener != null) {
			dialog.itemListener.onItemSelected(position);
		}

		dialog.selectedIndex = position;
		dialog.adapter.notifyDataSetChanged();
		// Any item but the last closes the dialog; the last item opens the panel.
		if (position != dialog.items.size() - 1) {
			dialog.closeDialog();
		}
		else {
			dialog.selectItem(position, null);
		}
	}

	final ListDialog dialog;
}
