/*
 * Captures the launcher's current state once, at construction. It keeps every drawer app as a
 * DeskAppItem keyed by component name, the home screen x and y settings, and the desk screen
 * count. Later changes to the launcher are not seen by an instance. DesktopRecorder uses it to
 * find cached apps and to offset imported screens past the existing pages.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.LauncherApplication;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DrawerAppItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DesktopSnapshot
{
    private Context context;
    private Map<ComponentName, DeskAppItem> itemsByComponent;
    private int screenCoordinates[];
    private int pageCount;

    public DesktopSnapshot(Context context)
    {
	this.context = context;
	loadDesktopState();
    }

    private void loadDesktopState()
    {
	List<DrawerAppItem> drawerApps = ((LauncherApplication) context.getApplicationContext()).getLauncherModel()
		.getDrawerApps();
	// When two drawer apps share a component name, the last one is kept.
	itemsByComponent = new HashMap<ComponentName, DeskAppItem>(drawerApps.size());
	for (DrawerAppItem oldItem : drawerApps)
	{
	    DeskAppItem item = new DeskAppItem(oldItem);
	    itemsByComponent.put(oldItem.getComponentName(), item);
	}

	int coordinates[] = new int[2];
	coordinates[0] = AppComponents.getInstance().getSettings().getHomeSettings().getX();
	coordinates[1] = AppComponents.getInstance().getSettings().getHomeSettings().getY();
	screenCoordinates = coordinates;

	pageCount = AppComponents.getInstance().getModel().getDeskScreenListSize();

	DesktopDataLog.log("...... ContextProvider begin......");
	DesktopDataLog.log("x = " + screenCoordinates[0]);
	DesktopDataLog.log("y = " + screenCoordinates[1]);
	DesktopDataLog.log("pageCount = " + pageCount);
	DesktopDataLog.log("...... ContextProvider end......\n");
    }

    public final DeskAppItem findDeskAppItem(Intent intent)
    {
	// Returns null for a null intent, such as one that ResourceUtils.parseIntent failed to parse,
	// or for a component that is not in the drawer.
	if (intent == null)
	    return null;
	return itemsByComponent.get(intent.getComponent());
    }

    public final int[] getScreenCoordinates()
    {
	return screenCoordinates;
    }

    public final int getPageCount()
    {
	return pageCount;
    }
}
