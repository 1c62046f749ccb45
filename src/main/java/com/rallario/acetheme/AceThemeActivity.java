/*
 * Hosts four swipeable theme pages (featured, hot, category and local) in a ViewPager, switched by
 * a radio group, under a title bar with search and refresh. onCreate wires the views first, then
 * initData fills mFragments and gives them to a pager adapter, so every later lookup by position
 * goes through that list. Radio checks map to pager positions and update the title. Search and
 * settings open other activities for a result, and the slide animation is reversed when they
 * return. On state save each fragment is stored under its own tag so initData can reuse it after
 * recreation.
 */
package com.rallario.acetheme;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import com.rallario.acetheme.custom.OnSearchListener;
import com.rallario.acetheme.custom.TitleBar;
import com.rallario.acetheme.fragments.CategoryFragment;
import com.rallario.acetheme.fragments.GridViewFragment;
import com.rallario.acetheme.fragments.LocalFragment;
import com.rallario.acetheme.fragments.ThemeFragment;
import com.rallario.acetheme.fragments.ThemeFragment.OnTitleChangedListener;
import com.rallario.acetheme.model.LoaderType;
import com.rallario.acetheme.model.SearchHistoryHelper;

import java.util.ArrayList;
import java.util.List;

public class AceThemeActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener,
		ThemeFragment.OnTitleChangedListener {

	private static final int REQUEST_SEARCH = 1;
	private static final int REQUEST_START_SETTINGS = 2;

	/**
	 * Serves pages straight from mFragments, so the page count and order are exactly those of the
	 * list built in initData.
	 */
	private class ThemePageAdapter extends FragmentPagerAdapter {

		public ThemePageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public ThemeFragment getItem(int position) {
			return mFragments.get(position);
		}

	}

	/**
	 * Order matters: positions 0 to 3 hold featured, hot, category and local, the same indices
	 * onCheckedChanged picks for the radio buttons.
	 */
	List<ThemeFragment> mFragments;
	private ThemePageAdapter mAdapter;

	private ViewPager mViewPager;
	private RadioGroup mRadioGroup;

	TitleBar mTitleBar;

	private void feedback() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@feedback.example" });

		// Stays empty if the package lookup fails, so the subject then ends in "version: ".
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for theme version: " + versionName);
		intent.putExtra(Intent.EXTRA_TEXT, "");
		startActivity(Intent.createChooser(intent, "Email app"));
	}

	private void initData(Bundle savedInstanceState) {
		mFragments = new ArrayList<ThemeFragment>();
		// On a fresh start all four pages are created. After recreation each page is first looked
		// up in the saved bundle by tag and is only created anew when absent, so the pager reuses
		// fragments the manager already restored.
		if (savedInstanceState == null) {
			mFragments.add(GridViewFragment.newInstance(R.string.acetheme_title_feature,
					"FeatureFragment", LoaderType.FEATURE_THEMES));
			mFragments.add(GridViewFragment.newInstance(R.string.acetheme_title_hot, "HotFragment",
					LoaderType.HOT_THEMES));
			mFragments.add(CategoryFragment.newInstance());
			mFragments.add(LocalFragment.newInstance());
		} else {
			FragmentManager fm = getSupportFragmentManager();
			ThemeFragment feature = (ThemeFragment) fm.getFragment(savedInstanceState,
					"FeatureFragment");
			if (feature == null) {
				feature = GridViewFragment.newInstance(R.string.acetheme_title_feature,
						"FeatureFragment", LoaderType.FEATURE_THEMES);
			}
			mFragments.add(feature);

			ThemeFragment hot = (ThemeFragment) fm.getFragment(savedInstanceState,
					"HotFragment");
			if (hot == null) {
				hot = GridViewFragment.newInstance(R.string.acetheme_title_hot, "HotFragment",
						LoaderType.HOT_THEMES);
			}
			mFragments.add(hot);

			ThemeFragment category = (ThemeFragment) fm.getFragment(savedInstanceState, "CategoryFragment");
			if (category == null) {
				category = CategoryFragment.newInstance();
			}
			mFragments.add(category);

			ThemeFragment local = (ThemeFragment) fm.getFragment(savedInstanceState, "tag_local_fragment");
			if (local == null) {
				local = LocalFragment.newInstance();
			}
			mFragments.add(local);

		}

		// Must run after initViews, since it uses mViewPager and mTitleBar.
		mAdapter = new ThemePageAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(0);
		mTitleBar.setTitle(R.string.acetheme_title_feature);
	}

	private void initViews() {
		mRadioGroup = (RadioGroup) findViewById(R.id.acetheme_main_radiogroup);
		mRadioGroup.setOnCheckedChangeListener(this);

		mViewPager = (ViewPager) findViewById(R.id.acetheme_main_viewpager);

		mTitleBar = (TitleBar) findViewById(R.id.acetheme_main_titlebar);
		mTitleBar.setOnSearchListener(new OnSearchListener() {

			@Override
			public void onSearch(String query) {
				performSearch(query);
				// The title bar leaves search mode once the search activity has been launched.
				mTitleBar.stopSearch();
			}
		});

		findViewById(R.id.main_title_refresh).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				refresh();
			}
		});
	}

	final void performSearch(String query) {
		Intent intent = new Intent(this, SearchActivity.class);
		// SearchActivity reads the query back under this same key and runs it on start.
		intent.putExtra("extra_string_query", query);
		startActivityForResult(intent, REQUEST_SEARCH);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	final void refresh() {
		// Only the page now shown reloads; the other pages keep their data.
		mAdapter.getItem(mViewPager.getCurrentItem()).refreshData();
	}

	private void showFragment(int index) {
		// Passing false jumps straight to the page without the swipe animation.
		mViewPager.setCurrentItem(index, false);
		mTitleBar.setTitle(mAdapter.getItem(index).getTitle());
	}

	private void startSettings() {
		startActivityForResult(new Intent(this, SettingsActivity.class), REQUEST_START_SETTINGS);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Plays the reverse of the slide used when these screens were opened.
		if (requestCode == REQUEST_SEARCH || requestCode == REQUEST_START_SETTINGS) {
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back first leaves search mode in the title bar.
		if (!mTitleBar.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any unrecognised id falls back to page 0. For example, checking the category button
		// yields index 2, so showFragment shows CategoryFragment and sets its title.
		int index = 0;
		if (checkedId == R.id.acetheme_main_feature) {
			index = 0;
		} else if (checkedId == R.id.acetheme_main_hot) {
			index = 1;
		} else if (checkedId == R.id.acetheme_main_category) {
			index = 2;
		} else if (checkedId == R.id.acetheme_main_local) {
			index = 3;
		}

		showFragment(index);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acetheme_main);
		SearchHistoryHelper.init(getApplicationContext());
		initViews();
		initData(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.acetheme_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_preference) {
			startSettings();
		} else if (id == R.id.action_feedback) {
			feedback();
		}
		// Returns true for every item, so unmatched items also count as handled.
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		FragmentManager fm = getSupportFragmentManager();
		// Every fragment in the manager must be a ThemeFragment, or the cast throws
		// ClassCastException. The tag each fragment reports is the key initData uses to find it
		// again.
		for (Fragment fragment : fm.getFragments()) {
			fm.putFragment(outState, ((ThemeFragment) fragment).getFragmentTag(), fragment);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onTitleChanged(int titleResId) {
		// Lets a page change the title bar text when its own title changes.
		mTitleBar.setTitle(titleResId);
	}

}
