package com.raltaria.fade;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public final class FadeInBitmapDisplayer implements BitmapDisplayer {

    /**
     * Fades the whole view from fully transparent to opaque, slowing toward the end.
     */
    public static void startFadeIn(ImageView imageView, int durationMillis) {
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(durationMillis);
        anim.setInterpolator(new DecelerateInterpolator());
        imageView.startAnimation(anim);
    }

    private int duration;

    public FadeInBitmapDisplayer(int durationMillis) {
        this.duration = durationMillis;
    }

    @Override
    public final Bitmap display(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom) {
        imageView.setImageBitmap(bitmap);
        startFadeIn(imageView, duration);
        return bitmap;
    }
}
