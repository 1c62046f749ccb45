package com.rallario.launcher.userguide;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows guide tips over a part of the launcher, one at a time.
 */
public final class UserGuideFactory {
	static UserGuideTip showing;

	private UserGuideFactory() {
	}

	/**
	 * Shows a tip over root, which must be a view group, and returns it. A tip still showing is
	 * closed first.
	 */
	public static UserGuideTip create(View root, int drawableRes, int textRes) {
		if (showing != null) {
			showing.dismiss();
		}
		UserGuideTip tip = new UserGuideTip(root.getContext(), (ViewGroup) root, drawableRes, textRes);
		tip.show();
		return tip;
	}

	/** While a tip shows, the back key is left to it. */
	public static boolean isShowing() {
		return showing != null && showing.isShowing();
	}
}
