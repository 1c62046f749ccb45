/*
 * Supplies a fixed bitmap and its screen rectangle as an icon source; size comes from the bitmap,
 * location from the rectangle, and hide, show and getTag do nothing unless a subclass overrides
 * them.
 */
package com.rallario.launcher.folder;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * @see IconSource
 */
public class BitmapIconSource extends IconSource {
    
    protected Rect bounds;
    protected Bitmap bitmap;
    
    public BitmapIconSource(Bitmap bitmap, Rect bounds) {
        this.bitmap = bitmap;
        this.bounds = bounds;
    }

    @Override
    public final Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public final void getLocation(int[] outLoc) {
        outLoc[0] = bounds.left;
        outLoc[1] = bounds.top;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void show() {    
    }
    
    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }
}
