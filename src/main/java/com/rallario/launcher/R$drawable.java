/*
 * Gives each drawable name in the launcher package a fixed int, as a final class whose fields are
 * all static final int compile-time constants. The Java language inlines such constants into every
 * class that reads them, so changing a value here has no effect on those classes until they are
 * recompiled too. The 746 values share the upper half 0x7f02, and their lower half runs from
 * 0x0000 to 0x02e9 with no value used twice. They rise by one in the order the names sort by
 * character code, apart from the final pair. There are no methods, no mutable state and no call
 * order to respect.
 */
package com.rallario.launcher;

/**
 * Drawables
 * 
 */
public final class R$drawable {

	/**
	 * First value of the run: 0x7f020000 is 2130837504 in decimal. Each later field adds one, so a
	 * decimal value seen in a log maps back to a field by subtracting 2130837504 and reading the
	 * remainder as an offset in this list.
	 */
	public static final int acetheme_icon_arrow = 0x7f020000;

	/**
	 * Offset 1 (2130837505). It sorts after acetheme_icon_arrow because the two names match up to
	 * "acetheme_" and then "icon" comes before "main".
	 */
	public static final int acetheme_main_bg = 0x7f020001;

	/**
	 * Offset 2. "action" sorts after "acetheme" because 'e' comes before 't' in the third
	 * character, which is why it takes the next value rather than an earlier one.
	 */
	public static final int action_item_bg = 0x7f020002;

	/**
	 * Opens the bg_ names, which run up to bg_taskkillerwidget_preview_4x1 at 0x7f02005c. Adding a
	 * name inside this run would shift every later value by one if the sort-order numbering is
	 * kept, so callers holding raw numbers must not depend on them staying fixed.
	 */
	public static final int bg_appwidget_error = 0x7f020003;
	public static final int bg_detail_info = 0x7f020004;
	public static final int bg_dialog_item_pressed = 0x7f020005;
	public static final int bg_dialogbody = 0x7f020006;
	public static final int bg_dialogdividingline = 0x7f020007;
	public static final int bg_dialogheader = 0x7f020008;
	public static final int bg_dialogheader_pressed = 0x7f020009;
	public static final int bg_dock_background = 0x7f02000a;
	public static final int bg_drawer_actionbar_background = 0x7f02000b;
	/**
	 * The underscore is 0x5f, which is less than every lowercase letter. So bg_drawer_background
	 * and its three _pressed_ forms (0x0c to 0x0f) all come before bg_drawersearch_contact (0x10),
	 * even though "drawer" is a prefix of both.
	 */
	public static final int bg_drawer_background = 0x7f02000c;
	public static final int bg_drawer_background_pressed_bottom = 0x7f02000d;
	public static final int bg_drawer_background_pressed_middle = 0x7f02000e;
	public static final int bg_drawer_background_pressed_top = 0x7f02000f;
	public static final int bg_drawersearch_contact = 0x7f020010;
	public static final int bg_drawersearch_info = 0x7f020011;
	public static final int bg_drawersearch_mask = 0x7f020012;
	public static final int bg_drawersearch_music = 0x7f020013;
	public static final int bg_drawersearch_picture = 0x7f020014;
	public static final int bg_drawersearch_title = 0x7f020015;
	public static final int bg_drawersearch_title_pressed = 0x7f020016;
	public static final int bg_drawersearch_titletop = 0x7f020017;
	public static final int bg_drawersearch_video = 0x7f020018;
	/**
	 * 0x7f020019 is 2130837529, offset 25, the twenty-sixth field.
	 */
	public static final int bg_drawersort_alphabetical = 0x7f020019;
	public static final int bg_drawersort_dividingline = 0x7f02001a;
	/**
	 * Six bg_facebook_ fields run from 0x1b to 0x20. bg_facebook_contect, bg_facebook_contect_line
	 * and bg_facebook_contect_title are separate fields with consecutive values, so each must be
	 * referenced by its exact spelling.
	 */
	public static final int bg_facebook_card = 0x7f02001b;
	public static final int bg_facebook_contect = 0x7f02001c;
	public static final int bg_facebook_contect_line = 0x7f02001d;
	public static final int bg_facebook_contect_title = 0x7f02001e;
	public static final int bg_facebook_line = 0x7f02001f;
	public static final int bg_facebook_post_bg = 0x7f020020;
	public static final int bg_facebook_post_blue = 0x7f020021;
	public static final int bg_facebook_post_blue_pressed = 0x7f020022;
	public static final int bg_facebook_post_inputfield = 0x7f020023;
	public static final int bg_folder_background = 0x7f020024;
	public static final int bg_introduction = 0x7f020025;

	/**
	 * bg_item_active (0x26) follows bg_introduction (0x25) because "in" sorts before "it". A blank
	 * line in the list does not mark any gap in the values.
	 */
	public static final int bg_item_active = 0x7f020026;

	public static final int bg_menu_background = 0x7f020027;
	public static final int bg_menu_background_pressed = 0x7f020028;
	public static final int bg_menu_dividingline = 0x7f020029;

	/**
	 * bg_page_hover_left and bg_page_hover_right (0x2a, 0x2b) are separate from
	 * page_hover_left_holo and page_hover_right_holo near 0x7f020236. Those two sort under 'p',
	 * far from the bg_ block.
	 */
	public static final int bg_page_hover_left = 0x7f02002a;
	public static final int bg_page_hover_right = 0x7f02002b;
	public static final int bg_preference_about_banner = 0x7f02002c;
	public static final int bg_preference_about_divider = 0x7f02002d;
	/**
	 * bg_preference_contentbootom_pressed is the only bottom-named field in the bg_preference_
	 * group. No bg_preference_ field spelled with "bottom" exists, so a lookup by that spelling
	 * finds nothing.
	 */
	public static final int bg_preference_contentbootom_pressed = 0x7f02002e;
	public static final int bg_preference_contentmiddle = 0x7f02002f;
	public static final int bg_preference_contentmiddle_pressed = 0x7f020030;
	public static final int bg_preference_contentsingle_pressed = 0x7f020031;
	public static final int bg_preference_contenttop = 0x7f020032;
	public static final int bg_preference_contenttop_pressed = 0x7f020033;
	public static final int bg_preference_divider = 0x7f020034;
	public static final int bg_preference_dockicons = 0x7f020035;
	public static final int bg_preference_iconsborder = 0x7f020036;
	public static final int bg_preference_wallpaperborder_selected = 0x7f020037;
	public static final int bg_preview_shadows = 0x7f020038;
	public static final int bg_pub_background_pressed = 0x7f020039;
	public static final int bg_pub_body = 0x7f02003a;
	public static final int bg_pub_content = 0x7f02003b;
	/**
	 * Both bg_pub_contentbootom_pressed (0x3c) and bg_pub_contentbottom_pressed (0x3d) exist as
	 * distinct fields. "boo" sorts before "bot", which fixes their order. Code using one does not
	 * get the other's value.
	 */
	public static final int bg_pub_contentbootom_pressed = 0x7f02003c;
	public static final int bg_pub_contentbottom_pressed = 0x7f02003d;
	public static final int bg_pub_contentmiddle = 0x7f02003e;
	public static final int bg_pub_contentmiddle_pressed = 0x7f02003f;
	public static final int bg_pub_contenttop = 0x7f020040;
	public static final int bg_pub_contenttop_pressed = 0x7f020041;
	public static final int bg_pub_delete = 0x7f020042;
	public static final int bg_pub_delete_focused = 0x7f020043;
	public static final int bg_pub_dividingline_dark = 0x7f020044;
	public static final int bg_pub_dividingline_light = 0x7f020045;
	public static final int bg_pub_header = 0x7f020046;
	public static final int bg_pub_input = 0x7f020047;
	public static final int bg_pub_loading = 0x7f020048;
	public static final int bg_pub_scrollbar = 0x7f020049;
	public static final int bg_pub_tabbar_background = 0x7f02004a;

	/**
	 * bg_screen_wallpaper is offset 75 (0x4b), decimal 2130837579. It precedes
	 * bg_screenadjust_background because "screen_" sorts before "screena".
	 */
	public static final int bg_screen_wallpaper = 0x7f02004b;

