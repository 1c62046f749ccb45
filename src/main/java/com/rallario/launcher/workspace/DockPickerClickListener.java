/*
 * On click, builds a picker of five fixed dock shortcuts and shows it in an AppsGridDialog. Three
 * parallel lists hold each entry's label, themed icon and layout resource id in the same order, so
 * index i in one list matches index i in the others. The adapter draws the labels and icons, and
 * ShortcutPickCallback receives the layout id of the tapped entry to inflate and add to the dock.
 */
package com.rallario.launcher.workspace;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.rallario.launcher.R;
import com.rallario.launcher.custom.AppsGridDialog;
import com.rallario.launcher.theme.ThemePackage;

import java.util.ArrayList;
import java.util.List;

final class DockPickerClickListener implements View.OnClickListener {
    final ShortcutMenuDialog dialogHost;

    DockPickerClickListener(ShortcutMenuDialog dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public final void onClick(View v) {
        // Icons come from the launcher's current theme, so the picker follows the active icon set.
        ThemePackage iconSet = dialogHost.launcher.getIconLoader().getCurrentTheme();
        List<String> labels = new ArrayList<String>();
        List<Drawable> iconBmps = new ArrayList<Drawable>();
        List<Integer> iconItems = new ArrayList<Integer>();
        labels.add(dialogHost.resources.getString(R.string.apps_picker_dock_phone));
        labels.add(dialogHost.resources.getString(R.string.apps_picker_dock_contact));
        labels.add(dialogHost.resources.getString(R.string.apps_picker_dock_appdrawer));
        labels.add(dialogHost.resources.getString(R.string.apps_picker_dock_message));
        labels.add(dialogHost.resources.getString(R.string.apps_picker_dock_browser));

        iconBmps.add(iconSet.getIconDrawable("Screen", "dock_phone", true));
        iconBmps.add(iconSet.getIconDrawable("Screen", "dock_contact", true));
        iconBmps.add(iconSet.getIconDrawable("Screen", "dock_appdrawer", true));
        iconBmps.add(iconSet.getIconDrawable("Screen", "dock_message", true));
        iconBmps.add(iconSet.getIconDrawable("Screen", "dock_browser", true));

        // These layout ids are the adapter's item objects, and the callback inflates whichever one
        // is picked. Their order must therefore track the labels and icons above.
        iconItems.add(Integer.valueOf(R.layout.dock_phone_shortcut));
        iconItems.add(Integer.valueOf(R.layout.dock_contact_shortcut));
        iconItems.add(Integer.valueOf(R.layout.dock_allapps_shortcut));
        iconItems.add(Integer.valueOf(R.layout.dock_message_shortcut));
        iconItems.add(Integer.valueOf(R.layout.dock_browser_shortcut));

        final AppsGridDialog m = new AppsGridDialog(
            dialogHost.launcher,
            new ShortcutItemAdapter<Integer>(dialogHost.launcher, labels, iconBmps, iconItems, true),
            dialogHost.launcher.getString(R.string.menu_shortcut),
          new ShortcutPickCallback(this));
        m.create().show();
    }
}
