/*
 * Static helpers that lay out and draw one app cell: an icon of iconSize pixels centred
 * horizontally above a label, with the icon-plus-text block centred vertically in the cell
 * rectangle. Sizes come from the drawer and icon settings read once when the class loads, and
 * setIconSize overrides the icon size for later calls. The spacing getters scale the icon size by
 * percentage resources, while computeIconPosition and computeLabelPosition repeat the drawing math
 * so callers can place things relative to a drawn cell.
 */
package com.rallario.launcher.allapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.ItemActor;

/**
 * App icon renderer.
 * 
 */
public final class AppIconRenderer {

    /**
     * Reused on every draw instead of allocating a new Rect, so drawing must stay on a single
     * thread.
     */
    private static Rect         iconBounds = new Rect();
    private static Rect         textBounds = new Rect();
    private static int          cellPaddingX;
    private static int          labelGap;
    /**
     * Icon edge length in pixels; every layout calculation here depends on it.
     */
    private static int          iconSize;

    static {
        // Runs once, on first use of the class; padding and label gap have no setter, so later
        // settings changes to them are not picked up here.
        cellPaddingX = AppComponents
                .getInstance().getSettings().getDrawerSettings().getCellPaddingX();
        labelGap = AppComponents
                .getInstance().getSettings().getDrawerSettings().getLabelGap();

        iconSize = AppComponents
                .getInstance().getSettings().getIconSettings().getIconSize();
    }

    public static int getSpacingLeft() {
        int hGap = AppComponents.getInstance().getApplication().getResources().getInteger(R.integer.app_grid_h_gap);
        // The resource is a percentage added to 100%: iconSize 48 with hGap 25 gives 48 × 1.25 =
        // 60 pixels. The other three spacing getters use the same formula with their own
        // resources.
        return (int) (iconSize * (hGap / 100f + 1));
    }

    public static int getSpacingTop() {
        int vGap = AppComponents.getInstance().getApplication().getResources().getInteger(R.integer.app_grid_v_gap);
        return (int) (iconSize * (vGap / 100f + 1));
    }

    public static int getSpacingRight() {
        int hGap = AppComponents.getInstance().getApplication().getResources().getInteger(R.integer.app_grid_h_gap_right);
        return (int) (iconSize * (hGap / 100f + 1));
    }

    public static int getSpacingBottom() {
        int vGap = AppComponents.getInstance().getApplication().getResources()
                .getInteger(R.integer.app_grid_v_gap_label);
        return (int) (iconSize * (vGap / 100f + 1));
    }

    /**
     * Draw the specified application icon and text at a specific cell position
     * (grid cell size).
     * 
     * @param canvas
     *            The canvas to draw on.
     * @param textPaint
     *            The paint to draw the label text.
     * @param item
     *            The specified app item to be displayed on the grid.
     * @param rect
     *            The rectangle to layout this entry.
     * @param drawLabel
     *            True if labels are displayed.
     */
    public static void drawIconWithLabel(Canvas canvas, Paint iconPaint, TextPaint textPaint,
            ItemActor item, Rect rect, boolean drawLabel) {
        // A missing item or icon leaves the cell blank.
        if (item == null || item.getDisplayIcon() == null) {
            return;
        }
        Bitmap icon = item.getDisplayIcon();
        int left = rect.left + (rect.width() - iconSize) / 2;
        Paint.FontMetrics metrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(metrics);
        // Full font line height from top to bottom, used to centre icon and label as one block.
        int textHeight = (int) (metrics.bottom - metrics.top);

        // Integer division centres the block: a 100×120 cell with iconSize 48 and textHeight 20
        // gives a left offset of (100−48)/2 = 26 and a top offset of (120−48−20)/2 = 26.
        int top = rect.top + (rect.height() - iconSize - textHeight) / 2;
        iconBounds.set(left, top, left + iconSize, top + iconSize);
        canvas.drawBitmap(icon, null, iconBounds, iconPaint);

        // draw the label text
        if (drawLabel) {
            // The label's baseline sits labelGap pixels below the icon's bottom edge.
            final int boxBottom = iconBounds.bottom + labelGap;
            String label = item.getTitle();
            float maxW = rect.width();
            // breakText counts how many leading characters fit in the cell width, so long titles
            // are cut off rather than overflowing; only that cut part is measured for centring.
            int fit = textPaint.breakText(label, true, maxW, null);
            float w = textPaint.measureText(label, 0, fit);
            float x = rect.left + (rect.width() - w) / 2;
            canvas.drawText(label, 0, fit, x, boxBottom, textPaint);
        }
    }

    public static int[] computeIconPosition(Context context, Rect rect, TextPaint textPaint) {
        Paint.FontMetrics metrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(metrics);
        int textHeight = (int) (metrics.bottom - metrics.top);

        // Yields the icon's right edge minus one density unit, not its left edge: with rect from 0
        // to 100 and iconSize 48 this is 100 − 26 − d = 74 − d.
        int left = (int) (rect.right - ((rect.width() - iconSize) / 2) - BitmapUtils.getDensityUnit(context));
        // Same vertical centring as drawIconWithLabel, shifted down by one density unit.
        int top = (int) ((rect.height() - iconSize - textHeight) / 2 + rect.top + BitmapUtils.getDensityUnit(context));
        return new int[] {
                left, top
        };
    }

    public static int computeLabelPosition(Context context, Rect rect, TextPaint textPaint) {
        Paint.FontMetrics metrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(metrics);
        int textHeight = (int) (metrics.bottom - metrics.top);

        int top = (int) ((rect.height() - iconSize - textHeight) / 2 + rect.top + BitmapUtils.getDensityUnit(context));
        int baseline = top + iconSize;
        // Subtracting rect.top makes the result relative to the cell: height 120, iconSize 48 and
        // textHeight 20 give (120−48−20)/2 + d + 48 = 74 + d.
        baseline -= rect.top;
        return baseline;
    }

    /**
     * Affects all later drawing and spacing calls; padding and label gap keep their load-time
     * values.
     */
    public static void setIconSize(int sz) {
        iconSize = sz;
    }
    
    
}
