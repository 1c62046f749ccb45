/*
 * Toggles the selected state of the tapped app in FolderDialog's adapter. Calls with a null
 * adapter view are ignored.
 */
package com.rallario.launcher.folder;

import com.rallario.draggrid.OnItemClickListener;

final class FolderItemListener implements OnItemClickListener {

    private final FolderDialog dialog;

    FolderItemListener(FolderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(Object adapterView, int position) {
        if (adapterView != null) {
            dialog.adapter.toggleSelected(position);
        }
    }

}
