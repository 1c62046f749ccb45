package com.rallario.launcher.preference;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallario.launcher.R;

/**
 * Page indicator settings: whether the home screen page indicator shows and where. The rows are
 * RadioDialogPreferences storing under the keys the launcher reads (indicator_display_key,
 * indicator_position_key).
 */
public class IndicatorSettingsFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.indicator_settings, container, false);
	}
}
