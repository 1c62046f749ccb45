/*
 * Holds the view currently pinned over the list together with its adapter position.
 */
package com.rallario.launcher.custom;

import android.view.View;

final class PinnedHeader {

	public View view;
	public int position;

}
