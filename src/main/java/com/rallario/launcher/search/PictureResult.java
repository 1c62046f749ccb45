package com.rallario.launcher.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public final class PictureResult extends SearchResult {

    int mediaId;
    /**
     * While this flag is false, the adapter requests a thumbnail every time the row is bound; the
     * thumbnail callback sets it.
     */
    boolean thumbnailLoaded = false;

    public PictureResult(String title, Bitmap icon, int mediaId) {
        super(title, icon, ResultType.TYPE_PICTURE);
        this.mediaId = mediaId;
    }

    @Override
    public void execute() {
        // The null intent is replaced by an empty one inside createHistoryItem, so the stored row
        // still has an intent.
        if (!SearchHistory.isInHistory(this))
        	SearchHistory.saveHistoryItem(SearchHistory.createHistoryItem(this, null, mediaId));
    }

    @Override
    public void launch(Context context) {
        Uri myPerson = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(mediaId));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(myPerson, "image/*");
        Activity activity = (Activity) context;
        activity.startActivity(intent);
    }
    
    @Override
    public boolean equals(Object other) {
    	if (other instanceof PictureResult) {
			PictureResult picture = (PictureResult) other;
			return picture.mediaId == mediaId;
		} else {
			return false;
		}
    }
}
