package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Canvas;

import com.rallario.pagedview.PagedView;

/**
 * The pages hop up while they slide and land again when the scroll ends.
 */
public class BounceEffect extends PageEffect {
    private PagedView pagedView;

    public BounceEffect(final String name) {
        super(name);
    }

    private void liftPage(final Canvas canvas, final int page, final float height) {
        canvas.translate(0, -height);
        pagedView.drawPage(canvas, page);
        canvas.translate(0, height);
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        this.pagedView = pagedView;
        // Two hops, the second lower: a fifth of the grid height at 0.25, three fifths of that at 0.75.
        final float height = gridHeight / 5f * (float) Math.abs(Math.sin(2 * Math.PI * progress)) * (1.5f - progress) / 1.25f;

        liftPage(canvas, currentPage, height);
        liftPage(canvas, otherPage, height);
    }
}
