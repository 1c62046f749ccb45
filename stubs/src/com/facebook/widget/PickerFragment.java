package com.facebook.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphObjectList;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Android SDK 3.x PickerFragment: a plain fragment with a title, a Done
 * button and a checkable list of graph objects loaded from the in-process graph.
 */
public abstract class PickerFragment<T extends GraphObject> extends Fragment {
	private final Class<T> type;
	private final int choiceMode;
	private final List<T> items = new ArrayList<T>();
	private final List<String> labels = new ArrayList<String>();
	private OnDoneButtonClickedListener onDoneButtonClickedListener;
	private OnSelectionChangedListener onSelectionChangedListener;
	private OnErrorListener onErrorListener;
	private String titleText;
	private ArrayAdapter<String> adapter;
	private ListView listView;

	public interface OnDoneButtonClickedListener {
		void onDoneButtonClicked(PickerFragment<?> fragment);
	}

	public interface OnSelectionChangedListener {
		void onSelectionChanged(PickerFragment<?> fragment);
	}

	public interface OnErrorListener {
		void onError(PickerFragment<?> fragment, FacebookException error);
	}

	PickerFragment(Class<T> type, int choiceMode) {
		this.type = type;
		this.choiceMode = choiceMode;
	}

	/** The request listing what can be picked. */
	abstract Request newLoadRequest(Session session, Request.Callback callback);

	public void setOnDoneButtonClickedListener(OnDoneButtonClickedListener listener) {
		this.onDoneButtonClickedListener = listener;
	}

	public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
		this.onSelectionChangedListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		this.onErrorListener = listener;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(getActivity());
		TextView title = new TextView(getActivity());
		title.setText(titleText);
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button done = new Button(getActivity());
		done.setText("Done");
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onDoneButtonClickedListener != null) {
					onDoneButtonClickedListener.onDoneButtonClicked(PickerFragment.this);
				}
			}
		});
		bar.addView(done);
		root.addView(bar);
		listView = new ListView(getActivity());
		listView.setChoiceMode(choiceMode);
		adapter = new ArrayAdapter<String>(getActivity(), choiceMode == ListView.CHOICE_MODE_SINGLE
				? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice, labels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (onSelectionChangedListener != null) {
					onSelectionChangedListener.onSelectionChanged(PickerFragment.this);
				}
			}
		});
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	public void loadData(boolean forceReload) {
		if (!forceReload && !items.isEmpty()) {
			return;
		}
		newLoadRequest(Session.getActiveSession(), new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				if (response.getError() != null) {
					if (onErrorListener != null) {
						onErrorListener.onError(PickerFragment.this, new FacebookException(response.getError().toString()));
					}
					return;
				}
				// This stub lists only the data array of this one response, whereas the SDK's
				// picker also follows the graph's paging links to load further pages.
				GraphObjectList<T> data = response.getGraphObject().getPropertyAsList("data", type);
				items.clear();
				labels.clear();
				for (int i = 0; data != null && i < data.size(); i++) {
					items.add(data.get(i));
					// Rows show only this name string, with none of the profile pictures that the
					// SDK's picker rows show.
					labels.add(data.get(i).getInnerJSONObject().optString("name"));
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}).executeAsync();
	}

	/** The checked items, in list order. */
	final List<T> getCheckedItems() {
		List<T> checked = new ArrayList<T>();
		for (int i = 0; listView != null && i < items.size(); i++) {
			if (listView.isItemChecked(i)) {
				checked.add(items.get(i));
			}
		}
		return checked;
	}
}
