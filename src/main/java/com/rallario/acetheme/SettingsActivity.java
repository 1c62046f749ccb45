/*
 * Settings screen that shows the app version and has a button that clears the saved search history
 * through SearchHistoryHelper.
 */
package com.rallario.acetheme;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallario.acetheme.model.SearchHistoryHelper;

public class SettingsActivity extends Activity {

	private void clearSearchHistory() {
		SearchHistoryHelper.clearHistory();
	}

	private String getVersionName() {
		String text = getString(R.string.acetheme_text_version);
		String versionName = "";
		try {
			// The leading space separates the label from the version; a versionName of 2.3 is
			// appended as " 2.3".
			versionName = " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Any failure of the lookup falls back to a fixed " 1.0.0".
			versionName = " 1.0.0";
		}
		return text + versionName;
	}

	private void initViews() {
		((TextView) findViewById(R.id.settings_version)).setText(getVersionName());
		findViewById(R.id.settings_clear_history).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				clearSearchHistory();
			}
		});

	}

	/**
	 * Closes the screen; the View argument is not used.
	 */
	public void onBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acetheme_settings);
		initViews();
	}
}
