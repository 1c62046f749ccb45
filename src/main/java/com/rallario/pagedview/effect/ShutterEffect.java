/*
 * Turns each grid column like a shutter slat about its own vertical center line. While the
 * computed angle is at most 90, the current page's columns turn from 0 to -90. Past 90, the other
 * page's columns are drawn turning from 90 back to 0. For each column, prepare builds a camera
 * matrix pivoted at that column and draws all its rows through it, and columnOffset supplies the
 * page's horizontal shift from the scroll position.
 */
package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.rallario.pagedview.PagedView;

public class ShutterEffect extends PageEffect {
    private Camera camera;
    private Matrix matrix;

    private PagedView pagedView;
    private int currentPage;

    public ShutterEffect(final String name) {
        super(name);
        initCache();

        camera = new Camera();
        matrix = new Matrix();
    }

    /**
     * getScrollX % pageStride keeps the scroll's sign. The current page gets that offset, plus one
     * stride when scroll is negative. The other page gets the offset, minus one stride when scroll
     * is zero or more.
     */
    private int columnOffset(final int page) {
        final int offset = pagedView.getScrollX() % pageStride;
        int columnOffset;

        if (pagedView.getScrollX() < 0) {
            if (page == currentPage) {
                columnOffset = offset + pageStride;
            }
            else {
                columnOffset = offset;
            }

        }
        else {
            if (page == currentPage) {
                columnOffset = offset;
            }
            else {
                columnOffset = -pageStride + offset;
            }
        }

        return columnOffset;
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        this.pagedView = pagedView;
        this.currentPage = currentPage;

        // Truncated to whole degrees. Example: progress 0.75 gives 135, so the other page is drawn
        // at 180 - 135 = 45.
        final int degree = (int) (180 * progress);

        for (int i = 0; i < columns; i++) {
            int offset = columnOffset(currentPage);

            Rect[] rects;
            int page;
            int effectiveDegree;

            if (degree <= 90) {
                rects = getPageRects(currentPage, pagedView);
                page = currentPage;
                effectiveDegree = -degree;
            }
            else  {
                rects = getPageRects(otherPage, pagedView);
                offset = columnOffset(otherPage);
                page = otherPage;
                effectiveDegree = 180 - degree;

            }

            final Matrix matrix = this.matrix;
            final Camera camera = this.camera;

            matrix.reset();

            // This save covers both the offset translation and the concatenated matrix, so each
            // column starts from the unshifted canvas.
            canvas.save();

            camera.save();
            canvas.translate(offset, 0);
            camera.rotateY(effectiveDegree);
            camera.getMatrix(matrix);
            camera.restore();

            // Pivot is the center of column i: the page's scroll x plus the side margin, plus i
            // cells and half a cell; with cell width 100, column 2 pivots 250 past the margin.
            final int shift = pagedView.getPageScrollX(page) + (viewWidth - gridWidth) / 2;
            matrix.preTranslate(-shift - i * scaledCellWidth - scaledCellWidth / 2, -gridHeight / 2);
            matrix.postTranslate(shift + i * scaledCellWidth + scaledCellWidth / 2, gridHeight / 2);

            canvas.concat(matrix);

            for (int j = 0; j < rows; j++) {
                canvas.save();
                // Cell rects are stored row by row, so column i of row j is at j * columns + i.
                this.pagedView.drawCell(canvas, page, i, j, rects[j * columns + i]);
                canvas.restore();
            }

            canvas.restore();
        }
    }
}
