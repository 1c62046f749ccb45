/*
 * Dialog activity that pages through the icon, background and unread-indicator settings fragments
 * in a ViewPager with a title indicator. The fragments and titleIds lists are filled in matching
 * order, so each index pairs a fragment with its title string. VisualSettingsPagerAdapter receives
 * this activity and the support fragment manager.
 */
package com.rallario.launcher.preference;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zenvonia.dialog.DoodleDialogActivity;
import com.rallario.launcher.R;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;

public class VisualSettingsActivity extends DoodleDialogActivity {
	VisualSettingsPagerAdapter pagerAdapter;
	ViewPager viewPager;
	ArrayList<Fragment> fragments;
	ArrayList<Integer> titleIds;
	PageIndicator titleIndicator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visual_settings_activity);
		fragments = new ArrayList<Fragment>();
		fragments.add(new IconSettingsFragment());
		fragments.add(new BackgroundSettingsFragment());
		fragments.add(new IndicatorSettingsFragment());
		
		titleIds = new ArrayList<Integer>();
		titleIds.add(R.string.preference_category_icon);
		titleIds.add(R.string.preference_category_background);
		titleIds.add(R.string.preference_category_unread);
		
		pagerAdapter = new VisualSettingsPagerAdapter(this, this.getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        
        titleIndicator = (TitlePageIndicator) findViewById(R.id.titles);
        titleIndicator.setViewPager(viewPager);
        // Starts on index 1, the background page, rather than the first.
        viewPager.setCurrentItem(1);
	}
	
	

}
