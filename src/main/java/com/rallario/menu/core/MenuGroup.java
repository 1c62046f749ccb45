package com.rallario.menu.core;

import java.util.ArrayList;

/**
 * Menu group that will contain the collection of menu items that will be read
 * from the menu resources.
 */
public final class MenuGroup {

	private int id;
	private ArrayList<PopupMenuItem> items;

	/**
	 * The list is kept by reference, so later changes to it show in the group and in any adapter
	 * built from it.
	 */
	public MenuGroup(int id, ArrayList<PopupMenuItem> items) {
		this.id = id;
		this.items = items;
	}

	public final ArrayList<PopupMenuItem> getItems() {
		return items;
	}
}
