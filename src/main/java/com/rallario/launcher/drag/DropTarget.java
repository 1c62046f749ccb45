/*
 * Views that take drops: DragController asks acceptDrop while hit-testing, sends enter, over and
 * exit while dragging, and onDrop at release.
 */
package com.rallario.launcher.drag;

public interface DropTarget
{

    public abstract boolean acceptDrop(DragObject dragobject);

    public abstract void onDragEnter(DragObject dragobject);

    public abstract void onDragExit(DragObject dragobject);

    public abstract void onDragOver(DragObject dragobject);

    public abstract void onDrop(DragObject dragobject);
}
