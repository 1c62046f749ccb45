/*
 * Base type for every search row, holding a title, icon and type. Subclasses decide how launch
 * opens the item and how execute records it. compareTo orders rows by rank ascending: ranks 2 and
 * 5 give -3.
 */
package com.rallario.launcher.search;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class SearchResult implements Comparable {
    String title;
    Bitmap icon;
    ResultType type;
    int rank;

    public SearchResult() {

    }

    public SearchResult(String title, Bitmap icon, ResultType type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    public abstract void execute();

    public abstract void launch(Context context);

    @Override
    public int compareTo(Object o) {
        // A non-SearchResult argument throws ClassCastException.
        return this.rank - ((SearchResult) o).rank;
    }
}
