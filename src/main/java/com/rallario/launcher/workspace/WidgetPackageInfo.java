/*
 * Describes one widget package for a picker: its label, icon, package name and whether it supports
 * ace widgets. compareTo orders only by that flag, so sorting puts supported packages first.
 * Because Arrays.sort on objects is stable, packages with the same flag keep their original order.
 */
package com.rallario.launcher.workspace;

import android.graphics.drawable.Drawable;

public final class WidgetPackageInfo implements Comparable<WidgetPackageInfo>{

	private Drawable icon;
	private String label;
	private boolean aceSupported;
	
	/**
	 * Used to load preview information for the package.
	 */
	String packageName;

	public final String getLabel() {
		return label;
	}

	public final void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setAceSupported(boolean aceSupported) {
		this.aceSupported = aceSupported;
	}

	public final Drawable getIcon() {
		return icon;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final String getPackageName() {
		return packageName;
	}

	@Override
	public final int compareTo(WidgetPackageInfo another) {
		// Returns -1 when only this package is supported and 1 when only the other one is.
		if (this.aceSupported == another.aceSupported) {
			return 0;
		}
		if (!this.aceSupported && another.aceSupported) {
			return 1;
		}
		return -1;
	}

	public final boolean isAceSupported() {
		return aceSupported;
	}

	

}
