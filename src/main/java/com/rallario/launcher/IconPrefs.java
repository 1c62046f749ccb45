package com.rallario.launcher;

import com.rallario.launcher.effect.DimensionHelper;

public final class IconPrefs {
    final AppPreferences owner;
    int iconSize;
    boolean showIcons;
    int textColor;
    String sortMode;

    IconPrefs(AppPreferences s) {
        owner = s;
        // -1 means no size is stored. The resource dimension is then used as is, already in
        // pixels; stored values are in dp and are converted.
        int value = owner.prefs.getInt(owner.getStringRes(R.string.key_icon_dimension), -1);
        if (value == -1) {
            iconSize = getDefaultIconSize();
        }
        else {
            iconSize = DimensionHelper.dipToPixels(owner.context, value);
        }
        showIcons = owner.prefs.getBoolean(owner.getStringRes(R.string.key_show_icons), true);
        textColor = owner.prefs.getInt(owner.getStringRes(R.string.key_text_color), owner.getResColor());
        sortMode = owner.prefs.getString(owner.getStringRes(R.string.key_icon_sort), owner.getStringRes(R.string.sort_default));
    }

    public final int getIconSize() {
        return iconSize;
    }

    /**
     * Keep this in step with the constructor's size logic; the change callback calls it for the
     * icon dimension key.
     */
    public final void update() {
        int value = owner.prefs.getInt(owner.getStringRes(R.string.key_icon_dimension), -1);
        if (value == -1) {
            iconSize = getDefaultIconSize();
        }
        else {
            iconSize = DimensionHelper.dipToPixels(owner.context, value);
        }
    }

    /** Colour of the glow drawn around a pressed icon: the one picked in the icon settings, else the app's blue. */
    public final int getHighlightColor() {
        return owner.prefs.getInt(owner.getStringRes(R.string.pref_int_visual_highlight_color),
                owner.context.getResources().getColor(R.color.color_ace_blue));
    }

    /** Side of the square highlight drawn behind a pressed icon: the icon plus a padding on each side. */
    public final int getBubbleSize() {
        return iconSize + 2 * owner.context.getResources().getDimensionPixelSize(R.dimen.icon_bubble_padding);
    }

    /** Room left around a dragged item's outline. */
    public final int getOutlinePadding() {
        return owner.context.getResources().getDimensionPixelSize(R.dimen.icon_outline_padding);
    }

    /** When set, an app's own icon is drawn on the theme's icon base and cut by its mask. */
    public final boolean isThemeEnabled() {
        return owner.getBooleanRes(R.string.pref_bool_visual_show_icon_base, true);
    }

    public final boolean isShowIcons() {
        return showIcons;
    }

    public final int getDefaultIconSize() {
        return owner.context.getResources().getDimensionPixelOffset(R.dimen.app_icon_size);
    }

    /**
     * Gets the text color
     */
    public final int getTextColor() {
        return textColor;
    }
}
