/*
 * Runs on the holder's handler to apply a loaded drawer background: the dark flag picks either the
 * dark background drawable or none for the animated target, then the bitmap is set on the holder
 * and the holder is redrawn.
 */
package com.rallario.launcher.allapps;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.rallario.launcher.R;

final class BackgroundApplyTask implements Runnable {

    final BackgroundImageLoader loader;
    final boolean isDark;
    final Bitmap bitmap;

    BackgroundApplyTask(BackgroundImageLoader imageLoader, boolean dark, Bitmap background) {
        loader = imageLoader;
        isDark = dark;
        bitmap = background;
    }

    @Override
    public void run() {
        // apply the appropriate bg theme
        if (isDark) {
            Drawable d = loader.holder.getResources().getDrawable(R.drawable.app_dark_background);
            loader.holder.animTarget.setBackgroundDrawable(d);
        } else {
            loader.holder.animTarget.setBackgroundDrawable(null);
        }
        // When no custom image was loaded the bitmap is null and is passed through as is.
        loader.holder.setBackgroundBitmap(bitmap);
        loader.holder.invalidate();
    }
}
