/*
 * Exposes a folder's data model together with the holder's height.
 */
package com.rallario.launcher.folder;

import com.rallario.launcher.db.model.IFolderActor;
import com.rallario.launcher.db.model.ItemActor;

public interface FolderHolder<T extends ItemActor> {
	IFolderActor<T> getFolderInfo();

	int getHeight();
}
