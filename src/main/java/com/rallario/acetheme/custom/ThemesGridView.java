package com.rallario.acetheme.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.rallario.acetheme.R;
import com.rallario.acetheme.adapters.ThemeGridAdapter;
import com.rallario.acetheme.adapters.ThemeGridAdapterFactory;
import com.rallario.acetheme.javabeans.AceTheme;
import com.rallario.acetheme.model.ThemeLoader;
import com.rallario.acetheme.model.ThemeLoader.OnThemeLoadedListener;
import com.rallario.acetheme.utils.L;

import java.util.List;

/**
 * This GridView is used to show a list of themes (thumbnail and name). It is
 * easy to specify the data source and loader.
 * <p>
 * An automatic pagination was provided - it will automatically load next page
 * when you scroll to the end.
 * 
 */
public class ThemesGridView extends GridView implements View.OnTouchListener,
		AbsListView.OnScrollListener {
	private Context mContext;
	ThemeGridAdapter mAdapter;
	private ThemeGridAdapterFactory mAdapterFactory;
	private ThemeLoader mLoader;
	boolean mLoading;
	ThemeGridEmptyView mEmptyView;
	int mNetworkErrorTip = R.string.acetheme_toast_connecting_server_error;
	private boolean mAutoLoadMore = true;
	// userScrolled is true if we're scrolling up/down, not when initializing
	private boolean mUserScrolled;

	public ThemesGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setOnTouchListener(this);
		// This automatically loads more data when we scroll to the end
		setOnScrollListener(this);
	}

	/**
	 * Asks for the next 12 items, using the current item count as offset; needs mAdapter from a
	 * finished loadData.
	 */
	private void loadMore() {
		if (!mLoading) {
			// mLoading blocks overlapping requests until the callback clears it.
			mLoading = true;
			mLoader.loadThemes(mAdapter.getCount(), 12,
					new OnThemeLoadedListener() {
						@Override
						public void onThemeLoaded(List<AceTheme> themes) {
							mLoading = false;
							mEmptyView.setLoading(false);
							// null means the request failed; an empty list leaves the grid
							// unchanged.
							if (themes == null) {
								mEmptyView.setEmptyMessage(mNetworkErrorTip);
							} else {
								if (themes.size() > 0) {
									mAdapter.addItems(themes);
									mAdapter.notifyDataSetChanged();
								}
							}
						}
					});
		}
	}

	/**
	 * Replaces the adapter instead of appending, so a refresh discards earlier pages.
	 */
	final void onFirstLoaded(List<AceTheme> themes) {
		mAdapter = mAdapterFactory.newAdapter(mContext, themes);
		setAdapter(mAdapter);
	}

	/**
	 * Clear data.
	 */
	public void clearData() {
		// No adapter exists before the first load, so an empty one is created.
		if (mAdapter == null) {
			mAdapter = mAdapterFactory.newEmptyAdapter(mContext);
			setAdapter(mAdapter);
		} else {
			mAdapter.clearItems();
			mAdapter.notifyDataSetChanged();
		}
	}

	public AceTheme getItem(int position) {
		return mAdapter.getItem(position);
	}

	/**
	 * Loading the first page of themes. When the data return,
	 * onFirstLoaded(List<AceTheme> themes) will be called to update the data
	 * set.
	 */
	public void loadData(boolean refresh) {
		// setThemeLoader, setAdapterFactory and setEmptyView must be called first; this call and
		// its callback use all three.
		if (!mLoading) {
			mLoading = true;
			mLoader.setSkipCache(refresh);
			L.l("start loading, loader: " + mLoader.getClass().getName());
			mLoader.loadThemes(0, 12, new OnThemeLoadedListener() {
				@Override
				public void onThemeLoaded(List<AceTheme> themes) {
					mLoading = false;
					mEmptyView.setLoading(false);
					if (themes == null) {
						mEmptyView.setEmptyMessage(mNetworkErrorTip);
					} else {
						onFirstLoaded(themes);
					}
				}
			});
		} else {
			L.l("already loading");
		}
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisible,
			final int visibleCount, final int totalCount) {
		if (mAutoLoadMore) {
			// True when the last item is visible; e.g. first 6 plus 6 visible equals a total of
			// 12.
			boolean loadMore = firstVisible + visibleCount == totalCount;

			// A total of 0 skips the empty grid. mUserScrolled keeps scroll callbacks from layout
			// from loading, and its reset makes one drag load at most one page.
			if (loadMore && totalCount != 0) {
				if (mUserScrolled) {
					loadMore();
					mUserScrolled = false;
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == this) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				mUserScrolled = true;
			}
		}
		// Returning false lets the grid still handle the touch and scroll.
		return false;
	}

	public void setAdapterFactory(ThemeGridAdapterFactory factory) {
		mAdapterFactory = factory;
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.mAutoLoadMore = autoLoadMore;
	}

	@Override
	public void setEmptyView(View emptyView) {
		super.setEmptyView(emptyView);
		// The cast fails unless the empty view is a ThemeGridEmptyView.
		mEmptyView = (ThemeGridEmptyView) emptyView;
	}

	public void setThemeLoader(ThemeLoader themeLoader) {
		this.mLoader = themeLoader;
	}

}
