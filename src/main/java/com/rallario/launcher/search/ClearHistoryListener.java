/*
 * Click handler for the history section's clear button. It deletes every stored search history
 * row, empties the in-memory history list, then clears the adapter's results and refreshes the
 * list.
 */
package com.rallario.launcher.search;

import android.content.Context;
import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.db.model.SearchHistoryItem;
import com.rallario.launcher.effect.DebugLog;

final class ClearHistoryListener implements View.OnClickListener {

    final ResultAdapter adapter;

    ClearHistoryListener(ResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        DebugLog.log("clearHistory");
        AppComponents.getInstance().getModel().getSqLite().deleteAllSync(SearchHistoryItem.class);
        // The cache is null until history is first loaded and again after each save, so it is
        // checked first.
        if (SearchHistory.historyResults != null) {
            SearchHistory.historyResults.clear();
        }
        this.adapter.results.clear();
        this.adapter.notifyDataSetChanged();
    }
}
