/*
 * Loads the launcher picked from a choice list through DesktopImporter.loadLauncher.
 */
package com.rallario.launcher;

import com.rallario.launcher.choice.ChoiceCallback;
import com.rallario.launcher.desktopdatarecorder.DesktopImporter;

import java.util.ArrayList;

final class RecorderSelectListener implements ChoiceCallback{
	
	final DesktopImporter recorder;
	final Launcher launcher;
	final ArrayList<String> items;
	 RecorderSelectListener(Launcher launcher, DesktopImporter recorder, ArrayList<String> items) {
		this.launcher = launcher;
		this.recorder = recorder;
		this.items = items;
	}
	 
	@Override
	 public final void onChoice(int choice) {
		// choice indexes into items; a value outside the list throws IndexOutOfBoundsException.
		recorder.loadLauncher(items.get(choice));
	}	
	
}
