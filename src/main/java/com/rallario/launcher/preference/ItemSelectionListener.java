/*
 * Receives the tapped ListDialog position, before the dialog updates its own selection.
 */
package com.rallario.launcher.preference;

public interface ItemSelectionListener {
	void onItemSelected(int index);
}
