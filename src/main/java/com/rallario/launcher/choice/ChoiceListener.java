/*
 * Receives the index of the row tapped in SingleChoiceDialog.
 */
package com.rallario.launcher.choice;

public interface ChoiceListener {
	
	public void onChoice(int which);
}
