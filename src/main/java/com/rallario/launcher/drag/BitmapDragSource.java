/*
 * DragSource backed by a ready-made bitmap, a bounds rectangle and a payload object. DragView asks
 * it for an enlarged copy and its size, DragController asks for its bounds, and at drag end
 * DragController calls recycle, which frees both the original and the enlarged copy.
 */
package com.rallario.launcher.drag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public final class BitmapDragSource extends DragSource
{

    public BitmapDragSource(Bitmap bitmap, Rect rect, Object obj)
    {
        bitmap_ = bitmap;
        dragBounds = rect;
        dragData = obj;
    }

    /**
     * Pads the scale by (width + 15) / width, e.g. a 100 px bitmap at f = 1 becomes 115 px;
     * DragView's grow-in starts at (width - 15) / width of this. The copy is kept so recycle can
     * free it.
     */
    public final Bitmap createScaledBitmap(int i, float f, float f1)
    {
        int j = bitmap_.getWidth();
        int k = bitmap_.getHeight();

        float f2 = ((float)j + 15.0F) / (float)j;
        Matrix matrix = new Matrix();
        matrix.setScale(f * f2, f1 * f2);
        scaledBitmap = Bitmap.createBitmap(bitmap_, 0, 0, j, k, matrix, true);
        return scaledBitmap;
    }

    public final void drawDragView(Canvas canvas, Rect rect)
    {
        canvas.save();
        Bitmap bitmap = bitmap_;
        // Centres the bitmap in the canvas at its own size and reports the whole canvas through
        // rect.
        int i = (canvas.getWidth() - bitmap_.getWidth()) / 2;
        int j = (canvas.getHeight() - bitmap_.getHeight()) / 2;
        rect.set(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(i, j, i + bitmap_.getWidth(), j + bitmap_.getHeight()), new Paint());
        canvas.restore();
    }

    public final void getDragBounds(Rect rect)
    {
        // Copies the values so the caller's rect never shares the stored one.
        rect.set(dragBounds.left, dragBounds.top, dragBounds.right, dragBounds.bottom);
    }

    public final int getDragHeight()
    {
        return bitmap_.getHeight();
    }

    public final void getDragOffset(int ai[])
    {
        ai[0] = dragBounds.left;
        ai[1] = dragBounds.top;
    }

    public final int getDragWidth()
    {
        return bitmap_.getWidth();
    }

    public final void recycle()
    {
        // The isRecycled checks let this run after endDrag has already recycled the same copy
        // through DragView.recycleBitmap.
        if (bitmap_ != null && !bitmap_.isRecycled())
            bitmap_.recycle();
        if (scaledBitmap != null && !scaledBitmap.isRecycled())
            scaledBitmap.recycle();
    }

    public final Object getDragData() {
	    return dragData;
	}

    private Object dragData;
    private Bitmap bitmap_;
    private Bitmap scaledBitmap;
    private Rect dragBounds;

}
