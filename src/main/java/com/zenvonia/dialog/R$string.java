/*
 * String identifiers; DoodleBaseDialog reads dialog_btn_ok and dialog_btn_cancel as default button
 * texts.
 */
package com.zenvonia.dialog;

public final class R$string {
	public static final int action_settings = 2131492922;
	public static final int app_name = 2131492921;
	public static final int dialog_btn_cancel = 2131492924;
	public static final int dialog_btn_ok = 2131492923;
}