	public static final int bg_screenadjust_background = 0x7f02004c;
	public static final int bg_screenadjust_background_adown = 0x7f02004d;
	public static final int bg_screenadjust_background_pressed = 0x7f02004e;
	public static final int bg_screenadjust_backgroundarrow = 0x7f02004f;

	/**
	 * Here the lower half steps from 0x4f to 0x50. This is an ordinary carry in hex, not a skipped
	 * value: decimal goes from 2130837583 to 2130837584.
	 */
	public static final int bg_screenadjust_backgroundarrow_adown = 0x7f020050;
	public static final int bg_screenadjust_dividingline = 0x7f020051;
	public static final int bg_screenadjust_resizehandle = 0x7f020052;
	public static final int bg_screenedit_background = 0x7f020053;
	public static final int bg_screenedit_tab = 0x7f020054;
	public static final int bg_screenedit_tabline = 0x7f020055;
	public static final int bg_screenedit_tabpressed = 0x7f020056;
	public static final int bg_screenedit_tabselected = 0x7f020057;
	public static final int bg_set_default_launcher = 0x7f020058;
	public static final int bg_switcherwidget_preview = 0x7f020059;
	public static final int bg_switcherwidget_preview_single = 0x7f02005a;
	public static final int bg_taskkillerwidget_preview_1x1 = 0x7f02005b;
	public static final int bg_taskkillerwidget_preview_4x1 = 0x7f02005c;
	/**
	 * black_shade (0x5d) comes right after the bg_ run, since "bg" sorts before "bl". The names
	 * need not share any prefix with their neighbours for the values to stay consecutive.
	 */
	public static final int black_shade = 0x7f02005d;
	public static final int border_category = 0x7f02005e;
	public static final int border_details = 0x7f02005f;
	public static final int border_preview = 0x7f020060;
	/**
	 * brn_apply_shadows sorts between border_preview (0x60) and btn_apply_default (0x62) because
	 * "br" comes before "bt". It is not part of the btn_ run, and a search by the btn_ prefix will
	 * not find it.
	 */
	public static final int brn_apply_shadows = 0x7f020061;
	public static final int btn_apply_default = 0x7f020062;
	public static final int btn_apply_pressed = 0x7f020063;
	public static final int btn_comment = 0x7f020064;
	public static final int btn_comment_pressed = 0x7f020065;
	public static final int btn_delete_default = 0x7f020066;
	public static final int btn_delete_pressed = 0x7f020067;
	/**
	 * btn_dialog through btn_dialog_renametag_active occupy 0x68 to 0x72. btn_dialog_pressed_left,
	 * _middle and _right are three separate values (0x6d to 0x6f) next to the plain
	 * btn_dialog_pressed at 0x6c.
	 */
	public static final int btn_dialog = 0x7f020068;
	public static final int btn_dialog_deletetag = 0x7f020069;
	public static final int btn_dialog_indicator = 0x7f02006a;
	public static final int btn_dialog_indicator_selected = 0x7f02006b;
	public static final int btn_dialog_pressed = 0x7f02006c;
	public static final int btn_dialog_pressed_left = 0x7f02006d;
	public static final int btn_dialog_pressed_middle = 0x7f02006e;
	public static final int btn_dialog_pressed_right = 0x7f02006f;
	public static final int btn_dialog_rename = 0x7f020070;
	public static final int btn_dialog_renametag = 0x7f020071;
	public static final int btn_dialog_renametag_active = 0x7f020072;
	public static final int btn_download_default = 0x7f020073;
	public static final int btn_download_pressed = 0x7f020074;

	/**
	 * Opens the btn_drawer_ fields (0x75 to 0x7e): five bases, each followed by its _pressed form
	 * at the next value. For example, btn_drawer_home is 0x79 and btn_drawer_home_pressed is 0x7a.
	 */
	public static final int btn_drawer_arrownext = 0x7f020075;
	public static final int btn_drawer_arrownext_pressed = 0x7f020076;
	public static final int btn_drawer_arrowprev = 0x7f020077;
	public static final int btn_drawer_arrowprev_pressed = 0x7f020078;
	public static final int btn_drawer_home = 0x7f020079;
	public static final int btn_drawer_home_pressed = 0x7f02007a;
	public static final int btn_drawer_menu = 0x7f02007b;
	public static final int btn_drawer_menu_pressed = 0x7f02007c;
	public static final int btn_drawer_search = 0x7f02007d;
	public static final int btn_drawer_search_pressed = 0x7f02007e;
	/**
	 * btn_drawersearch_ comes after all btn_drawer_ names for the same underscore-ordering reason
	 * as the bg_drawer group. btn_drawersearch_cansel is the spelling the field uses.
	 */
	public static final int btn_drawersearch_cansel = 0x7f02007f;
	public static final int btn_drawersearch_clearhistory = 0x7f020080;
	public static final int btn_drawersearch_clearhistory_active = 0x7f020081;
	public static final int btn_facebook = 0x7f020082;
	public static final int btn_facebook_post_write = 0x7f020083;
	public static final int btn_facebook_post_write_pressed = 0x7f020084;
	public static final int btn_facebook_pressed = 0x7f020085;
	public static final int btn_feed_blue = 0x7f020086;
	public static final int btn_feed_white = 0x7f020087;
	public static final int btn_folder_add = 0x7f020088;
	public static final int btn_folder_add_pressed = 0x7f020089;
	public static final int btn_folder_sort = 0x7f02008a;
	public static final int btn_folder_sort_pressed = 0x7f02008b;
	public static final int btn_introduction = 0x7f02008c;
	public static final int btn_introduction_pressed = 0x7f02008d;
	public static final int btn_like = 0x7f02008e;
	public static final int btn_like_pressed = 0x7f02008f;
	/**
	 * btn_loading (0x90) and btn_logout (0x91) are adjacent because "loa" sorts before "log". This
	 * alphabetical numbering, not any grouping by use, decides where a field lands.
	 */
	public static final int btn_loading = 0x7f020090;
	public static final int btn_logout = 0x7f020091;
	public static final int btn_notification_blue = 0x7f020092;
	public static final int btn_notification_white = 0x7f020093;
	public static final int btn_post_add = 0x7f020094;
	public static final int btn_post_camera = 0x7f020095;
	public static final int btn_post_location = 0x7f020096;
	public static final int btn_post_write = 0x7f020097;
	/**
	 * btn_pressed (0x98) sits between btn_post_write and btn_preview_add. "pres" sorts before
	 * "prev", so this generic name is not grouped with any of the specific _pressed fields.
	 */
	public static final int btn_pressed = 0x7f020098;
	public static final int btn_preview_add = 0x7f020099;
	public static final int btn_preview_add_pressed = 0x7f02009a;
	public static final int btn_preview_border = 0x7f02009b;
	public static final int btn_preview_border_curr = 0x7f02009c;
	public static final int btn_preview_border_delete = 0x7f02009d;
	public static final int btn_preview_border_focus = 0x7f02009e;
	public static final int btn_preview_home = 0x7f02009f;
	public static final int btn_preview_home_focused = 0x7f0200a0;
	/**
	 * The btn_pub_ fields run from 0xa1 to 0xb4, twenty values. btn_pub_indicator_long_selected
	 * (0xad) comes before btn_pub_indicator_selected (0xae) because "long" sorts before
	 * "selected".
	 */
	public static final int btn_pub_add = 0x7f0200a1;
	public static final int btn_pub_add_pressed = 0x7f0200a2;
	public static final int btn_pub_bluebutton = 0x7f0200a3;
	public static final int btn_pub_bluebutton_active = 0x7f0200a4;
	public static final int btn_pub_checkbox = 0x7f0200a5;
	public static final int btn_pub_checkbox_selected = 0x7f0200a6;
	/**
	 * btn_pub_chromaticcircle_slider follows btn_pub_checkbox_selected because "che" sorts before
	 * "chr". It is a single field with no _pressed or _selected partner.
	 */
	public static final int btn_pub_chromaticcircle_slider = 0x7f0200a7;
	public static final int btn_pub_delete = 0x7f0200a8;
	public static final int btn_pub_header_back = 0x7f0200a9;
	public static final int btn_pub_header_back_active = 0x7f0200aa;
	public static final int btn_pub_indicator = 0x7f0200ab;
	public static final int btn_pub_indicator_long = 0x7f0200ac;
	public static final int btn_pub_indicator_long_selected = 0x7f0200ad;
	public static final int btn_pub_indicator_selected = 0x7f0200ae;
	public static final int btn_pub_progressbar = 0x7f0200af;
	public static final int btn_pub_progressbar_background = 0x7f0200b0;
	public static final int btn_pub_progressbar_button = 0x7f0200b1;
	public static final int btn_pub_progressbar_button_pressed = 0x7f0200b2;
	public static final int btn_pub_radio = 0x7f0200b3;
	public static final int btn_pub_radio_selected = 0x7f0200b4;
	public static final int btn_replace_more = 0x7f0200b5;
	public static final int btn_replace_pic = 0x7f0200b6;
	/**
	 * btn_screenadjust_ spans 0xb7 to 0xc3. Most bases are followed by a _pressed value;
	 * btn_screenadjust_resizehandle (0xc1) has none, so btn_screenadjust_uninstall follows it
	 * directly at 0xc2.
	 */
	public static final int btn_screenadjust_add = 0x7f0200b7;
	public static final int btn_screenadjust_add_pressed = 0x7f0200b8;

