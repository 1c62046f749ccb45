/*
 * Multi-select dialog listing page effects with checkboxes. It builds its content view and list in
 * the constructor, wires EffectListAdapter as both adapter and row click handler, and keeps the
 * selection in a package-visible set that the adapter edits and the OK listener reports to
 * selectionListener.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.rallario.launcher.R;
import com.rallario.launcher.choice.BaseChoiceDialog;
import com.rallario.launcher.effects.EffectFactory;
import com.rallario.pagedview.effect.EffectInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public final class EffectMultiSelectDialog extends BaseChoiceDialog {
	private ArrayList<EffectInfo> effects;
	OnSelectionChangedListener selectionListener;
	Set<Integer> selected;
	private EffectListAdapter adapter;
	private ListView listView;

	public EffectMultiSelectDialog(Context context) {
		super(context);

		contentView = LayoutInflater.from(context).inflate(
				R.layout.effect_list, null);
		listView = (ListView) contentView.findViewById(R.id.effect_list);

		setButtons(2, null, new EffectDialogOkListener(this));
		addContentView(contentView);

		effects = new ArrayList<EffectInfo>();
		EffectFactory factory = EffectFactory.getInstance(getContext());
		effects.addAll(Arrays.asList(factory.getEffectInfos()));
		// Starts empty; setSelected replaces it, and since the adapter reads owner.selected on
		// each use, the new set is the one shown and edited.
		selected = new TreeSet<Integer>();

		adapter = new EffectListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
	}

	public void setSelectionListener(OnSelectionChangedListener l) {
		selectionListener = l;
	}

	public void setSelected(Set<Integer> selected) {
		this.selected = selected;
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		// The content view is built and added in the constructor, so none is made here.
		return null;
	}

}
