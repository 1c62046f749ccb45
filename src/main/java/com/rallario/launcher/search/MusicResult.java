package com.rallario.launcher.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public final class MusicResult extends SearchResult {

    int mediaId;

    public MusicResult(String title, Bitmap icon, int mediaId) {
        super(title, icon, ResultType.TYPE_MUSIC);
        this.mediaId = mediaId;
    }

    @Override
    public void execute() {
        if (!SearchHistory.isInHistory(this))
            SearchHistory.saveHistoryItem(SearchHistory.createHistoryItem(this, new Intent(), mediaId));
    }

    @Override
    public void launch(Context context) {
        // The id is appended as a path segment: for id 7 the URI is the external audio URI
        // followed by /7.
        Uri myPerson = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.toString(mediaId));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(myPerson, "audio/*");
        Activity activity = (Activity) context;
        activity.startActivity(intent);
    }

    @Override
    public boolean equals(Object other) {
    	if (other instanceof MusicResult) {
			MusicResult music = (MusicResult) other;
			return mediaId == music.mediaId;
		} else {
			return false;
		}
    }
}
