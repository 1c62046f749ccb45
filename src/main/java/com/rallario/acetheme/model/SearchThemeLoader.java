/*
 * Searches the theme server for themes matching the query set by setQuery and delivers one page to
 * the listener from a new thread. The query is read when the thread runs, so a setQuery call made
 * after loadThemes but before the request starts changes what is searched. Results bypass the
 * cache and, unlike the other remote loaders, get no Utils.setThemeThumb step.
 */
package com.rallario.acetheme.model;

import com.rallario.acetheme.javabeans.ThemeData;
import com.rallario.acetheme.utils.L;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

public class SearchThemeLoader extends ThemeLoader{

    public interface SearchThemeService{
        /**
         * The search term is a path segment, so a query of blue with offset 0 and count 10
         * requests /theme/search/blue/offset/0/count/10.
         */
        @GET("/theme/search/{search}/offset/{offset}/count/{count}")
        ThemeData getTheme(@Path("search") String searchTerm, @Path("offset") int offset, @Path("count") int count);
    }
    
    public void setQuery(String key){
        mQuery = key;
    }
    
    String mQuery;
    
    private static volatile SearchThemeLoader singleInstance = null;
    
    private SearchThemeLoader(){
       
    }
    
    /*
     * This is a double-checked locking singleton.
     */
    public static SearchThemeLoader getInstance(){
        if (singleInstance == null){
            synchronized(SearchThemeLoader.class){
                if (singleInstance == null){
                    singleInstance = new SearchThemeLoader();
                }
            }
        }
        return singleInstance;
    }

    @Override
    public void loadThemes(final int offset, final int count, final OnThemeLoadedListener listener) {
        Runnable searchTask = new Runnable(){

            @Override
            public void run() {
                try{
                    RestAdapter adapter = new RestAdapter.Builder().setServer("http://themes-server.example:8888").build();
                    SearchThemeService service = adapter.create(SearchThemeService.class);
                    ThemeData data = service.getTheme(mQuery, offset, count);
                    notifyThemesLoaded(data.content, listener);
                }catch(Exception e){
                    L.e("Caught exception in serch themes");
                    e.printStackTrace();
                    notifyThemesLoadedError(listener);
                }
                
            }
            
        };
        Thread t = new Thread(searchTask);
        t.start();
    }
    

}
