/*
 * Adds the icon customization type to the common item contract.
 */
package com.rallario.launcher.db.model;

public interface IDeskItemActor extends ItemActor {

	public int getIconCustomType();
}
