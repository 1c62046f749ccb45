/*
 * Title bar view that switches between a normal row (title, icon and search button) and a search
 * row that holds a SearchView. Tapping the search button calls startSearch, which hides the normal
 * row, shows the search row, focuses the text field and raises the soft keyboard. The SearchView's
 * back callback and onBackPressed both call stopSearch to switch back. A submitted query goes
 * through performSearch to the listener given by setOnSearchListener, and the field is cleared
 * afterwards. Which row is showing is the only state, and it lives in the two layouts' visibility
 * rather than in a field.
 */
package com.rallario.acetheme.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallario.acetheme.R;

public class TitleBar 
    extends FrameLayout
    implements View.OnClickListener, OnSearchListener
{
    public TitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflates the layout with this view as its parent, so the findViewById lookups in
        // initViews can find the children; initViews must run after this call.
        LayoutInflater.from(context).inflate(R.layout.acetheme_main_title, this, true);
        initViews();
    }
    
    private void initViews()
    {
        mTitieView = (TextView) findViewById(R.id.main_title_text);
        mIconView = (TextView) findViewById(R.id.main_title_icon);
        
        mSearchButton = (Button) findViewById(R.id.main_title_search_button);
        
        mNonSearchLayout = findViewById(R.id.main_title_nonsearch);
        mSearchLayout = findViewById(R.id.main_title_search_layout);
        
        // In the layout editor preview this is skipped, so the button gets no click listener
        // there.
        if (!isInEditMode())
        {
            mSearchButton.setOnClickListener(this);
        }
        
        mSearchView = (SearchView) findViewById(R.id.main_title_searchview);
        mSearchView.setOnSearchListener(new OnSearchListener()
        {
            
            @Override
            public void onSearch(String textToSearch)
            {
                performSearch(textToSearch);
            }
        });
        mSearchView.setOnBackListener(new SearchView.OnBackListener()
        {
            
            @Override
            public void onBack(View v)
            {
                stopSearch();
            }
        });
    }
    
    private boolean isSearching()
    {
        // Both conditions must hold. The search state is read from the two visibilities each time
        // instead of being kept in a flag.
        return mSearchLayout.getVisibility() == View.VISIBLE
            && mNonSearchLayout.getVisibility() == View.GONE;
    }
    
    final void performSearch(String query)
    {
        // An empty query is ignored and leaves the field as it is. A non-empty query goes to the
        // listener and then the field is cleared.
        if (query.length() > 0)
        {
            mOnSearchListener.onSearch(query);
            mSearchView.setQueryText("");
        }
    }
    
    private void startSearch()
    {
        mNonSearchLayout.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        // Focus comes first so the suggestion dropdown and the soft keyboard attach to the search
        // field.
        mSearchView.getEditText().requestFocus();
        mSearchView.getEditText().showDropDown();
        
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchView.getEditText(), 0);
        
    }
    
    /**
     * Returns true when it closed the search row, so the caller can treat back as handled; returns
     * false when no search was showing.
     */
    public boolean onBackPressed()
    {
        if (isSearching())
        {
            stopSearch();
            return true;
        }
        return false;
    }
    
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.main_title_search_button)
        {
            startSearch();
        }
        
    }
    
    @Override
    public void onSearch(String textToSearch)
    {
    }
    
    public void setIcon(int iconResid)
    {
        mIconView.setBackgroundResource(iconResid);
    }
    
    public void setOnSearchListener(OnSearchListener l)
    {
        mOnSearchListener = l;
    }
    
    
    public void setTitle(int titleResId)
    {
        // A resource id of 0 leaves the current title unchanged.
        if (titleResId != 0)
        {
            mTitieView.setText(titleResId);
        }
    }
    
    public void stopSearch()
    {
        mSearchLayout.setVisibility(View.GONE);
        mNonSearchLayout.setVisibility(View.VISIBLE);
    }
    
    private View mNonSearchLayout;
    
    private OnSearchListener mOnSearchListener;
    
    private Button mSearchButton;
    
    private View mSearchLayout;
    
    private SearchView mSearchView;
    
    private TextView mTitieView;
    
    private TextView mIconView;
}
