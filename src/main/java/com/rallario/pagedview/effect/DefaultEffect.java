/*
 * Draws the transition with no extra effect: after the base prepare, both pages go through
 * PagedView.drawPage on the unchanged canvas, current page first so the other page is drawn over
 * it.
 */
package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Canvas;

import com.rallario.pagedview.PagedView;

public class DefaultEffect extends PageEffect {
    public DefaultEffect(final String name) {
        super(name);
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        pagedView.drawPage(canvas, currentPage);
        pagedView.drawPage(canvas, otherPage);
    }
}
