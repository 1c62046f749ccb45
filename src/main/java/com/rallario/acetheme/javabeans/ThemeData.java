/*
 * Response envelope for theme queries: the theme list, an ok field and paging metadata.
 */
package com.rallario.acetheme.javabeans;

import java.util.List;

public class ThemeData {
    public String ok;
    public List<AceTheme> content;
    public ThemeMetaData meta;

}
