/*
 * Base for theme loaders, holding the server address, a handler shared for posting callbacks,
 * listener interfaces and an in-memory theme cache filled page by page. Subclasses implement
 * loadThemes and report through notifyThemesLoaded, or through notifyThemesLoadedError, which
 * passes null to mark a failure.
 */
package com.rallario.acetheme.model;

import android.os.Handler;

import com.rallario.acetheme.javabeans.AceTheme;
import com.rallario.acetheme.javabeans.ThemeCategory;

import java.util.ArrayList;
import java.util.List;

public abstract class ThemeLoader {
	public static final String SERVER = "http://themes.example:8888";
	/**
	 * Built when the class initializes, so the no-argument constructor takes the looper of the
	 * thread that first loads this class, which must have one.
	 */
	public final static Handler sHandler = new Handler();
	public static final String DOODLE_THEME_PREFIXION = "com.rallario.launcher.theme."; 
	public static final String GO_THEME_PREFIXION = "com.gau.go.launcherex.theme.";
	protected final List<AceTheme> mCache = new ArrayList<AceTheme>();
	/**
	 * Starts true, so loaders fetch from the server until setSkipCache(false) is called.
	 */
	protected boolean mSkipCache = true;

	public void setSkipCache(boolean skipCache){
		mSkipCache = skipCache;
	}
	
	public abstract void loadThemes(final int page, final int size,
			final OnThemeLoadedListener l);

	static public interface OnThemeLoadedListener {
		void onThemeLoaded(List<AceTheme> list);
	}

	public static interface OnCategoryLoadedListener {
		void onCategoryLoaded(List<ThemeCategory> categoryList);
	}

	protected void notifyThemesLoaded(final List<AceTheme> list,
			final OnThemeLoadedListener l) {
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				l.onThemeLoaded(list);
			}
		});
	}

	protected void notifyThemesLoadedError(final OnThemeLoadedListener l) {
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				l.onThemeLoaded(null);
			}
		});
	}

	/**
	 * Clears whenever the cache holds more items than offset, that is when an earlier offset is
	 * loaded again; with 12 cached, offset 12 appends tl and offset 0 clears first.
	 */
	public void cache(List<AceTheme> tl, int offset) {
		if (mCache.size() > offset) {
			mCache.clear();
		}
		mCache.addAll(tl);
	}

	/**
	 * Returns the live list, so changes by the caller alter the cache itself.
	 */
	public List<AceTheme> getCache() {
		return mCache;
	}

}
