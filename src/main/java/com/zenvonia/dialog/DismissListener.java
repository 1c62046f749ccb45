/*
 * No-argument callback that DoodleBaseDialog stores as its dismiss listener.
 */
package com.zenvonia.dialog;

public interface DismissListener {
	void onDismiss();
}
