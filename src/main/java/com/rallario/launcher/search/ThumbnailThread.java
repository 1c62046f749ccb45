/*
 * Background thread that builds one micro thumbnail for an image through the media store. It
 * stores the thumbnail in ThumbnailLoader's shared cache under the media id and posts it to the
 * given handler. One thread is started per load request.
 */
package com.rallario.launcher.search;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import java.lang.ref.SoftReference;

final class ThumbnailThread extends Thread {
    final Context context;
    final long mediaId;
    final Handler replyHandler;

    ThumbnailThread(Context context, long mediaId, Handler replyHandler) {
        this.context = context;
        this.mediaId = mediaId;
        this.replyHandler = replyHandler;
    }

    @Override
    public void run() {
        ContentResolver resolver = context.getContentResolver();
        // This call reads from the content resolver and may block, which is why it runs off the UI
        // thread.
        Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(
                resolver, mediaId, MediaStore.Images.Thumbnails.MICRO_KIND, null);
        // A null thumbnail is cached as well; loadThumbnail then finds an empty reference and
        // starts a new thread on the next request.
        ThumbnailLoader.thumbnailCache.put(mediaId, new SoftReference<Bitmap>(thumbnail));
        Message message = replyHandler.obtainMessage(0, thumbnail);
        replyHandler.sendMessage(message);
    }
}
