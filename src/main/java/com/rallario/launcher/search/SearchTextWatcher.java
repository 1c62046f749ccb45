/*
 * Reacts to edits in the search box. Emptying it asks the worker for the history; any other text
 * clears the current rows at once and sends the box's current text to the worker as a new search.
 */
package com.rallario.launcher.search;

import com.rallario.launcher.R;
import com.rallario.launcher.custom.TextChangeListener;
import com.rallario.launcher.effect.DebugLog;
import com.rallario.launcher.effect.StringUtils;

final class SearchTextWatcher implements TextChangeListener {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryChanged(CharSequence queryText) {
        // An empty box means no query, so the history view is restored instead of searching.
        if (queryText.length() == 0) {
        	DebugLog.log("text changed, lenth 0");
            activity.workerHandler.requestHistory();
        } else {
            activity.statusText.setText(R.string.search_result);
            // Rows are cleared before the request is sent, so results for the new text start from
            // an empty list.
            activity.results.clear();
            activity.resultList.refresh();
            activity.resultAdapter.notifyDataSetChanged();
            activity.query = activity.searchBox.getText().toString();
            if (!StringUtils.isEmpty(activity.query)) {
				// The text is read from the box itself and sent as typed; the worker searches it
				// trimmed and lowercased.
				activity.workerHandler.requestSearch(activity.query);
			}
        }
    }
}
