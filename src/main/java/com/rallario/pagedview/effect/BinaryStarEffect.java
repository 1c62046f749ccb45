package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Canvas;

import com.rallario.pagedview.PagedView;

/**
 * The two pages circle the middle of the screen like a pair of stars, shrinking on the way.
 */
public class BinaryStarEffect extends PageEffect {
    private PagedView pagedView;

    public BinaryStarEffect(final String name) {
        super(name);
    }

    /**
     * Rotates and scales about (centerX, grid middle), draws, then undoes both.
     */
    private void orbitPage(final Canvas canvas, final int page, final int centerX, final float degree, final float scale) {
        final int centerY = gridHeight / 2;
        canvas.save();
        canvas.rotate(degree, centerX, centerY);
        canvas.scale(scale, scale, centerX, centerY);
        pagedView.drawPage(canvas, page);
        canvas.restore();
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        this.pagedView = pagedView;
        // Centre of the visible area; the pair is smallest (half size) halfway through.
        final int centerX = pagedView.getScrollX() + viewWidth / 2;
        final float scale = 1 - 0.5f * (float) Math.sin(Math.PI * progress);

        // The current page turns from 0 to 180 degrees, the other one from -180 to 0.
        orbitPage(canvas, currentPage, centerX, 180 * progress, scale);
        orbitPage(canvas, otherPage, centerX, 180 * progress - 180, scale);
    }
}
