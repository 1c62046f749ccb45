/*
 * Gives a popup row a pressed look by hand. On touch down it puts the icon drawable and the row
 * background into the pressed state and marks the title as pressed; on up or cancel it clears all
 * three. It always returns false, so the touch is not consumed and the row's click listener still
 * fires.
 */
package com.rallario.launcher.popup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class TouchHighlightListener implements View.OnTouchListener {
    private final ActionPopup popup;
    private final ImageView icon;
    private final View itemView;
    private final TextView title;

    TouchHighlightListener(ActionPopup popup, ImageView img, View container,
            TextView text) {
        this.popup = popup;
        this.icon = img;
        this.itemView = container;
        this.title = text;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                // The pressed state is set on the drawables directly, so the icon and the row must
                // both have a drawable here.
                icon.getDrawable().setState(
                        new int[] { android.R.attr.state_pressed });
                itemView.getBackground().setState(
                        new int[] { android.R.attr.state_pressed });
                title.setPressed(true);
                icon.invalidate();
                itemView.invalidate();
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Clear the pressed state
                icon.getDrawable().setState(new int[] {});
                itemView.getBackground().setState(new int[] {});
                title.setPressed(false);
                icon.invalidate();
                itemView.invalidate();
                return false;
            }
        }

        // Moves and other actions leave the highlight as it is.
        return false;
    }
}
