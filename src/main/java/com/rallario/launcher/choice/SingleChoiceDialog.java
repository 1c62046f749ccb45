/*
 * Single-choice list of strings with a Cancel button. ChoiceAdapter draws the checked row from
 * items and checkedIndex. A tap reports the index, moves the check and closes the dialog.
 */
package com.rallario.launcher.choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.rallario.launcher.R;

import java.util.ArrayList;

public final class SingleChoiceDialog extends BaseChoiceDialog {

	protected ChoiceListener choiceListener;
	protected ArrayList<String> items;
	/**
	 * -1 leaves every row unchecked.
	 */
	protected int checkedIndex = -1;
	protected ChoiceAdapter adapter;
	protected View listLayout;
	protected ListView listView;
	
	public SingleChoiceDialog(Context context) {
		super(context);
		listLayout = LayoutInflater.from(context).inflate(R.layout.single_list_delegate, null);
    	listView = (ListView) listLayout.findViewById(R.id.choice_list);
    	listView.setOnItemClickListener(new SingleChoiceItemListener(this));
		setButtons(0, null, null);
		addContentView(listLayout);
	}
	
	
	@Override
	public final View createContentView(LayoutInflater inflater) {
		// The list is added in the constructor instead, after the base constructor has run.
		return null;
	}

	
	public final void setChoiceListener(ChoiceListener choiceListener) {
		this.choiceListener = choiceListener;
	}

	/**
	 * Must be called before setCheckedIndex, which refreshes the adapter created here.
	 */
	public final void setItems(ArrayList<String> items) {
		this.items = items;
		adapter = new ChoiceAdapter(this);
    	listView.setAdapter(adapter);
	}


	public final void setCheckedIndex(int checkedIndex) {
		this.checkedIndex = checkedIndex;
		adapter.notifyDataSetChanged();
	}
	
}
