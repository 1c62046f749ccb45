/*
 * Mutable pair of icon bitmap and label that IconCache stores for each component.
 */
package com.rallario.launcher.model;

import android.graphics.Bitmap;

final class CacheEntry {
	public Bitmap icon;
	public String label;
}
