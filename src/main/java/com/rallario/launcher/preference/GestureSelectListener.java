package com.rallario.launcher.preference;

import android.widget.AdapterView;

import com.rallario.launcher.AppComponents;

/**
 * Stores a chosen shortcut as the action of the gesture preference that was last clicked.
 */
final class GestureSelectListener implements com.rallario.launcher.choice.ItemSelectionListener {
    @Override
    public final void onItemChosen(AdapterView<?> parent, int index) {
        com.rallario.launcher.choice.ShortcutItem item = (com.rallario.launcher.choice.ShortcutItem) parent.getAdapter().getItem(
                index);
        int shortcutId = item.id;
        String name = item.name;
        String key = settings.appPreference.getKey();

        // Slot 3 of summaries and valueKeys is used for this shortcut choice. Four settings share
        // the key: the value, key + "_title", key + "_our_shortcut_id" (the id as a string) and key + "_app".
        settings.appPreference.setSummary(settings.summaries[3] + "->" + name);
        AppComponents.getInstance().getSettings().setString(key, settings.valueKeys[3]);
        AppComponents.getInstance().getSettings().setString(key + "_title", name);
        AppComponents.getInstance().getSettings().setString(key + "_our_shortcut_id", "" + shortcutId);
        // The id is the shortcut's layout, whose name the home screen inflates for the gesture.
        AppComponents.getInstance().getSettings().setString(key + "_app",
                settings.getResources().getResourceEntryName(shortcutId));
    }

    final GestureSettings settings;

     GestureSelectListener(GestureSettings settings) {
        this.settings = settings;
    }
}
