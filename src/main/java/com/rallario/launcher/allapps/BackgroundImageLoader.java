/*
 * Picks the drawer background from the stored setting, decoding the custom image from the launcher
 * directory only when setting value 2 is chosen and blurring it if asked. The decoding runs on
 * whatever thread executes this Runnable; only the apply step is queued to the holder's handler,
 * together with the dark-theme flag read from the drawer settings.
 */
package com.rallario.launcher.allapps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rallario.launcher.LauncherPaths;
import com.rallario.launcher.R;
import com.rallario.launcher.effect.BitmapBlur;

import java.io.File;

/**
 * Decodes the drawer background, then posts it with the theme change to the holder's handler.
 */
final class BackgroundImageLoader implements Runnable {

    final AllAppsHolder holder;
    final boolean applyTint;

    BackgroundImageLoader(AllAppsHolder allAppsHolder, boolean blur) {
        this.holder = allAppsHolder;
        this.applyTint = blur;
    }

    public void run() {
        Bitmap bg = null;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of the default
        // ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;

        boolean isDark = holder.prefsManager.getSettings().getDrawerSettings()
                .isDarkBackground();

        switch (holder.prefsManager.getSettings().getInt(
                holder.getContext().getResources().getString(R.string.prefs_app_drawer_bg_key), 0)) {
            // Any setting value other than 2, or a missing file, leaves bg null.
            case 2:
                // custom
                String filePath = LauncherPaths.launcherDir + "/custom_app_drawer_bg.png";

                if (new File(filePath).exists()) {
                    bg = BitmapFactory.decodeFile(filePath, opts);

                    // applyTint comes from the constructor's blur argument; when set, the decoded
                    // image is replaced by BitmapBlur's result.
                    if (applyTint) {
                        bg = BitmapBlur.blur(holder.getContext(), bg);
                    }
                }
                break;
            default:
                break;
        }
        // The bitmap is handed over on the UI thread, where onDraw reads it.
        holder.handler.post(new BackgroundApplyTask(this, isDark, bg));
    }
}
