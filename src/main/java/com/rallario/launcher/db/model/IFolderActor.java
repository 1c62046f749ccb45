/*
 * Contract for folders over items of type T: list access, three ways to move members in or out,
 * open state and the folder id members refer to.
 */
package com.rallario.launcher.db.model;

import java.util.List;

public interface IFolderActor<T extends ItemActor> extends ItemActor {

	/**
	 * @return the apps
	 */
	public List<T> getApps();

	/**
	 * @param folderId
	 *            the folderId to set
	 */
	public void setFolderId(long folderId);

	public void deleteApp(final T app);

	public void removeApp(final T app);

	public void addApp(final T app, final boolean forceDelOldFolder);

	public void setIconCustomType(final int iconCustomType);

	public void setOpened(final boolean opened);

	public boolean isOpened();

	public int getIconCustomType();

	@Override
	public long getFolderId();
}
