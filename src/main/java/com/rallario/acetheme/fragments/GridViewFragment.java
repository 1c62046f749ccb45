/*
 * Generic theme grid page. newInstance packs a tag, a title resource, a no-network message and a
 * loader type name into the arguments, and onCreateView unpacks them to set up a ThemesGridView
 * with the default adapter factory and that type's loader. The grid does the loading and clearing.
 * This class drives the empty view's loading and message states and uses mContentChanged so
 * showData loads once per view and retries after an offline attempt. Tapping an item opens
 * ThemeDetailActivity for a result when a network is available; otherwise a toast is shown.
 */
package com.rallario.acetheme.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.rallario.acetheme.R;
import com.rallario.acetheme.ThemeDetailActivity;
import com.rallario.acetheme.adapters.DefaultThemeAdapterFactory;
import com.rallario.acetheme.custom.ThemeGridEmptyView;
import com.rallario.acetheme.custom.ThemesGridView;
import com.rallario.acetheme.javabeans.AceTheme;
import com.rallario.acetheme.model.LoaderType;
import com.rallario.acetheme.utils.L;
import com.rallario.acetheme.utils.NetworkHelper;
import com.rallario.acetheme.utils.Toaster;

public class GridViewFragment extends ThemeFragment implements
        AdapterView.OnItemClickListener
{
    public static GridViewFragment newInstance(int titleRes,
            String tag, LoaderType type)
    {
        GridViewFragment fragment = new GridViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_STRING_TAG, tag);
        args.putInt(KEY_INT_TITLE_RES, titleRes);
        // Stored as the constant's name and turned back with LoaderType.valueOf in onCreateView,
        // so the two must match exactly.
        args.putString(KEY_STRING_LOADER_TYPE, type.name());
        args.putInt(KEY_INT_NO_NETWORK,
                R.string.acetheme_text_no_network);
        fragment.setArguments(args);
        return fragment;
    }
    
    @SuppressLint ("NewApi" )
    private void viewThemeDetail(View view, AceTheme theme)
    {
        Intent intent = new Intent(getActivity(), ThemeDetailActivity.class);
        intent.putExtra("extra_serial_theme", theme);
        // Request code 0 lets subclasses' onActivityResult, as in LocalFragment, recognise the
        // result of this request.
        int requestCode = REQUEST_VIEW_THEME_DETAIL;
        startActivityForResult(intent, requestCode);
    }
    
    @Override
    public String getFragmentTag()
    {
        return mFragmentTag;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.acetheme_gridview_fragment, null);
        mGridView = (ThemesGridView) root.findViewById(R.id.main_gridview);
        mGridView.setOnItemClickListener(this);
        mEmptyView = (ThemeGridEmptyView) root.findViewById(R.id.theme_gridview_empty);
        mGridView.setEmptyView(mEmptyView);
        mGridView.setAdapterFactory(DefaultThemeAdapterFactory.getInstance());
        // The arguments are read here, so mFragmentTag and mTitleRes stay unset until the view is
        // first created, and getFragmentTag returns null before that.
        mFragmentTag = getArguments().getString(KEY_STRING_TAG);
        mTitleRes = getArguments().getInt(KEY_INT_TITLE_RES);
        mNoNetworkTip = getArguments().getInt(KEY_INT_NO_NETWORK);
        String loaderName = getArguments().getString(KEY_STRING_LOADER_TYPE);
        // valueOf throws IllegalArgumentException for a name that matches no constant. Names
        // written by newInstance come from name(), so they always match.
        mGridView.setThemeLoader(LoaderType.valueOf(loaderName).getLoader());
        showData();
        return root;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // Checked before opening the details; without a network only a toast appears.
        if (NetworkHelper.isNetworkAvailable(getActivity()))
        {
            viewThemeDetail(view, mGridView.getItem(position));
        }
        else
        {
            Toaster.s(getActivity(),
                    R.string.acetheme_toast_get_detail_failed_no_newtork);
        }
    }
    
    @Override
    public void refreshData()
    {
        L.l("refresh data");
        if (getActivity() != null)
        {
            if (NetworkHelper.isNetworkAvailable(getActivity()))
            {
                L.l("has network");
                mEmptyView.setLoading(true);
                // Cleared first so the grid shows the loading empty view instead of old themes
                // while the cache-skipping load runs.
                mGridView.clearData();
                mGridView.loadData(true);
                mContentChanged = false;
            }
            else
            {
                L.l("no network");
                mEmptyView.setEmptyMessage(mNoNetworkTip);
                mEmptyView.setLoading(false);
                mGridView.clearData();
                // Left true so the next showData tries again once a network is available.
                mContentChanged = true;
            }
        }
        else
        {
            L.l("activity null");
        }
    }
    
    @Override
    public void showData()
    {
        if (getActivity() == null) return;
        if (mContentChanged)
        {
            // Unlike refreshData, this path keeps the grid's current data and passes false, so
            // cached results are allowed.
            if (NetworkHelper.isNetworkAvailable(getActivity()))
            {
                mEmptyView.setLoading(true);
                mGridView.loadData(false);
                mContentChanged = false;
            }
            else
            {
                mEmptyView.setEmptyMessage(mNoNetworkTip);
                mEmptyView.setLoading(false);
                mGridView.clearData();
                mContentChanged = true;
            }
        }
    }
    
    protected ThemeGridEmptyView mEmptyView;
    
    protected String mFragmentTag;
    
    protected ThemesGridView mGridView;
    
    protected int mNoNetworkTip;
    
    protected static final String KEY_INT_TITLE_RES = "key_int_title_res";
    
    /**
     * The value stored under this key is an int string resource id.
     */
    protected static final String KEY_INT_NO_NETWORK = "key_string_no_network";
    
    protected static final String KEY_STRING_LOADER_TYPE = "key_string_loader_type";
    
    protected static final String KEY_STRING_TAG = "key_string_tag";
    
    protected static final int REQUEST_VIEW_THEME_DETAIL = 0;
    
    public static final String TAG_FEATURE_FRAGMENT = "FeatureFragment";
    
    public static final String TAG_HOT_FRAGMENT = "HotFragment";
    
    public static final String TAG_LOCAL_FRAGMENT = "tag_local_fragment";
}
