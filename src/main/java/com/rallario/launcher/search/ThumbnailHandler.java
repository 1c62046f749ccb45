/*
 * Delivers one thumbnail back to the thread that created this handler, together with the row view
 * and picture it was requested for.
 */
package com.rallario.launcher.search;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ThumbnailHandler extends Handler {

    final ThumbnailCallback callback;
    final View view;
    final PictureResult item;

    ThumbnailHandler(ThumbnailCallback callback, View view, PictureResult item) {
        this.callback = callback;
        this.view = view;
        this.item = item;
    }

    @Override
    public void handleMessage(Message msg) {
        // The bitmap travels in obj and may be null if no thumbnail could be produced.
        Bitmap thumbnail = (Bitmap) msg.obj;
        callback.onThumbnailLoaded(view, thumbnail, item);
    }
}
