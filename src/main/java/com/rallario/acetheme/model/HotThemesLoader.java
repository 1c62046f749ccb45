/*
 * Loads popular themes page by page from the theme server on a new thread and keeps the fetched
 * pages in the inherited mCache. loadThemes either answers a first-page request from the cache or
 * starts a LoadThemeRunnable. That task fetches the page, notifies the listener and then merges
 * the result into the cache. Callers reach the loader through its lazily created single instance.
 */
package com.rallario.acetheme.model;

import com.rallario.acetheme.javabeans.ThemeData;
import com.rallario.acetheme.utils.Utils;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

public class HotThemesLoader extends ThemeLoader{

    private static volatile HotThemesLoader singleInstance = null;

    /*
     * This is a double-checked locking singleton.
     */
    public static HotThemesLoader getInstance() {
        if (singleInstance == null) {
            synchronized (HotThemesLoader.class) {
                if (singleInstance == null) {
                    singleInstance = new HotThemesLoader();
                }
            }
        }
        return singleInstance;
    }

    public interface HotThemeService {
        @GET("/theme/hot/offset/{offset}/count/{count}")
        ThemeData getHotThemes(@Path("offset") int offset, @Path("count") int count);
    }

    private HotThemesLoader() {

    }

    @Override
    public void loadThemes(final int offset, final int count, final OnThemeLoadedListener listener) {
        if (mSkipCache || getCache().size() == 0 || offset != 0) {
            // The cache is only used for the first page, unless mSkipCache
            // forces a reload.
            LoadThemeRunnable runnable = new LoadThemeRunnable(this, offset, count, listener);
            Thread t = new Thread(runnable);
            t.start();
        } else {
            notifyThemesLoaded(getCache(), listener);
        }

    }

    /**
     * Static nested task that carries the loader and request arguments as fields, since it has no
     * implicit outer instance.
     */
    static class LoadThemeRunnable implements Runnable {
        int offset;
        int count;
        OnThemeLoadedListener listener;
        final HotThemesLoader loader;

        public LoadThemeRunnable(HotThemesLoader loader, int offset, int count,
                OnThemeLoadedListener listener) {
            this.loader = loader;
            this.offset = offset;
            this.count = count;
            this.listener = listener;

        }

        @Override
        public void run() {
            try {
                RestAdapter adapter = new RestAdapter.Builder().setServer("http://themes-server.example:8888")
                        .build();
                HotThemeService hotThemeService = adapter.create(HotThemeService.class);
                ThemeData hotThemes = hotThemeService.getHotThemes(offset, count);
                Utils.setThemeThumb(hotThemes.content);
                loader.notifyThemesLoaded(hotThemes.content, listener);

                // A fetch starting below the cached size restarts the cache. With 20 cached items,
                // offset 0 clears it and the new page becomes the whole cache, while offset 20
                // appends items 20 onward.
                if (offset < loader.mCache.size()) {
                    // loading from an earlier offset, clear the cached list
                    loader.mCache.clear();
                }
                loader.mCache.addAll(hotThemes.content);
            } catch (Exception e) {
                e.printStackTrace();
                loader.notifyThemesLoadedError(listener);
            }
        }

    }

}
