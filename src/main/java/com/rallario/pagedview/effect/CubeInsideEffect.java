package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.rallario.pagedview.PagedView;

/**
 * The pages are two inner walls of a cube seen from inside it.
 */
public class CubeInsideEffect extends PageEffect {
    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();
    private PagedView pagedView;
    /** Degrees the current page turns by: 90 seen from inside, -90 from outside (CubeOutsideEffect). */
    private final int turn;

    public CubeInsideEffect(final String name) {
        this(name, 90);
    }

    CubeInsideEffect(final String name, final int turn) {
        super(name);
        this.turn = turn;
    }

    /**
     * Turns the page about the vertical line at x = axis, halfway down the grid, and draws it.
     */
    private void turnPage(final Canvas canvas, final int page, final int axis, final float degree) {
        camera.save();
        camera.rotateY(degree);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-axis, -gridHeight / 2);
        matrix.postTranslate(axis, gridHeight / 2);

        canvas.save();
        canvas.concat(matrix);
        pagedView.drawPage(canvas, page);
        canvas.restore();
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        this.pagedView = pagedView;
        final int margin = (viewWidth - gridWidth) / 2;
        // The two pages meet at the current page's right grid edge, the other page's left one.
        final int currentPageAxis = pagedView.getPageScrollX(currentPage) + viewWidth - margin;
        final int otherPageAxis = pagedView.getPageScrollX(otherPage) + margin;

        // The current page turns from 0 to turn degrees while the other comes from -turn to 0.
        turnPage(canvas, currentPage, currentPageAxis, turn * progress);
        turnPage(canvas, otherPage, otherPageAxis, -turn * (1 - progress));
    }
}
