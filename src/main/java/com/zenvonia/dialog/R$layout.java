/*
 * Layout identifiers: DialogBuilder inflates dialog_base once per dialog and dialog_btn once per
 * button.
 */
package com.zenvonia.dialog;

public final class R$layout {
	public static final int activity_main = 2130903064;
	public static final int dialog_base = 2130903105;
	public static final int dialog_btn = 2130903106;
}
