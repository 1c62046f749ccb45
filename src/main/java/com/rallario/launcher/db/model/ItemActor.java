/*
 * Common contract letting drawer and desk items, apps and folders alike, be shown, positioned,
 * parceled and bound to the LauncherModel; isFolder tells them apart, and DrawerFolderItem returns
 * null for intent and component.
 */
package com.rallario.launcher.db.model;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;

import com.rallario.launcher.model.IconCache;
import com.rallario.launcher.model.LauncherModel;

public interface ItemActor extends Parcelable {
	public void setListener(final IconCache listener);

	public void bind(final LauncherModel model);

	public void setIcon(final Bitmap icon);

	public void setTitle(final String title);

	public void setPosition(final int position);

	public boolean isFolder();

	public String getTitle();

	public Bitmap getDisplayIcon();

	public int getPosition();

	public int getId();

	public long getFolderId();

	public ComponentName getComponentName();

	public Intent getIntent();

	public StatisticItem getStatistic();
}
