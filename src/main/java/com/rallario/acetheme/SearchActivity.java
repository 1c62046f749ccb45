/*
 * Runs theme searches and shows the results in a grid; tapping a result opens its detail screen.
 * onCreate takes the shared SearchThemeLoader before initViews so the grid receives a loader, then
 * runs the query passed in the intent, if there is one. Each search resets the grid and reloads
 * through that loader, or shows a no-network message when offline.
 */
package com.rallario.acetheme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rallario.acetheme.adapters.DefaultThemeAdapterFactory;
import com.rallario.acetheme.adapters.ThemeGridAdapter;
import com.rallario.acetheme.custom.OnSearchListener;
import com.rallario.acetheme.custom.SearchView;
import com.rallario.acetheme.custom.SearchView.OnBackListener;
import com.rallario.acetheme.custom.ThemeGridEmptyView;
import com.rallario.acetheme.custom.ThemesGridView;
import com.rallario.acetheme.javabeans.AceTheme;
import com.rallario.acetheme.model.SearchThemeLoader;
import com.rallario.acetheme.utils.NetworkHelper;

public class SearchActivity extends Activity implements AdapterView.OnItemClickListener, OnSearchListener {

	private ThemeGridEmptyView mEmptyView;
	private ThemesGridView mGridView;
	private SearchThemeLoader mLoader;

	ThemeGridAdapter mAdapter;

	private SearchView mSearchView;
	private String mQueryString;

	private void initViews() {
		mSearchView = (SearchView) findViewById(R.id.search_searchview);
		mSearchView.setOnSearchListener(this);

		String query = getIntent().getStringExtra("extra_string_query");
		if (query != null) {
			mSearchView.setQueryText(query);
		}
		mSearchView.setOnBackListener(new SearchView.OnBackListener() {

			@Override
			public void onBack(View view) {
				finish();
			}
		});

		mGridView = (ThemesGridView) findViewById(R.id.search_gridview);
		mGridView.setOnItemClickListener(this);
		mGridView.setThemeLoader(mLoader);
		mGridView.setEmptyView(findViewById(R.id.theme_gridview_empty));
		mGridView.setAdapterFactory(DefaultThemeAdapterFactory.getInstance());

		// Same view that was just set as the grid's empty view; kept so onSearch can switch its
		// loading state and message.
		mEmptyView = (ThemeGridEmptyView) findViewById(R.id.theme_gridview_empty);
	}

	private void viewTheme(AceTheme theme) {
		Intent intent = new Intent(this, ThemeDetailActivity.class);
		intent.putExtra("extra_serial_theme", theme);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acetheme_search);
        // Must be assigned before initViews, which hands this loader to the grid view.
        mLoader = SearchThemeLoader.getInstance();
        mQueryString = getIntent().getStringExtra("extra_string_query");
        initViews();
        if (mQueryString != null) {
        	onSearch(mQueryString);
        }
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int index, long id) {
		viewTheme(mGridView.getItem(index));
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onSearch(String query) {
		if (NetworkHelper.isNetworkAvailable(this)) {
			// query must not be null. It is normalised before use, so "  Dark Blue " becomes "dark
			// blue"; lowercasing uses the default locale.
			mQueryString = query.trim().toLowerCase();
			mLoader.setQuery(mQueryString);
			mEmptyView.setLoading(true);
			mGridView.clearData();
			mGridView.loadData(true);

			// Set after the load has started, so this is the message shown if the load returns no
			// themes.
			mEmptyView.setEmptyMessage(R.string.acetheme_text_no_relevant_results);
		} else {
			// Offline, loading stops and the grid is emptied so the no-network message shows
			// instead of old results.
			mEmptyView.setLoading(false);
			mEmptyView.setEmptyMessage(R.string.acetheme_text_no_network);
			mGridView.clearData();
		}
	}

}
