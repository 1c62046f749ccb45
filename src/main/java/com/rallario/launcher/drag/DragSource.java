/*
 * Supplies the image and geometry of a dragged item: DragView asks for a scaled bitmap and its
 * size, DragController for bounds, and recycle frees its resources when the drag ends.
 */
package com.rallario.launcher.drag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class DragSource
{

    public DragSource()
    {
    }

    public abstract Bitmap createScaledBitmap(int i, float f, float f1);

    public abstract void drawDragView(Canvas canvas, Rect rect);

    public abstract void getDragBounds(Rect rect);

    public abstract int getDragHeight();

    public abstract void getDragOffset(int ai[]);

    public abstract int getDragWidth();

    public abstract void recycle();

    public abstract Object getDragData();
}
