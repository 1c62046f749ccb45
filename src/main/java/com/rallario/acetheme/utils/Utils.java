/*
 * Helpers that derive thumbnail URLs from theme screenshot URLs and open a package's page in a
 * store app.
 */
package com.rallario.acetheme.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.rallario.acetheme.R;
import com.rallario.acetheme.javabeans.AceTheme;

import java.util.List;

public class Utils {
    public static final float PREVIEW_WIDTH = 210;
    public static final float PREVIEW_HEIGHT = 330;
	/**
	 * Works out to 330 / 210, about 1.571.
	 */
	public static final float PREVIEW_HWRATIO = PREVIEW_HEIGHT / PREVIEW_WIDTH;
	
    public static void setThemeThumb(List<AceTheme> l) {
		for (AceTheme t : l) {
			// Each theme needs a first screenshot whose URL contains "=h", or get or subSequence
			// throws; e.g. ".../img=h800" becomes ".../img=h200".
			String s = t.screenshots.get(0);
			t.thumb_url = s.subSequence(0, s.lastIndexOf("=h")) + Const.THUMB_IMAGE_HEIGHT;
		}
	}
	
    public static void toGooglePlay(Activity a, String pkg){
		try{
			Intent i = new Intent(android.content.Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri.parse("market://details?id=" + pkg));
			a.startActivity(i);
		}catch(ActivityNotFoundException e){
			Toast.makeText(a, R.string.acetheme_toast_no_market_app, Toast.LENGTH_SHORT).show();			
		}
	}

}
