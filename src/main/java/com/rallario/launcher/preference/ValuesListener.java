/*
 * Receives a ListDialog panel's values after confirmation with the last item selected.
 */
package com.rallario.launcher.preference;

public interface ValuesListener {
	void onValuesSelected(int[] values);
}
