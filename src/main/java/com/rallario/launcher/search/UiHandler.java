/*
 * Handles replies from the search worker on the thread that created it, which is the activity's UI
 * thread. A search batch is shown through showResults. A history reply replaces all rows with a
 * history header and the stored entries, or with nothing if history is empty. Both paths update
 * the list the adapter shares with the activity.
 */
package com.rallario.launcher.search;

import android.os.Handler;
import android.os.Message;

import com.rallario.launcher.R;
import com.rallario.launcher.effect.DebugLog;

import java.util.ArrayList;

final class UiHandler extends Handler {

    final SearchActivity activity;

    UiHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case WorkerHandler.ON_SEARCH_RESULT:
                // A batch for text the box no longer holds (typed on, or emptied) is dropped.
                if (!msg.getData().getString("text").equals(activity.searchBox.getText().toString())) {
                    break;
                }
                // The worker sends each source's result list as obj; the cast to ArrayList is
                // unchecked.
                ArrayList<SearchResult> contentResults = (ArrayList<SearchResult>) msg.obj;
                activity.showResults(contentResults);
                break;
            case WorkerHandler.ON_SEARCH_HISTORY:
            	DebugLog.log("ON_SEARCH_HISTORY");
                // The history list holds HistoryResult objects in an ArrayList created by
                // loadHistory, so this cast succeeds at runtime.
                ArrayList<SearchResult> historyResults = (ArrayList<SearchResult>) msg.obj;
                // Rows are cleared even when history is empty, so earlier search results never
                // remain under the history status text.
                activity.results.clear();
                activity.statusText.setText(R.string.search_recently_history);
                if (historyResults.size() > 0) {
                    SearchResult header = new SectionHeaderResult(this.activity.getString(R.string.search_recently_opened)
                            , ResultType.TYPE_HISTORY, historyResults.size());
                    activity.results.add(header);
                    activity.results.addAll(historyResults);
                }
                activity.resultList.refresh();
                activity.resultAdapter.notifyDataSetChanged();
                break;
        }
    }
}
