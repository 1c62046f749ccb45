/*
 * Icon source backed by any view: its size, tag, visibility and screen location come straight from
 * that view.
 */
package com.rallario.launcher.folder;

import android.graphics.Bitmap;
import android.view.View;

public class ViewIconSource extends IconSource {
    
    protected View view;
    public ViewIconSource(View view) {
        this.view = view;
    }
    
    @Override
    public Bitmap getBitmap() {
        // The drawing cache is switched on only long enough to copy it. The immutable copy
        // outlives the released cache, and a null cache yields null.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            bitmap = bitmap.copy(bitmap.getConfig(), false);
        }
        view.setDrawingCacheEnabled(false);
        
        return bitmap;
    }

    @Override
    public final void getLocation(int[] outLoc) {
        view.getLocationOnScreen(outLoc);
    }

    @Override
    public int getWidth() {
        return view.getWidth();
    }

    /**
     * GONE removes the view from layout as well as hiding it; show restores VISIBLE.
     */
    @Override
    public void hide() {
        view.setVisibility(View.GONE);
        view.invalidate();
    }

    @Override
    public final void show() {
        view.setVisibility(View.VISIBLE);
        view.invalidate();
    }
    
    @Override
    public Object getTag() {
        return view.getTag();
    }

    @Override
    public int getHeight() {
        return view.getHeight();
    }
}
