package com.rallario.acetheme.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallario.acetheme.R;

/**
 * This view should be used as the layout of {@link ThemesGridView}'s empty
 * view. It shows a loading indicator while loading, otherwise an icon and a
 * message such as an error tip.
 * 
 */
public class ThemeGridEmptyView extends FrameLayout {
	private ProgressBar mLoadingProgress;
	private View mIconView;
	private TextView mEmptyText;

	public ThemeGridEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates into this frame, so the child ids below are found on this view.
		LayoutInflater.from(context).inflate(R.layout.theme_gridview_empty_view,
				this, true);
		mLoadingProgress = (ProgressBar) findViewById(R.id.theme_gridview_empty_progress);
		mIconView = findViewById(R.id.theme_gridview_empty_icon);
		mEmptyText = (TextView) findViewById(R.id.theme_gridview_empty_text);
	}

	/**
	 * Takes a string resource id, such as the network error tip from ThemesGridView.
	 */
	public void setEmptyMessage(int resId) {
		mEmptyText.setText(resId);
	}

	/**
	 * Loading shows only the progress bar; otherwise the icon and message show. ThemesGridView
	 * sets false when a load ends, on success or failure.
	 */
	public void setLoading(boolean loading) {
		if (loading) {
			mLoadingProgress.setVisibility(View.VISIBLE);
			mIconView.setVisibility(View.GONE);
			mEmptyText.setVisibility(View.GONE);
		} else {
			mLoadingProgress.setVisibility(View.GONE);
			mIconView.setVisibility(View.VISIBLE);
			mEmptyText.setVisibility(View.VISIBLE);
		}
	}
}
