/*
 * Runs searches and history loads on the activity's worker looper and posts each outcome to the
 * activity's UiHandler. requestSearch and requestHistory enqueue work from the UI thread. A search
 * is run against every search source in turn, and each source's results go back as a separate
 * message tagged with the text that was searched.
 */
package com.rallario.launcher.search;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

public final class WorkerHandler extends Handler {

    public static final int REQUEST_SEARCH = 1;
    public static final int ON_SEARCH_RESULT = 2;
    /**
     * This code is used both as the request sent to the worker and as the reply sent to UiHandler.
     */
    public static final int ON_SEARCH_HISTORY = 3;
    final SearchActivity activity;

    public WorkerHandler(SearchActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public final void requestHistory() {
        sendMessage(obtainMessage(ON_SEARCH_HISTORY));
    }

    public final void requestSearch(String key) {
        sendMessage(obtainMessage(REQUEST_SEARCH, key));
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case REQUEST_SEARCH:
                // The text is kept as typed for the reply tag; only the key passed to the sources
                // is trimmed and lowercased.
                String text = msg.obj.toString();
                String key = text.trim().toLowerCase();
                // Sending one reply per source lets each group appear as soon as its source
                // finishes, each under its own header.
                for (SearchSource source : SearchSource.values()) {
                    List<SearchResult> results = source.search(this.activity, key);
                    UiHandler uiHandler = this.activity.uiHandler;
                    Message reply = uiHandler.obtainMessage(ON_SEARCH_RESULT, results);
                    // The untrimmed text is attached so UiHandler can compare it with what the box
                    // currently holds.
                    reply.getData().putString("text", text);
                    uiHandler.sendMessage(reply);
                }
                break;
            case ON_SEARCH_HISTORY:
                // History is reloaded from the database on each request, replacing the shared
                // cache.
                SearchHistory.loadHistory();
                List<HistoryResult> history = SearchHistory.historyResults;
                UiHandler uiHandler = this.activity.uiHandler;
                Message message = uiHandler.obtainMessage(ON_SEARCH_HISTORY);
                message.obj = history;
                uiHandler.sendMessage(message);
                break;
        }
    }
}
