/*
 * Callback that receives the set of selected integer indices when a selection is confirmed.
 */
package com.rallario.launcher.preference;

import java.util.Set;

public interface OnSelectionChangedListener {
	void onSelectionChanged(Set<Integer> selection);
}
