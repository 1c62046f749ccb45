/*
 * A BubbleTextView that shows a label under a square icon. It is configured either from XML
 * attributes in the constructor or through the create factories, which inflate the general_icon
 * layout and then set the icon and label. Every icon path ends in setIcon, which fits the drawable
 * to deskItem_iconSize, draws it as the top compound bitmap and keeps the unfitted drawable in
 * icon. The icon size itself is read from the settings at construction and in updateIconSize.
 */
package com.rallario.launcher.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.R;

public class GeneralIcon extends BubbleTextView {

    protected Context context;
    protected Drawable icon;
    protected String label;
    protected boolean iconPreprocessed;
    protected boolean showBubble2;

    public GeneralIcon(Context context) {
        this(context, null);
    }

    public GeneralIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        AppComponents appComps = AppComponents.getInstance();
        this.iconSize = appComps.getSettings().getIconSettings().getIconSize();

        setGravity(Gravity.CENTER_HORIZONTAL);
        setWillNotDraw(false);

        // With null attrs or no style the defaults below apply: no bubble, shadow on, and the icon
        // not preprocessed.
        final TypedArray iconTA = context.obtainStyledAttributes(attrs,
                R.styleable.GeneralIcon, defStyle, 0);
        this.icon = iconTA.getDrawable(R.styleable.GeneralIcon_icon);
        this.label = iconTA.getString(R.styleable.GeneralIcon_label);
        this.showBubble2 = iconTA.getBoolean(R.styleable.GeneralIcon_showBubble,
                false);
        this.shadowOn = iconTA.getBoolean(R.styleable.GeneralIcon_shadowOn,
                true);
        this.iconPreprocessed = iconTA.getBoolean(
                R.styleable.GeneralIcon_iconPreprocessed, false);

        // Unless marked preprocessed, the XML drawable is first fitted to the target, and setIcon
        // then fits it again to the desk icon size.
        if (!this.iconPreprocessed) {
            if (this.icon != null) {
                this.icon = BitmapUtils
                        .fitDrawableToTarget(this.icon, context);
            }
        }

        this.setShowBubble(this.showBubble2);
        this.setText(this.label);
        this.setIcon(this.icon);

        // Recycled only after every attribute has been read.
        iconTA.recycle();
    }

    public static GeneralIcon create(final Context ctx, final int iconResId,
            final int labelResId) {
        final Drawable icon = ctx.getResources().getDrawable(iconResId);
        final String label = ctx.getResources().getString(labelResId);
        return create(ctx, icon, label);
    }

    public static GeneralIcon create(final Context ctx, final int iconResId,
            final String label) {
        final Drawable icon = ctx.getResources().getDrawable(iconResId);
        return create(ctx, icon, label);
    }

    public static GeneralIcon create(final Context ctx, final Drawable icon,
            final String label) {

        final LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        // Inflated with no parent, so the cast requires the layout's root to be a GeneralIcon. The
        // bubble is always switched off, and a null icon keeps whatever the layout set.
        final GeneralIcon gi = (GeneralIcon) layoutInflater.inflate(
                R.layout.general_icon, null);
        gi.setShowBubble(false);
        if (icon != null) {
            gi.setIcon(icon);
        }
        gi.setText(label);

        return gi;
    }

    public final GeneralIcon setIconResource(final int iconId) {
        final Resources res = this.context.getResources();
        final Drawable icon = res.getDrawable(iconId);
        return this.setIcon(icon);
    }

    public GeneralIcon setIconBitmap(final Bitmap b) {
        Drawable icon;
        icon = BitmapUtils.bitmapToDrawable(this.context, b);
        return this.setIcon(icon);
    }

    public GeneralIcon setIcon(final Drawable drawable) {
        final Resources res = this.context.getResources();

        final int iconWidth = res
                .getDimensionPixelSize(R.dimen.deskItem_iconSize);
        // Square target: with a 48 px dimension the bitmap is fitted to 48 by 48.
        final int iconHeight = iconWidth;

        Drawable fitDrawable = BitmapUtils.fitDrawable(drawable, this.context,
                iconWidth, iconHeight);
        // Stores the original drawable, not the fitted one, so a later refit starts from the
        // source.
        this.icon = drawable;

        Bitmap fitBitmap = BitmapUtils.drawableToBitmap(fitDrawable);

        this.setCompoundBitmapTop(fitBitmap);

        // Returns this so calls can be chained.
        return this;
    }

    @Override
    protected void updateIconSize() {
        // Rereads the size from settings so that a changed icon size setting takes effect.
        AppComponents appComps = AppComponents.getInstance();
        this.iconSize = appComps.getSettings().getIconSettings().getIconSize();
    }

    @Override
    protected void refreshMetrics() {
        Resources r = getContext().getResources();
        bubbleHeight = r.getColor(R.color.drawer_tab_text_active);
        bubbleWidth = bubbleHeight;
    }
}
