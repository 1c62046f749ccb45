/*
 * Draws a page transition with both pages' cells placed on a sphere. Each cell turns about Y by
 * its column angle and also tilts about X by a row angle from tiltAngle. prepare stores per-frame
 * state in fields and then chooses one of two paths. Near the ends of the transition, the focus
 * page's cells ease from flat grid slots onto the sphere. Otherwise drawStrip and drawFace draw
 * both pages whole. skipDraw latches the whole-page path until start or pause, and initLayout sets
 * the radius from getBaseSize.
 */
package com.rallario.pagedview.effect;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.rallario.pagedview.PagedView;

public class SphereEffect extends PageEffect {
    private Camera  camera;
    private Matrix  matrix;

    /**
     * Per-frame state written by prepare and read by the helpers, so the helpers see valid values
     * only inside a prepare call.
     */
    private float   progress;
    private int currentPage;
    private int otherPage;
    private boolean reverse   = false;

    private PagedView pagedView;

    private Canvas    canvas;
    /**
     * Becomes true once edgeFactor leaves 0..1; prepare never clears it, so the eased path stays
     * off until start or pause.
     */
    private boolean skipDraw  = false;
    private int segments  = 10;   //the first and last 1 / segments of the transition ease the cells in and out.
    /**
     * currentPage below progress 0.5, otherPage from 0.5 on.
     */
    private int focusPage;

    private float   radius;

    public SphereEffect(final String name) {
        super(name);

        initCache();
        camera = new Camera();
        matrix = new Matrix();
    }

    /**
     * Later columns cover earlier ones: left to right when reverse, right to left otherwise, all
     * shifted by the page's scroll offset.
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
        // Places the other page on the far side of the sphere.
        final float factor = page == currentPage ? 0: 180;

        for (int row = 0; row < rows; row++) {
            final int index = col + row * columns;

            final Canvas canvas = this.canvas;
            final Camera camera = this.camera;
            final Matrix matrix = this.matrix;

            final float degree = -progress * 180 + pageAngle(index) + factor;
            final Rect pageRect = getPageRects(page, pagedView)[index];

            // Visibility is judged from the Y angle alone; with 4 columns 90 / columns is 22, so
            // angles between 68 and 292 or between -292 and -68 are skipped, whatever the tilt.
            if ((degree < -90 + (90 / columns) && degree > -270 - (90 / columns)) ||
                    (degree > 90 - (90 / columns) && degree < 270 + (90 / columns))) {
                continue;
            }
            matrix.reset();
            canvas.save();

            camera.save();
            camera.translate(0, 0, radius);
            camera.rotateY(degree );
            // The tilt is applied inside the radius translation, so rows swing about X around the
            // same center as the Y turn.
            camera.rotateX(tiltAngle(index));
            camera.translate(0, 0, -radius);
            camera.getMatrix(matrix);

            final int cellCenterX = cellCenterX(page, index);
            // The pivot uses the cell's own center in y as well as x, so each row tilts about its
            // own middle before being placed at the page's grid center.
            matrix.preTranslate(-cellCenterX, - getCellCenterY(index));
            matrix.postTranslate(pageStride * page + gridWidth / 2 + offsetX, gridHeight / 2);

            canvas.concat(matrix);

            pagedView.drawCell(canvas, page, index % columns, index / columns, pageRect);

            camera.restore();
            canvas.restore();
        }
    }

    private float tiltAngle(final int index) {
        // With 4 columns, 180 - anglePerColumn is 45. Even row counts step by 45 / 3 = 15: 4 rows
        // give 45, 15, -15, -45 by getRow, and 2 rows give 15, -15. Odd counts step by 45 - 135 /
        // (2 * rows): 3 rows give 22.5, 0, -22.5.
        final float factor = (180 - anglePerColumn()) / 3;
        return rows % 2 == 0 ?
                (getRow(index) < rows / 2 ? factor * ((rows / 2 - getRow(index)) * 2 - 1)
                        : -factor * ((getRow(index) - (rows - 1) / 2) * 2 - 1))
                :
                (rows / 2 - getRow(index)) * (180 - anglePerColumn() - anglePerColumn() / ( 2 * rows));
    }

    /**
     * Rotation angle of the cell's column on the sphere.
     */
    private float pageAngle(final int cellIndex) {
        // With 4 columns, columns 0 to 3 get -67.5, -22.5, 22.5 and 67.5 degrees.
        return -anglePerColumn() / 2.0f + getColumn(cellIndex) * (180 - anglePerColumn());
    }