	public static final int btn_screenadjust_delete = 0x7f0200b9;
	public static final int btn_screenadjust_delete_pressed = 0x7f0200ba;
	public static final int btn_screenadjust_rename = 0x7f0200bb;
	public static final int btn_screenadjust_rename_pressed = 0x7f0200bc;
	public static final int btn_screenadjust_replace = 0x7f0200bd;
	public static final int btn_screenadjust_replace_pressed = 0x7f0200be;
	public static final int btn_screenadjust_resize = 0x7f0200bf;
	public static final int btn_screenadjust_resize_pressed = 0x7f0200c0;
	public static final int btn_screenadjust_resizehandle = 0x7f0200c1;
	public static final int btn_screenadjust_uninstall = 0x7f0200c2;
	public static final int btn_screenadjust_uninstall_pressed = 0x7f0200c3;
	/**
	 * btn_screenedit_add and btn_screenedit_add_active are 0xc4 and 0xc5. This group uses the
	 * _active suffix for one pair and _pressed for btn_screenedit_back, so a suffix cannot be
	 * assumed from a sibling's name.
	 */
	public static final int btn_screenedit_add = 0x7f0200c4;
	public static final int btn_screenedit_add_active = 0x7f0200c5;
	public static final int btn_screenedit_back = 0x7f0200c6;

	public static final int btn_screenedit_back_pressed = 0x7f0200c7;
	public static final int btn_screenedit_border = 0x7f0200c8;
	public static final int btn_screenedit_border_active = 0x7f0200c9;
	public static final int btn_screenedit_border_current = 0x7f0200ca;

	/**
	 * Nine btn_screenedit_coordinate fields run from 0xcb to 0xd3: the bare name plus eight
	 * direction suffixes, in the alphabetical order bottom, bottomleft, bottomright, left, right,
	 * top, topleft, topright.
	 */
	public static final int btn_screenedit_coordinate = 0x7f0200cb;
	public static final int btn_screenedit_coordinate_bottom = 0x7f0200cc;
	public static final int btn_screenedit_coordinate_bottomleft = 0x7f0200cd;
	public static final int btn_screenedit_coordinate_bottomright = 0x7f0200ce;
	public static final int btn_screenedit_coordinate_left = 0x7f0200cf;
	public static final int btn_screenedit_coordinate_right = 0x7f0200d0;
	public static final int btn_screenedit_coordinate_top = 0x7f0200d1;
	public static final int btn_screenedit_coordinate_topleft = 0x7f0200d2;
	public static final int btn_screenedit_coordinate_topright = 0x7f0200d3;

	/**
	 * btn_search_dialog_voice (0xd4) closes the btn_ run. "search" sorts after "screenedit"
	 * because 'c' comes before 'e' in the second letter.
	 */
	public static final int btn_search_dialog_voice = 0x7f0200d4;
	/**
	 * camera_crop_height (0xd5) and camera_crop_width (0xd6) are drawable fields like every other
	 * member here. Their values are plain handles, not pixel sizes.
	 */
	public static final int camera_crop_height = 0x7f0200d5;
	public static final int camera_crop_width = 0x7f0200d6;
	public static final int category_line = 0x7f0200d7;
	public static final int checkbox_active = 0x7f0200d8;
	public static final int checkbox_default = 0x7f0200d9;
	/**
	 * The 32 consecutive com_facebook_ fields run from 0xda to 0xf9. A 33rd,
	 * com_facebook_picker_default_separator_color, is declared at the end of the class with
	 * 0x7f0202e8, outside this run.
	 */
	public static final int com_facebook_button_blue = 0x7f0200da;
	public static final int com_facebook_button_blue_focused = 0x7f0200db;
	public static final int com_facebook_button_blue_normal = 0x7f0200dc;
	public static final int com_facebook_button_blue_pressed = 0x7f0200dd;
	public static final int com_facebook_button_check = 0x7f0200de;
	public static final int com_facebook_button_check_off = 0x7f0200df;
	public static final int com_facebook_button_check_on = 0x7f0200e0;
	public static final int com_facebook_button_grey_focused = 0x7f0200e1;
	public static final int com_facebook_button_grey_normal = 0x7f0200e2;
	public static final int com_facebook_button_grey_pressed = 0x7f0200e3;
	public static final int com_facebook_close = 0x7f0200e4;
	public static final int com_facebook_inverse_icon = 0x7f0200e5;
	public static final int com_facebook_list_divider = 0x7f0200e6;
	public static final int com_facebook_list_section_header_background = 0x7f0200e7;
	public static final int com_facebook_loginbutton_silver = 0x7f0200e8;
	public static final int com_facebook_logo = 0x7f0200e9;
	public static final int com_facebook_picker_item_background = 0x7f0200ea;
	public static final int com_facebook_picker_list_focused = 0x7f0200eb;
	public static final int com_facebook_picker_list_longpressed = 0x7f0200ec;
	public static final int com_facebook_picker_list_pressed = 0x7f0200ed;
	public static final int com_facebook_picker_list_selector = 0x7f0200ee;
	/**
	 * com_facebook_picker_list_selector_background_transition (0xef) sorts before
	 * com_facebook_picker_list_selector_disabled (0xf0) because 'b' comes before 'd'. Both follow
	 * the bare com_facebook_picker_list_selector at 0xee.
	 */
	public static final int com_facebook_picker_list_selector_background_transition = 0x7f0200ef;
	public static final int com_facebook_picker_list_selector_disabled = 0x7f0200f0;
	public static final int com_facebook_picker_magnifier = 0x7f0200f1;
	public static final int com_facebook_picker_top_button = 0x7f0200f2;
	public static final int com_facebook_place_default_icon = 0x7f0200f3;
	public static final int com_facebook_profile_default_icon = 0x7f0200f4;
	public static final int com_facebook_profile_picture_blank_portrait = 0x7f0200f5;
	public static final int com_facebook_profile_picture_blank_square = 0x7f0200f6;
	public static final int com_facebook_top_background = 0x7f0200f7;
	public static final int com_facebook_top_button = 0x7f0200f8;
	public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f0200f9;
	/**
	 * default_ptr_flip and default_ptr_rotate (0xfa, 0xfb) follow the com_facebook_ run, since
	 * "co" sorts before "de".
	 */
	public static final int default_ptr_flip = 0x7f0200fa;
	public static final int default_ptr_rotate = 0x7f0200fb;
	public static final int dialogbox_bg = 0x7f0200fc;
	public static final int dialogbox_bg_titlebar = 0x7f0200fd;
	public static final int dialogbox_btn_left_default = 0x7f0200fe;
	/**
	 * The lower half crosses a byte here. dialogbox_btn_left_pressed is 0xff (2130837759) and
	 * dialogbox_btn_right_default is 0x0100 (2130837760), so code that masks only the low byte
	 * would confuse the two.
	 */
	public static final int dialogbox_btn_left_pressed = 0x7f0200ff;
	public static final int dialogbox_btn_right_default = 0x7f020100;
	public static final int dialogbox_btn_right_pressed = 0x7f020101;
	public static final int dialogbox_div = 0x7f020102;
	/**
	 * dock is 0x0103 and dock2 is 0x0104. The shorter name sorts first because it is a prefix of
	 * the longer one.
	 */
	public static final int dock = 0x7f020103;

