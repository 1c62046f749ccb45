/*
 * Lists the effects from EffectFactory and lets the user pick one. A pick is written to the
 * EffectProvider, recorded in selectedIndex for the adapter, and then the dialog closes.
 * selectCurrentEffect marks the provider's current effect, matched by name, before the dialog is
 * shown.
 */
package com.rallario.launcher.choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rallario.launcher.R;
import com.rallario.launcher.effect.DebugLog;
import com.rallario.launcher.effects.EffectFactory;
import com.rallario.pagedview.effect.EffectInfo;

import java.util.ArrayList;
import java.util.Arrays;

public final class EffectChooserDialog extends BaseChoiceDialog implements AdapterView.OnItemClickListener {

	ArrayList<EffectInfo> effects;
	private EffectAdapter adapter;
	protected ListView listView;
	private View listLayout;
	private EffectProvider effectProvider;
	/**
	 * -1 means no effect is marked yet.
	 */
	int selectedIndex = -1;
	
	
	
	public EffectChooserDialog(Context context) {
		super(context);
		listLayout = LayoutInflater.from(context).inflate(R.layout.single_list_delegate, null);
    	listView = (ListView) listLayout.findViewById(R.id.choice_list);
    	listView.setOnItemClickListener(this);
		setButtons(0, null, null);
		addContentView(listLayout);

		// Copies the factory's array into a modifiable list. Click positions are used as indexes
		// into this list.
		effects = new ArrayList<EffectInfo>(Arrays.asList(EffectFactory.getInstance(getContext()).getEffectInfos()));
		adapter = new EffectAdapter(this, (byte) 0);
    	listView.setAdapter(adapter);
	}
	
	@Override
	public final View createContentView(LayoutInflater inflater) {
		return null;
	}

	public final void setEffectProvider(EffectProvider effectProvider) {
		this.effectProvider = effectProvider;
	}

	/**
	 * Matches by name and stops at the first hit. If no name matches, selectedIndex keeps its
	 * previous value. It does nothing until a provider is set.
	 */
	public final void selectCurrentEffect() {
		if (effectProvider != null) {
			String currentEffectName = effectProvider.getEffect().getName();
			for (int i = 0; i < effects.size(); i++) {
				if (currentEffectName.equals(effects.get(i).getName())) {
					selectedIndex = i;
					break;
				}
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		DebugLog.log("item clicked " + position);
		if (effectProvider != null) {
			effectProvider.setEffect(effects.get(position));
		}
		selectedIndex = position;
		adapter.notifyDataSetChanged();
		closeDialog();
	}

}
