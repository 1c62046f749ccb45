/*
 * Describes one theme category with its list position and theme count; toString gives a bracketed
 * id, name and position followed by the count.
 */
package com.rallario.acetheme.javabeans;

import java.io.Serializable;

public class ThemeCategory implements Serializable{
    public String _id;
    public String name;
    public int position;
    public String preview;
    public int count;

    @Override
    public String toString() {
        return "[ " + _id + ", " + name + ", " + position + "] count " + count;
    }
}
