/*
 * Click handler that closes the host menu's dialog, and does nothing when that dialog field is
 * null.
 */
package com.rallario.launcher.workspace;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final ShortcutMenuDialog host;

    DismissDialogClickListener(ShortcutMenuDialog dialog) {
        host = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (host.dialog != null)
            host.dialog.dismiss();
    }
}
