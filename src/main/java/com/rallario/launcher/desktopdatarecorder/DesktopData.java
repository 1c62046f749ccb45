/*
 * Collects desktop item records and sorts them into groups by kind for import. addItem appends a
 * record and tracks the highest desktop screen index. structureItems must then run once before any
 * getter except getAllItems and getScreenCount, because it builds the lists and the folder map. On
 * the way it renumbers desktop screens so that pages with no items are squeezed out. Desktop items
 * are those whose container is -100, and folder children carry their folder's id as container and
 * are attached to that folder.
 */
package com.rallario.launcher.desktopdatarecorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DesktopData {
	private List<DesktopItemRecord> allItems;
	private DesktopItemRecord firstSpecialItem;
	private DesktopItemRecord secondSpecialItem;
	private DesktopItemRecord thirdSpecialItem;
	private List<DesktopItemRecord> widgets;
	private List<DesktopItemRecord> workspaceApps;
	private List<DesktopItemRecord> shortcuts;
	private Map<DesktopItemRecord, List<DesktopItemRecord>> folderContents;
	/**
	 * screenMark flags which screen indexes hold at least one desktop item, and screenIndexMap
	 * holds each flagged index's compacted number. Both are sized 100, but only indexes below 9
	 * are ever set.
	 */
	private boolean[] screenMark;
	private int[] screenIndexMap;
	/**
	 * Highest desktop screen index seen by addItem. After structureItems it becomes the highest
	 * compacted index, so getScreenCount returns the number of used pages.
	 */
	private int maxScreen = 0;
	private int maxCellX = 0;
	private int maxCellY = 0;

	public DesktopData() {
		allItems = new ArrayList<DesktopItemRecord>();
		screenMark = new boolean[100];
		screenIndexMap = new int[100];
		for (int i = 0; i < 100; i++) {
			screenMark[i] = false;
			screenIndexMap[i] = 0;
		}
	}

	/**
	 * Searches the folders already registered for the one whose id equals the item's container; if
	 * several match, the last one seen wins. An item with no registered parent is dropped. The
	 * first child replaces the null placeholder that structureItems stored with a new list.
	 */
	private void addToFolder(DesktopItemRecord item) {
		Iterator iterator = folderContents.keySet().iterator();
		DesktopItemRecord parentFolder = null;
		while (iterator.hasNext()) {
			DesktopItemRecord folder = (DesktopItemRecord) iterator.next();
			if (folder.id == item.container) {
				parentFolder = folder;
			}
		}

		if (parentFolder != null) {
			List<DesktopItemRecord> itemsInFolder = (List) folderContents
					.get(parentFolder);
			if (itemsInFolder == null)
				itemsInFolder = new ArrayList<DesktopItemRecord>();
			itemsInFolder.add(item);
			folderContents.put(parentFolder, itemsInFolder);
		}
	}

	public final void structureItems() {
		DesktopDataLog.log("------ launcher info structured ------");
		for (DesktopItemRecord info : allItems) {
			// Only desktop items on screens 0 to 8 are flagged; all other items keep their screen
			// value unchanged.
			if (info.screen < 9 && -100L == info.container) {
				screenMark[info.screen] = true;
			}
		}

		// maxScreen still holds the highest raw screen index from addItem here, so indexes 0
		// through maxScreen are scanned.
		int oldC = maxScreen + 1;
		DesktopDataLog.log((new StringBuilder()).append("oldC:").append(oldC)
				.toString());
		for (int i = 0; i < oldC; i++) {
			DesktopDataLog.log((new StringBuilder()).append("mMark[")
					.append(i).append("]:").append(screenMark[i]).toString());

			if (screenMark[i] == true) {
				// Counts the flagged screens below i to get i's compacted number. Example: items
				// on screens 0, 2 and 5 give the map 0->0, 2->1, 5->2 and maxScreen 2, so
				// getScreenCount returns 3.
				int screenPageCount = 0;
				for (int index = 0; index < i; index++) {
					if (screenMark[index] == true) {
						screenPageCount++;
					}
				}

				screenIndexMap[i] = screenPageCount;
				maxScreen = screenPageCount;

				DesktopDataLog.log("mScreenPageCount:" + maxScreen);
			}
		}

		DesktopDataLog.log((new StringBuilder()).append("newC:")
				.append(maxScreen + 1).toString());
		// Rewrites each flagged desktop item's screen to its compacted number, using the same
		// filter as the flagging loop.
		for (DesktopItemRecord info : allItems) {
			if (info.screen < 9 && -100L == info.container
					&& screenMark[info.screen] == true) {
				info.screen = screenIndexMap[info.screen];
			}
		}

		DesktopDataLog.log("------ launcher info structured ------");
		workspaceApps = new ArrayList<DesktopItemRecord>();
		widgets = new ArrayList<DesktopItemRecord>();
		folderContents = new HashMap<DesktopItemRecord, List<DesktopItemRecord>>();
		shortcuts = new ArrayList<DesktopItemRecord>();
		// Sorting by container puts desktop (-100) records ahead of records with a higher
		// container, such as positive folder ids. That way each folder is registered before its
		// children reach addToFolder.
		Collections.sort(allItems, new ItemPositionComparator(this));
		for (DesktopItemRecord item : allItems) {
			// Records with container -101 are skipped entirely.
			if (item.container != -101L) {
				if (item.container == -100L) {
					// Types 2 and 3 both become folders, stored with a null list until a child
					// arrives, and unknown types are ignored. For types 1000 to 1002 the last
					// matching record wins.
					switch (item.type) {
					case 0:
						workspaceApps.add(item);
						break;

					case 1:
						shortcuts.add(item);
						break;

					case 2:
						folderContents.put(item, null);
						break;

					case 3:
						folderContents.put(item, null);
						break;

					case 4:
						widgets.add(item);
						break;

					case 1000:
						firstSpecialItem = item;
						break;

					case 1001:
						secondSpecialItem = item;
						break;

					case 1002:
						thirdSpecialItem = item;
						break;
					}
				} else {
					addToFolder(item);
				}
			}
		}
	}

	/**
	 * Updates the highest screen and cell values only for desktop records; nothing else sets
	 * maxScreen before structureItems.
	 */
	public final void addItem(DesktopItemRecord item) {
		allItems.add(item);
		if (item.screen < 9 && -100L == item.container)
			maxScreen = Math.max(item.screen, maxScreen);
		if (item.container == -100L) {
			maxCellX = Math.max(item.cellX, maxCellX);
			maxCellY = Math.max(item.cellY, maxCellY);
		}
	}

	/**
	 * Replaces the list without touching maxScreen or the cell maxima.
	 */
	public final void setAllItems(List<DesktopItemRecord> record) {
		allItems = record;
	}

	public final int getScreenCount() {
		return maxScreen + 1;
	}

	public final List<DesktopItemRecord> getWorkspaceApps() {
		return workspaceApps;
	}

	public final List<DesktopItemRecord> getWidgets() {
		return widgets;
	}

	public final List<DesktopItemRecord> getShortcuts() {
		return shortcuts;
	}

	public final Map<DesktopItemRecord, List<DesktopItemRecord>> getFolderContents() {
		return folderContents;
	}

	public final DesktopItemRecord getFirstSpecialItem() {
		return firstSpecialItem;
	}

	public final DesktopItemRecord getSecondSpecialItem() {
		return secondSpecialItem;
	}

	public final DesktopItemRecord getThirdSpecialItem() {
		return thirdSpecialItem;
	}

	public final List<DesktopItemRecord> getAllItems() {
		return allItems;
	}
}
