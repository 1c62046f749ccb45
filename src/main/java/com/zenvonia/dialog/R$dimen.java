/*
 * Integer resource identifiers for the dialog's dimensions, each a compile-time constant inlined
 * into the code that reads it.
 */
package com.zenvonia.dialog;

public final class R$dimen {
	public static final int activity_horizontal_margin = 2131361865;
	public static final int dialog_botton_text_size = 2131361863;
	public static final int dialog_button_height = 2131361864;
	public static final int dialog_content_padding_horizontal = 2131361860;
	public static final int dialog_content_padding_vertical = 2131361861;
	/**
	 * dialog_margin_horizontal has the lowest value here, 2131361853, though it is listed in the
	 * middle, because entries are ordered by name.
	 */
	public static final int dialog_margin_horizontal = 2131361853;
	public static final int dialog_margin_vertical = 2131361854;
	public static final int dialog_title_content_padding_vertical = 2131361859;
	public static final int dialog_title_height = 2131361855;
	public static final int dialog_title_padding_bottom = 2131361857;
	public static final int dialog_title_padding_horizontal = 2131361858;
	public static final int dialog_title_padding_top = 2131361856;
	public static final int dialog_title_text_size = 2131361862;
}
