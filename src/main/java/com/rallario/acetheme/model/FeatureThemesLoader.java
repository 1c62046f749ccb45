/*
 * Loads featured themes page by page from the theme server and serves the first page from the
 * cache when it can. A request runs on a new thread unless mSkipCache is off, the cache has
 * entries and the offset is 0. In that case mCache goes to the listener at once on the calling
 * thread. Fetched results go to the listener first and then to cache() together with their offset.
 */
package com.rallario.acetheme.model;

import com.rallario.acetheme.javabeans.ThemeData;
import com.rallario.acetheme.utils.L;
import com.rallario.acetheme.utils.Utils;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

public class FeatureThemesLoader extends ThemeLoader{
    
    public interface FeatureThemeService{
        
        @GET("/theme/feature/offset/{offset}/count/{count}")
        ThemeData getFeatureThemes(@Path("offset") int offset, @Path("count") int count);
    }

    private FeatureThemesLoader(){
    }
    
    private static volatile FeatureThemesLoader singleInstance = null;
    
    /*
     * This is a double-checked locking singleton.
     */
    public static FeatureThemesLoader getInstance(){
        if (singleInstance == null){
            synchronized(FeatureThemesLoader.class){
                if (singleInstance == null){
                    singleInstance = new FeatureThemesLoader();
                }
            }
        }
        return singleInstance;
    }
    
    @Override
    public void loadThemes(final int offset, final int count, final OnThemeLoadedListener listener){
        // Any non-zero offset goes to the network, so only a first-page request can be answered
        // from the cache.
        if (mSkipCache || getCache().size() <= 0 || offset != 0){
            Runnable task = new Runnable(){

                @Override
                public void run() {
                    try{
                        RestAdapter adapter = new RestAdapter.Builder().setServer("http://themes-server.example:8888").build();
                        FeatureThemeService  featureThemeService = adapter.create(FeatureThemeService.class);
                        ThemeData featureThemes = featureThemeService.getFeatureThemes(offset, count);
                        Utils.setThemeThumb(featureThemes.content);
                        notifyThemesLoaded(featureThemes.content, listener);
                        // Caching runs after notification, so an exception from notifyThemesLoaded
                        // skips caching and also triggers the error callback.
                        cache(featureThemes.content, offset);
                    }catch(Exception e){
                        notifyThemesLoadedError(listener);
                        L.e("caught exception: " + e.getMessage());
                        e.printStackTrace();
                    }
                    
                }
                
            };
            
            Thread loadFeatureTheme = new Thread(task);
            loadFeatureTheme.start();
        }else{
            notifyThemesLoaded(mCache, listener);
        }
        
    }
}
