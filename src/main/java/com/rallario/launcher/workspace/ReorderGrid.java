/*
 * Holds a group of views and answers geometric questions about them, using their final cell
 * positions from a LayoutSnapshot. Per-row and per-column edge tables record the group's outermost
 * left, top, right and bottom cells. touchesEdge fills the table it needs and tests whether a
 * given view lies flush against the group on that side. getBounds returns the union rectangle of
 * the group's cells. reset sets the -1 sentinels the tables depend on, and the constructor calls
 * it.
 */
package com.rallario.launcher.workspace;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

final class ReorderGrid
{
    Rect bounds;
    /**
     * rowLeft and rowRight are indexed by row and have countY entries; colTop and colBottom are
     * indexed by column and have countX entries. A value of -1 means no view in the group covers
     * that row or column.
     */
    int[] colBottom;
    LayoutSnapshot cellMap;
    CellPositionComparator comparator;
    /**
     * reset sets all these flags to true. While a flag is true, the matching table or the bounds
     * are recomputed on request.
     */
    boolean bottomValid;
    int[] colTop;
    final CellLayout layout;
    boolean leftValid;
    boolean boundsValid;
    boolean rightValid;
    int[] rowLeft;
    int[] rowRight;
    boolean topValid;		
	ArrayList<View> views;
	
    public ReorderGrid(CellLayout cellLayout, ArrayList arraylist, LayoutSnapshot layoutsnapshot)
    {
        layout = cellLayout;
        bounds = new Rect();
        rowLeft = new int[layout.getCountY()];
        rowRight = new int[layout.getCountY()];
        colTop = new int[layout.getCountX()];
        colBottom = new int[layout.getCountX()];
        comparator = new CellPositionComparator(this);
        // The list is cloned, so later changes to the caller's list do not alter this group.
        views = (ArrayList)arraylist.clone();
        cellMap = layoutsnapshot;
        reset();
    }

    // Collects per row/column the outermost edge of all views in the given direction
    private void accumulateEdges(int i, int ai[])
    {
        int j = 0;
        int k = views.size();
        while(j < k) 
        {
            View view = views.get(j);
            ViewState layoutstate = cellMap.finalStates.get(view);
            // Direction 0 keeps the smallest left per row and 1 the smallest top per column.
            // Direction 2 keeps the largest right edge (left+spanX) per row and 3 the largest
            // bottom edge per column. The minimum folds test ai<0 so they can replace the -1
            // sentinel. The maximum folds need no such test, because any edge of 0 or more beats
            // -1. For example, views in row 2 at left 3 and at left 1 leave rowLeft[2] at 1.
            switch(i)
            {
            case 0:
            {
	            	int n = layoutstate.left;
	                int i3 = layoutstate.top;
	                for(int j3 = i3; j3 < layoutstate.top + layoutstate.spanY; j3++)
	                {
	                    if(n < ai[j3] || ai[j3] < 0)
	                    {
	                        ai[j3] = n;
	                    }
	                }
            	break;
            }
            case 1:
            {
	            	int l1 = layoutstate.top;
	            	int k2 = layoutstate.left;
	            	for(int l2 = k2; l2 < layoutstate.left + layoutstate.spanX; l2++)
	            	{
	            	    if(l1 < ai[l2] || ai[l2] < 0)
	            	    {
	            	        ai[l2] = l1;
	            	    }
	            	}
            	break;
            }
            case 2:
	        {
		        	int k1 = layoutstate.left + layoutstate.spanX;
		        	int i2 = layoutstate.top;
		        	for(int j2 = i2; j2 < layoutstate.top + layoutstate.spanY; j2++)
		        	{
		        	    if(k1 > ai[j2])
		        	    {
		        	        ai[j2] = k1;
		        	    }
		        	}
		        	break;
	        }
            
            case 3:
	        {
            	int l = layoutstate.top + layoutstate.spanY;
            	int i1 = layoutstate.left;
            	for(int j1 = i1; j1 < layoutstate.left + layoutstate.spanX; j1++)
            	{
            	    if(l > ai[j1])
            	    {
            	        ai[j1] = l;
            	    }
            	}
            	break;
            }
            default:
            	break;
            }
            j++;
        }
    }

