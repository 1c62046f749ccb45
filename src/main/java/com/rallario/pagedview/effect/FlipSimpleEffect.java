/*
 * Flips pages like a card about vertical axes one gridWidth apart. During the first half of
 * progress the current page turns from 0 toward -90 degrees; during the second half the other page
 * turns from 90 back to 0. prepare computes the angle and both axes, and flipPage draws a page
 * only when its flag is set.
 */
package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.rallario.pagedview.PagedView;

public class FlipSimpleEffect extends PageEffect {
    private Camera camera;
    private Matrix matrix;
    private PagedView pagedView;

    public FlipSimpleEffect(final String name) {
        super(name);
        camera = new Camera();
        matrix = new Matrix();
    }

    /**
     * Does nothing unless first is true. The canvas is not saved, so after drawing it concatenates
     * a rotation by the negated angle about the same axis, and a later draw on this canvas goes
     * through both transforms.
     */
    private void flipPage(final Canvas canvas, final int center, final int page, float degree, final boolean first) {
        final Camera camera = this.camera;
        final int gridHeight = this.gridHeight;
        final Matrix matrix = this.matrix;

        if (first) {
            camera.save();
            camera.rotateY(degree);
            camera.getMatrix(matrix);
            camera.restore();

            // Moves the axis to the origin, rotates and moves back, pivoting at half the grid
            // height.
            matrix.preTranslate(-center, -gridHeight / 2);
            matrix.postTranslate(center, gridHeight / 2);

            canvas.concat(matrix);

           this.pagedView.drawPage(canvas, page);

            camera.save();
            degree = -degree;
            camera.rotateY(degree);
            camera.getMatrix(matrix);
            camera.restore();

            matrix.preTranslate(-center, -gridHeight / 2);
            matrix.postTranslate(center, gridHeight / 2);

            canvas.concat(matrix);
        }
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        this.pagedView = pagedView;
        // Example: progress 0.75 gives 135 degrees, so only the other page is drawn, at 180 - 135
        // = 45; at exactly 90 neither page is drawn.
        final float degree = progress * 180;
        // The current page's axis is its scroll x plus viewWidth less the side margin (viewWidth -
        // gridWidth) / 2; the other page's axis is that point minus gridWidth.
        final int currentPageAxis = pagedView.getPageScrollX(currentPage) + viewWidth - (viewWidth - gridWidth) / 2;
        final int otherPageAxis = pagedView.getPageScrollX(otherPage) + viewWidth - (viewWidth - gridWidth) / 2 - gridWidth;
        final long startTime = System.currentTimeMillis();

        flipPage(canvas, currentPageAxis, currentPage, -degree, degree < 90);
        final long endTime = System.currentTimeMillis();
        System.out.println("######### draw:" + (endTime - startTime));
        flipPage(canvas, otherPageAxis, otherPage, 180 - degree,  degree > 90);
    }
}
