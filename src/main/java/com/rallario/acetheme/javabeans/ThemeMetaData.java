/*
 * Paging metadata of a theme response: limit, offset and size values.
 */
package com.rallario.acetheme.javabeans;

public class ThemeMetaData {
    public int limit;
    public int offset;
    public int size;
}
