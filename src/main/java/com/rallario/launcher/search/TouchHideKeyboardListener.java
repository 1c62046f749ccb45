/*
 * Touch listener for the result list that hides the soft keyboard on any touch, using the search
 * box's window token.
 */
package com.rallario.launcher.search;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class TouchHideKeyboardListener implements View.OnTouchListener {

    final SearchActivity activity;

    TouchHideKeyboardListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final android.view.View keyView = this.activity.searchBox;
        InputMethodManager imm = (InputMethodManager) keyView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keyView.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so the list still scrolls and receives item
        // clicks.
        return false;
    }
}
