package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.rallario.pagedview.PagedView;

/**
 * Each column of cells swings up or down like a plucked string, neighbours in opposite ways,
 * widest halfway through the scroll.
 */
public class ChordEffect extends PageEffect {
    private PagedView pagedView;

    public ChordEffect(final String name) {
        super(name);
        initCache();
    }

    private void drawColumns(final Canvas canvas, final int page, final float swing) {
        final Rect[] rects = getPageRects(page, pagedView);
        for (int i = 0; i < columns; i++) {
            // Even columns go up, odd ones down.
            final float dy = i % 2 == 0 ? -swing : swing;
            canvas.save();
            canvas.translate(0, dy);
            for (int j = 0; j < rows; j++) {
                pagedView.drawCell(canvas, page, i, j, rects[j * columns + i]);
            }
            canvas.restore();
        }
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        this.pagedView = pagedView;
        // A quarter of a cell's height at most, at progress 0.5.
        final float swing = scaledCellHeight / 4f * (float) Math.sin(Math.PI * progress);

        drawColumns(canvas, currentPage, swing);
        drawColumns(canvas, otherPage, swing);
    }
}
