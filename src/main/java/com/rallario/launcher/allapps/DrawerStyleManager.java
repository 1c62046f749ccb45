/*
 * Process-wide holder for the drawer's page transition. getStyle reads the transition setting and
 * builds a matching ViewTransition on each call, so a changed setting applies on the next call.
 * getDefaultStyleNames lists the style names from the drawer_styles array resource.
 */
package com.rallario.launcher.allapps;

import android.content.Context;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.transition.FadeTransition;
import com.rallario.transition.FlipTransition;
import com.rallario.transition.ScaleRotateTransition;
import com.rallario.transition.SlideTransition;
import com.rallario.transition.SqueezeTransition;
import com.rallario.transition.ViewTransition;
import com.rallario.transition.ZoomTransition;

import java.util.ArrayList;

public final class DrawerStyleManager {

    private static DrawerStyleManager instance;
    private ViewTransition            style;

    public static DrawerStyleManager getInstance() {
        if (instance == null) {
            instance = new DrawerStyleManager();
        }
        return instance;
    }

    private DrawerStyleManager() {
    }

    public ViewTransition getStyle() {
        // Every call replaces the cached style with a fresh instance.
        updateStyle();
        return style;
    }

    public void updateStyle() {
        int name = AppComponents.getInstance().getSettings().getDrawerSettings().getTransitionStyle();
        // Settings 0 to 5 map to fade, scale-rotate, flip, zoom, slide and squeeze; any other
        // value, such as −1 or 6, falls back to fade.
        switch (name) {
            case 0:
                style = new FadeTransition();
                break;
            case 1:
                style = new ScaleRotateTransition();
                break;
            case 2:
                style = new FlipTransition();
                break;
            case 3:
                style = new ZoomTransition();
                break;
            case 4:
                style = new SlideTransition();
                break;
            case 5:
                style = new SqueezeTransition();
                break;
            default:
                style = new FadeTransition();
                break;
        }
    }

    public static ArrayList<String> getDefaultStyleNames(Context context) {
        ArrayList<String> names = new ArrayList<String>();
        // Names keep the order of the resource array; an empty array gives an empty list.
        String[] entries = context.getResources().getStringArray(R.array.drawer_styles);
        for (int i = 0; i < entries.length; i++) {
            names.add(entries[i]);
        }
        return names;
    }

}
