/*
 * Shows a plain list of strings in a choice dialog with a single Cancel button. Tapping a row
 * reports its index to the callback and closes the dialog.
 */
package com.rallario.launcher.choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rallario.launcher.R;

import java.util.ArrayList;

public final class ArrayChoiceDialog extends BaseChoiceDialog {

	ChoiceCallback choiceCallback;
	private ArrayList<String> items;
	private ListView listView;
	
	public ArrayChoiceDialog(Context context) {
		super(context);
		// The content is built here rather than in createContentView. The base constructor calls
		// createContentView first, and it returns null so nothing is added twice.
		contentView = inflater.inflate(R.layout.array_delegate, null);
    	listView = (ListView) contentView.findViewById(R.id.array_list);
    	listView.setOnItemClickListener(new ArrayChoiceListener(this));
		setButtons(0, null, null);
		addContentView(contentView);

	}
	
	
	
	
	@Override
	public final View createContentView(LayoutInflater inflater) {
		return null;
	}


	public final void setChoiceCallback(ChoiceCallback choiceCallback) {
		this.choiceCallback = choiceCallback;
	}

	/**
	 * Each call replaces the adapter. The index passed to the callback is a position in this list.
	 */
	public final void setItems(ArrayList<String> items) {
		this.items = items;
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
				R.layout.array_item_layout, this.items);
		listView.setAdapter(adapter);
	}



}
