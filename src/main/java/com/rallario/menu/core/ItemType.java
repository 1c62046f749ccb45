package com.rallario.menu.core;

/**
 * Represents a mapped menu item.
 */
public enum ItemType {

	/**
	 * Button.
	 */
	BUTTON,
	
	/**
	 * Layout.
	 */
	LAYOUT;
}
