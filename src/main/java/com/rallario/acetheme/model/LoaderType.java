/*
 * Maps each kind of theme list to its shared loader instance; all five singletons are fetched when
 * this enum class initializes.
 */
package com.rallario.acetheme.model;

public enum LoaderType{
    FEATURE_THEMES(FeatureThemesLoader.getInstance()),
    HOT_THEMES(HotThemesLoader.getInstance()),
    CATEGORY_THEMES(CategoryThemeLoader.getInstance()),
    THEME_CATEGORIES(ThemeCategoryLoader.getInstance()),
    LOCAL_THEMES(LocalThemesLoader.getInstance());
    
    private final ThemeLoader mLoader;
    
    LoaderType(ThemeLoader loader){
        mLoader = loader;
    }
    
    public final ThemeLoader getLoader(){
        return mLoader;
    }
}