    /**
     * Must run before a fresh fill, because the minimum folds treat -1 as empty and the maximum
     * folds start from it.
     */
    final void reset()
    {
        int k = layout.getCountX();
        int m = layout.getCountY();
        for(int i1 = 0; i1 < k; i1++)
        {
            colTop[i1] = -1;
            colBottom[i1] = -1;
        }

        for(int j = 0; j < m; j++)
        {
            rowLeft[j] = -1;
            rowRight[j] = -1;
        }

        leftValid = true;
        rightValid = true;
        bottomValid = true;
        topValid = true;
        boundsValid = true;
    }

    final boolean touchesEdge(View view, int i)
    {
    	try
    	{
	        int aint[] = null;
	        ViewState layoutstate = cellMap.finalStates.get(view);
	        switch(i)
	        {
	        case 0:
	            // Folding again over the same views gives the same table, so recomputing on each
	            // call does not change the result.
	            if(leftValid)
	            {
	                accumulateEdges(0, rowLeft);
	            }
	            aint = rowLeft;
	            break;
	        case 1:
	            if(topValid)
	            {
	                accumulateEdges(1, colTop);
	            }
	            aint = colTop;
	            break;
	        case 2:
	            if(rightValid)
	            {
	                accumulateEdges(2, rowRight);
	            }
	            aint = rowRight;
	            break;	  
	        // Any side other than 0, 1 or 2 uses the bottom table, but the check below returns
	        // false for values above 3.
	        default:
	        	if(bottomValid)
	            {
	                accumulateEdges(3, colBottom);
	            }
	            aint = colBottom;
	            break;
	        }
	
	        // A view touches the group on side i when, in a row or column it covers, the group's
	        // extreme edge equals the view's opposite edge. For side 0 this means rowLeft[row] ==
	        // left+spanX; for example, a view at left 1 with spanX 2 touches a group whose
	        // leftmost cell in one of its rows is column 3. Indices past the end of the table are
	        // skipped.
	        switch(i)
	        {
	        case 0:
	            int i1;
	            i1 = layoutstate.top;
	            for(int k3 = i1; k3 < layoutstate.top + layoutstate.spanY; k3++)
	            {
	                if(aint.length> k3 && aint[k3] == layoutstate.left + layoutstate.spanX)
	                {
	                    return true;
	                }
	            }
	
	            break;
	        case 1:
	            int j1;
	            j1 = layoutstate.left;
	            for(int l2 = j1; l2 < layoutstate.left + layoutstate.spanX; l2++)
	            {
	                if(aint.length > l2 && aint[l2] == layoutstate.top + layoutstate.spanY)
	                {
	                    return true;
	                }
	            }
	
	            break;
	        case 2:
	            int k1;
	            k1 = layoutstate.top;
	            for(int i3 = k1; i3 < layoutstate.top + layoutstate.spanY; i3++)
	            {
	                if(aint.length > i3 && aint[i3] == layoutstate.left)
	                {
	                    return true;
	                }
	            }
	
	            break;
	        case 3:
	            int l1;
	            l1 = layoutstate.left;
	            for(int j3 = l1; j3 < layoutstate.left + layoutstate.spanX; j3++)
	            {
	                if(aint.length > j3 && aint[j3] == layoutstate.top)
	                {
	                    return true;
	                }
	            }
	
	            break;
	        default:
	            break;
	        }
	        
    	}catch(Exception e){}
        // Also reached when no row or column matches, or when an exception occurs, such as for a
        // view with no entry in finalStates.
        return false;
    }
    
    public final Rect getBounds()
    {
        if(boundsValid)
        {
            int i = 1;
            Iterator<View> iterator = views.iterator();
            while(iterator.hasNext()) 
            {
            	View view = iterator.next();
                ViewState layoutstate = cellMap.finalStates.get(view);
                // The first view sets the rectangle and later views grow it. For example, cells
                // (1,0)-(3,1) and (0,2)-(1,3) give bounds (0,0)-(3,3). With no views, the previous
                // bounds are returned unchanged.
                if(i != 0)
                {
                    i = 0;
                    bounds.set(layoutstate.left, layoutstate.top, layoutstate.left + layoutstate.spanX, layoutstate.top + layoutstate.spanY);
                } else
                {
                    bounds.union(layoutstate.left, layoutstate.top, layoutstate.left + layoutstate.spanX, layoutstate.top + layoutstate.spanY);
                }
            }
        }
        return bounds;
    }
}
