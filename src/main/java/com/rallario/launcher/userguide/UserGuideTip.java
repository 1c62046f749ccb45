/*
 * Lays a dimmed full-size overlay holding a picture and a line of text over a parent view group.
 * show attaches it and records it in UserGuideFactory.showing; dismiss, also run by any tap,
 * detaches it and clears that record.
 */
package com.rallario.launcher.userguide;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A tip laid over a view group: a picture and a line of text on a dimmed background. A tap
 * anywhere closes it.
 */
public final class UserGuideTip extends FrameLayout implements View.OnClickListener {
	private final ViewGroup parent;

	UserGuideTip(Context context, ViewGroup parent, int drawableRes, int textRes) {
		super(context);
		this.parent = parent;
		setBackgroundColor(0xAA000000);
		// Clickable, so a tap anywhere on the overlay reaches onClick and closes the tip.
		setClickable(true);
		setOnClickListener(this);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView picture = new ImageView(context);
		picture.setImageResource(drawableRes);
		content.addView(picture);
		TextView text = new TextView(context);
		text.setText(textRes);
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		content.addView(text);
		addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	void show() {
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The next UserGuideFactory.create call dismisses this tip first.
		UserGuideFactory.showing = this;
	}

	public void dismiss() {
		parent.removeView(this);
		// The shared record is cleared only when it still points here, so dismissing an older tip
		// keeps a newer one recorded.
		if (UserGuideFactory.showing == this) {
			UserGuideFactory.showing = null;
		}
	}

	public boolean isShowing() {
		return getParent() != null;
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
