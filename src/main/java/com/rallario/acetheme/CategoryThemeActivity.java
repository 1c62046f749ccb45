/*
 * Shows the themes of one category in a grid and opens a theme's detail screen when a cell is
 * tapped. The category arrives as a serializable intent extra. loadData builds a loader for the
 * category's id, hands it to the grid, starts loading and sets the title to the category name. The
 * refresh button clears the grid and runs loadData again, which builds a fresh loader each time.
 */
package com.rallario.acetheme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rallario.acetheme.adapters.DefaultThemeAdapterFactory;
import com.rallario.acetheme.custom.ThemeGridEmptyView;
import com.rallario.acetheme.custom.ThemesGridView;
import com.rallario.acetheme.javabeans.AceTheme;
import com.rallario.acetheme.javabeans.ThemeCategory;
import com.rallario.acetheme.model.CategoryThemeLoader;
import com.rallario.acetheme.model.ThemeLoader;

public class CategoryThemeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	ThemeLoader mLoader;
	ThemesGridView mGridView;
	TextView mTitleView;
	private ThemeGridEmptyView mEmptyView;

	private void initViews() {
		findViewById(R.id.title_back).setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_text);
		mGridView = (ThemesGridView) findViewById(R.id.category_theme_gridview);
		mGridView.setOnItemClickListener(this);

		mEmptyView = (ThemeGridEmptyView) findViewById(R.id.theme_gridview_empty);
		mGridView.setEmptyView(mEmptyView);
		mGridView.setAdapterFactory(DefaultThemeAdapterFactory.getInstance());

		findViewById(R.id.main_title_refresh).setOnClickListener(this);
	}

	private void loadData() {
		// Puts the empty view into its loading state before the grid starts fetching.
		mEmptyView.setLoading(true);

		// The starting intent must carry this extra; without it category is null and the next line
		// throws.
		ThemeCategory category = (ThemeCategory) getIntent().getSerializableExtra("extra_serial_category");
		mLoader = new CategoryThemeLoader(category._id);
		mGridView.setThemeLoader(mLoader);
		mGridView.loadData(true);

		mTitleView.setText(category.name);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.title_back) {
			finish();
		} else if (view.getId() == R.id.main_title_refresh) {
			mGridView.clearData();
			loadData();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acethem_category_theme_activity);
		initViews();
		loadData();

	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		AceTheme theme = mGridView.getItem(position);
		Intent intent = new Intent(this, ThemeDetailActivity.class);
		intent.putExtra("extra_serial_theme", theme);
		// From Jelly Bean on, the framework ActivityOptions is used directly; older devices go
		// through the support library's compat classes. Both scale the new screen up from the
		// tapped cell's bounds. Because the framework call sits behind this version check, the
		// NewApi lint warning is suppressed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			startActivity(intent, ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight())
					.toBundle());
		} else {
			ActivityCompat.startActivity(this, intent,
					ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
		}
	}

}
