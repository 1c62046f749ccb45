/*
 * Gives a grid cell a pressed look while it is touched. On down it sets the pressed state on the
 * container and icon backgrounds and on the label, and it clears all three on up or cancel. It
 * returns false, so the touch is not consumed and the cell's click listener still receives it.
 */
package com.rallario.launcher.grid;

import android.view.MotionEvent;
import android.view.View;

final class PressStateListener implements View.OnTouchListener {
	final GridAdapter adapter;
	final ItemViewHolder holder;

	PressStateListener(GridAdapter adapter, ItemViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Other events, such as moves, change nothing, so a finger sliding off the cell keeps it
		// pressed until up or cancel.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		    // Set the pressed background state
			holder.container.getBackground().setState(new int [] { android.R.attr.state_pressed });
			holder.container.invalidate();

			holder.icon.getBackground().setState(new int [] { android.R.attr.state_pressed });
			holder.icon.invalidate();

			holder.label.setPressed(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		    // Clear the background state
			holder.container.getBackground().setState(new int [] {});
            holder.container.invalidate();

            holder.icon.getBackground().setState(new int [] {});
            holder.icon.invalidate();

            holder.label.setPressed(false);
			break;
		}
		return false;
	}
}
