/*
 * Supplies a ListDialog panel's view and moves its int values in and out.
 */
package com.rallario.launcher.preference;

import android.view.View;

public interface PanelContentProvider {
	View getContentView();

	void setValues(int[] values);

	int[] getValues();
}
