/*
 * Search screen: a text box feeds queries to a background worker thread, and results come back to
 * the UI thread through UiHandler. Each query is passed to WorkerHandler, which runs every search
 * source and posts one batch per source. showResults adds each batch under its own header into the
 * list shared with the adapter. An empty box instead asks for the search history. Clicking a row
 * launches its result and then records it in history.
 */
package com.rallario.launcher.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rallario.launcher.R;
import com.rallario.launcher.custom.ClearableEditText;
import com.rallario.launcher.custom.PinnedSectionListView;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class SearchActivity extends Activity implements
        AdapterView.OnItemClickListener {
    ClearableEditText searchBox;
    PinnedSectionListView resultList;
    ResultAdapter resultAdapter;
    TextView statusText;
    /**
     * This is the same list object the adapter reads, so it is changed in place and never
     * replaced.
     */
    ArrayList<SearchResult> results = new ArrayList<SearchResult>();
    String query;
    WorkerHandler workerHandler;
    /**
     * The worker thread is started in onCreate and quit in onDestroy; searches and history loads
     * run on its looper.
     */
    private HandlerThread workerThread;
    UiHandler uiHandler;

    public final void showResults(ArrayList<SearchResult> wrappedSearchResults) {
        statusText.setText(R.string.search_result);
        // A null or empty batch adds nothing, not even a header.
        final int resultsCount = wrappedSearchResults != null ? wrappedSearchResults.size() : 0;
        if (resultsCount > 0) {
            ResultType firstResultType = wrappedSearchResults.get(0).type;
            // The header takes its label and type from the first result, on the assumption that a
            // batch comes from a single source; for 4 results its count is 4.
            SearchResult header = new SectionHeaderResult(getString(firstResultType.getLabelResId()), firstResultType, resultsCount);
            results.add(header);
            // Batches are appended, not swapped in; the list is cleared by SearchTextWatcher when
            // the query changes.
            results.addAll(wrappedSearchResults);
            resultList.refresh();
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        searchBox = (ClearableEditText) findViewById(R.id.edittext_key);
        searchBox.setOnTextChangedListener(new SearchTextWatcher(this));
        statusText = (TextView) findViewById(R.id.text_status);
        resultList = (PinnedSectionListView) findViewById(R.id.listview_result);
        resultList.setOnItemClickListener(this);
        View emptyView = findViewById(R.id.text_empty);
        resultList.setEmptyView(emptyView);
        resultAdapter = new ResultAdapter(this, results);
        resultList.setAdapter(resultAdapter);
        resultList.setOnTouchListener(new TouchHideKeyboardListener(this));
        workerThread = new HandlerThread("SearchThread");
        workerThread.start();
        workerHandler = new WorkerHandler(this, workerThread.getLooper());
        uiHandler = new UiHandler(this);
        // History is requested only on a fresh start or when the saved state shows the box was
        // empty; with saved text, the restored text is expected to start a new search.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("key_application"))
            workerHandler.requestHistory();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int posision,
            long id) {
        SearchResult result = results.get(posision);
        // Launch comes before execute, so the result is opened even if recording it in history
        // fails afterwards.
        result.launch(this);
        result.execute();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The flag is written only when the box holds text; its absence means history is loaded
        // again on recreation.
        if (!(searchBox.getText().toString().length() == 0)) {
            outState.putBoolean("key_application", true);
        }

    	super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        workerThread.quit();
        super.onDestroy();
    }
}
