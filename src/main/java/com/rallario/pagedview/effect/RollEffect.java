/*
 * Rolls both pages about their own centers. The current page turns from 0 to -180 degrees while
 * shifting by up to translateX and up by one grid height. The other page turns from -180 to -360
 * with factor progress - 1, so its shift shrinks to zero at progress 1.
 */
package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Canvas;

import com.rallario.pagedview.PagedView;

public class RollEffect extends PageEffect {
    private PagedView pagedView;

    public RollEffect(final String name) {
        super(name);
    }

    private void rollPage(final Canvas canvas, final float factor, final int page, final float degree, final float translateY) {

        // Rotates about the page center at half the grid height, then translates; after drawing it
        // undoes both in reverse order, so the second page starts from the same canvas state.
        final int translateX = (viewWidth - gridWidth) / 2 - pageSpacing;
        final int gridHeight = this.gridHeight;
        final int centerX = pagedView.getPageScrollX(page) + viewWidth / 2;

        canvas.rotate(degree, centerX, gridHeight / 2);
        canvas.translate(translateX * factor, translateY);


        pagedView.drawPage(canvas, page);

        canvas.translate(-translateX * factor, -translateY);

        canvas.rotate(-degree, centerX, gridHeight / 2);
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        this.pagedView = pagedView;
        // Example at progress 0.5: the current page is at -90 degrees shifted up half a grid
        // height, and the other page is at -270 degrees with factor -0.5.
        final float degree = 180 * progress;

        rollPage(canvas, progress, currentPage, -degree, -gridHeight * progress);
        rollPage(canvas, progress - 1, otherPage, -degree - 180, gridHeight * (progress - 1));
    }

}
