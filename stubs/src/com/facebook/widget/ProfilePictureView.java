package com.facebook.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

/**
 * Stand-in for the Facebook Android SDK 3.x ProfilePictureView: a plain square showing the initial of
 * the graph user's name on a colour taken from the user id, in place of the downloaded picture.
 */
public class ProfilePictureView extends TextView {
	private String profileId;

	public ProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
	}

	public final void setProfileId(final String profileId) {
		this.profileId = profileId;
		setText("?");
		setBackgroundColor(profileId == null ? Color.GRAY
				: Color.HSVToColor(new float[] { (profileId.hashCode() & 0xffff) % 360, 0.6f, 0.7f }));
		if (profileId == null) {
			return;
		}
		Bundle fields = new Bundle();
		fields.putString("fields", "name");
		new Request(Session.getActiveSession(), profileId, fields, null, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				String name = response.getGraphObject() == null ? ""
						: response.getGraphObject().getInnerJSONObject().optString("name");
				if (profileId.equals(ProfilePictureView.this.profileId) && name.length() > 0) {
					setText(name.substring(0, 1).toUpperCase());
				}
			}
		}).executeAsync();
	}
}
