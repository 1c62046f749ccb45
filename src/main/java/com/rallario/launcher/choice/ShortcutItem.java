/*
 * Data for one shortcut row: its icon, its label and its repository id.
 */
package com.rallario.launcher.choice;

import android.graphics.drawable.Drawable;

public final class ShortcutItem {

	public Drawable icon;
	public String name;
	public int id;
}
