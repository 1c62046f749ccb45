/*
 * Forwards the index picked in the gesture action choice dialog to
 * GestureSettings.onActionSelected, together with the owning settings screen.
 */
package com.rallario.launcher.preference;

final class GestureIndexListener implements com.rallario.launcher.choice.ChoiceListener {
    @Override
    public final void onChoice(int selectedIndex) {
        GestureSettings.onActionSelected(settings, selectedIndex);
    }

    final GestureSettings settings;
     GestureIndexListener(GestureSettings settings) {
        this.settings = settings;
    }
}
