/*
 * View identifiers that DialogBuilder passes to findViewById to reach the title, content, scroll
 * and button parts of dialog_base and the label of dialog_btn.
 */
package com.zenvonia.dialog;

public final class R$id {
	public static final int action_settings = 2131100068;
	public static final int dialog_base_btn = 2131099840;
	public static final int dialog_base_btn_layout = 2131099839;
	public static final int dialog_base_content_scrollview = 2131099837;
	public static final int dialog_base_content_view = 2131099838;
	public static final int dialog_base_title = 2131099836;
	public static final int dialog_base_title_layout = 2131099835;
}
