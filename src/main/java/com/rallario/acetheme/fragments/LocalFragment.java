/*
 * Grid page for themes already on the device. It reuses GridViewFragment's setup, then becomes its
 * own adapter factory so the grid builds LocalThemeGridAdapter instances. It also points the grid
 * at LocalThemesLoader and turns off automatic load-more. Its arguments carry the local title and
 * a local no-network message. When the detail screen returns result code 2 or 3 for the detail
 * request, the grid is refreshed.
 */
package com.rallario.acetheme.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallario.acetheme.R;
import com.rallario.acetheme.adapters.LocalThemeGridAdapter;
import com.rallario.acetheme.adapters.ThemeGridAdapter;
import com.rallario.acetheme.adapters.ThemeGridAdapterFactory;
import com.rallario.acetheme.javabeans.AceTheme;
import com.rallario.acetheme.model.LoaderType;
import com.rallario.acetheme.model.LocalThemesLoader;

import java.util.ArrayList;
import java.util.List;

public class LocalFragment extends GridViewFragment implements
        ThemeGridAdapterFactory
{
    public static LocalFragment newInstance()
    {
        LocalFragment fragment = new LocalFragment();
        Bundle args = new Bundle();
        args.putString(KEY_STRING_TAG, TAG_LOCAL_FRAGMENT);
        args.putInt(KEY_INT_TITLE_RES, R.string.acetheme_title_local);
        args.putString(KEY_STRING_LOADER_TYPE, LoaderType.LOCAL_THEMES.name());
        args.putInt(KEY_INT_NO_NETWORK,
                R.string.acetheme_text_no_network_local);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public ThemeGridAdapter newAdapter(Context context, List<AceTheme> data)
    {
        return new LocalThemeGridAdapter(context, data);
    }
    
    @Override
    public ThemeGridAdapter newEmptyAdapter(Context context)
    {
        // An empty list produces the same adapter type as a loaded one.
        return newAdapter(context, new ArrayList<AceTheme>());
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUEST_VIEW_THEME_DETAIL)
        {
            // Codes 2 and 3 both cause a refresh. Any other result, including a cancel, leaves the
            // grid unchanged.
            if (resultCode == 2)
            {
                refreshData();
            }
            else if (resultCode == 3)
            {
                refreshData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // The parent has already set up the grid and called showData with the default factory and
        // the LOCAL_THEMES loader. The next lines then replace those settings.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        mGridView.setAdapterFactory(this);
        mGridView.setThemeLoader(LocalThemesLoader.getInstance());
        mGridView.setAutoLoadMore(false);
        return root;
    }
}