	public static final int dock2 = 0x7f020104;
	public static final int doodle_menu_shape = 0x7f020105;
	public static final int drag_create_folder = 0x7f020106;
	public static final int drag_to_desktop = 0x7f020107;
	public static final int enter_edit_mode = 0x7f020108;
	public static final int facebook_icon = 0x7f020109;

	/**
	 * fb_loading_progress, fb_photo and fb_test (0x010a to 0x010c) sort after facebook_icon
	 * because "fa" comes before "fb". They are not part of the com_facebook_ group.
	 */
	public static final int fb_loading_progress = 0x7f02010a;
	public static final int fb_photo = 0x7f02010b;
	public static final int fb_test = 0x7f02010c;
	/**
	 * Opens the 57 fresh_ fields (0x010d to 0x0145). Many repeat the suffix of an unprefixed
	 * field, as fresh_btn_drawer_home does btn_drawer_home, but not every unprefixed suffix has a
	 * fresh_ counterpart. fresh_bg_wallpaper has no exact unprefixed twin; the nearest is
	 * bg_screen_wallpaper.
	 */
	public static final int fresh_bg_dock_background = 0x7f02010d;
	public static final int fresh_bg_drawer_actionbar_background = 0x7f02010e;
	public static final int fresh_bg_drawer_background = 0x7f02010f;
	public static final int fresh_bg_folder_background = 0x7f020110;
	public static final int fresh_bg_pub_delete = 0x7f020111;
	public static final int fresh_bg_pub_delete_focused = 0x7f020112;
	public static final int fresh_bg_wallpaper = 0x7f020113;
	public static final int fresh_btn_drawer_home = 0x7f020114;
	public static final int fresh_btn_drawer_home_pressed = 0x7f020115;
	public static final int fresh_btn_drawer_menu = 0x7f020116;
	public static final int fresh_btn_drawer_menu_pressed = 0x7f020117;
	public static final int fresh_btn_drawer_search = 0x7f020118;
	public static final int fresh_btn_drawer_search_pressed = 0x7f020119;
	public static final int fresh_btn_folder_add = 0x7f02011a;
	public static final int fresh_btn_folder_add_pressed = 0x7f02011b;
	public static final int fresh_btn_folder_sort = 0x7f02011c;
	public static final int fresh_btn_folder_sort_pressed = 0x7f02011d;
	public static final int fresh_btn_pub_indicator_long = 0x7f02011e;
	public static final int fresh_btn_pub_indicator_long_selected = 0x7f02011f;
	public static final int fresh_dock = 0x7f020120;

	/**
	 * fresh_ic_angle_new to fresh_ic_angle_uninstall_pressed (0x0121 to 0x0124) use the same four
	 * suffixes as ic_angle_ (0x014d to 0x0150) and metro_ic_angle_ (0x0212 to 0x0215). The same
	 * suffix gives a different value in each family.
	 */
	public static final int fresh_ic_angle_new = 0x7f020121;
	public static final int fresh_ic_angle_select = 0x7f020122;
	public static final int fresh_ic_angle_uninstall = 0x7f020123;
	public static final int fresh_ic_angle_uninstall_pressed = 0x7f020124;
	/**
	 * fresh_ic_app_administor (0x0125) and fresh_ic_app_administrator (0x0126) are both fields.
	 * The unprefixed, metro_ and purple_ families have only the administor spelling.
	 */
	public static final int fresh_ic_app_administor = 0x7f020125;
	public static final int fresh_ic_app_administrator = 0x7f020126;
	public static final int fresh_ic_app_appdraw = 0x7f020127;
	public static final int fresh_ic_app_backup = 0x7f020128;
	/**
	 * fresh_ic_app_base is a single field. The unprefixed family splits this into
	 * ic_app_base_black, _blue, _purple and _white, and metro_ uses baseblack, basewhite and their
	 * mask forms.
	 */
	public static final int fresh_ic_app_base = 0x7f020129;
	public static final int fresh_ic_app_browser = 0x7f02012a;
	public static final int fresh_ic_app_calculator = 0x7f02012b;
	public static final int fresh_ic_app_calendar = 0x7f02012c;
	public static final int fresh_ic_app_camera = 0x7f02012d;
	public static final int fresh_ic_app_clock = 0x7f02012e;
	public static final int fresh_ic_app_contacts = 0x7f02012f;
	public static final int fresh_ic_app_downloads = 0x7f020130;
	public static final int fresh_ic_app_drawer = 0x7f020131;
	public static final int fresh_ic_app_email = 0x7f020132;
	public static final int fresh_ic_app_facebook = 0x7f020133;
	public static final int fresh_ic_app_folder = 0x7f020134;
	/**
	 * fresh_ has foldermask, foldermask_open and foldermask_opened (0x0135 to 0x0137). Unprefixed
	 * ic_app_ has no _opened and metro_ has no _open, so the same suffix does not exist in every
	 * family.
	 */
	public static final int fresh_ic_app_foldermask = 0x7f020135;
	public static final int fresh_ic_app_foldermask_open = 0x7f020136;
	public static final int fresh_ic_app_foldermask_opened = 0x7f020137;
	public static final int fresh_ic_app_gallery = 0x7f020138;
	public static final int fresh_ic_app_googlemap = 0x7f020139;
	public static final int fresh_ic_app_market = 0x7f02013a;

	public static final int fresh_ic_app_message = 0x7f02013b;
	public static final int fresh_ic_app_music = 0x7f02013c;
	public static final int fresh_ic_app_phone = 0x7f02013d;
	public static final int fresh_ic_app_settings = 0x7f02013e;
	public static final int fresh_ic_app_theme = 0x7f02013f;
	public static final int fresh_ic_app_twitter = 0x7f020140;
	/**
	 * fresh_ic_launcher (0x0141) sits among the fresh_ic_ fields. The unprefixed ic_launcher is at
	 * 0x018d.
	 */
	public static final int fresh_ic_launcher = 0x7f020141;
	public static final int fresh_ic_pub_delete_open = 0x7f020142;
	public static final int fresh_ic_pub_trachcan = 0x7f020143;
	public static final int fresh_ic_theme_fresh = 0x7f020144;
	/**
	 * fresh_screen10_preview closes the fresh_ run at 0x0145 (2130837829). The metro_ and purple_
	 * families end with screen9 and screen8 previews at 0x0235 and 0x0279.
	 */
	public static final int fresh_screen10_preview = 0x7f020145;
	public static final int grid_selector = 0x7f020146;
	/**
	 * The ic_add_ fields run from 0x0147 to 0x014c. ic_add_ourshortcut and ic_add_ourwidget sort
	 * between ic_add_folder and ic_add_shortcut because "o" comes before "s".
	 */
	public static final int ic_add_apps = 0x7f020147;
	public static final int ic_add_folder = 0x7f020148;
	public static final int ic_add_ourshortcut = 0x7f020149;
	public static final int ic_add_ourwidget = 0x7f02014a;
	public static final int ic_add_shortcut = 0x7f02014b;
	public static final int ic_add_widget = 0x7f02014c;
	public static final int ic_angle_new = 0x7f02014d;
	public static final int ic_angle_select = 0x7f02014e;
	public static final int ic_angle_uninstall = 0x7f02014f;
	public static final int ic_angle_uninstall_pressed = 0x7f020150;
	public static final int ic_app_administor = 0x7f020151;
	public static final int ic_app_appdraw = 0x7f020152;

