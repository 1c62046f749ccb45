/*
 * Holds four menu identifiers, 0x7f0e0000 to 0x7f0e0003, in alphabetical name order.
 */
package com.rallario.launcher;

public final class R$menu {
    public static final int acetheme_main=0x7f0e0000;
    public static final int doodle_menu=0x7f0e0001;
    public static final int home_menu=0x7f0e0002;
    public static final int main=0x7f0e0003;
}
