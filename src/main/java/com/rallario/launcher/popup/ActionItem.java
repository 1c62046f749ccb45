package com.rallario.launcher.popup;

import android.graphics.drawable.Drawable;

/**
 * Action item, displayed as menu with icon and text.
 */
public final class ActionItem {
    private String title;
    private Drawable icon;
    /**
     * -1 is the id when none is given, as with the no-argument constructor.
     */
    private int id = -1;
    private boolean selected;

    public ActionItem() {
        this(-1, null, null);
    }

    /**
     * Constructor
     * 
     * @param id
     *            Action id for case statements
     * @param title
     *            Action title
     * @param icon
     *            Action icon
     */
    public ActionItem(final int id, String title, Drawable icon) {
        // Title and icon may be null; ActionPopup hides the matching view for a null value.
        this.title = title;
        this.icon = icon;
        this.id = id;
    }

    /**
     * Get action title
     * 
     * @return action title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Get action icon
     * 
     * @return {@link Drawable} action icon
     */
    public Drawable getIcon() {
        return this.icon;
    }

    /**
     * Get action id
     * 
     * @return action id
     */
    public int getId() {
        return this.id;
    }

    /**
     * Check if item is selected
     * 
     * @return true or false
     */
    public boolean isSelected() {
        // Nothing in this class assigns selected, so it stays false.
        return this.selected;
    }

}