	/**
	 * ic_app_base_black, _blue, _purple and _white are four consecutive values (0x0153 to 0x0156).
	 * There is no bare ic_app_base field in the unprefixed family.
	 */
	public static final int ic_app_base_black = 0x7f020153;
	public static final int ic_app_base_blue = 0x7f020154;
	public static final int ic_app_base_purple = 0x7f020155;
	public static final int ic_app_base_white = 0x7f020156;
	public static final int ic_app_browser = 0x7f020157;
	public static final int ic_app_calculator = 0x7f020158;
	public static final int ic_app_calendar = 0x7f020159;
	public static final int ic_app_camera = 0x7f02015a;
	public static final int ic_app_clock = 0x7f02015b;
	public static final int ic_app_contacts = 0x7f02015c;
	public static final int ic_app_downloads = 0x7f02015d;
	public static final int ic_app_email = 0x7f02015e;
	public static final int ic_app_facebook = 0x7f02015f;
	public static final int ic_app_folder = 0x7f020160;
	/**
	 * ic_app_foldermask (0x0161) and ic_app_foldermask_open (0x0162) are the only foldermask
	 * fields without a prefix.
	 */
	public static final int ic_app_foldermask = 0x7f020161;
	public static final int ic_app_foldermask_open = 0x7f020162;
	public static final int ic_app_gallery = 0x7f020163;
	public static final int ic_app_googlemap = 0x7f020164;
	public static final int ic_app_market = 0x7f020165;
	public static final int ic_app_message = 0x7f020166;
	public static final int ic_app_music = 0x7f020167;
	public static final int ic_app_phone = 0x7f020168;
	public static final int ic_app_settings = 0x7f020169;
	public static final int ic_app_theme = 0x7f02016a;
	public static final int ic_app_twitter = 0x7f02016b;
	public static final int ic_choose_widgets_background = 0x7f02016c;
	public static final int ic_choose_widgets_background_blue = 0x7f02016d;
	/**
	 * ic_default_watting (0x016e) is the field's exact spelling. Lookups by name must use it as
	 * written.
	 */
	public static final int ic_default_watting = 0x7f02016e;
	public static final int ic_dockbar_appdrawer = 0x7f02016f;
	public static final int ic_drawermenu_folder = 0x7f020170;
	public static final int ic_drawermenu_grid = 0x7f020171;
	public static final int ic_drawermenu_hide = 0x7f020172;
	public static final int ic_drawermenu_list = 0x7f020173;
	public static final int ic_drawermenu_settings = 0x7f020174;
	public static final int ic_drawermenu_sort = 0x7f020175;
	/**
	 * Four ic_drawersettings_entereffect fields (0x0176 to 0x0179) sort as none, tv, windmill,
	 * zoom. The ic_effect_windmill field further down is separate, with its own value.
	 */
	public static final int ic_drawersettings_entereffectnone = 0x7f020176;
	public static final int ic_drawersettings_entereffecttv = 0x7f020177;
	public static final int ic_drawersettings_entereffectwindmill = 0x7f020178;
	public static final int ic_drawersettings_entereffectzoom = 0x7f020179;
	/**
	 * The 19 ic_effect_ fields run from 0x017a to 0x018c with ic_effect_windmill. Values follow
	 * the alphabetical order of the effect suffixes, so ic_effect_default (0x0182) sits in the
	 * middle, not first.
	 */
	public static final int ic_effect_binarystar = 0x7f02017a;
	public static final int ic_effect_bounce = 0x7f02017b;
	public static final int ic_effect_bulldoze = 0x7f02017c;
	public static final int ic_effect_chariot = 0x7f02017d;
	public static final int ic_effect_chord = 0x7f02017e;
	public static final int ic_effect_cubein = 0x7f02017f;
	public static final int ic_effect_cubeout = 0x7f020180;
	public static final int ic_effect_cylinder = 0x7f020181;
	public static final int ic_effect_default = 0x7f020182;
	public static final int ic_effect_flipsimple = 0x7f020183;
	public static final int ic_effect_flipwallpaper = 0x7f020184;
	public static final int ic_effect_random = 0x7f020185;
	public static final int ic_effect_randomcustomized = 0x7f020186;
	public static final int ic_effect_roll = 0x7f020187;
	public static final int ic_effect_shutter = 0x7f020188;
	public static final int ic_effect_sphere = 0x7f020189;
	public static final int ic_effect_stack = 0x7f02018a;
	public static final int ic_effect_wave = 0x7f02018b;

	public static final int ic_effect_windmill = 0x7f02018c;
	public static final int ic_launcher = 0x7f02018d;
	/**
	 * ic_menu_ has eight bases, each followed by its _pressed form: sixteen fields from 0x018e to
	 * 0x019d. For example, ic_menu_theme is 0x019a and ic_menu_theme_pressed is 0x019b.
	 */
	public static final int ic_menu_add = 0x7f02018e;
	public static final int ic_menu_add_pressed = 0x7f02018f;
	public static final int ic_menu_edit = 0x7f020190;
	public static final int ic_menu_edit_pressed = 0x7f020191;
	public static final int ic_menu_effect = 0x7f020192;
	public static final int ic_menu_effect_pressed = 0x7f020193;
	public static final int ic_menu_feedback = 0x7f020194;
	public static final int ic_menu_feedback_pressed = 0x7f020195;
	public static final int ic_menu_preferences = 0x7f020196;
	public static final int ic_menu_preferences_pressed = 0x7f020197;
	public static final int ic_menu_settings = 0x7f020198;
	public static final int ic_menu_settings_pressed = 0x7f020199;
	public static final int ic_menu_theme = 0x7f02019a;
	public static final int ic_menu_theme_pressed = 0x7f02019b;
	public static final int ic_menu_wallpaper = 0x7f02019c;
	public static final int ic_menu_wallpaper_pressed = 0x7f02019d;

	/**
	 * The ic_ourshortcut_ fields run from 0x019e to 0x01a9.
	 */
	public static final int ic_ourshortcut_appdrawer = 0x7f02019e;
	public static final int ic_ourshortcut_dockbar = 0x7f02019f;

	public static final int ic_ourshortcut_lockscreen = 0x7f0201a0;
	/**
	 * ic_ourshortcut_mainscreen (0x01a1) and ic_ourshortcut_mianscreen (0x01a3) are separate
	 * fields. ic_ourshortcut_menu sits between them because "mai" < "men" < "mia".
	 */
	public static final int ic_ourshortcut_mainscreen = 0x7f0201a1;
	public static final int ic_ourshortcut_menu = 0x7f0201a2;
	public static final int ic_ourshortcut_mianscreen = 0x7f0201a3;
	public static final int ic_ourshortcut_notification = 0x7f0201a4;
	public static final int ic_ourshortcut_openscreen = 0x7f0201a5;
	public static final int ic_ourshortcut_preferences = 0x7f0201a6;
	public static final int ic_ourshortcut_preview = 0x7f0201a7;
	public static final int ic_ourshortcut_recentapps = 0x7f0201a8;
	public static final int ic_ourshortcut_statusbar = 0x7f0201a9;
	/**
	 * The three ic_ourwedget_ fields (0x01aa to 0x01ac) use that spelling. They come right after
	 * the ic_ourshortcut_ run because "s" sorts before "w".
	 */
	public static final int ic_ourwedget_cleaner = 0x7f0201aa;
	public static final int ic_ourwedget_swither = 0x7f0201ab;
	public static final int ic_ourwedget_weather = 0x7f0201ac;
	/**
	 * The ic_preference_ fields run from 0x01ad to 0x01be. ic_preference_about and its three
	 * about_ extensions come first, at 0x01ad to 0x01b0.
	 */
	public static final int ic_preference_about = 0x7f0201ad;
	public static final int ic_preference_about_feedback = 0x7f0201ae;
	public static final int ic_preference_about_rate = 0x7f0201af;
	public static final int ic_preference_about_share = 0x7f0201b0;
	public static final int ic_preference_advanced = 0x7f0201b1;
	public static final int ic_preference_backup = 0x7f0201b2;
	public static final int ic_preference_default = 0x7f0201b3;
	public static final int ic_preference_drawer = 0x7f0201b4;
	public static final int ic_preference_exit = 0x7f0201b5;
	public static final int ic_preference_facebook = 0x7f0201b6;
	public static final int ic_preference_folder = 0x7f0201b7;
	public static final int ic_preference_homescreen = 0x7f0201b8;
	public static final int ic_preference_import = 0x7f0201b9;
	public static final int ic_preference_lockdesktop = 0x7f0201ba;
	public static final int ic_preference_prevent_close = 0x7f0201bb;
	public static final int ic_preference_restart = 0x7f0201bc;
	public static final int ic_preference_scroll = 0x7f0201bd;
	public static final int ic_preference_visual = 0x7f0201be;
	/**
	 * ic_pub_delete_open and ic_pub_trachcan (0x01bf, 0x01c0) have fresh_, metro_ and purple_
	 * counterparts with the same suffixes. Each has a different value.
	 */
	public static final int ic_pub_delete_open = 0x7f0201bf;
	public static final int ic_pub_trachcan = 0x7f0201c0;

