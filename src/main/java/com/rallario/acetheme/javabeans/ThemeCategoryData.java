/*
 * Wraps a list of theme categories together with a size field.
 */
package com.rallario.acetheme.javabeans;

import java.util.List;

public class ThemeCategoryData {
    public int size;
    public List<ThemeCategory> content;
}
