/*
 * Groups drawer apps into a folder stored in drawer_folders. Adding, removing or deleting an app
 * checks membership with DrawerAppItem.equals, changes the in-memory list, writes the change
 * through the shared LauncherModel, then tells the FolderContentObserver if one is set. The folder
 * has no intent, component or custom icon type, and its open state and app list travel through a
 * Parcel after the base drawer fields.
 */
package com.rallario.launcher.db.model;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.model.IconCache;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.sqlite.annotation.TableInfo;

import java.util.ArrayList;
import java.util.List;

@TableInfo(name = "drawer_folders")
public class DrawerFolderItem extends DrawerItem implements
		IFolderActor {
	public static final Parcelable.Creator<DrawerFolderItem> CREATOR = new DrawerFolderItemCreator();
	/**
	 * The list and opened flag have no column annotations, so they are not stored in the folder's
	 * row.
	 */
	protected List<DrawerAppItem> apps = new ArrayList<DrawerAppItem>();
	protected boolean opened;
	private FolderContentObserver<DrawerFolderItem> listener;

	public DrawerFolderItem() {
		super();
	}

	protected DrawerFolderItem(final Parcel in) {
		readFromParcel(in, DrawerFolderItem.class.getClassLoader());
	}

	@Override
	protected final void readFromParcel(final Parcel source,
			final ClassLoader classLoader) {
		super.readFromParcel(source, classLoader);
		opened = (Boolean) source.readValue(classLoader);
		apps = source.createTypedArrayList(DrawerAppItem.CREATOR);
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(opened);
		dest.writeTypedList(apps);
	}

	@Override
	public final boolean isFolder() {
		return true;
	}

	@Override
	public final Intent getIntent() {
		return null;
	}

	@Override
	public final ComponentName getComponentName() {
		return null;
	}

	@Override
	public final List<DrawerAppItem> getApps() {
		return apps;
	}

	@Override
	public final void deleteApp(final ItemActor app) {
		final DrawerAppItem item = (DrawerAppItem) app;

		if (apps == null || !apps.contains(item))
			return;

		apps.remove(item);

		final LauncherModel model = AppComponents.getInstance().getModel();
		model.deleteDrawerItem(item, null);

		if (listener != null)
			listener.onItemRemoved(this);
	}

	public final void addApp(final DrawerAppItem app,
			final boolean forceDelOldFolder) {
		if (apps == null) {
			apps = new ArrayList<DrawerAppItem>();
		}

		// contains uses DrawerAppItem.equals, so an app with a matching intent counts as present
		// even as another instance; forceDelOldFolder then deletes the passed-in record instead of
		// adding it.
		if (apps.contains(app)) {
			if (forceDelOldFolder) {
				AppComponents.getInstance().getModel().deleteDrawerItem(app, null);
			}
			return;
		}

		apps.add(app);
		// Links the app by this folder's folderId field, not its row id.
		app.setFolderId(folderId);
		AppComponents.getInstance().getModel().syncDrawerItem(app, null);

		if (listener != null)
			listener.onItemAdded(this);
	}

	@Override
	public final void setIconCustomType(final int iconCustomType) {
		// none
	}

	@Override
	public final void removeApp(final ItemActor item) {
		final DrawerAppItem app = (DrawerAppItem) item;

		if (apps == null || !apps.contains(app))
			return;

		apps.remove(app);

		// Resetting folderId to 0 and syncing keeps the app in the model, outside any folder.
		app.setFolderId(0L);
		AppComponents.getInstance().getModel().syncDrawerItem(app, null);

		if (listener != null)
			listener.onItemRemoved(this);
	}

	@Override
	public final void setOpened(final boolean opened) {
		this.opened = opened;
	}

	@Override
	public final boolean isOpened() {
		return opened;
	}

	@Override
	public final int getIconCustomType() {
		return 0;
	}

	/**
	 * @param listener
	 *            the listener to set
	 */
	public final void setFolderListener(
			final FolderContentObserver listener) {
		this.listener = listener;
	}

	@Override
	public final void setListener(IconCache listener) {
		// none
	}

	@Override
	public final void addApp(ItemActor item, boolean forceDelOldFolder) {
		addApp((DrawerAppItem) item, forceDelOldFolder);
	}

	public final DrawerAppItem getFirstApp() {
		return (apps != null && apps.size() > 0) ? apps.get(0) : null;
	}
}