	public static final int ic_screenedit_iconbody = 0x7f0201c1;
	public static final int ic_screenedit_iconmask = 0x7f0201c2;
	/**
	 * The ic_theme_ fields run from 0x01c4 to 0x01c9 after the bare ic_theme at 0x01c3. The
	 * theme-specific icons fresh_ic_theme_fresh, metro_ic_theme_metro and purple_ic_theme_purple
	 * sit inside their own prefix runs instead.
	 */
	public static final int ic_theme = 0x7f0201c3;
	public static final int ic_theme_business = 0x7f0201c4;
	public static final int ic_theme_default = 0x7f0201c5;
	public static final int ic_theme_flat = 0x7f0201c6;
	public static final int ic_theme_metro = 0x7f0201c7;
	public static final int ic_theme_more = 0x7f0201c8;
	public static final int ic_theme_past = 0x7f0201c9;
	public static final int ic_wallpaper_localpics = 0x7f0201ca;
	public static final int ic_wallpaper_lock = 0x7f0201cb;
	public static final int ic_wallpaper_scorlling = 0x7f0201cc;
	/**
	 * icon_angle (0x01cd) follows ic_wallpaper_scorlling because the underscore after "ic" sorts
	 * before the 'o' of "icon". All icon_ fields therefore come after all ic_ fields.
	 */
	public static final int icon_angle = 0x7f0201cd;
	public static final int icon_empty_default = 0x7f0201ce;
	public static final int icon_empty_pressed = 0x7f0201cf;
	public static final int icon_loading = 0x7f0201d0;
	public static final int icon_pitchon = 0x7f0201d1;
	public static final int icon_prompt = 0x7f0201d2;
	public static final int icon_refresh_default = 0x7f0201d3;
	public static final int icon_refresh_pressed = 0x7f0201d4;
	public static final int icon_search_default = 0x7f0201d5;

	public static final int icon_search_pressed = 0x7f0201d6;
	/**
	 * icon_star_active, icon_star_default and icon_star_half are three consecutive values (0x01d7
	 * to 0x01d9), ordered by suffix name.
	 */
	public static final int icon_star_active = 0x7f0201d7;
	public static final int icon_star_default = 0x7f0201d8;
	public static final int icon_star_half = 0x7f0201d9;
	public static final int img_category_loading_bg = 0x7f0201da;
	public static final int img_details_loading_big = 0x7f0201db;
	/**
	 * img_introduction_1 to _5 are consecutive (0x01dc to 0x01e0), so within this group the value
	 * for digit n is 0x7f0201db plus n. This only holds while no name is added between them.
	 */
	public static final int img_introduction_1 = 0x7f0201dc;
	public static final int img_introduction_2 = 0x7f0201dd;
	public static final int img_introduction_3 = 0x7f0201de;
	public static final int img_introduction_4 = 0x7f0201df;
	public static final int img_introduction_5 = 0x7f0201e0;
	public static final int img_loading_preview = 0x7f0201e1;
	public static final int indicator_arrow = 0x7f0201e2;
	public static final int indicator_autocrop = 0x7f0201e3;
	public static final int indicator_bg_bottom = 0x7f0201e4;
	public static final int indicator_bg_top = 0x7f0201e5;
	public static final int indicator_default = 0x7f0201e6;
	public static final int indicator_selected = 0x7f0201e7;
	public static final int inner_guide_bg = 0x7f0201e8;
	public static final int inner_guide_bg_new = 0x7f0201e9;
	public static final int inner_guide_bg_shade = 0x7f0201ea;
	public static final int inputbox_active = 0x7f0201eb;
	public static final int inputbox_default = 0x7f0201ec;
	/**
	 * introduction_indicator_drak (0x01ed) and introduction_indicator_light (0x01ee) are the exact
	 * field names.
	 */
	public static final int introduction_indicator_drak = 0x7f0201ed;
	public static final int introduction_indicator_light = 0x7f0201ee;
	public static final int layer_seekbar_progress = 0x7f0201ef;
	/**
	 * logo_128 (0x01f0) precedes logo_512 (0x01f1) because names compare character by character,
	 * '1' before '5'. The digits are not compared as numbers.
	 */
	public static final int logo_128 = 0x7f0201f0;
	public static final int logo_512 = 0x7f0201f1;
	public static final int main_bg_tabbar = 0x7f0201f2;
	public static final int main_bg_titlebar = 0x7f0201f3;
	public static final int main_category_default = 0x7f0201f4;
	public static final int main_category_selected = 0x7f0201f5;
	public static final int main_feature_default = 0x7f0201f6;
	public static final int main_feature_selected = 0x7f0201f7;
	public static final int main_hot_default = 0x7f0201f8;
	public static final int main_hot_selected = 0x7f0201f9;
	public static final int main_icon_back_default = 0x7f0201fa;
	public static final int main_icon_back_pressed = 0x7f0201fb;
	public static final int main_icon_theme = 0x7f0201fc;
	public static final int main_local_default = 0x7f0201fd;
	public static final int main_local_selected = 0x7f0201fe;

	/**
	 * The lower half crosses into the 0x0200 range between merge_folder_guide at 0x01ff
	 * (2130838015) and metro_bg_dock_background at 0x0200 (2130838016).
	 */
	public static final int merge_folder_guide = 0x7f0201ff;
	/**
	 * Opens the 54 metro_ fields (0x0200 to 0x0235). Unlike the fresh_ run, this one has no
	 * fresh_dock-style dock field and no bg_wallpaper field, but it has metro_metro_bg.
	 */
	public static final int metro_bg_dock_background = 0x7f020200;
	public static final int metro_bg_drawer_actionbar_background = 0x7f020201;
	public static final int metro_bg_drawer_background = 0x7f020202;
	public static final int metro_bg_folder_background = 0x7f020203;
	public static final int metro_bg_pub_delete = 0x7f020204;
	public static final int metro_bg_pub_delete_focused = 0x7f020205;
	public static final int metro_btn_drawer_home = 0x7f020206;
	public static final int metro_btn_drawer_home_pressed = 0x7f020207;
	public static final int metro_btn_drawer_menu = 0x7f020208;
	public static final int metro_btn_drawer_menu_pressed = 0x7f020209;
	public static final int metro_btn_drawer_search = 0x7f02020a;
	public static final int metro_btn_drawer_search_pressed = 0x7f02020b;
	public static final int metro_btn_folder_add = 0x7f02020c;
	public static final int metro_btn_folder_add_pressed = 0x7f02020d;
	public static final int metro_btn_folder_sort = 0x7f02020e;
	public static final int metro_btn_folder_sort_pressed = 0x7f02020f;
	public static final int metro_btn_pub_indicator_long = 0x7f020210;
	public static final int metro_btn_pub_indicator_long_selected = 0x7f020211;
	public static final int metro_ic_angle_new = 0x7f020212;
	public static final int metro_ic_angle_select = 0x7f020213;
	public static final int metro_ic_angle_uninstall = 0x7f020214;
	public static final int metro_ic_angle_uninstall_pressed = 0x7f020215;
	public static final int metro_ic_app_administor = 0x7f020216;
	public static final int metro_ic_app_appdraw = 0x7f020217;
	/**
	 * metro_ic_app_baseblack, _baseblackmask, _basewhite and _basewhitemask are four separate
	 * values (0x0218 to 0x021b). They replace the single base field of the fresh_ and purple_
	 * families.
	 */
	public static final int metro_ic_app_baseblack = 0x7f020218;
	public static final int metro_ic_app_baseblackmask = 0x7f020219;
	public static final int metro_ic_app_basewhite = 0x7f02021a;
	public static final int metro_ic_app_basewhitemask = 0x7f02021b;
	public static final int metro_ic_app_browser = 0x7f02021c;
	public static final int metro_ic_app_calculator = 0x7f02021d;
	public static final int metro_ic_app_calendar = 0x7f02021e;
	public static final int metro_ic_app_camera = 0x7f02021f;
	public static final int metro_ic_app_clock = 0x7f020220;
	public static final int metro_ic_app_contacts = 0x7f020221;
	public static final int metro_ic_app_downloads = 0x7f020222;
	public static final int metro_ic_app_email = 0x7f020223;
	public static final int metro_ic_app_facebook = 0x7f020224;
	public static final int metro_ic_app_folder = 0x7f020225;
	public static final int metro_ic_app_foldermask = 0x7f020226;
	/**
	 * metro_ic_app_foldermask_opened (0x0227) is the only opened form in metro_. Asking for a
	 * metro_ field ending in foldermask_open finds nothing.
	 */
	public static final int metro_ic_app_foldermask_opened = 0x7f020227;
	public static final int metro_ic_app_gallery = 0x7f020228;
	public static final int metro_ic_app_googlemap = 0x7f020229;
	public static final int metro_ic_app_market = 0x7f02022a;
	public static final int metro_ic_app_message = 0x7f02022b;
	public static final int metro_ic_app_music = 0x7f02022c;
	public static final int metro_ic_app_phone = 0x7f02022d;
	public static final int metro_ic_app_settings = 0x7f02022e;
	public static final int metro_ic_app_theme = 0x7f02022f;
	public static final int metro_ic_app_twitter = 0x7f020230;
	public static final int metro_ic_pub_delete_open = 0x7f020231;
	public static final int metro_ic_pub_trachcan = 0x7f020232;
	public static final int metro_ic_theme_metro = 0x7f020233;
	public static final int metro_metro_bg = 0x7f020234;
	public static final int metro_screen9_preview = 0x7f020235;
	public static final int page_hover_left_holo = 0x7f020236;
	public static final int page_hover_right_holo = 0x7f020237;
	/**
	 * pngquant (0x0238) is a drawable field like the rest, sitting between page_hover_right_holo
	 * and portal_container_holo in sort order.
	 */
	public static final int pngquant = 0x7f020238;
	public static final int portal_container_holo = 0x7f020239;
	public static final int portal_ring_outer_holo = 0x7f02023a;
	public static final int portal_ring_rest = 0x7f02023b;
	/**
	 * The preview_ fields run from 0x023c to 0x0243. preview_taskkillerwidget_4x1_new follows
	 * preview_taskkillerwidget_4x1 at the next value because the shorter name is its prefix.
	 */
	public static final int preview_easynote = 0x7f02023c;
	public static final int preview_musicequalizer = 0x7f02023d;
	public static final int preview_ringtonemaker = 0x7f02023e;
	public static final int preview_switcherwidget_4x1 = 0x7f02023f;
	public static final int preview_taskkillerwidget_4x1 = 0x7f020240;
	public static final int preview_taskkillerwidget_4x1_new = 0x7f020241;
	public static final int preview_weather_elite = 0x7f020242;
	public static final int preview_weather_widget_forecast_4x1 = 0x7f020243;

