package com.rallario.launcher.doodlecustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.itemview.DoodleShortcut;

/**
 * Desktop shortcut that slides the dock away, or back in; the choice is saved.
 */
public final class ShortcutDockBar extends DoodleShortcut {

    public ShortcutDockBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DeskAceShortcutItem createItemInfo() {
        return describe(super.createItemInfo(), R.layout.shortcut_dockbar, R.string.shortcut_dockbar,
                R.drawable.ic_ourshortcut_dockbar);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final View dock = (View) launcher.getDockBar().getParent();
        ObjectAnimator slide;
        if (dock.getVisibility() == View.VISIBLE) {
            // HideDockListener hides the dock once it is out of sight; it then moves back into place.
            slide = ObjectAnimator.ofFloat(dock, "translationY", 0, dock.getHeight());
            slide.addListener(new HideDockListener(this));
            slide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewHelper.setTranslationY(dock, 0);
                }
            });
        } else {
            // ShowDockListener shows the dock as it starts to slide in.
            slide = ObjectAnimator.ofFloat(dock, "translationY", dock.getHeight(), 0);
            slide.addListener(new ShowDockListener(this));
        }
        slide.setDuration(200).start();
    }
}
