/*
 * DragController calls onDrop as a drag begins and onDragEnd when it finishes.
 */
package com.rallario.launcher.drag;

public interface DragListener
{

    public abstract void onDragEnd();

    public abstract void onDrop(Object obj, boolean flag);
}
