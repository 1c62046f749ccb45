/*
 * Lists theme categories from ThemeCategoryLoader in a ListView, and tapping one opens
 * CategoryThemeActivity for that category. showData loads only while mContentChanged is set: it is
 * true from the constructor and is set again by ThemeFragment when the view is destroyed.
 * refreshData always reloads and skips the cache. Both methods check for a network first; without
 * one they show the empty view with a no-network message. loadData's callback swaps in an adapter
 * over the returned list, or shows a server error when the list is null. ThemeCategoryAdapter
 * binds each category's name and loads its preview asynchronously.
 */
package com.rallario.acetheme.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallario.acetheme.CategoryThemeActivity;
import com.rallario.acetheme.R;
import com.rallario.acetheme.adapters.SimpleBaseAdapter;
import com.rallario.acetheme.custom.ThemeGridEmptyView;
import com.rallario.acetheme.javabeans.ThemeCategory;
import com.rallario.acetheme.model.ThemeCategoryLoader;
import com.rallario.acetheme.model.ThemeLoader;
import com.rallario.acetheme.utils.L;
import com.rallario.acetheme.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends ThemeFragment implements
		AdapterView.OnItemClickListener {

	public static final String FRAGMENT_TAG = "CategoryFragment";

	public static CategoryFragment newInstance() {
		return new CategoryFragment();
	}

	public CategoryFragment() {
		mTitleRes = R.string.acetheme_title_category;
		// Starts true so the first showData after onCreateView begins a load.
		mContentChanged = true;
		mLoader = ThemeCategoryLoader.getInstance();
	}

	/**
	 * An adapter over an empty list makes the ListView show mEmptyView, which then shows either
	 * the loading state or the given message.
	 */
	final void showEmptyList(boolean loading, int emtyMsgResId) {
		mEmptyView.setLoading(loading);
		mEmptyView.setEmptyMessage(emtyMsgResId);
		mListAdapter = new ThemeCategoryAdapter(getActivity(),
				new ArrayList<ThemeCategory>());
		mListView.setAdapter(mListAdapter);
	}

	private void loadData(boolean skipCache) {
		mLoading = true;
		mLoader.setSkipCache(skipCache);
		mLoader.loadCategories(new ThemeLoader.OnCategoryLoadedListener() {

			@Override
			public void onCategoryLoaded(List<ThemeCategory> themeCategories) {
				// The callback can arrive after the fragment has left its activity. With no
				// activity there is no context for the adapter, so the result is dropped.
				if (getActivity() == null) {
					return;
				}
				if (themeCategories == null) {
					showEmptyList(false,
							R.string.acetheme_toast_connecting_server_error);
				} else {
					mListAdapter = new ThemeCategoryAdapter(getActivity(),
							themeCategories);
					mListView.setAdapter(mListAdapter);
					// mLoading is cleared only on success; after a null result it stays true.
					mLoading = false;
				}
			}
		});
		// Cleared as soon as the request is sent, not when it finishes, so a showData call during
		// the load does not start a second request.
		mContentChanged = false;
	}

	@Override
	public String getFragmentTag() {
		return FRAGMENT_TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.acetheme_category_fragment, null);
		mListView = (ListView) root.findViewById(R.id.category_fragment_listview);
		mListView.setOnItemClickListener(this);
		mEmptyView = (ThemeGridEmptyView) root
				.findViewById(R.id.theme_gridview_empty);
		mListView.setEmptyView(mEmptyView);
		// Runs after the list and empty view are wired, so the empty view can show the loading
		// state right away.
		showData();
		return root;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ThemeCategory theme = mListAdapter.getItem(position);
		Intent intent = new Intent(getActivity(), CategoryThemeActivity.class);
		intent.putExtra("extra_serial_category", theme);
		getActivity().startActivity(intent);
	}

	@Override
	public void refreshData() {
		if (getActivity() != null) {
			if (NetworkHelper.isNetworkAvailable(getActivity())) {
				// The server-error message is set while the spinner shows. If the load fails, the
				// callback sets the same message again with loading turned off.
				showEmptyList(true,
						R.string.acetheme_toast_connecting_server_error);
				loadData(true);
			} else {
				L.l("no network");
				showEmptyList(false, R.string.acetheme_text_no_network);
			}
		} else {
			L.l("get activity null");
		}
	}

	@Override
	public void showData() {
		if (getActivity() != null) {
			// If nothing has changed since the last load, the list already on screen is kept.
			if (mContentChanged) {
				if (NetworkHelper.isNetworkAvailable(getActivity())) {
					mEmptyView.setLoading(true);
					loadData(false);
				} else {
					// mContentChanged stays true here, so the next showData tries again.
					showEmptyList(false, R.string.acetheme_text_no_network);
				}
			}
		}

	}

	ListView mListView;
	private ThemeGridEmptyView mEmptyView;
	ThemeCategoryAdapter mListAdapter;
	private ThemeCategoryLoader mLoader;

	public static class ThemeCategoryAdapter extends SimpleBaseAdapter<ThemeCategory> {

		class ViewHolder {
			TextView nameView;
			ImageView preview;
		}

		public ThemeCategoryAdapter(Context activity,
				List<ThemeCategory> categories) {
			super(activity, categories);
			mContext = activity;
			initImageLoader();
		}

		/**
		 * The decode options carry the list item's pixel size so images can be sampled down toward
		 * it. IN_SAMPLE_POWER_OF_2 restricts the factor to powers of two; for example, a factor of
		 * 2 halves each side. The Handler is bound to the thread that constructs the adapter.
		 */
		private void initImageLoader() {
			mImageLoader = ImageLoader.getInstance();
			BitmapFactory.Options extra = new BitmapFactory.Options();
			extra.outHeight = mContext.getResources().getDimensionPixelOffset(
					R.dimen.acetheme_category_listitem_height);
			extra.outWidth = mContext.getResources().getDimensionPixelOffset(
					R.dimen.acetheme_category_listitem_width);

			// Display options for the category previews, decoded at list item size
			mOptions = new DisplayImageOptions.Builder()
					.cacheOnDisc().resetViewBeforeLoading()
					.cacheInMemory().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888).decodingOptions(extra)
					.displayer(new FadeInBitmapDisplayer(300))
					.handler(new Handler()).build();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// View holder pattern: child lookups happen only when a row is first inflated, and
			// recycled rows reuse the holder stored in their tag.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.acetheme_category_listitem, null);
				holder = new ViewHolder();
				holder.preview = (ImageView) convertView
						.findViewById(R.id.category_listitem_preview);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.category_listitem_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ThemeCategory theme = mData.get(position);
			holder.nameView.setText(theme.name);
			// The placeholder is set first so a recycled row does not keep showing the previous
			// category's preview while the new one loads.
			holder.preview.setImageResource(R.drawable.img_category_loading_bg);
			mImageLoader.displayImage(theme.preview, holder.preview, mOptions);
			return convertView;
		}

		private ImageLoader mImageLoader;
		private Context mContext;
		private DisplayImageOptions mOptions;

	}
}
