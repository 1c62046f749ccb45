package com.rallario.menu.core;

/**
 * One item of a menu XML: its view id, title and icon resources (-1 when the XML names none).
 */
public final class PopupMenuItem {
	private final int id;
	private final int title;
	private final int icon;
	private final ItemType type;

	public PopupMenuItem(int id, int title, int icon, ItemType type) {
		this.id = id;
		this.title = title;
		this.icon = icon;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public int getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
