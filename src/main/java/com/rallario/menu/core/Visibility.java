package com.rallario.menu.core;

/**
 * Enumeration describing the current modal visibility status.
 */
public enum Visibility {

	/**
	 * Show the modal.
	 */
	SHOW,
	
	/**
	 * Hide the modal.
	 */
	HIDE;
}
