/*
 * Scales the two pages about their own pivots as the transition runs. The current page shrinks
 * from full size to 0.4 and the other page grows from 0.4 to full size, both at 0.7 when progress
 * is 0.5. Each page is scaled, drawn and scaled back.
 */
package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Canvas;

import com.rallario.pagedview.PagedView;

public class WaveEffect extends PageEffect {
    private PagedView pagedView;

    public WaveEffect(final String name) {
        super(name);
    }

    /**
     * Scaling by 1 / factor undoes the first scale; for progress in 0..1 neither factor drops
     * below 0.4, so there is no division by zero.
     */
    private void scalePage(final Canvas canvas, final int centerX, final int page, final float factor) {
        final int centerY = gridHeight / 2;

        canvas.scale(factor, factor, centerX, centerY);
        pagedView.drawPage(canvas, page);
        canvas.scale(1 / factor, 1 / factor, centerX, centerY);
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);

        this.pagedView = pagedView;

        // The current page scales about a point one gridWidth past its scroll x, and the other
        // page about a point viewWidth - gridWidth past its own.
        final int currentPageAxis = pagedView.getPageScrollX(currentPage) + gridWidth;
        final int otherPageAxis = pagedView.getPageScrollX(otherPage) + viewWidth - gridWidth;

        scalePage(canvas, currentPageAxis, currentPage, 1 - 0.6f * progress);
        scalePage(canvas, otherPageAxis, otherPage, 0.4f + 0.6f * progress);
    }
}
