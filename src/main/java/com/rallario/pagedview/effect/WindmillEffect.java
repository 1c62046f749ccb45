/*
 * Swings both pages about one shared pivot on the top edge, placed from the current page's scroll
 * position. The current page turns from 0 to 30 degrees and the other page from -30 to 0 as
 * progress goes from 0 to 1. Both pages also drop by up to half the page spacing at
 * mid-transition.
 */
package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Canvas;

import com.rallario.pagedview.PagedView;

public class WindmillEffect extends PageEffect {
    private PagedView pagedView;
    private int currentPage;


    public WindmillEffect(final String name) {
        super(name);
    }

    private void rotatePage(final Canvas canvas, final int page, final float progress, final float degree) {
        // Rises from 0 to 0.5 at progress 0.5 and falls back; progress 0.25 and 0.75 both lower
        // the page by a quarter of pageSpacing.
        final float heightFactor = progress > 0.5 ? (1 - progress) : progress;
        canvas.translate(0, pageSpacing * heightFactor);
        final float px = pagedView.getPageScrollX(currentPage) + viewWidth / 2+ gridWidth / 2 + pageSpacing / 2;
        canvas.rotate(degree, px, 0);

        pagedView.drawPage(canvas, page);

        // Undoes the rotation and then the drop, in reverse order, so the second page starts from
        // the same canvas.
        canvas.rotate(-degree, px, 0);
        final float heightFactor2 = progress > 0.5 ? (1 - progress) : progress;
        canvas.translate(0, -pageSpacing * heightFactor2);
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        this.pagedView = pagedView;
        this.currentPage = currentPage;

        rotatePage(canvas, currentPage, progress, 30f * progress);
        rotatePage(canvas, otherPage, progress, 30f * progress - 30);
    }
}
