/*
 * Receives the item set chosen in the custom-effect multi-select dialog. It saves the set as an
 * underscore-joined string under the given preference key, updates the effects row summary and
 * applies the new effect type through the effect manager.
 */
package com.rallario.launcher.preference;

import java.util.Iterator;
import java.util.Set;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.effects.EffectManager;
import com.rallario.pagedview.effect.EffectInfo;
import com.rallario.pagedview.effect.PageEffect;

final class EffectSelectionCallback implements OnSelectionChangedListener {
    @Override
    public final void onSelectionChanged(Set<Integer> selectedItems) {
        Iterator iterator = selectedItems.iterator();
        String s;
        // Appends each id followed by an underscore, so 2 and 5 iterated in that order give "2_5_"
        // and an empty set gives "". EffectSettingsProvider splits on "_" and skips empty parts
        // when reading it back.
        for (s = ""; iterator.hasNext(); s = s + (Integer) iterator.next() + "_")
            ;
        AppComponents.getInstance().getSettings().setString(prefKey, s);
        // The summary shows the custom effect's name, not newEffect's.
        parent.settings.effectsPreference.setSummary(currentEffect.getName());

        effectManager.setEffectByType(newEffect.getTypeId());
    }

    final EffectSettingsProvider parent;
    final String prefKey;
    final PageEffect currentEffect;
    final EffectManager effectManager;
    final EffectInfo newEffect;

    EffectSelectionCallback(EffectSettingsProvider parent, String key, PageEffect effect,
            EffectManager effectManager, EffectInfo newEffect) {
        this.parent = parent;
        prefKey = key;
        currentEffect = effect;
        this.effectManager = effectManager;
        this.newEffect = newEffect;
    }
}
