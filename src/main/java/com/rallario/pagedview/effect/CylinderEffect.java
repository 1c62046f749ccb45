/*
 * Draws a page transition in which the grid cells of both pages sit on the faces of a cylinder
 * that turns with the transition progress. prepare copies the frame's pages, canvas, progress and
 * direction into fields and then picks one of two paths. Near the start or end of the transition,
 * the focus page's cells ease between flat grid slots and their cylinder angles. Otherwise
 * drawStrip and drawFace draw every visible cell of both pages on the cylinder. skipDraw latches
 * the second path until start or pause clears it. initLayout sets radius from the grid width.
 */
package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.rallario.pagedview.PagedView;

public class CylinderEffect extends PageEffect {
    private Camera  camera;
    private Matrix  matrix;
    private Paint   paint;

    /**
     * Per-frame state set in prepare; the drawing helpers read these fields instead of taking
     * parameters, so they hold meaningful values only during a prepare call.
     */
    private float   progress;
    private int currentPage;
    private int otherPage;
    private boolean reverse   = false;

    private PagedView pagedView;

    private Canvas    canvas;
    /**
     * Set once edgeFactor leaves 0..1 and never cleared by prepare, so after a transition reaches
     * its middle the eased path is not used again until start or pause resets it.
     */
    private boolean skipDraw  = false;
    private int segments  = 10;   //the first and last 1 / segments of the transition ease the cells in and out.
    /**
     * Page whose cells the eased path draws: currentPage while progress is below 0.5, otherPage
     * from 0.5 on, in either direction.
     */
    private int focusPage;

    /**
     * Distance along z about which each cell swings; stays 0 until initLayout runs.
     */
    private float   radius;

