package com.rallario.launcher.drag;

/**
 * What a drop target is told about the running drag: the touch point (x, y), the grab offset
 * inside the drag view, the dragged data (dragInfo) and the container the drag started from
 * (dragSource), which is also told whether the drop was taken.
 */
public final class DragObject {
    public int x = -1;
    public int y = -1;
    public int xOffset = -1;
    public int yOffset = -1;
    public boolean dragComplete;
    public DragView dragView;
    public Object dragInfo;
    public HighlightListener dragSource;
}
