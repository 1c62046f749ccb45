/*
 * Base for the theme pages. It holds the title resource returned by getTitle, a loading flag, and
 * the mContentChanged flag that subclasses check in showData. The flag starts true and is set
 * again whenever the view is destroyed, so a recreated view reloads its content.
 */
package com.rallario.acetheme.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;

public abstract class ThemeFragment extends Fragment {
	public interface OnTitleChangedListener {
		public void onTitleChanged(int titleResId);
	}

	public abstract String getFragmentTag();

	public int getTitle() {
		return mTitleRes;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The listener is kept only if the activity implements the interface; otherwise it stays
		// null.
		if (activity instanceof OnTitleChangedListener) {
			mTitleChangedListener = (OnTitleChangedListener) activity;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mContentChanged = true;
	}

	public abstract void refreshData();

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	public abstract void showData();

	protected OnTitleChangedListener mTitleChangedListener;

	protected boolean mLoading = false;

	protected boolean mContentChanged = true;

	protected int mTitleRes;

	protected static final String EXTRA_INT_TITLE_RES = "extra_int_title_res";

	protected static final String EXATR_INT_ICON_RES = "extra_int_icon_res";

}
