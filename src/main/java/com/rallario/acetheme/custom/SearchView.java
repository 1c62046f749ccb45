/*
 * A search bar with a back button, an auto-complete text field fed by saved search history, and a
 * clear button. A search starts on Enter or when a history entry is picked. The non-empty trimmed
 * query then goes to the search listener and is saved to history, and the drop-down and soft
 * keyboard are closed. Listeners are optional: with no search listener set, a search does nothing
 * at all, not even saving history.
 */
package com.rallario.acetheme.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.rallario.acetheme.R;
import com.rallario.acetheme.model.SearchHistoryHelper;

public class SearchView extends LinearLayout implements TextWatcher,
		View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {
	private View mBackView;
	private AutoCompleteTextView mEditText;
	private View mClearView;
	private OnBackListener mOnBackListener;
	private OnSearchListener mSearchListener;
	Context mContext;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.acetheme_search_view,
				this, true);
		// Must run before initViews, because the AutoCompleteAdapter built there reads the search
		// history.
		SearchHistoryHelper.init(context);
		initViews();
	}

	private void initViews() {
		mBackView = findViewById(R.id.searchview_back);
		mBackView.setOnClickListener(this);
		mEditText = (AutoCompleteTextView) findViewById(R.id.searchview_edit);
		mEditText.setOnKeyListener(this);
		mEditText.setOnItemClickListener(this);
		mEditText.addTextChangedListener(this);
		mEditText.setAdapter(new AutoCompleteAdapter());
		mClearView = findViewById(R.id.searchview_clear);
		mClearView.setOnClickListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Checks the untrimmed length, so text made only of spaces still shows the clear button
		// even though it cannot start a search.
		if (s.length() > 0)
			mClearView.setVisibility(View.VISIBLE);
		else
			mClearView.setVisibility(View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void dissmissDropDown() {
		mEditText.dismissDropDown();
	}

	public AutoCompleteTextView getEditText() {
		return mEditText;
	}

	public String getQueryText() {
		return mEditText.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.searchview_back) {
			if (mOnBackListener != null) {
				mOnBackListener.onBack(v);
			}
		} else if (id == R.id.searchview_clear) {
			// Setting empty text fires afterTextChanged, which hides the clear button.
			mEditText.setText("");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The AutoCompleteTextView has already put the chosen entry into the field, so
		// requestSearch reads that text.
		requestSearch();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		// Both the down and the up event of Enter are consumed, but only the down event
		// reaches requestSearch.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// Returning true stops the text field's own Enter handling.
			result = true;
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				requestSearch();
			}
		}
		return result;
	}

	private void requestSearch() {
		String key = mEditText.getText().toString().trim();
		// Whitespace-only or empty input is ignored, with no listener call or history entry.
		if (key.length() > 0) {
			if (mSearchListener != null) {
				mSearchListener.onSearch(key);
				// The adapter is rebuilt only when the history actually changed, so it reloads the
				// list and the new entry can appear in the drop-down.
				if (SearchHistoryHelper.addHistory(key)) {
					mEditText.setAdapter(new AutoCompleteAdapter());
				}
				dissmissDropDown();
				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Uses this view's window token to hide the keyboard for the window that holds the
				// search bar.
				imm.hideSoftInputFromWindow(getWindowToken(), 0);
			}
		}
	}

	public void setOnBackListener(OnBackListener listener) {
		mOnBackListener = listener;
	}

	public void setOnSearchListener(OnSearchListener listener) {
		mSearchListener = listener;
	}

	public void setQueryText(String text) {
		mEditText.setText(text);
	}

	public void showDropDown() {
		mEditText.showDropDown();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	public interface OnBackListener {
		void onBack(View v);
	}

	/**
	 * An inner class, because the default constructor needs mContext from the enclosing SearchView
	 * to load the history list.
	 */
	class AutoCompleteAdapter extends ArrayAdapter<String> {
		public AutoCompleteAdapter() {
			super(mContext, R.layout.acetheme_search_history_item,
					SearchHistoryHelper.getSearchHistory(mContext));
		}

		public AutoCompleteAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}
	}

}
