package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Canvas;

import com.rallario.pagedview.PagedView;

/**
 * The coming page pushes the current one against the left edge, squeezing it flat.
 */
public class BulldozeEffect extends PageEffect {
    private PagedView pagedView;

    public BulldozeEffect(final String name) {
        super(name);
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        this.pagedView = pagedView;
        final int margin = (viewWidth - gridWidth) / 2;

        // The current page's grid is kept at the left margin of the screen and narrowed to the
        // room the other page leaves: full width at 0, none at 1.
        canvas.save();
        canvas.translate(pagedView.getScrollX() + margin, 0);
        canvas.scale(Math.max(1 - progress, 0.01f), 1);
        canvas.translate(-(pagedView.getPageScrollX(currentPage) + margin), 0);
        pagedView.drawPage(canvas, currentPage);
        canvas.restore();

        // The other page slides in as the scroll moves it.
        pagedView.drawPage(canvas, otherPage);
    }
}
