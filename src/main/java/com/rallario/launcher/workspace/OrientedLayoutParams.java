/*
 * Cell layout parameters whose cell coordinates swap with orientation. In portrait, getCellX and
 * getCellY read cellX and cellY directly; otherwise they read them crossed, and the setters write
 * crossed in the same way. The getUnrotated methods always return the raw fields, and the context
 * must be a Launcher because every accessor casts it.
 */
package com.rallario.launcher.workspace;

import android.content.Context;

import com.rallario.launcher.Launcher;

public final class OrientedLayoutParams extends CellLayout.LayoutParams
{
    public OrientedLayoutParams(int cellX, int cellY, Context context, boolean isLands)
    {
        this.context = context;
        // When isLands is true the values are stored raw; otherwise they go through the setters,
        // which cross them unless the Launcher is in portrait.
        if (isLands)
        {
            this.cellX = cellX;
            this.cellY = cellY;
        } else
        {
            setCellX(cellX);
            setCellY(cellY);
        }
        this.spanX = 1;
        this.spanY = 1;
    }

    @Override
    public final int getCellX(){
        return ((Launcher)context).isPortrait() ? cellX : cellY;
    }

    @Override
    public final void setCellX(int x)
    {
        if(((Launcher)context).isPortrait()){
            this.cellX = x;
        }else{
            this.cellY = x;
        }
    }

    @Override
    public final int getCellY(){
        return ((Launcher)context).isPortrait() ? cellY : cellX;
    }

    @Override
    public final void setCellY(int y)
    {
        if(((Launcher)context).isPortrait()){
            this.cellY = y;
        }else{
            this.cellX = y;
        }
    }

    public final int getUnrotatedWidth(){
        return this.cellX;
    }

    public final int getUnrotatedHeight(){
        return this.cellY;
    }

}
