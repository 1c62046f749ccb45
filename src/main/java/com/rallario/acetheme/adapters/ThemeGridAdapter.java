/*
 * Builds the cells of a three-column theme grid, each showing a preview image and a display name.
 * Cell width comes from the screen width minus four spacings, and the height is fixed at 1.5714285
 * times the width. The first screenshot of each theme is loaded through the shared ImageLoader,
 * using display options built once in the constructor. Callers that change the items with addItems
 * or clearItems must call notifyDataSetChanged themselves.
 */
package com.rallario.acetheme.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallario.acetheme.R;
import com.rallario.acetheme.javabeans.AceTheme;

import java.util.List;

/**
 * A customized adapter extends from {@link SimpleBaseAdapter}. It shows theme
 * preview image and name.
 * <p>
 * Default grid item height is 1.5714285 times the width. If you want to change
 * the height of grid item, please extend the class and override
 * {@link #setItemHeight(View, View)} method.
 * 
 */
public class ThemeGridAdapter extends SimpleBaseAdapter<AceTheme> {
	/**
	 * The width stays a float so the height is computed before any rounding; only the final height
	 * is cast to int.
	 */
	private float mItemWidth;
	private int mItemHeight;
	private Context mContext;
	protected ImageLoader mImageLoader;
	protected DisplayImageOptions mOptions;
	public ThemeGridAdapter(Context context, List<AceTheme> data) {
		super(context, data);
		mContext = context;
		calculateItemSize();

		initThemeLoader();
	}

	/**
	 * For example, with a screen 1080 px wide and a spacing of 8 px: (1080 - 32) / 3 ≈ 349.33
	 * wide, and 349.33 × 1.5714285 ≈ 548.95, which is cast to 548 high.
	 */
	private void calculateItemSize() {
		float spacing = mContext.getResources().getDimension(
				R.dimen.acetheme_main_gridview_item_spacing);
		float width = mContext.getResources().getDisplayMetrics().widthPixels;
		mItemWidth = (width - spacing * 4) / 3;
		mItemHeight = (int) (mItemWidth * 1.5714285f);
	}

	private void initThemeLoader() {

		mImageLoader = ImageLoader.getInstance();
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.outHeight = mItemHeight;
		opt.outWidth = (int) mItemWidth;
		// Images are cached on disk and in memory, decoded at power-of-two sample sizes, and faded
		// in over 300 ms. The Handler is created on the thread that builds the adapter.
		mOptions = new DisplayImageOptions.Builder().cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).decodingOptions(opt)
				.displayer(new FadeInBitmapDisplayer(300)).handler(new Handler()).build();
	}

	/**
	 * Only changes the backing list; no change is reported to the view until notifyDataSetChanged
	 * is called.
	 */
	public void addItems(List<AceTheme> items) {
		mData.addAll(items);
	}

	public void clearItems() {
		mData.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder viewHolder = null;
		// The height is set only when a cell is inflated; recycled cells already carry it.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.acetheme_theme_griditem, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) view
					.findViewById(R.id.theme_item_preview);
			setItemHeight(viewHolder.imageView, parent);
			viewHolder.textView = (TextView) view
					.findViewById(R.id.theme_item_name);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		AceTheme item = mData.get(position);
		// The placeholder is set first so a recycled cell does not briefly show the previous
		// theme's preview while the new one loads.
		viewHolder.imageView
				.setImageResource(R.drawable.img_loading_preview);
		// load the first preview image as theme preview
		mImageLoader.displayImage(item.screenshots.get(0),
				viewHolder.imageView, mOptions);
		viewHolder.textView.setText(item.display_name);
		return view;
	}

	/**
	 * The hook that subclasses override to change the cell height; here only the height of the
	 * image's layout params is replaced.
	 */
	protected void setItemHeight(View imageView, View parent) {
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.height = mItemHeight;
		imageView.setLayoutParams(params);
	}

	/**
	 * Cached in the cell's tag so a recycled cell skips the findViewById lookups.
	 */
	public class ViewHolder {
		ImageView imageView;
		TextView textView;

		protected ViewHolder() {
		}
	}

}
