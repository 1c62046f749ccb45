/*
 * Called once a picture's thumbnail has been loaded, with the row view it belongs to.
 */
package com.rallario.launcher.search;

import android.graphics.Bitmap;
import android.view.View;

public interface ThumbnailCallback {
    void onThumbnailLoaded(View view, Bitmap thumbnail, PictureResult pictureResultItem);
}
