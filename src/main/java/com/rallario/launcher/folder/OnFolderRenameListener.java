/*
 * Callback that receives a folder's new title after a rename.
 */
package com.rallario.launcher.folder;

public interface OnFolderRenameListener {
	void onRename(String newTitle);
}
