/*
 * Shows one theme passed in the launching intent as a serialized AceTheme. The screen has a paged
 * preview, whose first page is an info card for external themes, a full-screen pager, a back
 * button, a download-or-apply button and, for removable themes, a remove button. onCreate
 * registers two receivers, builds the views and then loads the theme, and the adapters and
 * receivers read and write this activity's package-level fields directly. The result code tells
 * the caller what happened: 3 after a theme is applied, 2 after it is uninstalled.
 */
package com.rallario.acetheme;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallario.acetheme.custom.PagerContainer;
import com.rallario.acetheme.javabeans.AceTheme;
import com.rallario.acetheme.model.LocalThemesLoader;
import com.rallario.acetheme.model.ThemeManagerProxy;
import com.rallario.acetheme.utils.Toaster;
import com.rallario.acetheme.utils.Utils;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * A detail view shows informations and screenshots of a specific theme.
 */
public class ThemeDetailActivity extends Activity implements View.OnClickListener {
	private static final int REQUEST_UNINSTALL_THEME = 0;

	AceTheme mTheme;
	PagerContainer mContainer;
	ViewPager mPager;
	private ViewPager mFullscreenPager;
	private View mInfoLayout;
	private FullscreenAdapter mFullscreenAdapter;
	private CirclePageIndicator mIndicator;
	ImageLoader mImageLoader;
	boolean mIsLocal;
	boolean mThemeChanged = false;
	Button mDownloadButton;
	ProgressDialog mProgressDialog;
	ThemeChangedReceiver mThemeChangedReceiver;
	ThemeInstalledReceiver mThemeInstalledReceiver;

	/**
	 * Number of non-screenshot pages ahead of the screenshots in the main pager, either 0 or 1;
	 * ThemeDetailAdapter sets it to 1 when it adds the info page. Screenshot i sits at main pager
	 * position i + externalTheme.
	 */
	int externalTheme = 0;

	private void applyTheme() {
		if (LocalThemesLoader.getThemeManagerProxy().isCurrentTheme(
				mTheme.package_name, mTheme.name)) {
			Toaster.s(this, R.string.acetheme_toast_is_current_theme);
		} else {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setTitle(R.string.acetheme_dialog_title_apply_theme);
			mProgressDialog.setMessage(getString(R.string.acetheme_dialog_msg_apply_theme));
			mProgressDialog.show();
			final boolean applyTheme = LocalThemesLoader.getThemeManagerProxy().applyTheme(
					mTheme.package_name, mTheme.name);
			// Fallback in case the completion broadcast never arrives
			Runnable r = new Runnable() {
				@Override
				public void run() {
					// ThemeChangedReceiver sets mThemeChanged, so if the broadcast arrives within
					// the 10 s this fallback does nothing. Otherwise the boolean returned by
					// applyTheme decides which toast is shown.
					if (!mThemeChanged) {
						if (applyTheme) {
							Toaster.s(ThemeDetailActivity.this,
									R.string.acetheme_toast_theme_applied);
							setResult(3);
							findViewById(R.id.theme_detail_remove).setVisibility(View.GONE);
						} else {
							Toaster.s(ThemeDetailActivity.this,
									R.string.acetheme_toast_theme_apply_failed);
						}
						mProgressDialog.dismiss();
					}
				}
			};
			new Handler().postDelayed(r, 10000);
		}
	}

	private void downloadTheme() {
		Utils.toGooglePlay(this, mTheme.package_name);
	}

	/**
	 * ThemeDetailAdapter calls this with a screenshot index that already has the info-page offset
	 * removed; the full-screen adapter is built once and reused on later entries.
	 */
	final void enterFullscreen(int index) {
		mInfoLayout.setVisibility(View.GONE);
		mFullscreenPager.setVisibility(View.VISIBLE);
		if (mFullscreenAdapter == null) {
			mFullscreenAdapter = new FullscreenAdapter(this, this);
		}
		mFullscreenPager.setAdapter(mFullscreenAdapter);
		mFullscreenPager.setCurrentItem(index);
	}

	final void exitFullscreen(int index) {
		mInfoLayout.setVisibility(View.VISIBLE);
		// Converts back to a main pager position: with an info page (externalTheme 1), screenshot
		// 2 maps to position 3. The scroll is not animated.
		mPager.setCurrentItem(externalTheme + index, false);
		mFullscreenPager.setVisibility(View.GONE);
	}

