/*
 * Callback pair that a DraggableGridView fires when a preview drag starts and ends.
 */
package com.rallario.launcher.screen;

public interface DragListener {
    public void onDragStart(DraggableGridView parent);
    public void onDragEnd(DraggableGridView parent);
}
