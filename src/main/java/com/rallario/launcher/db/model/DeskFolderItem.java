/*
 * Database row for a desktop folder that keeps its child icons in a list and keeps the model's
 * stored rows in step with that list. Adding a child stamps it with this folder's id and syncs it;
 * deleting a child deletes its row, while removeApp clears its folder id and syncs it instead.
 * Children are matched by content, by intent or component for apps and by layout resource for
 * shortcuts, not by reference. A registered observer hears of additions and, unless silent is set,
 * of removals.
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

@TableInfo(name = "desk_folders")
public class DeskFolderItem extends DeskIconTitleItem implements IFolderActor {

	/**
	 * Gets onContentReset after an addition and onItemRemoved after a removal when silent is off.
	 */
	private FolderContentObserver listener;

	/**
	 * Not parceled: only the opened flag follows the parent's fields, so a folder read from a
	 * parcel starts with an empty list.
	 */
	@SuppressWarnings("unchecked")
	protected List<DeskIconTitleItem> children = new ArrayList<DeskIconTitleItem>();

	/**
	 * Whether this folder is opened.
	 */
	protected boolean opened;
	/**
	 * If true, the listener is not notified when a child is removed.
	 */
	protected boolean silent;

	public DeskFolderItem() {
	}

	protected DeskFolderItem(Parcel in) {
		super();
		readFromParcel(in, DeskFolderItem.class.getClassLoader());
	}

	@Override
	protected final void readFromParcel(Parcel in, ClassLoader loader) {
		super.readFromParcel(in, loader);
		// Unboxes a Boolean, matching the last value writeToParcel writes.
		opened = (Boolean) in.readValue(loader);
	}

	public final static Parcelable.Creator<DeskFolderItem> CREATOR = new DeskFolderItemCreator();

	public DeskFolderItem(DrawerFolderItem item) {
		// The folder id is the current time in milliseconds, and every child copied from the
		// drawer folder gets that same id.
		setFolderId(System.currentTimeMillis());
		setTitle(item.getTitle());
		icon = item.getDisplayIcon();

		iconCustomType = item.getIconCustomType();

		for (DrawerAppItem app : item.getApps()) {
			DeskAppItem deskApp = new DeskAppItem(app);
			deskApp.setFolderId(folderId);
			children.add(deskApp);
		}
	}

	@Override
	public final void setListener(IconCache iconCache) {
	}

	@Override
	public final List<DeskIconTitleItem> getApps() {
		return children;
	}

	@Override
	public final void onItemsLoaded(List<DeskAppItem> appItems, List<DeskFolderItem> folderItems, List<DeskAceShortcutItem> shortcutItems,
			List<DeskAppWidgetItem> appWidgetItems, List<DeskAceWidgetItem> aceWidgetItems) {
		if (folderItems == null || folderItems.contains(this)) {
			return;
		}
		folderItems.add(this);
	}

	/**
	 * Linear scan: an app matches a child with a filter-equal intent or an equal component, and a
	 * shortcut matches the same non-empty layout; items of any other type never match, giving
	 * null.
	 */
	private DeskIconTitleItem findChild(DeskIconTitleItem item) {
		for (int i = 0; i < children.size(); i++) {
			if (item instanceof DeskAppItem) {
				DeskAppItem appItem = (DeskAppItem) item;
				boolean matched = appItem.matchesIntent(children.get(i).getIntent());
				if (matched || appItem.matchesComponent(children.get(i).getComponentName())) {
					return children.get(i);
				}
			} else if (item instanceof DeskAceShortcutItem) {
				if (((DeskAceShortcutItem) item).isSameLayout(children.get(i))) {
					return children.get(i);
				}
			}
		}
		return null;
	}

	public final void removeChild(DeskIconTitleItem item) {
		DeskIconTitleItem child = findChild(item);
		// The list's own matching instance, not the passed item, is what gets removed and deleted.
		if (children == null || child == null) {
			return;
		}
		children.remove(child);
		AppComponents components = AppComponents.getInstance();
		LauncherModel model = components.getModel();
		// Removing through here also deletes the child's stored row.
		model.deleteWorkspaceItem(child, null);
		if (listener != null && !silent) {
			listener.onItemRemoved(this);
		}
	}

	public final void setSilent(boolean silent) {
		this.silent = silent;
	}

	public final void setListener(FolderContentObserver listener) {
		this.listener = listener;
	}

	/**
	 * If the child is already in this folder and deleteFromDatabase is true,
	 * the child is deleted from the database.
	 */
	public final void addChild(DeskIconTitleItem child, boolean deleteFromDatabase) {
		if (children == null) {
			children = new ArrayList<DeskIconTitleItem>();
		}
		// For example, adding an app whose intent matches an existing child leaves the list
		// unchanged; with deleteFromDatabase true, the incoming item's row is deleted instead.
		if (findChild(child) == null) {
			children.add(child);
			// The child is stamped with this folder's id before syncing, so its stored row points
			// at the folder.
			child.setFolderId(folderId);
			AppComponents components = AppComponents.getInstance();
			LauncherModel model = components.getModel();
			model.syncWorkspaceItem(child, null);
			if (listener != null) {
				listener.onContentReset();
			}
		} else if (deleteFromDatabase) {
			AppComponents components = AppComponents.getInstance();
			components.getModel().deleteWorkspaceItem(child, null);
		}
	}

	@Override
	public final void removeApp(ItemActor itemActor) {
		DeskIconTitleItem child = (DeskIconTitleItem) itemActor;
		DeskIconTitleItem realChild = findChild(child);
		if (children == null || realChild == null) {
			return;
		}
		children.remove(realChild);
		// The folder id is cleared on the passed item only if it still points here; 0 is outside
		// the positive ids that folder lookups use, and the list's instance is the one synced.
		if (child.getFolderId() == folderId) {
			child.setFolderId(0);
			AppComponents components = AppComponents.getInstance();
			LauncherModel model = components.getModel();
			model.syncWorkspaceItem(realChild, null);
		}
		if (listener != null && !silent) {
			listener.onItemRemoved(this);
		}
	}

	@Override
	public final void addApp(ItemActor itemActor, boolean deleteFromDatabase) {
		DeskIconTitleItem child = (DeskIconTitleItem) itemActor;
		addChild(child, deleteFromDatabase);
	}

	@Override
	public final void deleteApp(ItemActor itemActor) {
		DeskIconTitleItem child = (DeskIconTitleItem) itemActor;
		removeChild(child);
	}

	@Override
	public final void onItemsUpdated(List<DeskAppItem> appItems, List<DeskFolderItem> folderItems, List<DeskAceShortcutItem> shortcutItems,
			List<DeskAppWidgetItem> appWidgetItems, List<DeskAceWidgetItem> aceWidgetItems) {
		// Empties the folder first, deleting each child's row, even when the folder itself is not
		// in the list.
		while (children.size() > 0) {
			DeskIconTitleItem child = children.get(0);
			children.remove(child);
			AppComponents components = AppComponents.getInstance();
			LauncherModel model = components.getModel();
			model.deleteWorkspaceItem(child, null);
		}
		if (folderItems == null || !folderItems.contains(this)) {
			return;
		}
		folderItems.remove(this);
	}

	/**
	 * Set whether is opened.
	 * 
	 * @param opened
	 *            whether this folder is opened.
	 */
	@Override
	public final void setOpened(boolean opened) {
		this.opened = opened;
	}

	/**
	 * Whether this folder is opened.
	 * 
	 * @return true, means this folder is opened. otherwise, false.
	 */
	@Override
	public final boolean isOpened() {
		return opened;
	}

	public final DeskIconTitleItem getFirstChild() {
		// Returns null for an empty folder.
		if (children != null && children.size() > 0) {
			return children.get(0);
		}
		return null;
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
	public boolean equals(Object o) {
		// Folders are equal by folder id, not by row id.
		if (o instanceof DeskFolderItem && ((DeskFolderItem) o).getFolderId() == this.folderId) {
			return true;
		}
		return super.equals(o);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeValue(opened);
	}
}
