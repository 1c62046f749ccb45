/*
 * Style resource identifiers for the base theme and the app theme.
 */
package com.rallario.hardware;

public final class R$style {
    public static final int AppBaseTheme=0x7f0b001a;
    public static final int AppTheme=0x7f0b001e;
}
