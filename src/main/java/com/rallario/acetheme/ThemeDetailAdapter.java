/*
 * Supplies the main preview pager: an optional info card first, then one image page per
 * screenshot. The constructor asks the theme manager proxy whether to add the info card and writes
 * that choice into the activity's externalTheme field. The activity and both adapters then use
 * that field to shift between pager positions and screenshot indices. All page views are inflated,
 * and their image loads started, once; the pager then only attaches and detaches them.
 */
package com.rallario.acetheme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.rallario.acetheme.javabeans.AceTheme;
import com.rallario.acetheme.model.LocalThemesLoader;
import com.rallario.acetheme.model.ThemeManagerProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter used to contains screenshots and basic informations of a theme.
 */
class ThemeDetailAdapter extends PagerAdapter {
	final ThemeDetailActivity activity;
	List<View> mViewList = new ArrayList<View>();
	LayoutInflater mInflater;
	View mThemeInfoView;

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tapping the centred page opens full screen at its screenshot index; for example,
			// with an info card, position 2 opens screenshot 1. Tapping a side page only scrolls
			// to it.
			int i = mViewList.indexOf(v);
			if (i == activity.mPager.getCurrentItem()) {
				activity.enterFullscreen(i - activity.externalTheme);
			} else {
				activity.mPager.setCurrentItem(i);
			}
		}
	};

	public ThemeDetailAdapter(ThemeDetailActivity activity, Context c) {
		this.activity = activity;
		mInflater = LayoutInflater.from(c);
		initViewList();
	}

	private void fillThemeInfo(AceTheme theme, View v) {
		((TextView) v.findViewById(R.id.theme_info_name)).setText(theme.display_name);
		((TextView) v.findViewById(R.id.theme_info_developer)).setText(theme.developer);
		((TextView) v.findViewById(R.id.theme_info_download)).setText(theme.installs);
		((TextView) v.findViewById(R.id.theme_info_last_update)).setText(theme.update_date);
		((TextView) v.findViewById(R.id.theme_info_size)).setText(theme.size);
		((TextView) v.findViewById(R.id.theme_info_version)).setText(theme.version);
		// The rating is read from activity.mTheme rather than from the theme argument. A value
		// that Float.valueOf cannot parse is only logged, and the bar keeps its layout value.
		try {
			((RatingBar) v.findViewById(R.id.ratingBar1)).setRating(Float
					.valueOf(activity.mTheme.rate));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// set icon
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The icon uses the same loader settings as the screenshots, but with 100 by 100 decoding
		// hints.
		opts.outHeight = 100;
		opts.outWidth = 100;
		DisplayImageOptions loadingOptions = new DisplayImageOptions.Builder().cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888)
				.decodingOptions(opts).displayer(new FadeInBitmapDisplayer(300)).handler(new Handler()).build();
		activity.mImageLoader.displayImage(theme.icon, (ImageView) v.findViewById(R.id.theme_info_icon),
				loadingOptions);
	}

	@SuppressWarnings("deprecation")
	private void initViewList() {
		ThemeManagerProxy themeManagerProxy = LocalThemesLoader.getThemeManagerProxy();
		if (themeManagerProxy.isExternalTheme(activity.mTheme.package_name)) {
			// Must be set here, before getCount is first called, because the count and every
			// position mapping include this offset.
			activity.externalTheme = 1;
			mThemeInfoView = mInflater.inflate(R.layout.acetheme_theme_info, null);
			fillThemeInfo(activity.mTheme, mThemeInfoView);
			mViewList.add(mThemeInfoView);
		}

		// set image options
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.outHeight = 800;
		opts.outWidth = 480;
		DisplayImageOptions loadingOptions = new DisplayImageOptions.Builder().cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888)
				.decodingOptions(opts).displayer(new FadeInBitmapDisplayer(300)).handler(new Handler()).build();
		for (String str : activity.mTheme.screenshots) {
			View v = mInflater.inflate(R.layout.acetheme_theme_detail_preview, null);
			ImageView iv = (ImageView) v.findViewById(R.id.acetheme_detail_preview);
			mViewList.add(v);
			activity.mImageLoader.displayImage(str, iv, loadingOptions);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays cached in the list and instantiateItem adds it again.
		container.removeView(mViewList.get(position));
	}

	@Override
	public int getCount() {
		// For example, 3 screenshots plus an info card give 4 pages; without the card, 3.
		return activity.mTheme.screenshots.size() + activity.externalTheme;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = mViewList.get(position);
		// The info card gets no click listener, so tapping it neither scrolls nor opens full
		// screen.
		if (v != mThemeInfoView) {
			v.setOnClickListener(mClickListener);
		}
		container.addView(v);
		return v;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
