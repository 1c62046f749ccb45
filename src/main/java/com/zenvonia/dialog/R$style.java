/*
 * Style identifiers, each a compile-time constant inlined into the code that reads it.
 */
package com.zenvonia.dialog;

public final class R$style {
	public static final int AppBaseTheme = 2131427354;
	public static final int AppTheme = 2131427358;
	public static final int Black = 2131427367;
	public static final int BlackShadow = 2131427368;
	public static final int Black_1 = 2131427369;
	public static final int Blue = 2131427363;
	public static final int BlueShadow = 2131427364;
	public static final int Blue_1 = 2131427365;
	public static final int Blue_2 = 2131427366;
	public static final int CustomDialog = 2131427372;
	/**
	 * DialogBuilder's one-argument constructor passes this as the theme of every DoodleDialog it
	 * creates, so changing it changes all of those dialogs.
	 */
	public static final int Dialog = 2131427371;
	public static final int White = 2131427359;
	public static final int WhiteShadow = 2131427360;
	public static final int White_3 = 2131427361;
	public static final int White_4 = 2131427362;
	public static final int dialog_layout = 2131427370;
}
