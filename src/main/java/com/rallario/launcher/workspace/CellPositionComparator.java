/*
 * Orders views by their final cell rectangles in the owning ReorderGrid's snapshot, with the mode
 * field choosing which edge to compare and in which direction.
 */
package com.rallario.launcher.workspace;

import android.view.View;

import java.util.Comparator;

final class CellPositionComparator implements Comparator
{
    final ReorderGrid grid;
    int mode;

    CellPositionComparator(ReorderGrid reordergrid)
    {
        grid = reordergrid;
        mode = 0;
    }

    @Override
    public final int compare(Object obj1, Object obj2)
    {
        View view = (View)obj1;
        View view1 = (View)obj2;
        ViewState layoutstate = grid.cellMap.finalStates.get(view);
        ViewState layoutstate1 = grid.cellMap.finalStates.get(view1);
        // Mode 0, the initial value, sorts by right edge with the rightmost first, and mode 1
        // sorts by bottom edge with the lowest first. Mode 2 sorts by left edge ascending, and any
        // other value by top edge ascending. For example, in mode 0 a view at left 1 with spanX 2
        // (edge 3) comes before one at left 0 with spanX 1 (edge 1), since 1 - 3 is negative.
        switch(mode)
        {
        default:
            return layoutstate.top - layoutstate1.top;

        case 1:
            return layoutstate1.top + layoutstate1.spanY - (layoutstate.top + layoutstate.spanY);

        case 0:
            return layoutstate1.left + layoutstate1.spanX - (layoutstate.left + layoutstate.spanX);

        case 2:
            break;
        }
        return layoutstate.left - layoutstate1.left;
    }
}
