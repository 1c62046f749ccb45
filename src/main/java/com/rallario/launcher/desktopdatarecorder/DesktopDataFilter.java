/*
 * Prunes a launcher's loaded desktop items down to the ones worth copying, and swaps the result
 * back into its DesktopData. filter reads the grid size and the installed-app lookup from the
 * importer's DesktopSnapshot. It walks every item through one if/else chain where the first
 * matching rule drops it; an item no rule matches is kept. Kept items also record a position key
 * in seenKeys, so a later item with the same key on container -100 or -101 is dropped as a
 * duplicate.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DesktopDataFilter {

	public DesktopDataFilter(Context context1) {
		// seenKeys is created once here and never cleared, so keys accumulate across every filter
		// call on the same instance; DesktopImporter builds a fresh filter for each start.
		seenKeys = new ArrayList<String>();
		context = context1;
	}

	
	/**
	 * The values are joined with a comma between them. For example, screen 1, cellX 2, cellY 3 and
	 * container -100 give "1,2,3,-100".
	 */
	private static String buildKey(DesktopItemRecord item) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(item.screen).append(',');
		stringBuilder.append(item.cellX).append(',');
		stringBuilder.append(item.cellY).append(',');
		stringBuilder.append(item.container);
		return stringBuilder.toString();
	}


	public void filter(LauncherInfo launcherinfo, DesktopImporter desktoprecorder2) {
		launcherInfo = launcherinfo;
		screen = desktoprecorder2.getScreenInfo();
		DesktopData info = launcherInfo.getDesktopData();
		
		List apps = new ArrayList();
		DesktopDataLog.log((new StringBuilder("------ start filtered , before apps.size:")).append(info.getAllItems().size()).toString());
		boolean needFilter;
		for (Iterator iterator = info.getAllItems().iterator(); iterator.hasNext();) {
			DesktopItemRecord item = (DesktopItemRecord) iterator.next();
			needFilter = false;

			// The first branch that matches decides the item's fate, so order matters: the 1000,
			// 1001 and 1002 checks only give distinct log text, since the later type > 4 check
			// would drop them anyway.
			if (item == null) {
				DesktopDataLog.log("filtered , oi == null");
				needFilter = true;
			} else if (item.container == -100L && item.cellX >= screen.getScreenCoordinates()[0]) {
				// Reached when an item on container -100 sits past the grid width; with
				// getScreenCoordinates() of {4, 5}, cellX 4 is dropped and cellX 3 goes on to the
				// cellY check.
				DesktopDataLog.log((new StringBuilder("title():")).append(item.title).toString());
				DesktopDataLog.log((new StringBuilder("filtered , oi.getCellX():")).append(item.cellX).append(" >= screenPageX:")
							.append(screen.getScreenCoordinates()[0]).toString());
				needFilter = true;
			} else if (item.container == -100L && item.cellY >= screen.getScreenCoordinates()[1]) {
				DesktopDataLog.log((new StringBuilder("title():")).append(item.title).toString());
				DesktopDataLog.log((new StringBuilder("filtered , oi.getCellY() ")).append(item.cellY).append(" >= screenPageY:")
							.append(screen.getScreenCoordinates()[1]).toString());
				needFilter = true;
			} else if (item.type == 4) {
				DesktopDataLog.log((new StringBuilder("title():")).append(item.title).toString());
				DesktopDataLog.log("filtered , oi == ITEM_TYPE_APPWIDGET");
				needFilter = true;
			} else if (item.type == 1000) {
				DesktopDataLog.log((new StringBuilder("title():")).append(item.title).toString());
				DesktopDataLog.log("filtered , oi == ITEM_TYPE_WIDGET_CLOCK");
				needFilter = true;
			} else if (item.type == 1002) {
				DesktopDataLog.log((new StringBuilder("title():")).append(item.title).toString());
				DesktopDataLog.log("filtered , oi == ITEM_TYPE_WIDGET_PHOTO_FRAME");
				needFilter = true;
			} else if (item.type == 1001) {
				DesktopDataLog.log((new StringBuilder("title():")).append(item.title).toString());
				DesktopDataLog.log("filtered , oi == ITEM_TYPE_WIDGET_SEARCH");
				needFilter = true;
			} else if (item.type > 4) {
				DesktopDataLog.log((new StringBuilder("title():")).append(item.title).toString());
				DesktopDataLog.log("filtered , oi.getItemType > ITEM_TYPE_APPWIDGET");
				needFilter = true;
			} else if (item.type == 1 && item.intentUri == null) {
				DesktopDataLog.log((new StringBuilder("title():")).append(item.title).toString());
				DesktopDataLog.log("filtered , oi is shortcat and oi.intent is null");
				needFilter = true;
			} else {
				// Only type 0 items with an intent must resolve through findDeskAppItem, or they
				// are dropped; items that reach here with a null intent skip both intent checks
				// and go straight to the duplicate test.
				if (item.intentUri != null && item.type == 0
						&& screen.findDeskAppItem(ResourceUtils.parseIntent(item.intentUri)) == null) {
					DesktopDataLog.log((new StringBuilder("title():")).append(item.title).toString());
					DesktopDataLog.log((new StringBuilder("intent(): ")).append(item.intentUri).toString());
					DesktopDataLog.log("filtered , oi not in appCache");
					needFilter = true;
				} else if (item.intentUri != null
						&& (item.intentUri.contains(launcherInfo.getPackageName()) || item.intentUri.contains("org.adw"))
						&& !launcherInfo.isCanChangeOurShortcut(item.intentUri) && item.type != 2 && item.type != 3) {
					// Entries whose intent names this launcher's own package or contains "org.adw"
					// are dropped unless isCanChangeOurShortcut allows them; types 2 and 3 always
					// pass this check.
					DesktopDataLog.log((new StringBuilder("title():")).append(item.title).toString());
					DesktopDataLog.log((new StringBuilder("filtered , oi is contains "))
								.append(launcherInfo.getPackageName()).append(" info").toString());
					needFilter = true;
				} else if (seenKeys.contains(buildKey(item)) && (item.container == -100L || item.container == -101L)) {
					// A key is recorded only on the keep path, so the first item at a position
					// wins; a repeated key on any other container is kept and its key added again.
					DesktopDataLog.log((new StringBuilder("filtered , key:")).append(buildKey(item)).toString());
					DesktopDataLog.log((new StringBuilder("filtered , title:")).append(item.title).toString());
					needFilter = true;
				} else {
					seenKeys.add(buildKey(item));
				}
			}

			if (!needFilter) {
				apps.add(item);
			}
		}

		DesktopDataLog.log((new StringBuilder("------ end filtered , after apps.size:")).append(apps.size()).toString());
		// The filtered list replaces the one in the DesktopData that launcherInfo returned, so
		// later readers of it see only kept items.
		info.setAllItems(apps);
	}

	private LauncherInfo launcherInfo;
	private DesktopSnapshot screen;
	private Context context;
	private List<String> seenKeys;
}
