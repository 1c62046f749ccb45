/*
 * Abstract view of what a folder opens from: its image, screen position, size, visibility and
 * attached data.
 */
package com.rallario.launcher.folder;

import android.graphics.Bitmap;

/**
 * Represents the source of an icon.
 *
 */
public abstract class IconSource {
    public abstract Bitmap getBitmap();
    /**
     * Implementations write x into outLoc[0] and y into outLoc[1].
     */
    public abstract void getLocation(int[] outLoc);
    public abstract int getWidth();
    public abstract void hide();
    public abstract void show();
    public abstract Object getTag();
    public abstract int getHeight();
}
