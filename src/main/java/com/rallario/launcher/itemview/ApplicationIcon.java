/*
 * Shows one application item as an icon with its title below, using the bitmap-and-text drawing of
 * BubbleTextView. create inflates the application layout and then calls bind. bind copies the
 * item's display icon and title into the view, keeps the item as the view's tag and sends clicks
 * to the launcher. On each draw, an item lying on the desktop takes its title visibility from the
 * home settings, unless automatic title choice has been turned off.
 */
package com.rallario.launcher.itemview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAppItem;

public class ApplicationIcon extends BubbleTextView {

    private DeskAppItem appItem;

    public ApplicationIcon(Context context) {
        this(context, null);
    }

    public ApplicationIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplicationIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        iconSize = AppComponents.getInstance().getSettings().getIconSettings().getIconSize();
    }

    public static ApplicationIcon create(Launcher launcher, ViewGroup group, DeskAppItem appInfo) {
        ApplicationIcon favorite = (ApplicationIcon) LayoutInflater.from(launcher).inflate(R.layout.application, group, false);
        favorite.bind(launcher, appInfo);
        return favorite;
    }

    public final void bind(Launcher launcher, DeskAppItem appInfo) {

        // With a null item, nothing is set: the view keeps no icon, no text, no tag and no click
        // listener.
        if ( null != appInfo ) {

            setShowBubble( false );

            this.appItem = appInfo;
            setCompoundBitmapTop( appInfo.getDisplayIcon() );

            setText( this.appItem.getTitle() );

            // The tag ties the view to its item for code that receives only the view, such as the
            // launcher as click listener.
            this.setTag(this.appItem);
            this.setOnClickListener(launcher);
        }
    }

    @Override
    protected final void updateIconSize() {
        this.iconSize = AppComponents.getInstance().getSettings().getIconSettings().getIconSize();
    }

    @Override
    protected final void refreshMetrics() {
        super.refreshMetrics();
    }

    @Override
    public void draw(Canvas canvas) {
        // -1000: item lies on the desktop
        if ( appItem.getContainer() == -1000
                && autoDecideShowText ) {
            // The current centring flag is passed back unchanged, so only text visibility follows
            // the setting.
            setTextAndCentered( AppComponents.getInstance().getSettings().getHomeSettings().isShowTitles()
                    , centered );
        }

        super.draw(canvas);
    }

    public DeskAppItem getAppInfo() {
        return appItem;
    }
}
