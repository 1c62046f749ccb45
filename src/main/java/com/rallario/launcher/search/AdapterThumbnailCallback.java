/*
 * Receives a loaded picture thumbnail, shows it as the row's background and stores it on the
 * picture result as its icon.
 */
package com.rallario.launcher.search;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

final class AdapterThumbnailCallback implements ThumbnailCallback {

    final ResultAdapter adapter;

    AdapterThumbnailCallback(ResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onThumbnailLoaded(View view, Bitmap thumbnail, PictureResult pictureResultItem) {
        view.setBackgroundDrawable(new BitmapDrawable(this.adapter.context.getResources(), thumbnail));
        pictureResultItem.icon = thumbnail;
        // With the flag set, the adapter's getView stops starting another thumbnail load each time
        // this row is bound again.
        pictureResultItem.thumbnailLoaded = true;
    }
}
