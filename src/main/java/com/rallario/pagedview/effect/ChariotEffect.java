package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Canvas;

import com.rallario.pagedview.PagedView;

/**
 * The pages turn like spokes of a wheel whose hub is the bottom middle of the screen.
 */
public class ChariotEffect extends PageEffect {
    private PagedView pagedView;

    public ChariotEffect(final String name) {
        super(name);
    }

    /**
     * Draws the page over the visible area, turned by degree about the hub.
     */
    private void turnPage(final Canvas canvas, final int page, final float degree) {
        final int hubX = pagedView.getScrollX() + viewWidth / 2;
        canvas.save();
        canvas.rotate(degree, hubX, gridHeight);
        canvas.translate(pagedView.getScrollX() - pagedView.getPageScrollX(page), 0);
        pagedView.drawPage(canvas, page);
        canvas.restore();
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        this.pagedView = pagedView;

        // The current page falls from upright to -90 degrees while the other rises from 90.
        turnPage(canvas, currentPage, -90 * progress);
        turnPage(canvas, otherPage, 90 * (1 - progress));
    }
}
