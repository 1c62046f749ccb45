/*
 * Shows the other page rising out of depth over the current one. The current page is drawn
 * unchanged. The other page is then drawn into a translucent layer whose alpha grows with
 * progress, through a camera matrix that pushes it back along z by 500 * (1 - progress) and shifts
 * it by the scroll offset. At progress 1 it is opaque at zero depth.
 */
package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.rallario.pagedview.PagedView;

public class StackEffect extends PageEffect {
    private Matrix        matrix = new Matrix();
    private Camera        camera = new Camera();

    private PagedView pagedView;
    private int currentPage;
    private View pageView;

    public StackEffect(final String name) {
        super(name);
    }

    @Override
    public final void stop() {
        super.stop();
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        this.pagedView = pagedView;
        this.currentPage = currentPage;


        final Matrix matrix = this.matrix;
        final Camera camera= this.camera;
        // Pivot for the depth matrix: the middle of the visible width and half the view height, so
        // the page shrinks toward the screen center.
        final int dx = pagedView.getScrollX() + viewWidth / 2;
        final int dy = pagedView.getHeight();
        pagedView.drawPage(canvas, currentPage);

        pageView = pagedView.getPageAt(otherPage);
        final int translateX = pagedView.getScrollX();
        // Alpha is 255 * progress truncated, for example 127 at progress 0.5; the layer spans the
        // visible width from the scroll position and the other page's height, and the final
        // restore composites it.
        canvas.saveLayerAlpha(translateX, 0, translateX + pagedView.getWidth(), 0 + pageView.getHeight(), (int) (255 * progress), Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        matrix.reset();

        final int offsetX;
        // Scroll offset for otherPage: when it differs from currentPage it gets offset alone for
        // negative scroll and offset minus one stride otherwise, with % keeping the scroll's sign.
        final int offset = this.pagedView.getScrollX() % pageStride;

        if (this.pagedView.getScrollX() < 0) {

            if (otherPage == this.currentPage) {
                offsetX = offset + pageStride;
            }
            else {
                offsetX = offset;
            }

        }
        else {
            if (otherPage == this.currentPage) {
                offsetX = offset;
            }
            else {
                offsetX = -pageStride + offset;
            }
        }


        camera.save();
        // Depth falls from 500 at progress 0 to 0 at progress 1.
        camera.translate( offsetX, 0 , 500 * (1 - progress));
        camera.getMatrix(matrix);
        camera.restore();

        matrix.preTranslate(-dx, -dy / 2);
        matrix.postTranslate(dx, dy / 2 );


        canvas.concat(matrix);
        pagedView.drawPage(canvas, otherPage);

        canvas.restore();
    }
}