	private void initViews() {
		findViewById(R.id.theme_detail_back).setOnClickListener(this);
		findViewById(R.id.theme_detail_download).setOnClickListener(this);
		mFullscreenPager = (ViewPager) findViewById(R.id.theme_detail_fullscreen_preview);
		mInfoLayout = findViewById(R.id.theme_detail_info_layout);
		mContainer = (PagerContainer) findViewById(R.id.pager_container);
		mPager = mContainer.getViewPager();
		mPager.setPageMargin(15);
		mPager.setPageMarginDrawable(R.drawable.acetheme_main_bg);
		mPager.setClipChildren(false);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setSnap(true);
		mDownloadButton = (Button) findViewById(R.id.theme_detail_download);
	}

	private void loadTheme() {
		mTheme = (AceTheme) this.getIntent().getSerializableExtra("extra_serial_theme");
		((TextView) findViewById(R.id.theme_detail_name)).setText(mTheme.display_name);
		// Building the adapter sets externalTheme, so it must happen before the offscreen limit
		// and the initial item below read that field.
		ThemeDetailAdapter adapter = new ThemeDetailAdapter(this, this);
		// The limit covers every page, so no page is dropped while scrolling; for example, 3
		// screenshots plus an info page give a limit of 4.
		mPager.setOffscreenPageLimit(mTheme.screenshots.size() + externalTheme);
		mPager.setAdapter(adapter);
		mIndicator.setViewPager(mPager);
		// With an info page, the preview starts on the first screenshot rather than on the info
		// card; with 0 or 1 page there is nowhere to move.
		if (adapter.getCount() > 1) {
			mPager.setCurrentItem(externalTheme);
		}
		if (LocalThemesLoader.isLocalTheme(this, mTheme.package_name)) {
			ThemeManagerProxy proxy = LocalThemesLoader.getThemeManagerProxy();
			if (!proxy.isCurrentTheme(mTheme.package_name, mTheme.name)
					&& proxy.isExternalTheme(mTheme.package_name)) {
				View removeButton = findViewById(R.id.theme_detail_remove);
				removeButton.setVisibility(View.VISIBLE);
				removeButton.setOnClickListener(this);
			}
			mDownloadButton.setText(R.string.acetheme_text_apply);
			mDownloadButton.setBackgroundResource(R.drawable.selector_btn_apply);
			mIsLocal = true;
		}
	}

	private void removeTheme() {
		Intent uninstall_intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package",
				mTheme.package_name, null));
		uninstall_intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		startActivityForResult(uninstall_intent, ThemeDetailActivity.REQUEST_UNINSTALL_THEME);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_UNINSTALL_THEME) {
			// The uninstaller's result code is ignored; only whether the theme's package is still
			// present matters. If it is gone, the caller gets result 2 and this screen closes.
			if (!LocalThemesLoader.getThemeManagerProxy().hasTheme(mTheme.package_name)) {
				setResult(2);
				this.finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back first leaves full-screen mode and syncs the main pager to the screenshot being
		// shown; only then does it close the activity.
		if (mFullscreenPager.getVisibility() == View.VISIBLE) {
			exitFullscreen(mFullscreenPager.getCurrentItem());
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.theme_detail_back) {
			this.finish();
		} else if (vId == R.id.theme_detail_remove) {
			removeTheme();
		} else if (vId == R.id.theme_detail_download) {
			if (mIsLocal) {
				applyTheme();
			} else {
				downloadTheme();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acetheme_theme_detail);
		mThemeChangedReceiver = new ThemeChangedReceiver(this);
		registerReceiver(mThemeChangedReceiver, new IntentFilter(
				"com.rallario.launcher.acetheme.change_theme_completed"));
		mThemeInstalledReceiver = new ThemeInstalledReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		registerReceiver(mThemeInstalledReceiver, filter);
		// The image loader must be set before loadTheme, because building the adapters starts
		// image loads through it. initViews must also run first, because loadTheme uses mPager,
		// mIndicator and mDownloadButton.
		mImageLoader = ImageLoader.getInstance();
		initViews();
		loadTheme();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mThemeChangedReceiver);
		unregisterReceiver(mThemeInstalledReceiver);
		super.onDestroy();
	}
}
