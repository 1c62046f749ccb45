/*
 * Paged container that is edge-scrolled; canScrollTo's third argument is EDGE_LEFT or EDGE_RIGHT.
 */
package com.rallario.launcher.drag;

public interface ScrollTarget
{

    public abstract boolean canScrollTo(int i, int j, int k);

    public abstract boolean finishScroll();

    public abstract void scrollLeft();

    public abstract void scrollRight();
}
