/*
 * Builds the list of installed themes through a ThemeManagerProxy, which setThemeManagerProxy must
 * supply before loadThemes runs. The background task reloads the proxy and walks every theme it
 * reports. For an external theme it fetches the server record by package name; otherwise it keeps
 * the local record and points its screenshots and thumbnail at fixed preview URLs. The combined
 * list goes to the listener and replaces mCache, which later first-page calls reuse unless
 * mSkipCache is set.
 */
package com.rallario.acetheme.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.rallario.acetheme.javabeans.AceTheme;
import com.rallario.acetheme.javabeans.ThemeData;
import com.rallario.acetheme.utils.L;
import com.rallario.acetheme.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

public class LocalThemesLoader extends ThemeLoader {

    private static final String LOCAL_PREVIEW_PATH = "http://themes-server.example:8888/static/default_theme/";

    public interface SingleThemeService {
        @GET("/theme/package_name/{package_name}")
        ThemeData getTheme(@Path("package_name") String packageName);
    }

    
    /**
     * Static, so one proxy is shared by every caller; if it is still null the load task throws and
     * reports an error.
     */
    static ThemeManagerProxy sThemeManagerProxy;

    private static volatile LocalThemesLoader singleInstance = null;

    private LocalThemesLoader() {}
    
    public static ThemeManagerProxy getThemeManagerProxy(){
        return sThemeManagerProxy;
    }
    
    
    public static LocalThemesLoader getInstance() {
        if (singleInstance == null) {
            synchronized (LocalThemesLoader.class) {
                if (singleInstance == null) {
                    singleInstance = new LocalThemesLoader();
                }
            }
        }
        return singleInstance;
    }
    
    /**
     * Scans every installed package and compares package names exactly; returns false when none
     * match.
     */
    public static boolean isLocalTheme(Context context, String packageName){
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo pi : packages){
            if (pi.applicationInfo.packageName.equals(packageName)){
                return true;
            }
        }
        return false;
    }
    
    @SuppressLint("DefaultLocale")
    static void setLocalThemePreview(AceTheme theme){
        String packageName = theme.name.toLowerCase();
        theme.screenshots = new ArrayList<String>();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 3; i++){
            builder.append(LOCAL_PREVIEW_PATH).append(packageName).append("/").append(i+1).append(".png");
            theme.screenshots.add(builder.toString());
            // Emptying the builder lets the one instance build each path from scratch.
            builder.delete(0, builder.length());
        }
        
        builder.append(LOCAL_PREVIEW_PATH).append(packageName).append("/thumb.jpg");
        theme.thumb_url = builder.toString();
    }
    
    public static void setThemeManagerProxy(ThemeManagerProxy themeManagerProxy){
        sThemeManagerProxy = themeManagerProxy;
    }

    @Override
    public void loadThemes(final int offset, final int count,
            final OnThemeLoadedListener listener) {
        // Local themes form a single page, so any positive offset returns without calling the
        // listener at all.
        if (offset > 0){
            return;
        }
        if (mSkipCache || getCache().size() <= 0 || offset != 0) {
            Runnable loadLocalThemes = new Runnable() {
                @Override
                public void run() {
                    try {
                        List<AceTheme> localThemes = new ArrayList<AceTheme>();
                        L.l("local loader start reloading");
                        sThemeManagerProxy.reload();
                        L.l("localloader reload finished");
                        List<AceTheme> list = sThemeManagerProxy.getAllThemes();
                        L.l("local themes: " + list.size());

                        RestAdapter adapter = new RestAdapter.Builder()
                                .setServer("http://themes-server.example:8888").build();
                        SingleThemeService service = adapter
                                .create(SingleThemeService.class);
                        for (AceTheme theme : list) {
                            if (sThemeManagerProxy.isExternalTheme(theme.package_name)) {
                                // An external theme is replaced by whatever the server returns for
                                // its package name, which may be zero or several records.
                                List<AceTheme> t = service.getTheme(
                                        theme.package_name).content;
                                Utils.setThemeThumb(t);
                                localThemes.addAll(t);
                            } else {                                
                                localThemes.add(theme);
                                // Local records are kept, but their screenshot and thumbnail URLs
                                // are overwritten.
                                setLocalThemePreview(theme);
                            }
                        }

                        L.l("notify local themes loaded");
                        // The listener receives localThemes itself, and mCache is refilled with
                        // its entries afterwards.
                        notifyThemesLoaded(localThemes, listener);
                        mCache.clear();
                        mCache.addAll(localThemes);

                    } catch (Exception e) {
                        L.l("get exception while loading local themes: " + e);
                        e.printStackTrace();
                        notifyThemesLoadedError(listener);
                    }
                }
            };
            Thread t = new Thread(loadLocalThemes);
            t.start();
        } else {
            // Load from cache
            notifyThemesLoaded(mCache, listener);
        }
    }

}
