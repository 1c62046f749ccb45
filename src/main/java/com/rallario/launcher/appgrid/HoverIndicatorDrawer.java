/*
 * Draws each page thumbnail in a ScreenWorkspace preview strip. Each thumbnail gets a frame
 * drawable chosen by selection and drag-hover state, scaled by its distance from the hovered page,
 * with the bitmap inset inside the frame. The four frame drawables are loaded lazily and held
 * through weak references, so they are loaded again if collected. Touches are not consumed.
 */
package com.rallario.launcher.appgrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;

import com.rallario.draggrid.Adapter;
import com.rallario.draggrid.DragGridWorkspace;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.ScreenWorkspace;

import java.lang.ref.WeakReference;
import java.util.List;

public final class HoverIndicatorDrawer extends Adapter {
    private WeakReference<Drawable> defaultDrawable;
    private WeakReference<Drawable> selectedDrawable;
    private WeakReference<Drawable> invalidDrawable;
    private WeakReference<Drawable> validDrawable;

    public HoverIndicatorDrawer(Context context, List<?> items) {
        super(context, items);
    }

    /**
     * Scales anchorRect by scale into outRect. CENTER keeps the center, BOTTOM keeps the bottom
     * edge and horizontal center, and RIGHT keeps the right edge and vertical center. Example:
     * anchor (0,0,100,100), scale 0.5, BOTTOM gives (25,50,75,100). Any other gravity leaves
     * outRect unchanged.
     */
    private static void computeAnchorRect(Rect outRect, Rect anchorRect, float scale, int gravity) {
        int halfWidth = anchorRect.width() / 2;
        int halfHeight = anchorRect.height() / 2;
        if((gravity & Gravity.CENTER) == Gravity.CENTER) {
            outRect.set(anchorRect.centerX() - (int)(halfWidth * scale), anchorRect.centerY() - (int)(halfHeight * scale),
                    anchorRect.centerX() + (int)(halfWidth * scale), anchorRect.centerY() + (int)(halfHeight * scale));
        }
        else if((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            outRect.set(anchorRect.centerX() - (int)(halfWidth * scale), anchorRect.bottom - (int)(anchorRect.height() * scale),
                    anchorRect.centerX() + (int)(halfWidth * scale), anchorRect.bottom);
        }
        else if((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            outRect.set(anchorRect.right - (int)(anchorRect.width() * scale), anchorRect.centerY() - (int)(halfHeight * scale),
                    anchorRect.right, anchorRect.centerY() + (int)(halfHeight * scale));
        }
    }

    private Rect iconBounds = new Rect();
    private Rect dropBounds = new Rect();
    /**
     * The last hovered position that got the droptarget frame. Hovering that position again skips
     * checkSpaceAtPage; the value is never reset here.
     */
    private int lastValidHover = -1;

    @Override
    public void drawItem(Canvas canvas, int position, Object item,
                         Rect itemBounds, DragGridWorkspace workspace) {
        Bitmap ic = (Bitmap)item;
        // The workspace must be a ScreenWorkspace and each item a Bitmap; otherwise the casts
        // throw.
        ScreenWorkspace indicator = (ScreenWorkspace)workspace;
        int hover = indicator.getHoverIndex();
        final boolean portrait = indicator.isPortrait();
        int maxDrift;
        // maxDrift is the number of cells along the strip minus one: columns in portrait, rows in
        // landscape.
        if(portrait) {
            maxDrift = indicator.getCellCountX() - 1;
        }
        else {
            maxDrift = indicator.getCellCountY() - 1;
        }
        final float maxOffset = indicator.getFromCenter();
        Drawable drawable;
        final boolean isSelected = workspace.getClickIndex() == position;
        if(isSelected) {
            if(selectedDrawable == null || selectedDrawable.get() == null) {
                Drawable d = context.getResources().getDrawable(R.drawable.screen_preview_active);
                selectedDrawable = new WeakReference<Drawable>(d);
            }
            drawable = selectedDrawable.get();
        }
        else {
            if(defaultDrawable == null || defaultDrawable.get() == null) {
                Drawable d = context.getResources().getDrawable(R.drawable.screen_preview_deactive);
                defaultDrawable = new WeakReference<Drawable>(d);
            }
            drawable = defaultDrawable.get();
        }
        // On the hovered page, the droptarget_lt8 frame is used when the page is the remembered
        // one or checkSpaceAtPage returns false, and that case is remembered. Otherwise the
        // dragged frame is used.
        if(hover == position) {
            boolean notEnoughSpace = lastValidHover == position;
            if(!notEnoughSpace) {
                int[] spaceCoords = new int[2];
                notEnoughSpace = !((Launcher)context).checkSpaceAtPage(hover, spaceCoords);
            }
            if(notEnoughSpace) {
                lastValidHover = position;
            }
            if(notEnoughSpace) {
                if(validDrawable == null || validDrawable.get() == null) {
                    Drawable d = context.getResources().getDrawable(R.drawable.screen_preview_droptarget_lt8);
                    validDrawable = new WeakReference<Drawable>(d);
                }
                drawable = validDrawable.get();
            }
            else {
                if(invalidDrawable == null || invalidDrawable.get() == null) {
                    Drawable d = context.getResources().getDrawable(R.drawable.screen_preview_dragged);
                    invalidDrawable = new WeakReference<Drawable>(d);
                }
                drawable = invalidDrawable.get();
            }
        }
        // With no hover every page scales to 0.6; otherwise scale falls from 1.0 by 0.4/maxDrift
        // per page of distance. Example: maxDrift 4, hover 1 gives 1.0 at position 1 and 0.8 at
        // position 3.
        final float factor = hover == -1 ? 0.6f : 0.6f + (maxDrift - Math.abs(hover - position)) * 0.4f / (float)maxDrift;
        float drift = factor;
        // The getFromCenter shift is subtracted on the hovered page, added after it and subtracted
        // before it. With hover -1 every position is after it. Example: fromCenter 2, maxDrift 4
        // gives 0.1, so the hovered page becomes 0.9.
        if(hover == position) {
            drift -= Math.abs(maxOffset * 0.4f / (maxDrift * 2f));
        }
        else if(hover < position) {
            drift += maxOffset * 0.4f / (maxDrift * 2f);
        }
        else if(hover > position) {
            drift -= maxOffset * 0.4f / (maxDrift * 2f);
        }
        // Frames stay on the strip's baseline: bottom-anchored in portrait, right-anchored in
        // landscape.
        if(portrait) {
            computeAnchorRect(dropBounds, itemBounds, drift, Gravity.BOTTOM);
        }
        else {
            computeAnchorRect(dropBounds, itemBounds, drift, Gravity.RIGHT);
        }
        // The thumbnail fills 80% of the frame, centered.
        computeAnchorRect(iconBounds, dropBounds, 0.8f, Gravity.CENTER);

        drawable.setBounds(dropBounds);
        drawable.draw(canvas);
        canvas.drawBitmap(ic, null, iconBounds, paint);
    }

    @Override
    public boolean onItemTouch(MotionEvent event, int position, Object item,
                               Rect itemBounds, DragGridWorkspace workspace) {
        // Returning false leaves every touch to the workspace.
        return false;
    }

}