	public static final int progress = 0x7f020244;
	public static final int progress_bg_pub_loading = 0x7f020245;
	/**
	 * Opens the 52 purple_ fields (0x0246 to 0x0279). purple_bg_screen_wallpaper (0x024c) mirrors
	 * bg_screen_wallpaper (0x004b) by suffix, unlike the fresh_ family's fresh_bg_wallpaper.
	 */
	public static final int purple_bg_dock_background = 0x7f020246;
	public static final int purple_bg_drawer_actionbar_background = 0x7f020247;
	public static final int purple_bg_drawer_background = 0x7f020248;
	public static final int purple_bg_folder_background = 0x7f020249;
	public static final int purple_bg_pub_delete = 0x7f02024a;
	public static final int purple_bg_pub_delete_focused = 0x7f02024b;

	public static final int purple_bg_screen_wallpaper = 0x7f02024c;
	public static final int purple_btn_drawer_home = 0x7f02024d;
	public static final int purple_btn_drawer_home_pressed = 0x7f02024e;
	public static final int purple_btn_drawer_menu = 0x7f02024f;
	public static final int purple_btn_drawer_menu_pressed = 0x7f020250;
	public static final int purple_btn_drawer_search = 0x7f020251;
	public static final int purple_btn_drawer_search_pressed = 0x7f020252;
	public static final int purple_btn_folder_add = 0x7f020253;
	public static final int purple_btn_folder_add_pressed = 0x7f020254;
	public static final int purple_btn_folder_sort = 0x7f020255;
	public static final int purple_btn_folder_sort_pressed = 0x7f020256;
	public static final int purple_btn_pub_indicator_long = 0x7f020257;
	public static final int purple_btn_pub_indicator_long_selected = 0x7f020258;
	public static final int purple_ic_angle_new = 0x7f020259;
	public static final int purple_ic_angle_select = 0x7f02025a;
	public static final int purple_ic_angle_uninstall = 0x7f02025b;
	public static final int purple_ic_angle_uninstall_pressed = 0x7f02025c;
	public static final int purple_ic_app_administor = 0x7f02025d;
	public static final int purple_ic_app_appdraw = 0x7f02025e;
	public static final int purple_ic_app_base = 0x7f02025f;
	public static final int purple_ic_app_browser = 0x7f020260;
	public static final int purple_ic_app_calculator = 0x7f020261;
	public static final int purple_ic_app_calendar = 0x7f020262;
	public static final int purple_ic_app_camera = 0x7f020263;
	public static final int purple_ic_app_clock = 0x7f020264;
	public static final int purple_ic_app_contacts = 0x7f020265;
	public static final int purple_ic_app_downloads = 0x7f020266;
	public static final int purple_ic_app_email = 0x7f020267;
	public static final int purple_ic_app_facebook = 0x7f020268;
	public static final int purple_ic_app_folder = 0x7f020269;
	/**
	 * purple_ has all three forms foldermask, foldermask_open and foldermask_opened (0x026a to
	 * 0x026c), like fresh_ but unlike the unprefixed and metro_ families.
	 */
	public static final int purple_ic_app_foldermask = 0x7f02026a;
	public static final int purple_ic_app_foldermask_open = 0x7f02026b;
	public static final int purple_ic_app_foldermask_opened = 0x7f02026c;
	public static final int purple_ic_app_gallery = 0x7f02026d;
	public static final int purple_ic_app_googlemap = 0x7f02026e;
	public static final int purple_ic_app_market = 0x7f02026f;
	public static final int purple_ic_app_message = 0x7f020270;
	public static final int purple_ic_app_music = 0x7f020271;
	public static final int purple_ic_app_phone = 0x7f020272;
	public static final int purple_ic_app_settings = 0x7f020273;
	public static final int purple_ic_app_theme = 0x7f020274;
	public static final int purple_ic_app_twitter = 0x7f020275;
	public static final int purple_ic_pub_delete_open = 0x7f020276;
	public static final int purple_ic_pub_trachcan = 0x7f020277;
	public static final int purple_ic_theme_purple = 0x7f020278;
	/**
	 * purple_screen8_preview closes the purple_ run at 0x0279 (2130838137).
	 */
	public static final int purple_screen8_preview = 0x7f020279;
	public static final int search_icon_time = 0x7f02027a;
	public static final int search_line = 0x7f02027b;
	public static final int search_list_bg = 0x7f02027c;
	public static final int search_list_bg_pressed = 0x7f02027d;
	/**
	 * The 81 selector_ fields run from 0x027e to 0x02ce. Their suffixes often repeat other fields'
	 * names, as selector_btn_drawer_home does btn_drawer_home, but each has its own value, and the
	 * two are never equal.
	 */
	public static final int selector_add_screen_preview_bg = 0x7f02027e;
	public static final int selector_app_drawer_menu_bg_bottom = 0x7f02027f;
	public static final int selector_app_drawer_menu_bg_middle = 0x7f020280;
	public static final int selector_app_drawer_menu_bg_top = 0x7f020281;
	public static final int selector_bg_pref_item_bottom = 0x7f020282;
	public static final int selector_bg_pref_item_middle = 0x7f020283;
	public static final int selector_bg_pref_item_single = 0x7f020284;
	public static final int selector_bg_pref_item_top = 0x7f020285;
	public static final int selector_blue_btn = 0x7f020286;
	public static final int selector_blue_btn_transparent = 0x7f020287;
	public static final int selector_btn_apply = 0x7f020288;
	public static final int selector_btn_back = 0x7f020289;
	/**
	 * selector_btn_back (0x0289) precedes selector_btn_bg (0x028a) because "ba" sorts before "bg".
	 */
	public static final int selector_btn_bg = 0x7f02028a;
	public static final int selector_btn_delete = 0x7f02028b;
	public static final int selector_btn_download = 0x7f02028c;
	public static final int selector_btn_drawer_arrownext = 0x7f02028d;
	public static final int selector_btn_drawer_arrowprev = 0x7f02028e;
	public static final int selector_btn_drawer_home = 0x7f02028f;
	public static final int selector_btn_drawer_menu = 0x7f020290;
	public static final int selector_btn_drawer_search = 0x7f020291;
	public static final int selector_btn_preview = 0x7f020292;
	public static final int selector_checkbox = 0x7f020293;
	public static final int selector_delete_zone = 0x7f020294;
	public static final int selector_delete_zone_bg = 0x7f020295;
	/**
	 * selector_dialog_btn and its left, middle, right and single forms are five consecutive values
	 * (0x0296 to 0x029a), in alphabetical order of the suffix.
	 */
	public static final int selector_dialog_btn = 0x7f020296;
	public static final int selector_dialog_btn_left = 0x7f020297;
	public static final int selector_dialog_btn_middle = 0x7f020298;
	public static final int selector_dialog_btn_right = 0x7f020299;
	public static final int selector_dialog_btn_single = 0x7f02029a;
	public static final int selector_dialog_listview_item = 0x7f02029b;
	public static final int selector_dialog_rename_recommend_item = 0x7f02029c;
	public static final int selector_draggable_gridview_delete = 0x7f02029d;

