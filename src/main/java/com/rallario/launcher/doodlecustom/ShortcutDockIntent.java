/*
 * Dock shortcut whose layout, title, icon and target are read from XML attributes when it is
 * inflated. A tap runs the base click handling and then starts an activity in a new task. The
 * category attribute takes precedence over the action, and a toast is shown when no app answers.
 */
package com.rallario.launcher.doodlecustom;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.itemview.DoodleShortcut;

/**
 * Dock shortcut from the dock picker (phone, contacts, messages, browser): a tap starts the
 * system app its layout names, by intent action (the dialer) or by app category.
 */
public final class ShortcutDockIntent extends DoodleShortcut {
    private final int layoutRes;
    private final int titleRes;
    private final int iconRes;
    private final String action;
    private final String category;

    public ShortcutDockIntent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any attribute missing from the XML gives 0 for the resource ids and null for the two
        // strings.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShortcutDockIntent);
        layoutRes = a.getResourceId(R.styleable.ShortcutDockIntent_shortcutLayout, 0);
        titleRes = a.getResourceId(R.styleable.ShortcutDockIntent_shortcutTitle, 0);
        iconRes = a.getResourceId(R.styleable.ShortcutDockIntent_shortcutIcon, 0);
        action = a.getString(R.styleable.ShortcutDockIntent_intentAction);
        category = a.getString(R.styleable.ShortcutDockIntent_intentCategory);
        // The TypedArray comes from a shared pool, so it is recycled once all five values are
        // copied out.
        a.recycle();
    }

    @Override
    protected DeskAceShortcutItem createItemInfo() {
        return describe(super.createItemInfo(), layoutRes, titleRes, iconRes);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // With a category set, a main-launcher selector for that category is built and the action
        // attribute is ignored; the action is used only when there is no category.
        Intent intent = category != null ? Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, category)
                : new Intent(action);
        // Needed to start another app's activity in its own task rather than stacking it on the
        // launcher's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed activity matches, for example a device without a dialer;
            // the tap then only shows this message.
            Toast.makeText(getContext(), R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
