/*
 * Saves the chosen transition effects and applies them: it stores the selected ids, selects the
 * effect at index, highlights the view and refreshes the effect manager.
 */
package com.rallario.launcher.workspace;

import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.effects.EffectManager;
import com.rallario.launcher.preference.OnSelectionChangedListener;

import java.util.Iterator;
import java.util.Set;

final class TransitionPrefListener implements OnSelectionChangedListener {

	TransitionPrefListener(WorkspaceController owner2, EffectManager effects,
			int index2, View view2) {
		owner = owner2;
		this.effects = effects;
		index = index2;
		view = view2;
	}

	public final void onSelectionChanged(Set<Integer> set) {
		// selected effect ids are stored joined with "_"
		String found = "";
		String s;
		// Each id is followed by "_", so ids 3 and 7 give "3_7_"; an empty set stores "". Order
		// follows the set's iterator.
		for (Iterator iterator = set.iterator(); iterator.hasNext(); found += s
				+ "_")
			s = String.valueOf((Integer) iterator.next());

		AppComponents.getInstance().getSettings()
				.setString("pref_string_home_screen_transition_animation_custom", found);
		// The effect index and view are fixed when the listener is built, not taken from the
		// selection.
		effects.selectEffect(index);
		owner.selectIcon(view);
		EffectManager.refresh();
	}

	final WorkspaceController owner;
	final EffectManager effects;
	final int index;
	final View view;
}
