/*
 * Shows the sort choices as an array choice dialog built by DialogFactory, with SortOrderAdapter
 * as its choice callback, and sorts the given items when it closes. The items list is kept by
 * reference, so SortOnDismissListener reorders the caller's own list and then redraws workspace if
 * one was given. persistSelection decides whether a choice is also saved to the key_icon_sort
 * setting.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zenvonia.dialog.DoodleBaseDialog;
import com.zenvonia.dialog.DoodleDialog;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.launcher.choice.ArrayChoiceDialog;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.preference.DialogFactory;

import java.util.List;

/**
 * A dialog that provides sort options for AppItems.
 */
public final class SortOrderDialog extends DoodleBaseDialog {

	Context context4;
	List<ItemActor> items;
	AllAppsWorkspace workspace;

	boolean persistSelection = false;

	/**
	 * Null until a choice is made, and stays null if the dialog closes without one.
	 */
	String sortKey; 
	
	private SortOrderAdapter sortAdapter;
	
	public SortOrderDialog(Context context, List<ItemActor> items,
			AllAppsWorkspace workspace,
			boolean persistSelection) {
		super(context);
		this.context4 = context;
		this.items = items;
		this.workspace = workspace;
		this.persistSelection = persistSelection;
	}

	
	@Override
	public DoodleDialog create() {
		LayoutInflater inflater = (LayoutInflater) context4
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View content = inflater.inflate(R.layout.sort_order_dialog, null);
		ListView listView = (ListView) content
				.findViewById(R.id.sort_list);

		sortAdapter = new SortOrderAdapter(this);
		
		listView.setAdapter(sortAdapter);
		listView.setOnItemClickListener(sortAdapter);
		ArrayChoiceDialog dlg = DialogFactory.createArrayListDialog(context4,
				R.string.choose_sort_order_text, R.array.sort_key_labels);

		dlg.setChoiceCallback(sortAdapter);
		dialog = dlg.create();
		// The dismiss listener holds this instance, so it sees the sortKey set by whichever choice
		// ran last.
		dialog.setOnDismissListener(dismissListener2);
		return dialog;

	}

	private DialogInterface.OnDismissListener dismissListener2 = new SortOnDismissListener(
			this);

}
