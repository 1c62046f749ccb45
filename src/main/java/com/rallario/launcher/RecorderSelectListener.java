package com.rallario.launcher;

import com.rallario.launcher.choice.ChoiceCallback;
import com.rallario.launcher.desktopdatarecorder.DesktopRecorder2;

import java.util.ArrayList;

/**
 * Loads the launcher layout the user picked from items.
 */
final class RecorderSelectListener implements ChoiceCallback{
	
	final DesktopRecorder2 recorder;
	final Launcher launcher;
	final ArrayList<String> items;
	 RecorderSelectListener(Launcher launcher, DesktopRecorder2 recorder, ArrayList<String> items) {
		this.launcher = launcher;
		this.recorder = recorder;
		this.items = items;
	}
	 
	@Override
	 public final void onChoice(int choice) {
		// choice must be a valid index into items; otherwise ArrayList.get throws
		// IndexOutOfBoundsException.
		recorder.loadLauncher(items.get(choice));
	}	
	
}
