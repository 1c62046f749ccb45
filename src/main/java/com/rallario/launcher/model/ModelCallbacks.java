/*
 * Declares what the model calls on its listener. It binds workspace, dock, screen and drawer
 * items, asks for dock and screen counts and whether the workspace and drawer are loaded, and
 * reports packages that were added, became unavailable or were updated.
 */
package com.rallario.launcher.model;

import com.rallario.launcher.db.model.DeskDockScreenItem;
import com.rallario.launcher.db.model.DeskItem;
import com.rallario.launcher.db.model.DeskScreenItem;
import com.rallario.launcher.db.model.ItemActor;

import java.util.ArrayList;
import java.util.List;

public interface ModelCallbacks {
	
	public void onLoadFinished();

	public void bindWorkspaceItems(final List<DeskItem> deskItems, final int dockSize, final int workspaceSize);

	/**
	 * Takes an ArrayList<ItemActor>, the type DrawerData.getItems returns.
	 */
	public void bindDrawerItems(final ArrayList<ItemActor> items);
	
	public void bindScreenItems(List<DeskScreenItem> workspaceScreens,
			List<DeskDockScreenItem> dockScreens);

	public int getDockCount();

	public int getScreenCount();
	
	public void onWorkspaceChanged();

	public boolean isWorkspaceLoaded();

	public boolean isDrawerLoaded();

	public void onPackagesAdded(String[] packages);
	
	public void onPackagesUnavailable(String[] packages);
	
	public void onPackagesUpdated(String[] packages);

	public void bindItem(DeskItem item);
}
