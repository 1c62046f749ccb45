/*
 * Holds one theme record from a theme server response, with its category nested as a
 * ThemeCategory; toString renders the whole object as JSON through GsonHelper.
 */
package com.rallario.acetheme.javabeans;

import com.rallario.acetheme.utils.GsonHelper;

import java.io.Serializable;
import java.util.List;

public class AceTheme implements Serializable{
    public String _id;
    public String name;
    public String display_name;
    public String developer;
    public String version;
    public ThemeCategory category;
    public String icon;
    public String update_date;
    public String rate;
    public String size;
    public String installs;
    /**
     * Screenshot URLs; LocalThemesLoader replaces this list with three built preview paths for
     * non-external themes.
     */
    public List<String> screenshots;
    public String thumb_url;
    public String package_name;
    @Override
    public String toString(){
        return GsonHelper.toGson(this);

    }
}
