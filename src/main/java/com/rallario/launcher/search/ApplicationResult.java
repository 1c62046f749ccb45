/*
 * Search result for an installed application, backed by the intent that starts it. Launching
 * starts that intent and shows a short toast if starting throws. Executing records the result in
 * search history unless an equal entry is already there. Two application results are equal when
 * their intents give the same URI string.
 */
package com.rallario.launcher.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.rallario.launcher.R;
import com.rallario.launcher.preference.ShortToast;

public final class ApplicationResult extends SearchResult {
    Intent intent;

    public ApplicationResult(String label, Bitmap icon, Intent intent) {
        super(label, icon, ResultType.TYPE_APPLICATION);
        this.intent = intent;
    }

    @Override
    public void execute() {
        // The history row gets item id -1 because an application is found again by its stored
        // intent, not by an id.
        if (!SearchHistory.isInHistory(this))
            SearchHistory.saveHistoryItem(SearchHistory.createHistoryItem(this, intent, -1));
    }

    @Override
    public void launch(Context context) {
        Activity activity = (Activity) context;
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ShortToast.show(context, R.string.failed_start_activity);
            e.printStackTrace();
        }
    }
    
    @Override
    public boolean equals(Object other) {
    	if (other instanceof ApplicationResult) {
    		Intent otherIntent = ((ApplicationResult) other).intent;
    		return otherIntent.toUri(0).equals(intent.toUri(0));
    	} else {
			return false;
		}
    }
}
