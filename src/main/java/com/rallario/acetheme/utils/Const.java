/*
 * Shared constants: broadcast actions for a theme change and its completion, intent extra keys,
 * activity result codes and the height suffix for thumbnail URLs.
 */
package com.rallario.acetheme.utils;

public interface Const {
	/**
	 * Utils.setThemeThumb puts this in place of a screenshot URL's own trailing "=h" part.
	 */
	public static final String THUMB_IMAGE_HEIGHT = "=h200";
	public static final String ACETHEME_BROADCAST_CHANGE_THEME = "com.rallario.launcher.acetheme.change_theme";
	public static final String ACETHEME_BROADCAST_CHANGE_THEME_COMPLETED = "com.rallario.launcher.acetheme.change_theme_completed";
	public static interface Extras{
		public static final String EXTRA_STRING_QUERY = "extra_string_query";
		public static final String EXTRA_SERIAL_CATEGORY = "extra_serial_category";
		public static final String EXTRA_SERAIL_THEME = "extra_serial_theme";
		public static final String EXTRA_STRING_THEME_PACKAGE = "acetheme_extra_string_theme_package";
		public static final String EXTRA_STRING_THEME_NAME = "acetheme_extra_string_theme_name";
	}
	
	/**
	 * Values 2 and 3 stay clear of the platform's RESULT_OK (-1) and RESULT_CANCELED (0).
	 */
	public static final int RESULT_UNINSTALLED_THEME = 2;
	public static final int RESULT_APPLY_THEME = 3;
}