    /**
     * Example with stride 500: scroll 1200 gives 200 for the current page and -300 for the other;
     * scroll -200 gives 300 and -200.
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
     * Angle derived from the column count, used to spread the cells around the sphere.
     */
    private float anglePerColumn() {
        // Integer division: 4 columns give 1080 / 8 = 135, and zero columns divides by zero.
        return (columns * 2 - 2) * 180 / (columns * 2);
    }

    /**
     * Ramps from 0 to 1 over the first tenth of progress and back over the last tenth (progress
     * 0.05 gives 0.5); elsewhere it returns 10, selecting the whole-page path.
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

        // focusPage is chosen from the reverse parameter; this.reverse is updated afterwards, and
        // it must be set before the edgeFactor calls read it.
        if (reverse && this.progress >= 0.5) {
            this.focusPage = this.otherPage;
        }
        else if (reverse && this.progress < 0.5){
            this.focusPage = this.currentPage;
        }


        if (!reverse && this.progress < 0.5) {
            this.focusPage = this.currentPage;
        }
        else if (!reverse && this.progress >= 0.5) {
            this.focusPage = this.otherPage;
        }

        this.reverse = reverse;

        if (!(edgeFactor() <= 1 && edgeFactor() >= 0)) {
            skipDraw = true;
        }


        final float edgeFactor = edgeFactor();
        // Middle of the transition, or latched: both pages are drawn on the sphere.
        if(edgeFactor > 1 || edgeFactor < 0 || skipDraw) {
            final boolean reverseOther = this.reverse;
            drawStrip(this.currentPage, reverseOther);
            drawStrip(this.otherPage, reverseOther);
        }
        else {
            final Camera camera = this.camera;
            final Matrix matrix = this.matrix;

            // Only the focus page is drawn on the eased path, with angles, tilt and position all
            // scaled by the clamped edge factor.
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

                if (tmpEdgeFactor > 1) {
                    tmpEdgeFactor = 1;
                }

                if (tmpEdgeFactor < 0) {
                    tmpEdgeFactor = 0;
                }

                float degree;
                // Forward uses the current-page angle below progress 0.3 and adds 180 after;
                // reverse adds 180 above 0.7. Example with 4 columns, column 0, at progress 0.05
                // (factor 0.5): (-9 - 67.5) * 0.5 = -38.25.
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

                matrix.reset();
                canvas.save();

                camera.save();
                camera.translate(0, 0, radius);
                camera.rotateY(degree);
                // Tilt eases with the same factor, so every row is level at factor 0.
                camera.rotateX(tiltAngle(index) * tmpEdgeFactor);
                camera.translate(0, 0, -radius);
                camera.getMatrix(matrix);

                final int cellCenterX = cellCenterX(page, cellIndex);
                matrix.preTranslate(-cellCenterX, - getCellCenterY(cellIndex));
                // Both x and y move toward the cell's flat grid center by (1 - factor). Example
                // with gridHeight 300 and row height 100, row 0: -150 + 0 + 50 = -100, so at
                // factor 0 it sits 100 above center.
                matrix.postTranslate(pageStride * pageIndex + gridWidth / 2 + offsetX + (-gridWidth / 2 + scaledCellWidth * getColumn(cellIndex) + scaledCellWidth / 2) * (1 - tmpEdgeFactor), gridHeight / 2 + (-gridHeight / 2 + scaledCellHeight * getRow(cellIndex) + scaledCellHeight / 2) * (1 - tmpEdgeFactor));


                canvas.concat(matrix);

                this.pagedView.drawCell(canvas, page, index % columns, index / columns, pageRect);

                camera.restore();
                canvas.restore();
            }

            // Balances the two saves made before the loop.
            canvas.restore();
            canvas.restore();
        }
    }

    @Override
    public final void initLayout(final PagedView pagedView) {
        super.initLayout(pagedView);
        // getBaseSize gives the sphere radius.
        radius = getBaseSize();
    }

    @Override
    public final void pause() {
        // Clears the latch so the next transition eases in.
        skipDraw = false;

        super.pause();
    }

    @Override
    public final void start() {
        skipDraw = false;
        super.start();
    }
}
