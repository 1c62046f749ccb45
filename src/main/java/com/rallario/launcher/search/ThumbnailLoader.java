package com.rallario.launcher.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public final class ThumbnailLoader {

    /**
     * Keyed by media id. Soft references let the garbage collector reclaim bitmaps under memory
     * pressure, and those are then loaded again. Every ThumbnailThread writes to it.
     */
    static ConcurrentHashMap<Long, SoftReference<Bitmap>> thumbnailCache = new ConcurrentHashMap<Long, SoftReference<Bitmap>>();

    public static Bitmap loadThumbnail(Context context, View view,
            PictureResult resultItem, ThumbnailCallback callback) {
        long mediaId = resultItem.mediaId;
        // A cached bitmap is returned at once. Otherwise this returns null, starts a new thread,
        // and delivers the result through callback.
        if (thumbnailCache.containsKey(mediaId)) {
            SoftReference<Bitmap> thumbnailRef = thumbnailCache.get(mediaId);
            Bitmap thumbnail = thumbnailRef.get();
            if (thumbnail != null) {
                return thumbnail;
            }
        }
        ThumbnailHandler handler = new ThumbnailHandler(callback, view,
                resultItem);
        ThumbnailThread generator = new ThumbnailThread(context, mediaId,
                handler);
        generator.start();
        return null;
    }
}
