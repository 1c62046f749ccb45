/*
 * Bridges the effect choice UI to the EffectManager for the home screen settings. Picking an
 * ordinary effect applies its type at once and shows its name as the effects row summary. Picking
 * the effect whose name matches the factory's entry at index 17 instead opens a multi-select
 * dialog seeded from the saved "_custom" string. EffectSelectionCallback then saves that selection
 * and applies the effect.
 */
package com.rallario.launcher.preference;

import java.util.Set;
import java.util.TreeSet;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.effects.EffectFactory;
import com.rallario.launcher.effects.EffectManager;
import com.rallario.pagedview.effect.EffectInfo;
import com.rallario.pagedview.effect.PageEffect;

final class EffectSettingsProvider implements com.rallario.launcher.choice.EffectProvider {
    @Override
    public final EffectInfo getEffect() {
        return EffectManager.getInstance(settings).getEffectInfo();
    }

    @Override
    public final void setEffect(EffectInfo effect) {
        // custom effect will launch the selection dialog
        String name = effect.getName();
        PageEffect cutomEffect = EffectFactory.getInstance(settings.getApplicationContext()).getEffectAt(17);
        EffectManager manager = EffectManager.getInstance(settings);

        // Comparison is by name, so any effect sharing that entry's name also takes the dialog
        // path.
        if (!name.equals(cutomEffect.getName())) {
            manager.setEffectByType(effect.getTypeId());
            settings.effectsPreference.setSummary(effect.getName());
        } else {
            // launch selection dialog
            EffectMultiSelectDialog dialog = new EffectMultiSelectDialog(settings);
            String key = settings.effectsPreference.getKey() + "_custom";
            String value = AppComponents.getInstance().getSettings().getString2(key, "");
            // Stored as ids each followed by "_": "3_7_" splits to "3" and "7", while the empty
            // default gives one empty part, which the length check below skips.
            String parts[] = value.split("_");

            Set<Integer> selected = new TreeSet<Integer>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].length() > 0) {
                    selected.add(Integer.parseInt(parts[i]));
                }
            }

            dialog.setSelected(selected);
            dialog.setTitleRes(R.string.preference_title_custom_effects);
            dialog.selectionListener = new EffectSelectionCallback(this, key, cutomEffect, manager, effect);
            dialog.create().show();
        }

    }

    final HomeScreenSettings settings;

    EffectSettingsProvider(HomeScreenSettings settings) {
        this.settings = settings;
    }

}
