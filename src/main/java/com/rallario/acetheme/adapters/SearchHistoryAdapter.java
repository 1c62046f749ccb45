/*
 * Lists search history strings, one per row, using the search history item layout.
 */
package com.rallario.acetheme.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.rallario.acetheme.R;

import java.util.List;

public class SearchHistoryAdapter extends ArrayAdapter<String> {
	public SearchHistoryAdapter(Context context, List<String> data) {
		super(context, R.layout.acetheme_search_history_item, data);

	}
}
