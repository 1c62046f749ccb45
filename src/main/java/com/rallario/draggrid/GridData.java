package com.rallario.draggrid;

/**
 * The grid's measures, written by DragGridWorkspace.onMeasure and onDraw; an Adapter reads the
 * visible region from it (scroll, padding, size) when it draws.
 */
public class GridData {
    public int width;
    public int height;
    public int cellCountX;
    public int cellCountY;
    public float cellWidth;
    public float cellHeight;
    /** room between cells, -1 until measured */
    public float spacingX;
    public float spacingY;
    public float maxSpacing;
    public int paddingLeft;
    public int paddingTop;
    public int scrollX;
    public int scrollY;
}
