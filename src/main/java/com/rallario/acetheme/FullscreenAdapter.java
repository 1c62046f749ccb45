/*
 * Supplies the full-screen screenshot pager with one page per screenshot of the activity's theme,
 * each page an image view loaded asynchronously through the activity's image loader. All pages are
 * inflated, and their loads started, once in the constructor, and the pager then only adds and
 * removes those same view objects. Tapping a page reports its position to the activity, which
 * leaves full-screen mode and moves the main pager to the matching screenshot.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

class FullscreenAdapter extends PagerAdapter {
	final ThemeDetailActivity activity;
	List<View> mViewList = new ArrayList<View>();
	LayoutInflater mInflater;

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The position is found by identity in the view list, which equals the pager position
			// because pages are stored in screenshot order.
			int i = mViewList.indexOf(v);
			activity.exitFullscreen(i);
		}
	};

	public FullscreenAdapter(ThemeDetailActivity activity, Context c) {
		this.activity = activity;
		mInflater = LayoutInflater.from(c);
		initViewList();
	}

	@SuppressWarnings("deprecation")
	private void initViewList() {
		@SuppressWarnings("deprecation")
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.outHeight = 800;
		opts.outWidth = 480;
		DisplayImageOptions loadingOptions = new DisplayImageOptions.Builder().cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888)
				.decodingOptions(opts).displayer(new FadeInBitmapDisplayer(300)).handler(new Handler()).build();
		for (String str : activity.mTheme.screenshots) {
			View v = mInflater.inflate(R.layout.acetheme_detail_fullscreen_preview, null);
			ImageView iv = (ImageView) v.findViewById(R.id.acetheme_detail_preview);
			activity.mImageLoader.displayImage(str, iv, loadingOptions);
			mViewList.add(v);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; it stays in the list and instantiateItem adds it again, so pages
		// are never rebuilt.
		container.removeView(mViewList.get(position));
	}

	@Override
	public int getCount() {
		return activity.mTheme.screenshots.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = mViewList.get(position);
		v.setOnClickListener(mClickListener);
		container.addView(v);
		return v;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
