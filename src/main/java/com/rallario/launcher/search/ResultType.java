package com.rallario.launcher.search;

import com.rallario.launcher.R;

/**
 * Constant names are stored in history rows and parsed with valueOf. TYPE_SECTION has no label, so
 * it uses 0.
 */
public enum ResultType {
    TYPE_HISTORY(R.string.search_recently_opened)
    , TYPE_APPLICATION(R.string.search_applications)
    , TYPE_CONTACT(R.string.search_contacts)
    , TYPE_MUSIC(R.string.search_musics)
    , TYPE_PICTURE(R.string.search_pictures)
    , TYPE_SECTION(0);

    private final int labelResId;

    ResultType(int labelResId) {
        this.labelResId = labelResId;
    }

    public final int getLabelResId() {
        return this.labelResId;
    }
}
