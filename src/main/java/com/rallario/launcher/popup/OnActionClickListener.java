package com.rallario.launcher.popup;

/**
 * Listener for action popup clicks.
 */
public interface OnActionClickListener {

    /**
     * Called when the user selects an item
     * 
     * @param actionId
     *            the actionId attached to the item
     */
    void onItemClick(int actionId);
}
