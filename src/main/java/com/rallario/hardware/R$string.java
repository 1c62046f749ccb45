/*
 * String resource identifier for the application name, kept as a constant.
 */
package com.rallario.hardware;

public final class R$string {
    public static final int app_name=0x7f0c0039;
}
