/*
 * Drawable resource identifier for the launcher icon, kept as a constant.
 */
package com.rallario.hardware;

public final class R$drawable {
    public static final int ic_launcher=0x7f02018d;
}
