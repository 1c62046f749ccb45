/*
 * Stores the chosen index as the drawer mode and shows the matching entry of items as the
 * preference summary. The index must be valid in items and that entry must be a String, or the get
 * or cast throws.
 */
package com.rallario.launcher.preference;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.choice.ChoiceListener;

import java.util.ArrayList;

final class ListChoiceListener implements ChoiceListener {
    final AppDrawerSettings settings;
    final ArrayList items;

    ListChoiceListener(AppDrawerSettings appDrawerSettings, ArrayList arrayList) {
        this.settings = appDrawerSettings;
        this.items = arrayList;
    }

    @Override
    public void onChoice(int choice) {
        AppComponents.getInstance().getSettings().getDrawerSettings().setMode(choice);
        settings.appDrawerPreference.setSummary((String) items.get(choice));
    }
}
