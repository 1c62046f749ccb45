/*
 * Update listener that invalidates the launcher's drag layer on each animation frame, so the drag
 * view is redrawn while startDrag's 200 ms animator runs.
 */
package com.rallario.launcher.drag;

import com.nineoldandroids.animation.ValueAnimator;

final class DragInvalidateListener
    implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener
{

    DragInvalidateListener(DragController dragcontroller)
    {
        dragController = dragcontroller;
    }

    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
    	dragController.launcher.getDragLayer().invalidate();
    }

    final DragController dragController;
}