    public CylinderEffect(final String name) {
        super(name);

        initCache();
        camera = new Camera();
        matrix = new Matrix();
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Shifts the canvas by this page's scroll offset and draws its columns; later faces cover
     * earlier ones, so the loop runs left to right when reverse and right to left otherwise. save
     * and restore keep the shift from reaching the next strip.
     */
    private void drawStrip(final int page, final  boolean reverse) {
        canvas.save();

        final int scrollOffset = scrollOffset(page);
        canvas.translate(scrollOffset, 0);

        if (reverse) {
            for (int col = 0; col < columns; col++) {
                drawFace(page, col);
            }
        }
        else {
            //draw the columns from right to left.
            for (int col = columns - 1; col >= 0; col--) {
                drawFace(page, col);
            }
        }


        canvas.restore();
    }

    private void drawFace(final int page, final int col) {
        // The other page is placed half a turn around the cylinder, so it faces the viewer once
        // the current page has turned away.
        final float factor = page == currentPage ? 0: 180;

        for (int row = 0; row < rows; row++) {
            final int index = col + row * columns;

            final Canvas canvas = this.canvas;
            final Camera camera = this.camera;
            final Matrix matrix = this.matrix;

            // Example with 4 columns at progress 0.25: column 0 of the current page gets -45 -
            // 67.5 + 0 = -112.5 degrees.
            final float degree = -progress * 180 + pageAngle(index) + factor;
            final Rect pageRect = getPageRects(page, pagedView)[index];

            // Skips cells turned away from the viewer. 90 / columns is integer division; with 4
            // columns it is 22, so angles between -292 and -68 or between 68 and 292 are not
            // drawn, which drops the -112.5 cell above.
            if ((degree < -90 + (90 / columns) && degree > -270 - (90 / columns)) ||
                    (degree > 90 - (90 / columns) && degree < 270 + (90 / columns))) {
                continue;
            }

            canvas.save();

            camera.save();
            // Pushing out by radius, rotating about Y and pulling back swings the cell around an
            // axis radius units away instead of turning it in place.
            camera.translate(0, 0, radius);
            camera.rotateY(degree);
            camera.translate(0, 0, -radius);
            camera.getMatrix(matrix);

            final int cellCenterX = cellCenterX(page, index);
            // The cell's center is moved to the origin before the camera transform, then placed at
            // the horizontal center of this page's grid (pageStride times page plus offsetX) at
            // half the grid height.
            matrix.preTranslate(-cellCenterX, - gridHeight / 2);
            matrix.postTranslate(pageStride * page + gridWidth / 2 + offsetX, gridHeight / 2);

            canvas.concat(matrix);
            pagedView.drawCell(canvas, page, index % columns, index / columns, pageRect);

            camera.restore();
            canvas.restore();
        }
    }

    /**
     * Rotation angle of the cell's column on the cylinder.
     */
    private float pageAngle(final int cellIndex) {
        // Example with 4 columns: anglePerColumn is 135, so columns 0 to 3 (as numbered by
        // getColumn) get -67.5, -22.5, 22.5 and 67.5 degrees; with 3 columns it is 120 and the
        // angles are -60, 0 and 60.
        return -anglePerColumn() / 2.0f + getColumn(cellIndex) * (180 - anglePerColumn());
    }

    /**
     * Java's % keeps the sign of getScrollX. Example with stride 500: scroll 1200 gives 200 for
     * the current page and -300 for the other; scroll -200 gives 300 for the current page and -200
     * for the other.
     */
    private int scrollOffset(final int page) {
        final int offset = pagedView.getScrollX() % pageStride;
        int scrollOffset;

        if (pagedView.getScrollX() < 0) {
            if (page == currentPage) {
                scrollOffset = offset + pageStride;
            }
            else {
                scrollOffset = offset;
            }
        }
        else {
            if (page == currentPage) {
                scrollOffset = offset;
            }
            else {
                scrollOffset = -pageStride + offset;
            }
        }

        return scrollOffset;
    }



    /**
     * Angle derived from the column count, used to spread the cells around the cylinder.
     */
    private float anglePerColumn() {
        // Integer arithmetic: with 4 columns (8 - 2) * 180 / 8 = 1080 / 8 = 135; one column gives
        // 0, and zero columns divides by zero.
        return (columns * 2 - 2) * 180 / (columns * 2);
    }

    /**
     * Returns segments * progress in the first 1/segments of progress and segments * (1 -
     * progress) in the last, ramping 0 to 1 and back; elsewhere it returns 10, above 1, which
     * selects the strip path. With 10 segments, progress 0.05 and 0.95 both give 0.5. Both
     * direction branches compute the same value.
     */
    private float edgeFactor() {
        float factor = 10f;

        final float step = 1f / segments;
        if (reverse) {
            if (progress >= 0 && progress <=step) {
                factor =  segments * progress;
            }
            else if (progress <= 1 && progress >= 1 - step) {
                factor =  segments * (1 - progress);
            }
        }
        else {
            if (progress >= 0 && progress <=step) {
                factor =  segments * progress;
            }
            else if (progress <= 1 && progress >= 1 - step) {
                factor =  segments * (1 - progress);
            }
        }

        return factor;
    }

    @Override
    public final void prepare(final Context context, final PagedView pagedView, final Canvas canvas, final int currentPage, final int otherPage, final boolean reverse, final float progress, final int scrollX, final int velocityX) {
        super.prepare(context, pagedView, canvas, currentPage, otherPage, reverse, progress, scrollX, velocityX);
        this.currentPage = currentPage;
        this.otherPage = otherPage;
        this.pagedView = pagedView;
        this.canvas = canvas;
        this.progress = progress;
        this.reverse = reverse;

        if (this.reverse && this.progress >= 0.5) {
            this.focusPage = this.otherPage;
        }
        else if (this.reverse && this.progress < 0.5){
            this.focusPage = this.currentPage;
        }


        if (!this.reverse && this.progress < 0.5) {
            this.focusPage = this.currentPage;
        }
        else if (!this.reverse && this.progress >= 0.5) {
            this.focusPage = this.otherPage;
        }

        // The fields above must be set first, because edgeFactor reads progress and reverse from
        // them.
        if (!(edgeFactor() <= 1 && edgeFactor() >= 0)) {
            skipDraw = true;
        }


        final float edgeFactor = edgeFactor();
        // Middle of the transition, or latched: both pages are drawn as whole cylinder strips.
        if(edgeFactor > 1 || edgeFactor < 0 || skipDraw) {
            final boolean reverseOther = this.reverse;
            drawStrip(this.currentPage, reverseOther);
            drawStrip(this.otherPage, reverseOther);
        }
        else {
            final Camera camera = this.camera;
            final Matrix matrix = this.matrix;

            // Eased path: only the focus page is drawn, each cell's angle and position scaled by
            // the edge factor, so at 0 cells lie flat in their grid slots and at 1 they sit on the
            // cylinder.
            final int page = this.focusPage;
            final int scrollOffset = scrollOffset(this.focusPage);
            canvas.save();
            canvas.translate(scrollOffset, 0);

            final Rect[] pageRects = getPageRects(page, pagedView);


            canvas.save();


            for (int index = 0; index < columns * rows; index++) {
                final int cellIndex = index;
                final int pageIndex = page;
                final Rect pageRect = pageRects[index];
                float tmpEdgeFactor = edgeFactor();

                // Clamps to 0..1; on this path the value already lies in that range.
                if (tmpEdgeFactor > 1) {
                    tmpEdgeFactor = 1;
                }

                if (tmpEdgeFactor < 0) {
                    tmpEdgeFactor = 0;
                }


                float degree;
                // Going forward, progress below 0.3 uses the current-page angle and later progress
                // adds 180; reverse switches at 0.7. Example with 4 columns, column 0, forward at
                // progress 0.05 (factor 0.5): (-9 - 67.5) * 0.5 = -38.25.
                if (!this.reverse) {
                    degree = (-this.progress * 180 + pageAngle(index) + 180) * tmpEdgeFactor;
                    if (this.progress < 0.3) {
                        degree = (-this.progress * 180 + pageAngle(index)) * tmpEdgeFactor;
                    }
                }
                else {
                    degree = (-this.progress * 180 + pageAngle(index)) * tmpEdgeFactor;
                    if (this.progress > 0.7) {
                        degree = (-this.progress * 180 + pageAngle(index) + 180) * tmpEdgeFactor;
                    }
                }

                canvas.save();

                camera.save();
                camera.translate(0, 0, radius);
                camera.rotateY(degree);
                camera.translate(0, 0, -radius);
                camera.getMatrix(matrix);

                final int cellCenterX = cellCenterX(page, cellIndex);
                matrix.preTranslate(-cellCenterX, - gridHeight / 2);
                // The extra x term moves the cell from the grid center toward its flat column
                // center by (1 - factor). Example with gridWidth 400 and cell width 100, column 0:
                // -200 + 0 + 50 = -150, so at factor 0 it sits 150 left of center.
                matrix.postTranslate(pageStride * pageIndex + gridWidth / 2 + offsetX + (-gridWidth / 2 + scaledCellWidth * getColumn(cellIndex) + scaledCellWidth / 2) * (1 - tmpEdgeFactor), gridHeight / 2);


                canvas.concat(matrix);
                this.pagedView.drawCell(canvas, page, index % columns, index / columns, pageRect);

                camera.restore();
                canvas.restore();
            }

            // Two restores balance the two saves made before the loop, removing the scroll shift.
            canvas.restore();
            canvas.restore();
        }
    }

    @Override
    public final void initLayout(final PagedView pagedView) {
        super.initLayout(pagedView);
        // getRatio scales the grid width into the cylinder radius.
        radius = ((float)gridWidth) * getRatio();
    }

    @Override
    public final void pause() {
        log("untouch:");

        // Clearing the latch lets the next transition ease in again.
        skipDraw = false;

        super.pause();
    }

    @Override
    public final void start() {
        // Same reset as in pause, before the base class starts.
        skipDraw = false;
        super.start();
    }
}
