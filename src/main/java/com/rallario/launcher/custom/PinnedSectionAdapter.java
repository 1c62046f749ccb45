/*
 * List adapter contract that tells the pinned-section list which positions are section headers to
 * pin.
 */
package com.rallario.launcher.custom;

import android.widget.ListAdapter;

public interface PinnedSectionAdapter extends ListAdapter {

	public abstract boolean isItemViewPinned(int position);
}
