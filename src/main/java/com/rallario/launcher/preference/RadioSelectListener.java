/*
 * Stores the index chosen in a radio choice dialog on its preference before persisting, so the
 * save sees the new index.
 */
package com.rallario.launcher.preference;

final class RadioSelectListener implements com.rallario.launcher.choice.ChoiceListener {

	final RadioDialogPreference preference;

	RadioSelectListener(RadioDialogPreference preference) {
		this.preference = preference;
	}

	@Override
	public void onChoice(int index) {
		preference.selectedIndex = index;
		preference.persistSelection();
		return;
	}
}