	public static final int selector_edit_text = 0x7f02029e;
	public static final int selector_fb_comment_bg = 0x7f02029f;
	public static final int selector_fb_edit_btn_bg = 0x7f0202a0;
	public static final int selector_fb_like_bg = 0x7f0202a1;
	public static final int selector_fb_post_btn_bg = 0x7f0202a2;
	public static final int selector_folder_add_icon = 0x7f0202a3;
	public static final int selector_folder_sort_icon = 0x7f0202a4;
	/**
	 * The selector_ic_ fields (0x02a5 to 0x02ad) have suffixes that match ic_angle_uninstall and
	 * the eight ic_menu_ bases. Each selector_ field gets its own value, separate from the ic_
	 * values.
	 */
	public static final int selector_ic_angle_uninstall = 0x7f0202a5;
	public static final int selector_ic_menu_add = 0x7f0202a6;
	public static final int selector_ic_menu_edit = 0x7f0202a7;
	public static final int selector_ic_menu_effect = 0x7f0202a8;
	public static final int selector_ic_menu_feedback = 0x7f0202a9;
	public static final int selector_ic_menu_preferences = 0x7f0202aa;
	public static final int selector_ic_menu_settings = 0x7f0202ab;
	public static final int selector_ic_menu_theme = 0x7f0202ac;
	public static final int selector_ic_menu_wallpaper = 0x7f0202ad;
	public static final int selector_item_bg = 0x7f0202ae;
	public static final int selector_main_category = 0x7f0202af;
	public static final int selector_main_feature = 0x7f0202b0;
	public static final int selector_main_hot = 0x7f0202b1;
	public static final int selector_main_local = 0x7f0202b2;
	public static final int selector_main_refresh = 0x7f0202b3;
	public static final int selector_main_search = 0x7f0202b4;
	public static final int selector_main_title_back = 0x7f0202b5;
	public static final int selector_menu_item_bg = 0x7f0202b6;
	public static final int selector_pref_checkbox = 0x7f0202b7;
	public static final int selector_pref_dialog_btn_left = 0x7f0202b8;
	public static final int selector_pref_dialog_btn_right = 0x7f0202b9;
	public static final int selector_preference_title_back = 0x7f0202ba;
	public static final int selector_preview_home_btn = 0x7f0202bb;
	public static final int selector_radio_button = 0x7f0202bc;
	public static final int selector_search_clear_history_bg = 0x7f0202bd;
	public static final int selector_search_history_item = 0x7f0202be;
	public static final int selector_search_result_item = 0x7f0202bf;
	public static final int selector_seekbar_thumb = 0x7f0202c0;
	public static final int selector_settings_item = 0x7f0202c1;
	/**
	 * The four selector_text_ fields (0x02c2 to 0x02c5) end with selector_text_white1_blue1. That
	 * name sorts after selector_text_gray_white because 'g' comes before 'w'.
	 */
	public static final int selector_text_black_blue = 0x7f0202c2;
	public static final int selector_text_fb_gray_blue = 0x7f0202c3;
	public static final int selector_text_gray_white = 0x7f0202c4;
	public static final int selector_text_white1_blue1 = 0x7f0202c5;
	public static final int selector_user_guide_button = 0x7f0202c6;
	public static final int selector_workspace_back_icon = 0x7f0202c7;
	public static final int selector_workspace_item_edit_add = 0x7f0202c8;
	public static final int selector_workspace_item_edit_delete = 0x7f0202c9;
	public static final int selector_workspace_item_edit_rename = 0x7f0202ca;
	public static final int selector_workspace_item_edit_replace = 0x7f0202cb;

	/**
	 * selector_workspace_item_edit_resize and _uninstall (0x02cc, 0x02cd) complete six
	 * selector_workspace_item_edit_ fields. Their suffixes match six of the btn_screenadjust_
	 * bases.
	 */
	public static final int selector_workspace_item_edit_resize = 0x7f0202cc;
	public static final int selector_workspace_item_edit_uninstall = 0x7f0202cd;
	public static final int selector_workspace_tab = 0x7f0202ce;
	public static final int set_default_screen = 0x7f0202cf;
	public static final int settings_bg = 0x7f0202d0;
	public static final int settings_line = 0x7f0202d1;
	public static final int settings_list_bg = 0x7f0202d2;
	public static final int settings_list_pressed = 0x7f0202d3;
	/**
	 * The shape_ fields run from 0x02d4 to 0x02d8. shape_transparent is a separate field from
	 * transparent, which is declared last with 0x7f0202e9.
	 */
	public static final int shape_ace_blue = 0x7f0202d4;
	public static final int shape_appdrawer_default = 0x7f0202d5;
	public static final int shape_fb_notification = 0x7f0202d6;
	public static final int shape_folder_rect = 0x7f0202d7;
	public static final int shape_transparent = 0x7f0202d8;
	public static final int shortcut_selector = 0x7f0202d9;
	/**
	 * size_1x1, size_2x1, size_4x1 and size_4x2 are consecutive (0x02da to 0x02dd). Their values
	 * depend on character order, not on the sizes in the names.
	 */
	public static final int size_1x1 = 0x7f0202da;
	public static final int size_2x1 = 0x7f0202db;
	public static final int size_4x1 = 0x7f0202dc;
	public static final int size_4x2 = 0x7f0202dd;
	public static final int themepreview = 0x7f0202de;
	/**
	 * The seven vpi__ fields run from 0x02df to 0x02e5. The double underscore is part of each
	 * name, and "vpi__tab_indicator" sorts first because 'i' comes before 's' and 'u'.
	 */
	public static final int vpi__tab_indicator = 0x7f0202df;
	public static final int vpi__tab_selected_focused_holo = 0x7f0202e0;
	public static final int vpi__tab_selected_holo = 0x7f0202e1;
	public static final int vpi__tab_selected_pressed_holo = 0x7f0202e2;

	public static final int vpi__tab_unselected_focused_holo = 0x7f0202e3;
	public static final int vpi__tab_unselected_holo = 0x7f0202e4;
	public static final int vpi__tab_unselected_pressed_holo = 0x7f0202e5;
	/**
	 * wallpaper_gallery_background and wallpaper_gallery_item (0x02e6, 0x02e7) are the last two
	 * fields whose value order matches their declaration order.
	 */
	public static final int wallpaper_gallery_background = 0x7f0202e6;
	public static final int wallpaper_gallery_item = 0x7f0202e7;
	/**
	 * transparent is declared before com_facebook_picker_default_separator_color but has the
	 * higher value, 0x7f0202e9 (2130838249). Code that assumes declaration order equals value
	 * order breaks at this pair.
	 */
	public static final int transparent = 0x7f0202e9;
	/**
	 * At 0x7f0202e8 (2130838248), this sits one below transparent and separate from the other 32
	 * com_facebook_ fields. Because every value in the class is distinct, it can still serve as
	 * its own case label in a switch.
	 */
	public static final int com_facebook_picker_default_separator_color = 0x7f0202e8;
}
