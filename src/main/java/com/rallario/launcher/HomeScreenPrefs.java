package com.rallario.launcher;

/**
 * Cached home screen settings, read once at construction and then kept current by AppPreferences'
 * change callback.
 */
public final class HomeScreenPrefs {
    final AppPreferences owner;
    boolean showTitles, showShadows, fadeIcons;
    boolean wrapLabels, animateIcons, roundIcons;
    int frameSpeed, frameDelay; int columnCount;
    int iconSize, labelSize;

	HomeScreenPrefs(AppPreferences s) {
		owner = s;
        animateIcons = false;
        columnCount = 2; // set default column count
		iconSize = owner.prefs.getInt(owner.getStringRes(R.string.key_icon_size), owner.getResInt(R.integer.icon_size_def));
		labelSize = owner.prefs.getInt(owner.getStringRes(R.string.key_label_size), owner.getResInt(R.integer.label_size_def));
		showTitles = owner.prefs.getBoolean(owner.getStringRes(R.string.key_show_labels), true);
        showShadows = owner.prefs.getBoolean(owner.getStringRes(R.string.key_show_shadows), true);
        animateIcons = owner.prefs.getBoolean(owner.getStringRes(R.string.key_animate_icons), false);
		frameDelay = owner.prefs.getInt(owner.getStringRes(R.string.key_anim_delay), 60);
		// computeDelay also writes frameDelay, so after this line frameDelay equals frameSpeed and
		// the value read just above is replaced.
		frameSpeed = computeDelay(owner.prefs.getInt(owner.getStringRes(R.string.key_anim_speed), 0));
		wrapLabels = owner.prefs.getBoolean(owner.getStringRes(R.string.key_wrap_labels), true);
        fadeIcons = owner.prefs.getBoolean(owner.getStringRes(R.string.key_fade_icons), true);
        roundIcons = owner.prefs.getBoolean(owner.getStringRes(R.string.key_round_icons), true);
		// Falls back to 2 columns when nothing is stored; setColumnCount writes this key.
		columnCount = owner.prefs.getInt(owner.getStringRes(R.string.key_column_count), 2);
	}
	
	public final int getIconSize() {
		return iconSize;
	}
	
	/**
	 * Maps a progress value to a delay: 30000 / (progress + 50), truncated. For example, 0 gives
	 * 600 and 60 gives 272. A progress of -50 divides by zero and yields Integer.MAX_VALUE through
	 * the float cast. Also overwrites frameDelay.
	 */
	public final int computeDelay(int progress) {
		frameDelay = (int)(30000F / (progress + 50F));
		return frameDelay;
	}
	
	public final int getLabelSize() {
		return labelSize;
	}
	
	public final void setColumnCount(int count) {
		this.columnCount = count;
		owner.editor.putInt(owner.getStringRes(R.string.key_column_count), count).commit();
	}
	
	public final boolean isShowTitles() { 
		return showTitles; 
	}

    public final boolean isShowShadows() {
        return showShadows;
    }

    public final boolean isAnimateIcons() {
        return animateIcons;
    }
	
	public final int getColumnCount() {
		return columnCount;
	}
}
