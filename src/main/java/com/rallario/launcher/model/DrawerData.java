/*
 * Keeps the app drawer's in-memory state in four lists: visible apps, hidden apps, folders, and
 * the top-level items shown directly in the drawer. setItems rebuilds them all from loaded data,
 * while addItem, removeItem and updateItem keep them in step as single items change. saveOrder and
 * removePackage write changes back through the DoodleSQLite handle passed in. The getters hand out
 * the live lists, so callers share and can alter the same state.
 */
package com.rallario.launcher.model;

import android.content.ComponentName;

import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.DrawerItem;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.sqlite.DoodleSQLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class DrawerData {
	/**
	 * Visible apps, including apps inside folders.
	 */
	private ArrayList<DrawerAppItem> apps = new ArrayList<DrawerAppItem>();
	private ArrayList<DrawerFolderItem> folders = new ArrayList<DrawerFolderItem>();
	private ArrayList<DrawerAppItem> hiddenApps = new ArrayList<DrawerAppItem>();
	/* top-level drawer items: apps that are not inside a folder and folders.
	 * saveOrder stores the positions from this list.
	 */
	private ArrayList<ItemActor> items = new ArrayList<ItemActor>();

	/**
	 * Adds the item to items and to its type's list, skipping any list it is already in, so
	 * repeated calls do not duplicate it. An app goes to apps or hiddenApps according to its
	 * hidden flag at call time.
	 */
	void addItem(DrawerItem item) {
		if (!items.contains(item)) {
			items.add(item);
		}

		if (item instanceof DrawerFolderItem) {
			if (!folders.contains(item)) {
				folders.add((DrawerFolderItem) item);
			}
		} else if (item instanceof DrawerAppItem) {
			DrawerAppItem app = (DrawerAppItem) item;
			if (!app.isHidden()) {
				if (!apps.contains(app)) {
					apps.add(app);
				}
			} else {
				if (!hiddenApps.contains(app)) {
					hiddenApps.add(app);
				}
			}
		}
	}

	/**
	 * Removing a folder detaches its apps by setting their folderId to 0 and updating each in the
	 * database; they are not added back to items here.
	 */
	public void removeItem(DrawerItem item, DoodleSQLite sqlite) {
		items.remove(item);

		if (item instanceof DrawerFolderItem) {
			if (folders.contains(item)) {
				folders.remove((DrawerFolderItem) item);
				// update all apps belongs to the folder, change folderId to 0
				List<DrawerAppItem> folderApps = ((DrawerFolderItem) item)
						.getApps();
				if (folderApps != null) {
					for (DrawerAppItem app : folderApps) {
						app.setFolderId(0);
						sqlite.update(app, null);
					}
				} 
			}
		} else if (item instanceof DrawerAppItem) {
			DrawerAppItem app = (DrawerAppItem) item;
			if (!app.isHidden()) {
				if (apps.contains(app)) {
					apps.remove(app);
				}
			} else {
				if (hiddenApps.contains(app)) {
					hiddenApps.remove(app);
				}
			}
		}
	}

	/**
	 * Returns a new list with visible apps first, then hidden ones.
	 */
	final ArrayList<DrawerAppItem> getAllApps() {
		ArrayList<DrawerAppItem> allApps = new ArrayList<DrawerAppItem>();
		allApps.addAll(apps);
		allApps.addAll(hiddenApps);
		return allApps;
	}

	/**
	 * Only DrawerAppItem entries get a new icon, looked up by intent; folders keep theirs.
	 */
	void updateIcons(IconCache cache) {
		List<ItemActor> allItems = new ArrayList<ItemActor>();
		allItems.addAll(apps);
		allItems.addAll(hiddenApps);
		allItems.addAll(items);

		for (ItemActor item : allItems) {
			if (item instanceof DrawerAppItem) {
				item.setIcon(cache.getIcon(item.getIntent()));
			}
		}
	}

	/**
	 * Stores each top-level item's list index as its position, so the saved order matches items;
	 * e.g. [folder, app] stores positions 0 and 1.
	 */
	void saveOrder(DoodleSQLite sqLite) {
		for (int i = 0; i < items.size(); i++) {
			ItemActor item = items.get(i);
			item.setPosition(i);
			sqLite.update(item, null);
		}
	}

	/**
	 * Deletes, from memory and the database, the apps whose intent component belongs to
	 * packageName. It covers visible apps, hidden apps, top-level items and each folder's app
	 * list. Iterator.remove lets the lists shrink while being walked; entries without an intent or
	 * component stay.
	 */
	void removePackage(String packageName, DoodleSQLite sqLite) {
		for (Iterator<DrawerAppItem> it = apps.iterator(); it.hasNext();) {
			DrawerAppItem app = it.next();
			if (app.getIntent() != null
					&& app.getIntent().getComponent() != null) {
				if (packageName.equals(app.getIntent().getComponent()
						.getPackageName())) {
					it.remove();
					sqLite.delete(app, null);
				}
			}
		}

		for (Iterator<DrawerAppItem> it = hiddenApps.iterator(); it.hasNext();) {
			DrawerAppItem app = it.next();
			if (app.getIntent() != null
					&& app.getIntent().getComponent() != null) {
				if (packageName.equals(app.getIntent().getComponent()
						.getPackageName())) {
					it.remove();
					sqLite.delete(app, null);
				}
			}
		}

		for (Iterator<ItemActor> it = items.iterator(); it.hasNext();) {
			ItemActor app = it.next();
			if (app.getIntent() != null
					&& app.getIntent().getComponent() != null) {
				if (packageName.equals(app.getIntent().getComponent()
						.getPackageName())) {
					it.remove();
					sqLite.delete(app, null);
				}
			}
		}

		for (DrawerFolderItem folder : folders) {
			for (Iterator<DrawerAppItem> it = folder.getApps().iterator(); it
					.hasNext();) {
				DrawerAppItem app = it.next();
				if (app.getIntent() != null
						&& app.getIntent().getComponent() != null) {
					if (packageName.equals(app.getIntent().getComponent()
							.getPackageName())) {
						it.remove();
						sqLite.delete(app, null);
					}
				}
			}
		}
	}

	/**
	 * Hidden apps go only to hiddenApps, visible apps go to apps and also to items when folderId
	 * is 0, and folders join both folders and items. The final sort puts folders first, then
	 * orders by stored position.
	 */
	void setItems(List<DrawerAppItem> apps, List<DrawerFolderItem> folders) {
		clear();

		for (DrawerAppItem app : apps) {
			if (app.isHidden()) {
				hiddenApps.add(app);
			} else {
				this.apps.add(app);
				//load all items that not inside a folder
				if (app.getFolderId() == 0) {
					items.add(app);
				}
			}
		}

		items.addAll(folders);
		this.folders.addAll(folders);

		Collections.sort(items, ItemSorter.orderComparator());
	}

	void clear() {
		apps.clear();
		folders.clear();
		hiddenApps.clear();
		items.clear();
	}

	/**
	 * Moves an app between the visible and hidden lists; a hidden app is
	 * taken out of its folder.
	 */
	void updateItem(DrawerItem item) {
		if (item instanceof DrawerAppItem) {			
			DrawerAppItem app = (DrawerAppItem) item;
			
			if (app.isHidden()) {
				if (!hiddenApps.contains(app)) {
					hiddenApps.add(app);
				}

				// The folder is matched by folderId, and the app's folderId becomes 0, so it
				// returns to the top level if it is later unhidden.
				if (item.getFolderId() != 0) {
					for (DrawerFolderItem folder : folders) {
						if (folder.getFolderId() == item.getFolderId()) {
							folder.getApps().remove(item);
							item.setFolderId(0);
						}
					}
				}

				apps.remove(app);
				items.remove(item);

			} else {
				if (hiddenApps.contains(app)) {
					hiddenApps.remove(app);
				}
				
				// A visible app joins items only when it is not in a folder; an app inside a
				// folder stays in apps but leaves items.
				if (app.getFolderId() == 0) {
					if (!apps.contains(app)) {
						apps.add(app);					
					}

					if (!items.contains(app)) {
						items.add(item);
					}
				} else {
					if (!apps.contains(app)) {
						apps.add(app);					
					}

					items.remove(item);
				}
			}
		}
	}

	/**
	 * Returns the live list, not a copy; the next three getters do the same.
	 */
	ArrayList<ItemActor> getItems() {
		return items;
	}

	ArrayList<DrawerAppItem> getApps() {
		return apps;
	}

	ArrayList<DrawerFolderItem> getFolders() {
		return folders;
	}

	ArrayList<DrawerAppItem> getHiddenApps() {
		return hiddenApps;
	}

	/**
	 * Returns a new list of the visible apps that are in no folder.
	 */
	ArrayList<DrawerAppItem> getTopLevelApps() {
		ArrayList<DrawerAppItem> topList = new ArrayList<DrawerAppItem>();
		for (DrawerAppItem app : apps) {
			if (app.getFolderId() == 0) {
				topList.add(app);
			}
		}

		return topList;
	}

	/**
	 * Searches visible apps first, then hidden ones, and returns null if none match. Each app's
	 * component name must be non-null.
	 */
	DrawerAppItem findApp(ComponentName component) {
		for (DrawerAppItem app : apps) {
			if (app != null && app.getComponentName().equals(component)) {
				return app;
			}
		}

		for (DrawerAppItem app : hiddenApps) {
			if (app != null && app.getComponentName().equals(component)) {
				return app;
			}
		}

		return null;
	}

}
