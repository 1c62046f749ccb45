/*
 * Hooks a caller registers to run when a folder animation begins and when it completes.
 */
package com.rallario.launcher.folder;

public interface FolderClickCallback {
	void onStart();
	void onComplete();
}
