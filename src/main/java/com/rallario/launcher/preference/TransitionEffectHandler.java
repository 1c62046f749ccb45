/*
 * Provides and applies the app drawer transition effect. getEffect reads the current one from
 * EffectManager; setEffect either applies the chosen effect directly or, when its name equals the
 * effect at factory index 17, opens a multi-select dialog preloaded with the stored index list and
 * lets DrawerEffectSelectionCallback store and apply the result.
 */
package com.rallario.launcher.preference;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.choice.EffectProvider;
import com.rallario.launcher.effects.EffectFactory;
import com.rallario.launcher.effects.EffectManager;
import com.rallario.pagedview.effect.EffectInfo;
import com.rallario.pagedview.effect.PageEffect;

import java.util.Set;
import java.util.TreeSet;

final class TransitionEffectHandler implements EffectProvider {
    final AppDrawerSettings settings;

    TransitionEffectHandler(AppDrawerSettings appDrawerSettings) {
        this.settings = appDrawerSettings;
    }

    @Override
    public EffectInfo getEffect() {
        return EffectManager.getInstance(settings).getDrawerEffectInfo();
    }

    @Override
    public void setEffect(EffectInfo effectInfo) {
        String effectName = effectInfo.getName();
        PageEffect e = EffectFactory.getInstance(settings.getApplicationContext()).getEffectAt(17);
        EffectManager effectManager = EffectManager.getInstance(settings);

        // Effects are matched by name, not by type id.
        if (!effectName.equals(e.getName())) {
            effectManager.setDrawerEffect(EffectFactory.getInstance(settings).getEffectIndex(effectInfo.getTypeId()));
            settings.dockPreference.setSummary(effectInfo.getName());
        } else {
            EffectMultiSelectDialog dialog = new EffectMultiSelectDialog(settings);

            // stored as the selected effect indices joined with "_"
            String selectedEffects = AppComponents.getInstance().getSettings().getString2(
                    "pref_string_home_screen_transition_animation_custom_app_drawer",
                    "");
            // Splitting "2_5_" gives "2" and "5"; splitting "" gives one empty piece, which the
            // length check skips, so no stored value yields an empty set.
            String[] ids = selectedEffects.split("_");
            Set<Integer> currentSelected = new TreeSet<Integer>();
            for (int i = 0; i < ids.length; i++) {
                if (ids[i].length() > 0) {
                    // parseInt throws on any piece that is not a decimal integer.
                    currentSelected.add(Integer.parseInt(ids[i]));
                }
            }

            dialog.setSelected(currentSelected);
            dialog.setTitleRes(R.string.home_screen_transition_animation_title);
            // The summary and drawer effect are set only when the dialog's OK is pressed, through
            // this callback, not on this path.
            dialog.setSelectionListener(new DrawerEffectSelectionCallback(this, e, effectManager, effectInfo));
            dialog.create().show();
        }
    }
}
