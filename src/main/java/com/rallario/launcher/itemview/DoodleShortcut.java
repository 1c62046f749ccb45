package com.rallario.launcher.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.db.model.DeskAceShortcutItem;

/**
 * Provide a shortcut icon view for the desktop screen. The icon can be
 * clicked and exposes its item information to other classes or components.
 * <p>
 * Subclasses supply the layout named by the shortcut item and may override
 * createItemInfo().
 */
public abstract class DoodleShortcut extends GeneralIcon implements View.OnClickListener {

    protected DeskAceShortcutItem shortcutItem;
    public Launcher launcher;

    public DoodleShortcut(Context context) {
        this(context, null);
    }

    public DoodleShortcut(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoodleShortcut(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // draw() refreshes this value again through updateIconSize().
        this.iconSize = AppComponents.getInstance().getSettings().getIconSettings().getIconSize();
    }

    /**
     * Create and return the view, inflated from the layout named by the
     * shortcut item.
     * 
     * @param launcher
     *            the launcher
     * @param group
     *            the parent viewgroup
     * @param shortcutItem
     *            actually shortcut info
     * @return the shortcut view, or null if it could not be created
     */
    public static DoodleShortcut create(Launcher launcher, ViewGroup group,
            DeskAceShortcutItem shortcutItem) {
        if (shortcutItem == null) {
            return null;
        }
        DoodleShortcut doodleShortcut;
        try {

            // The layout is looked up by name at runtime. An unknown name yields id 0 and inflate
            // throws, so the catch returns null. A root that is not a DoodleShortcut fails the
            // cast the same way.
            int id = launcher.getResources().getIdentifier(
                    shortcutItem.getLayoutResource(), "layout",
                    launcher.getPackageName());
            doodleShortcut = (DoodleShortcut) LayoutInflater.from(launcher)
                    .inflate(id, group, false);
            // The fields are set before getItemInfo() so it returns the given item instead of
            // creating a default one.
            doodleShortcut.launcher = launcher;
            doodleShortcut.shortcutItem = shortcutItem;
            DeskAceShortcutItem sItem = doodleShortcut.getItemInfo();

            if (sItem != null) {
                if (sItem.getTitle() != null) {
                    doodleShortcut.setText(sItem.getTitle());
                }
                if (sItem.getDisplayIcon() != null) {
                    doodleShortcut.setIcon(BitmapUtils.bitmapToDrawable(launcher, sItem.getDisplayIcon()));
                }
            }
            doodleShortcut.setShowBubble(false);

            doodleShortcut.setTag(sItem);
            doodleShortcut.setOnClickListener(doodleShortcut);

        } catch (Exception e) {
            doodleShortcut = null;

        }
        return doodleShortcut;
    }

    /** override me to provide a different item info for your DoodleShortcut **/
    protected DeskAceShortcutItem createItemInfo() {
        // Assigns the field as well as returning it, so later getItemInfo() calls reuse this
        // instance.
        shortcutItem = new DeskAceShortcutItem();
        shortcutItem.initDefaults();
        shortcutItem.clearChecked();
        return shortcutItem;
    }

    /**
     * Gives a built-in shortcut's item its layout name (which create() inflates again), its title
     * and its icon.
     */
    protected final DeskAceShortcutItem describe(DeskAceShortcutItem item, int layoutRes,
            int titleRes, int iconRes) {
        Resources res = getResources();
        item.setLayoutResource(res.getResourceEntryName(layoutRes));
        item.setTitle(res.getString(titleRes));
        item.setDefaultIcon(BitmapUtils.drawableToBitmap(res.getDrawable(iconRes)));
        return item;
    }

    /**
     * Set the drawable of the icon, and refresh the icon at center top.
     * 
     * @param newIcon
     *            the new icon
     * @return the iconView
     */
    @Override
    public final GeneralIcon setIcon(Drawable newIcon) {
        this.icon = newIcon;
        // The original drawable is kept in icon; the fitted bitmap is what draw() paints.
        Bitmap icon = BitmapUtils.drawableToBitmap(BitmapUtils.fitDrawableToTarget(newIcon, context));
        this.setCompoundBitmapTop(icon);
        return this;
    }

    /**
     * Empty by default; subclasses may override it.
     */
    public void onInfoRefreshed() {

    }

    @Override
    protected final void refreshMetrics() {
        this.bubbleWidth = this.bubbleHeight = AppComponents
                .getInstance().getSettings().getIconSettings().getHighlightColor();
    }

    @Override
    protected final void updateIconSize() {
        this.iconSize = AppComponents.getInstance().getSettings().getIconSettings().getIconSize();
    }

    /**
     * Returns the item info, creating it on first use.
     */
    public DeskAceShortcutItem getItemInfo() {

        if (shortcutItem == null) {
        	// Created lazily on first use; later calls return the same instance.
        	shortcutItem = createItemInfo();
        }

        return shortcutItem;
    }

    @Override
    public void draw(Canvas canvas) {
        // -1000: item lies on the desktop
        if (shortcutItem.getContainer() == -1000
                && autoDecideShowText) {
            setTextAndCentered(AppComponents.getInstance().getSettings().getHomeSettings().isShowTitles(),
                    centered);
        }

        super.draw(canvas);
    }

    @Override
    public void onClick(View v) {
        launcher.closeOpenFolder();
    }

    public void setDefaultBitmap(Bitmap bitmap) {
        shortcutItem.setDefaultIcon(bitmap);
    }

    public void setItemInfo(DeskAceShortcutItem itemInfo) {
        shortcutItem = itemInfo;
        // The tag is kept the same as the item, matching what create() sets.
        this.setTag(shortcutItem);
    }


}
