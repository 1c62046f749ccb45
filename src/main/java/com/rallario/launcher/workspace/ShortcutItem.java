/*
 * Entry in the shortcut list: payload, icon and display label.
 */
package com.rallario.launcher.workspace;

import android.graphics.drawable.Drawable;

final class ShortcutItem {

	ShortcutItem() {
	}

	Object data;
	Drawable icon;
	String label;
}
