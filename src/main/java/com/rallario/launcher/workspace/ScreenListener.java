/*
 * Callbacks keyed by screen index, for selecting a screen and for changes to it.
 */
package com.rallario.launcher.workspace;

public interface ScreenListener {

	void onScreenSelected(int index);

	void onScreenChanged(int index);
}
