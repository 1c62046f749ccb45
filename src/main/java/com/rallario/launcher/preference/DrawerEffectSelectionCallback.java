/*
 * Receives the confirmed set of effect indices from the multi-select dialog, stores it as a string
 * preference, updates the preference summary and switches the drawer effect. It holds what
 * TransitionEffectHandler.setEffect had when it opened the dialog.
 */
package com.rallario.launcher.preference;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.effects.EffectFactory;
import com.rallario.launcher.effects.EffectManager;
import com.rallario.pagedview.effect.EffectInfo;
import com.rallario.pagedview.effect.PageEffect;

import java.util.Set;

final class DrawerEffectSelectionCallback implements OnSelectionChangedListener {
    final TransitionEffectHandler h;
    final PageEffect e;
    final EffectManager effectsHelper;
    final EffectInfo info;

    DrawerEffectSelectionCallback(TransitionEffectHandler transitionEffectHandler, PageEffect pageEffect, EffectManager effectManager,
            EffectInfo effectInfo) {
        this.h = transitionEffectHandler;
        this.e = pageEffect;
        this.effectsHelper = effectManager;
        this.info = effectInfo;
    }

    @Override
    public void onSelectionChanged(Set<Integer> selected) {
        // Each index is followed by "_", e.g. {2, 5} gives "2_5_"; TransitionEffectHandler splits
        // on "_" and skips empty pieces, so the trailing separator is harmless. An empty set
        // stores "".
        String selectedString = "";
        for (int i : selected) {
            selectedString += i + "_";
        }
        AppComponents.getInstance().getSettings().setString(
                "pref_string_home_screen_transition_animation_custom_app_drawer",
                selectedString);
        h.settings.dockPreference.setSummary(e.getName());
        // The drawer effect index comes from the info passed to setEffect, not from the chosen
        // set.
        effectsHelper.setDrawerEffect(EffectFactory.getInstance(h.settings).getEffectIndex(info.getTypeId()));
    }
}
