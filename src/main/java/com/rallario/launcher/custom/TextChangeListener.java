/*
 * Receives the full current text of a ClearableEditText after each change.
 */
package com.rallario.launcher.custom;

public interface TextChangeListener {
	
	public void onQueryChanged(CharSequence query);

}
