/*
 * Reads a launcher's favorites table through its content provider into a DesktopData.
 * loadFavorites builds the URI from the launcher's authority, and queryFavorites copies each
 * cursor row into a DesktopItemRecord, looking up column indexes once before the loop.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class FavoritesLoader {

	public FavoritesLoader(Context context) {
		this.context = context;
	}

	private static DesktopData queryFavorites(Context context, Uri uri) {
		DesktopData info = new DesktopData();
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		try {
			// getColumnIndex gives -1 for an absent column, which the loop below checks before
			// every read.
			int titleIndex = cursor.getColumnIndex("title");
			int intentIndex = cursor.getColumnIndex("intent");
			int itemTypeIndex = cursor.getColumnIndex("itemType");
			int iconPackageIndex = cursor.getColumnIndex("iconPackage");
			int iconTypeIndex = cursor.getColumnIndex("iconType");
			int iconResourceIndex = cursor.getColumnIndex("iconResource");
			int iconIndex = cursor.getColumnIndex("icon");
			int containerIndex = cursor.getColumnIndex("container");
			int idIndex = cursor.getColumnIndex("_id");
			int screenIndex = cursor.getColumnIndex("screen");
			int cellXIndex = cursor.getColumnIndex("cellX");
			int cellYIndex = cursor.getColumnIndex("cellY");
			int spanXIndex = cursor.getColumnIndex("spanX");
			int spanYIndex = cursor.getColumnIndex("spanY");
			int appWidgetIdIndex = cursor.getColumnIndex("appWidgetId");
			// Columns missing from the cursor keep the value read for the previous row.
			long id = -1L;
			// These starting values are what a record gets for a column the cursor lacks entirely,
			// such as spanX and spanY of 1 or cellX of -1.
			int itemType = 0;
			long container = -1L;
			int screen = -1;
			int cellX = -1;
			int cellY = -1;
			int spanX = 1;
			int spanY = 1;
			String title = null;
			String intent = null;
			int iconType = 0;
			String iconPackage = null;
			String iconResource = null;
			byte[] icon = null;
			int appWidgetId = 0;
			while (cursor.moveToNext()) {
				if (idIndex != -1)
					id = cursor.getLong(idIndex);
				if (itemTypeIndex != -1)
					itemType = cursor.getInt(itemTypeIndex);
				if (containerIndex != -1)
					container = cursor.getLong(containerIndex);
				if (screenIndex != -1)
					screen = cursor.getInt(screenIndex);
				if (cellXIndex != -1)
					cellX = cursor.getInt(cellXIndex);
				if (cellYIndex != -1)
					cellY = cursor.getInt(cellYIndex);
				if (spanXIndex != -1)
					spanX = cursor.getInt(spanXIndex);
				if (spanYIndex != -1)
					spanY = cursor.getInt(spanYIndex);
				if (titleIndex != -1)
					title = cursor.getString(titleIndex);
				if (intentIndex != -1)
					intent = cursor.getString(intentIndex);
				if (iconTypeIndex != -1)
					iconType = cursor.getInt(iconTypeIndex);
				if (iconPackageIndex != -1)
					iconPackage = cursor.getString(iconPackageIndex);
				if (iconResourceIndex != -1)
					iconResource = cursor.getString(iconResourceIndex);
				if (iconIndex != -1)
					icon = cursor.getBlob(iconIndex);
				if (appWidgetIdIndex != -1)
					appWidgetId = cursor.getInt(appWidgetIdIndex);

				DesktopItemRecord oi = new DesktopItemRecord(id, itemType, container, screen, cellX, cellY, spanX, spanY,
						title, intent, iconType, iconPackage, iconResource, icon, appWidgetId);
				// Items are added in cursor order, and each is logged through its toString.
				info.addItem(oi);
				DesktopDataLog.log(oi.toString());
			}
		} catch (Exception exception) {
			// A read failure keeps the records added so far, so the caller gets a partial
			// DesktopData rather than an exception; finally still closes the cursor.
			exception.printStackTrace();
			return info;
		} finally {
			cursor.close();
		}
		return info;
	}

	public DesktopData loadFavorites(LauncherInfo launcherinfo) {
		
		Uri uri = Uri.parse((new StringBuilder("content://")).append(launcherinfo.getAuthority()).append("/favorites?notify=true")
					.toString());
		return queryFavorites(context, uri);
	}

	protected Context context;
}
