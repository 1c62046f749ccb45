/*
 * Choice dialog whose content is a ListView. Row taps go through onListItemClick, which subclasses
 * can override; by default a tap reaches the ItemSelectionListener if one is set.
 */
package com.rallario.launcher.choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rallario.launcher.R;

public class ListChoiceDialog extends BaseChoiceDialog {

	protected ListView listView;
	private ItemSelectionListener itemListener;
	
	public ListChoiceDialog(Context context) {
		super(context);
	}

	/**
	 * Called from the base constructor, so listView is ready when a subclass constructor body
	 * runs. The field has no initializer, which would otherwise clear it afterwards.
	 */
	@Override
	protected final View createContentView(LayoutInflater inflater) {
		View listContent = inflater.inflate(R.layout.list_delegate, null);
    	listView = (ListView) listContent.findViewById(R.id.list_choice_list);
    	listView.setOnItemClickListener(new ListItemClickListener(this));
    	return listContent;
	}
	
	/**
	 * Override this method to handle the clicks on a list item
	 */
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (itemListener != null) {
			itemListener.onItemChosen(parent, position);
		}
	}

	public final void setItemListener(ItemSelectionListener itemListener) {
		this.itemListener = itemListener;
	}
	
}
