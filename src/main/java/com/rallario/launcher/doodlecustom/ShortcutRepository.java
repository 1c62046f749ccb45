package com.rallario.launcher.doodlecustom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's own shortcuts (the DoodleShortcut subclasses), read from three parallel arrays:
 * all_shortcut_labels, all_shortcut_icons and all_shortcut_refs, the layout each one inflates
 * from. The layout id is also the shortcut's id and the item the edit panel adds.
 */
public final class ShortcutRepository {

    private ShortcutRepository() {
    }

    public static List<String> getLabels(Context context) {
        Resources res = context.getResources();
        List<String> labels = new ArrayList<String>();
        for (int id : BitmapUtils.getResourceIdArray(res, R.array.all_shortcut_labels)) {
            labels.add(res.getString(id));
        }
        return labels;
    }

    public static List<Drawable> getIcons(Context context) {
        Resources res = context.getResources();
        List<Drawable> icons = new ArrayList<Drawable>();
        for (int id : BitmapUtils.getResourceIdArray(res, R.array.all_shortcut_icons)) {
            icons.add(res.getDrawable(id));
        }
        return icons;
    }

    public static List<Integer> getIds(Context context) {
        List<Integer> ids = new ArrayList<Integer>();
        for (int id : BitmapUtils.getResourceIdArray(context.getResources(), R.array.all_shortcut_refs)) {
            ids.add(Integer.valueOf(id));
        }
        return ids;
    }

    /**
     * The layout ids as Integer items, the form the edit panel's list takes them in.
     */
    @SuppressWarnings("rawtypes")
    public static List getShortcutItems(Context context) {
        return getIds(context);
    }
}
