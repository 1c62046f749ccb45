/*
 * Integer resource identifiers for drawables. DialogBuilder uses the divider and the four button
 * selectors below.
 */
package com.zenvonia.dialog;

public final class R$drawable {
	public static final int bg_dialogbody = 2130837510;
	/**
	 * Background of the 4 px dividers that DialogBuilder places between buttons.
	 */
	public static final int bg_dialogdividingline = 2130837511;
	public static final int bg_dialogheader = 2130837512;
	public static final int btn_dialog = 2130837608;
	public static final int btn_dialog_pressed = 2130837612;
	public static final int btn_dialog_pressed_left = 2130837613;
	public static final int btn_dialog_pressed_middle = 2130837614;
	public static final int btn_dialog_pressed_right = 2130837615;
	public static final int ic_launcher = 2130837901;
	/**
	 * DialogBuilder gives this to a lone button, and gives the left, middle and right selectors to
	 * the first, inner and last of several buttons.
	 */
	public static final int selector_dialog_btn = 2130838166;
	public static final int selector_dialog_btn_left = 2130838167;
	public static final int selector_dialog_btn_middle = 2130838168;
	public static final int selector_dialog_btn_right = 2130838169;
	public static final int selector_dialog_btn_single = 2130838170;
	public static final int selector_text_black_blue = 2130838210;
}
