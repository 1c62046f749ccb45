/*
 * Floating image of the dragged item. The constructor takes a scaled bitmap from the DragSource,
 * works out offsets that centre the unpadded item in it, and arms a 200 ms grow-in from (width -
 * 15) / width to full size. DragController calls move to invalidate around the previous position
 * and draw on each frame; draw starts the animation clock on its first call and afterwards draws
 * the bitmap unscaled. The highlight switches between no paint and one tinted with the drag_border
 * colour.
 */
package com.rallario.launcher.drag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.SystemClock;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;

public final class DragView
{

    public DragView(Launcher launcher2, DragSource dragsource, int cw, float f, float f1)
    {
        animState = 3;
        bitmap = null;
        paint = new Paint();
        dirtyRect = new Rect();
        launcher = launcher2;
        source = dragsource;
        bitmap = dragsource.createScaledBitmap(cw, f, f1);
        // With drag width 100 and f = 1, BitmapDragSource returns 115 px, so offsetX = (115 - 100)
        // / 2 = 7 after truncation.
        offsetX = (int)(((float)bitmap.getWidth() - (float)dragsource.getDragWidth() * f) / 2.0F);
        offsetY = (int)(((float)bitmap.getHeight() - (float)dragsource.getDragHeight() * f1) / 2.0F);
        byte byte0 = 15;
        int byte1 = 200;
        int i = 1;
        int j = 1;
        // For a 100 px source the grow-in starts at (100 - 15) / 100 = 0.85, using the source's
        // unscaled width. animState 1 is armed, 2 running, 3 done.
        float f2 = ((float)dragsource.getDragWidth() - (float)byte0) / (float)dragsource.getDragWidth();
        float f3 = 1.0F;
        duration = byte1;
        startScale = f2;
        targetScale = f3;
        animState = i;
        animMode = j;
        activePaint = null;
        int k = launcher2.getResources().getColor(R.color.drag_border);
        paint.setColorFilter(new PorterDuffColorFilter(k, PorterDuff.Mode.SRC_ATOP));
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    public final void recycleBitmap()
    {
        if(bitmap != null)
        {
            bitmap.recycle();
        }
    }

    public final void move(float f, float f1)
    {
        if(launcher.isBottomViewVisible() && !launcher.getWorkspace().isFullScreen())
        {
            launcher.getWorkspace().getRectWithStatusbar();
        }
        int i = offsetX;
        int j = offsetY;
        Bitmap bitmap1 = bitmap;
        int k = bitmap1.getWidth();
        int l = bitmap1.getHeight();
        // Top-left of the bitmap centred on the point after removing the offset, e.g. x 200,
        // offset 7, width 115 gives 136; the dirty rect covers twice the bitmap size plus 2 px.
        int i1 = (int)(f - (float)i) - k / 2;
        int j1 = (int)((f1 - (float)j) + 0.0F) - l / 2;
        Rect rect = dirtyRect;
        rect.union(i1 - 2, j1 - 2, i1 + k * 2 + 2, j1 + l * 2 + 2);
        launcher.getDragLayer().invalidate(rect);
    }

    public final void draw(Canvas canvas, float f, float f1)
    {
        if(bitmap == null)
        {
            return;
        }
        if(animState == 1)
        {
            // The clock starts on the first draw, not at construction, so the full 200 ms runs
            // however late the first frame comes.
            lastFrameTime = SystemClock.uptimeMillis();
            animState = 2;
        }
        if(animState == 2)
        {
            float f4 = (float)(SystemClock.uptimeMillis() - lastFrameTime) / (float)duration;
            // The frame that finishes still draws through this branch, at scale 1.
            if(f4 >= 1.0F)
            {
                animState = 3;
            }
            float f5 = Math.min(f4, 1.0F) * (targetScale - startScale) + startScale;
            switch(animMode) 
            {
                case 1:
                    Bitmap bitmap2 = bitmap;
                    canvas.save();
                    canvas.translate((float)((double)f - (double)offsetX + 0.0D), (float)((double)f1 - (double)offsetY + 0.0D));
                    // Shifts by half the shrunk size so the image scales about its centre, e.g.
                    // 115 px at 0.85 shifts about 8.6 px.
                    canvas.translate(((float)bitmap2.getWidth() * (1.0F - f5)) / 2.0F, ((float)bitmap2.getHeight() * (1.0F - f5)) / 2.0F);
                    canvas.scale(f5, f5);
                    canvas.drawBitmap(bitmap2, 0.0F, 0.0F, activePaint);
                    canvas.restore();
                	break;
                default:
                	break;
            }
        } else
        {
            float f2 = 0.0F + f1;
            Bitmap bitmap1 = bitmap;
            float f3 = offsetX;
            int i = offsetY;
            canvas.drawBitmap(bitmap1, (float)((double)f - (double)f3), (float)((double)f2 - (double)i), activePaint);
            return;
        }

    }

    public final void enableHighlight()
    {
        // SRC_ATOP tints only the bitmap's opaque pixels.
        activePaint = paint;
    }

    public final void disableHighlight()
    {
        activePaint = null;
    }

    public final DragSource getSource()
    {
        return source;
    }

    public final int getDragWidth()
    {
        return source.getDragWidth();
    }

    public final int getDragHeight()
    {
        return source.getDragHeight();
    }

    private Paint activePaint;
    private int animMode;
    private int animState;
    private Bitmap bitmap;
    private final Rect dirtyRect;
    private int duration;
    private final Paint paint;
    private long lastFrameTime;
    private Launcher launcher;
    private int offsetX;
    private int offsetY;
    private DragSource source;
    private float startScale;
    private float targetScale;
}
