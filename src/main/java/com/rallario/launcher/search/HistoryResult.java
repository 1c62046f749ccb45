/*
 * Search history row that wraps the result it was recorded from. Launching delegates to that
 * target, while executing does nothing, so clicking a history row writes no new history.
 */
package com.rallario.launcher.search;

import android.content.Context;

public final class HistoryResult extends SearchResult {
    SearchResult target;

    @Override
    public void execute() {
    }

    @Override
    public void launch(Context context) {
        target.launch(context);
    }
    
    @Override
    public boolean equals(Object other) {
    	if (other instanceof HistoryResult) {
    		return ((HistoryResult) other).target.equals(target);
		} else {
			return false;
		}
    }
}
