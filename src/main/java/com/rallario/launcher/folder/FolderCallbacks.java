/*
 * Gives a folder's holder and receives the folder's new name.
 */
package com.rallario.launcher.folder;

public interface FolderCallbacks {
	public FolderHolder getFolderHolder();

	public void onNameChanged(String newName);

}
