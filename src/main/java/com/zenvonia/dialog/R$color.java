/*
 * Integer resource identifiers for named colors. Each is a compile-time constant, so Java code
 * that reads one gets the value inlined, and changing a value here means recompiling every user.
 */
package com.zenvonia.dialog;

public final class R$color {
	public static final int appwidget_error_color = 2131165221;
	/**
	 * Entries are ordered by name, not value. black_10 follows black_1 yet holds the largest black
	 * value, 2131165252, and black_1 through black_10 ascend by one.
	 */
	public static final int black_1 = 2131165243;
	public static final int black_10 = 2131165252;
	public static final int black_2 = 2131165244;
	public static final int black_3 = 2131165245;
	public static final int black_4 = 2131165246;
	public static final int black_5 = 2131165247;
	public static final int black_6 = 2131165248;
	public static final int black_7 = 2131165249;
	public static final int black_8 = 2131165250;
	public static final int black_9 = 2131165251;
	/**
	 * blue_1 to blue_4 take 2131165238 to 2131165241, followed by red_1 at 2131165242 and black_1
	 * at 2131165243.
	 */
	public static final int blue_1 = 2131165238;
	public static final int blue_2 = 2131165239;
	public static final int blue_3 = 2131165240;
	public static final int blue_4 = 2131165241;
	public static final int bubble_dark_background = 2131165219;
	public static final int color_ace_blue = 2131165215;
	public static final int color_ace_blue_with_half_alpha = 2131165216;
	public static final int delete_color_filter = 2131165220;
	public static final int gesture_color = 2131165223;
	/**
	 * gray_1 to gray_7 ascend by one from 2131165253, directly after black_10's value.
	 */
	public static final int gray_1 = 2131165253;
	public static final int gray_2 = 2131165254;
	public static final int gray_3 = 2131165255;
	public static final int gray_4 = 2131165256;
	public static final int gray_5 = 2131165257;
	public static final int gray_6 = 2131165258;
	public static final int gray_7 = 2131165259;
	public static final int grid_dark_background = 2131165218;
	public static final int introduction_guide_text_color = 2131165261;
	public static final int pref_background = 2131165225;
	public static final int red_1 = 2131165242;
	public static final int snag_callout_color = 2131165222;
	public static final int text_color_user_guide = 2131165260;
	public static final int uncertain_gesture_color = 2131165224;
	/**
	 * white_1 through white_12 run from 2131165226 to 2131165237, one apart, with white_10 to
	 * white_12 listed right after white_1.
	 */
	public static final int white_1 = 2131165226;
	public static final int white_10 = 2131165235;
	public static final int white_11 = 2131165236;
	public static final int white_12 = 2131165237;
	public static final int white_2 = 2131165227;
	public static final int white_3 = 2131165228;
	public static final int white_4 = 2131165229;
	public static final int white_5 = 2131165230;
	public static final int white_6 = 2131165231;
	public static final int white_7 = 2131165232;
	public static final int white_8 = 2131165233;
	public static final int white_9 = 2131165234;
	public static final int window_background = 2131165217;
}
