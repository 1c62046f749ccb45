/*
 * Fetches one page of themes for a single category from the theme server on a new thread and
 * passes them to the listener through the ThemeLoader callbacks. The category id comes from the
 * instance field set by the public constructor. The shared instance from getInstance is built by
 * the private constructor and so starts with a null id. Each call builds a fresh Retrofit adapter,
 * and no cache is read or filled.
 */
package com.rallario.acetheme.model;

import com.rallario.acetheme.javabeans.ThemeData;
import com.rallario.acetheme.utils.L;
import com.rallario.acetheme.utils.Utils;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

public class CategoryThemeLoader extends ThemeLoader{
    
    public interface CategoryThemeService{
        /**
         * Offset and count are path segments, so offset 20 and count 10 for category x request
         * /theme/category/x/offset/20/count/10.
         */
        @GET("/theme/category/{category_id}/offset/{offset}/count/{count}")
        ThemeData getCategoryThemes(@Path("category_id") String categoryId, @Path("offset") int offset,
                @Path("count") int count);
    }
    
    String mCategoryId;
    
    private CategoryThemeLoader(){}
    
    @Override
    public void loadThemes(final int offset, final int count, final OnThemeLoadedListener listener){
        Runnable loadTheme = new Runnable(){

            @Override
            public void run() {
                try {
                    RestAdapter adapter = new RestAdapter.Builder().setServer("http://themes-server.example:8888").build();
                    CategoryThemeService service = adapter.create(CategoryThemeService.class);
                    ThemeData data = service.getCategoryThemes(mCategoryId, offset, count);
                    Utils.setThemeThumb(data.content);
                    notifyThemesLoaded(data.content, listener);
                }catch(Exception e){
                    // Any exception in the request, thumbnail setup or notification ends here, and
                    // the listener gets the error callback instead of results.
                    notifyThemesLoadedError(listener);
                    L.e("caught exception: " + e.getMessage());
                    e.printStackTrace();
                }
                
            }
            
        };
        Thread thread = new Thread(loadTheme);
        thread.start();
    }
    
    public CategoryThemeLoader(String categoryId){
        mCategoryId = categoryId;
    }
    
    private static volatile CategoryThemeLoader singleInstance = null;
    
    /*
     * This is a double-checked locking singleton.
     */
    public static CategoryThemeLoader getInstance(){
        if (singleInstance == null) {
            synchronized(CategoryThemeLoader.class){
                if (singleInstance == null){
                    singleInstance = new CategoryThemeLoader();
                }
            }
        }
        return singleInstance;
    }
   
}
