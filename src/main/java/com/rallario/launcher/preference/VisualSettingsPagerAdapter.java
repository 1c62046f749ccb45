/*
 * Pager adapter that serves the activity's fragments and page titles by position. fragments and
 * titleIds are parallel lists: entry i of titleIds is the string resource shown for fragment i, so
 * titleIds must be at least as long as fragments.
 */
package com.rallario.launcher.preference;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class VisualSettingsPagerAdapter extends FragmentPagerAdapter {
    final VisualSettingsActivity activity;

    public VisualSettingsPagerAdapter(VisualSettingsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int pos) {
        return activity.fragments.get(pos);
    }

    @Override
    public CharSequence getPageTitle(int page) {
        return activity.getString(activity.titleIds.get(page));
    }
}
