/*
 * Told which view a drag ended over, possibly null, and whether it was accepted.
 */
package com.rallario.launcher.drag;

import android.view.View;

public interface HighlightListener
{

    public abstract void setHighlighted(View view, boolean flag);
}
