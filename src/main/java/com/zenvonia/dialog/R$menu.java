/*
 * Holds a single menu resource identifier as a compile-time constant.
 */
package com.zenvonia.dialog;

public final class R$menu {
	public static final int main = 2131623939;
}
