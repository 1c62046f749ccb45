/*
 * Gives each named string entry of the launcher a fixed int identifier that Android lookups such
 * as Context.getString, Resources.getString or TextView.setText accept in place of literal text.
 * The class has no state and no methods: a caller reads one field and passes its value to a
 * platform call, which then resolves the entry for the device's current configuration. Every field
 * is a compile-time constant, so each class compiled against these fields stores the number itself
 * rather than reading it here at run time. Every value shares the high half 0x7f0c; only the low
 * sixteen bits differ.
 */
package com.rallario.launcher;

/**
 * Final and without a declared constructor, so Java supplies a public no-argument one, and an
 * instance holds nothing because all 583 fields are static. Each field is static final with a
 * constant initializer, so javac copies the number into every class that names it. Changing a
 * value here without recompiling all of those classes leaves them holding the old number. The same
 * rule lets any of these fields serve as a case label in a switch. None of the values is zero, so
 * a zero int held next to these IDs can never collide with one of them.
 */
public final class R$string {
    /**
     * Entries named DesktopDataManager_ take values 0x7f0c015c to 0x7f0c0175, plus the two
     * first_show entries at 0x7f0c0185 and 0x7f0c0186. Fields are listed by name, not by value.
     * For example, backup_name is 0x7f0c015c but appears after backup_failed at 0x7f0c0160, so
     * adding one to a field does not give the field on the next line. Logs print these IDs in
     * decimal: 0x7f0c0000 is 2131492864, so this entry, 0x162 or 354 above that, shows as
     * 2131493218.
     */
    public static final int DesktopDataManager_backup_dialog_msg = 0x7f0c0162;
    /**
     * A separate ID from backup_dialog_msg just above (0x7f0c0163 against 0x7f0c0162). Whichever
     * of the two a caller passes to a lookup decides which text is shown; nothing in this class
     * picks between them.
     */
    public static final int DesktopDataManager_backup_dialog_msg_no_sdc = 0x7f0c0163;
    public static final int DesktopDataManager_backup_failed = 0x7f0c0160;
    public static final int DesktopDataManager_backup_name = 0x7f0c015c;
    public static final int DesktopDataManager_backup_running = 0x7f0c0161;
    public static final int DesktopDataManager_backup_successful = 0x7f0c015f;
    public static final int DesktopDataManager_backup_summary_0 = 0x7f0c015d;
    public static final int DesktopDataManager_backup_summary_1 = 0x7f0c015e;
    /**
     * first_show_content is 0x7f0c0186 while first_show_title is 0x7f0c0185. The title has the
     * smaller value even though it is listed second, another case where listing order and value
     * order disagree.
     */
    public static final int DesktopDataManager_first_show_content = 0x7f0c0186;
    public static final int DesktopDataManager_first_show_title = 0x7f0c0185;
    public static final int DesktopDataManager_import_dialog_msg = 0x7f0c016f;
    public static final int DesktopDataManager_import_failed = 0x7f0c016d;
    public static final int DesktopDataManager_import_name = 0x7f0c016b;
    public static final int DesktopDataManager_import_running = 0x7f0c016e;
    public static final int DesktopDataManager_import_successful = 0x7f0c016c;
    public static final int DesktopDataManager_reset_dialog_msg = 0x7f0c0173;
    public static final int DesktopDataManager_reset_failed = 0x7f0c0171;
    public static final int DesktopDataManager_reset_name = 0x7f0c0174;
    public static final int DesktopDataManager_reset_running = 0x7f0c0172;
    public static final int DesktopDataManager_reset_successful = 0x7f0c0170;
    public static final int DesktopDataManager_reset_summary = 0x7f0c0175;
    public static final int DesktopDataManager_restore_dialog_msg = 0x7f0c0169;
    /**
     * Like the backup pair above, the two restore dialog messages are adjacent values (0x7f0c0169
     * and 0x7f0c016a). They are distinct entries, so a caller that passes the wrong one still
     * compiles and runs, only with different text.
     */
    public static final int DesktopDataManager_restore_dialog_msg_no_backup = 0x7f0c016a;
    public static final int DesktopDataManager_restore_failed = 0x7f0c0167;
    public static final int DesktopDataManager_restore_name = 0x7f0c0164;
    public static final int DesktopDataManager_restore_running = 0x7f0c0168;
    public static final int DesktopDataManager_restore_successful = 0x7f0c0166;
    public static final int DesktopDataManager_restore_summary = 0x7f0c0165;
    /**
     * The three ace_widget_name_ entries hold 0x7f0c0196 to 0x7f0c0198. By value they sit directly
     * after the wp_editor_tab_add_ entries ending at 0x7f0c0195 and directly before
     * effect_name_smooth at 0x7f0c0199. They are listed here only because of alphabetical order.
     */
    public static final int ace_widget_name_cleaner = 0x7f0c0197;
    public static final int ace_widget_name_super_widget = 0x7f0c0198;
    public static final int ace_widget_name_weather = 0x7f0c0196;
    /**
     * The acetheme_ entries fill the lowest part of the range, 0x7f0c0000 to 0x7f0c0019. In value
     * order they are immediately followed by the pull_to_refresh_ entries at 0x7f0c001a, even
     * though those are listed much further down.
     */
    public static final int acetheme_action_feedback = 0x7f0c000d;
    public static final int acetheme_action_preference = 0x7f0c000b;
    public static final int acetheme_action_refresh = 0x7f0c000c;
    /**
     * The smallest ID in the class, 0x7f0c0000, which is 2131492864 in decimal. Three name-like
     * entries exist side by side: this one, app_name at 0x7f0c0039 and application_name at
     * 0x7f0c0048. They are separate IDs and can each resolve to different text.
     */
    public static final int acetheme_app_name = 0x7f0c0000;
    public static final int acetheme_dialog_msg_apply_theme = 0x7f0c0012;
    /**
     * Another pair with the same suffix is dialog_title_apply_theme at 0x7f0c013f. The same holds
     * for acetheme_dialog_msg_apply_theme at 0x7f0c0012 and dialog_msg_apply_theme at 0x7f0c0140.
     * Code that uses one prefix gets a different entry from code that uses the other.
     */
    public static final int acetheme_dialog_title_apply_theme = 0x7f0c0011;
    public static final int acetheme_search_digits = 0x7f0c0017;
    public static final int acetheme_text_about = 0x7f0c0009;
    public static final int acetheme_text_apply = 0x7f0c0006;
    public static final int acetheme_text_clear_history = 0x7f0c0008;
    public static final int acetheme_text_download = 0x7f0c0005;
    public static final int acetheme_text_no_network = 0x7f0c0014;
    public static final int acetheme_text_no_network_local = 0x7f0c0010;
    public static final int acetheme_text_no_relevant_results = 0x7f0c0015;
    public static final int acetheme_text_version = 0x7f0c000a;
    public static final int acetheme_title_category = 0x7f0c0003;
    public static final int acetheme_title_feature = 0x7f0c0001;
    public static final int acetheme_title_hot = 0x7f0c0002;
    public static final int acetheme_title_local = 0x7f0c0004;
    public static final int acetheme_title_settings = 0x7f0c000e;
    public static final int acetheme_toast_connecting_server_error = 0x7f0c000f;
    public static final int acetheme_toast_get_detail_failed_no_newtork = 0x7f0c0016;
    public static final int acetheme_toast_is_current_theme = 0x7f0c0013;
    public static final int acetheme_toast_no_market_app = 0x7f0c0007;
    public static final int acetheme_toast_theme_applied = 0x7f0c0018;
    public static final int acetheme_toast_theme_apply_failed = 0x7f0c0019;
    public static final int act_replace_default_icon = 0x7f0c0142;
    public static final int act_replace_reset = 0x7f0c0141;
    public static final int action_settings = 0x7f0c003a;
    public static final int activity_not_found = 0x7f0c004b;
    public static final int app_name = 0x7f0c0039;
    public static final int application = 0x7f0c0040;
    public static final int application_name = 0x7f0c0048;
    public static final int apps_customize_apps_scroll_format = 0x7f0c008d;
    public static final int button_set_dock_background = 0x7f0c0158;
    /**
     * The com_facebook_ entries run from 0x7f0c0020 to 0x7f0c0038 with no other prefix between
     * them. They are unrelated to the shorter fb_ and key_fb_ entries further down, which sit at
     * 0x7f0c01be to 0x7f0c01ce.
     */
    public static final int com_facebook_choose_friends = 0x7f0c002f;
    public static final int com_facebook_dialogloginactivity_ok_button = 0x7f0c0020;
    public static final int com_facebook_internet_permission_error_message = 0x7f0c0033;
    public static final int com_facebook_internet_permission_error_title = 0x7f0c0032;
    public static final int com_facebook_loading = 0x7f0c0031;
    public static final int com_facebook_loginview_cancel_action = 0x7f0c0026;
    public static final int com_facebook_loginview_log_in_button = 0x7f0c0022;
    public static final int com_facebook_loginview_log_out_action = 0x7f0c0025;
    public static final int com_facebook_loginview_log_out_button = 0x7f0c0021;
    public static final int com_facebook_loginview_logged_in_as = 0x7f0c0023;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0c0024;
    public static final int com_facebook_logo_content_description = 0x7f0c0027;
    public static final int com_facebook_nearby = 0x7f0c0030;
    public static final int com_facebook_picker_done_button_text = 0x7f0c002e;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f0c002c;
    public static final int com_facebook_placepicker_subtitle_format = 0x7f0c002b;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f0c002d;
    public static final int com_facebook_requesterror_password_changed = 0x7f0c0036;
    public static final int com_facebook_requesterror_permissions = 0x7f0c0038;
    public static final int com_facebook_requesterror_reconnect = 0x7f0c0037;
    public static final int com_facebook_requesterror_relogin = 0x7f0c0035;
    public static final int com_facebook_requesterror_web_login = 0x7f0c0034;
    public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f0c0028;
    public static final int com_facebook_usersettingsfragment_logged_in = 0x7f0c0029;
    public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f0c002a;
    /**
     * default_scroll_format (0x7f0c008c) and apps_customize_apps_scroll_format (0x7f0c008d) are
     * adjacent values but distinct entries. Any format arguments a caller supplies must match
     * whichever entry it actually passes.
     */
    public static final int default_scroll_format = 0x7f0c008c;
    public static final int default_value_sort_type = 0x7f0c0047;
    /**
     * The generic dialog buttons are 0x7f0c003b and 0x7f0c003c. The folder dialog has its own
     * pair, new_folder_ok and new_folder_cancel at 0x7f0c010e and 0x7f0c010f, so changing one
     * pair's text leaves the other untouched.
     */
    public static final int dialog_btn_cancel = 0x7f0c003c;
    public static final int dialog_btn_ok = 0x7f0c003b;
    /**
     * The dialog_ entries fall into two value bands: the remove-default pair at 0x7f0c00e9 and
     * 0x7f0c00ea, and everything else from 0x7f0c012d to 0x7f0c0140.
     */
    public static final int dialog_message_confirm_remove_default = 0x7f0c00ea;
    public static final int dialog_msg_add2dock_ace_shortcut = 0x7f0c0137;
    public static final int dialog_msg_add2dock_application = 0x7f0c0135;
    public static final int dialog_msg_add2dock_default_icons = 0x7f0c0138;
    public static final int dialog_msg_add2dock_shortcut = 0x7f0c0136;
    public static final int dialog_msg_apply_theme = 0x7f0c0140;
    public static final int dialog_msg_confirm_hide_actionbar = 0x7f0c013b;
    public static final int dialog_msg_delete_acetheme = 0x7f0c013d;
    public static final int dialog_msg_delete_acetheme_content = 0x7f0c013c;
    public static final int dialog_msg_delete_folder_content = 0x7f0c0134;
    public static final int dialog_msg_delete_non_empty_folder_warn = 0x7f0c0139;
    public static final int dialog_msg_recommend = 0x7f0c013a;
    public static final int dialog_title_add2dock = 0x7f0c0132;
    public static final int dialog_title_apply_theme = 0x7f0c013f;
    public static final int dialog_title_attention = 0x7f0c0133;
    public static final int dialog_title_delete = 0x7f0c012d;
    public static final int dialog_title_folder = 0x7f0c0130;
    public static final int dialog_title_hide_apps = 0x7f0c0131;
    public static final int dialog_title_remove_default = 0x7f0c00e9;
    public static final int dialog_title_rename = 0x7f0c012e;
    public static final int dialog_title_set_as_default_launcher = 0x7f0c013e;
    public static final int dialog_title_sorting_mode = 0x7f0c012f;
    public static final int disable = 0x7f0c003f;
    /**
     * The five dock_shortcut_ entries occupy 0x7f0c01b7 to 0x7f0c01bb. By value they come right
     * after shortcut_statusbar at 0x7f0c01b6.
     */
    public static final int dock_shortcut_appdrawer = 0x7f0c01b9;
    public static final int dock_shortcut_browser = 0x7f0c01bb;
    public static final int dock_shortcut_contact = 0x7f0c01b8;
    public static final int dock_shortcut_messaging = 0x7f0c01ba;
    public static final int dock_shortcut_phone = 0x7f0c01b7;
    public static final int edit_screen_drag_tip = 0x7f0c01bd;
    /**
     * The editor_ entries run add 0x7f0c010a, wallpaper 0x7f0c010b, theme 0x7f0c010c, effect
     * 0x7f0c010d. The wp_editor_title_ entries follow the same value order: add 0x7f0c0188,
     * wallpaper 0x7f0c0189, theme 0x7f0c018a, effect 0x7f0c018b, then shortcut 0x7f0c018c.
     */
    public static final int editor_add = 0x7f0c010a;
    public static final int editor_effect = 0x7f0c010d;
    public static final int editor_theme = 0x7f0c010c;
    public static final int editor_wallpaper = 0x7f0c010b;
    /**
     * There are 19 effect_name_ entries at 0x7f0c0199 to 0x7f0c01ab, and 19
     * key_wp_editor_tab_effect_entry_ entries at 0x7f0c01d5 to 0x7f0c01e7. Each pair sits exactly
     * 0x3c apart: bounce is 0x7f0c019f here and 0x7f0c01db there. By value, effect_name_smooth
     * (0x7f0c0199) lines up with the entry named default (0x7f0c01d5). The fields carry no link
     * beyond these numbers.
     */
    public static final int effect_name_binary_star = 0x7f0c01a3;
    public static final int effect_name_bounce = 0x7f0c019f;
    public static final int effect_name_bulldoze = 0x7f0c01a6;
    public static final int effect_name_chariot = 0x7f0c019b;
    public static final int effect_name_chord = 0x7f0c01a8;
    public static final int effect_name_cube_inside = 0x7f0c01a1;
    public static final int effect_name_cube_outside = 0x7f0c01a0;
    public static final int effect_name_cylinder = 0x7f0c019e;
    public static final int effect_name_flip_simple = 0x7f0c01a4;
    public static final int effect_name_flip_with_wallpaper = 0x7f0c01aa;
    public static final int effect_name_random = 0x7f0c019a;
    public static final int effect_name_random_custom = 0x7f0c01ab;
    public static final int effect_name_roll = 0x7f0c01a7;
    public static final int effect_name_shutter = 0x7f0c01a9;
    public static final int effect_name_smooth = 0x7f0c0199;
    public static final int effect_name_sphere = 0x7f0c019c;
    public static final int effect_name_stack = 0x7f0c01a5;
    public static final int effect_name_wave = 0x7f0c019d;
    public static final int effect_name_windmill = 0x7f0c01a2;
    /**
     * effect_warning takes the next value after the last effect name, 0x7f0c01ac. The next value
     * after that, 0x7f0c01ad, belongs to shortcut_appdrawer.
     */
    public static final int effect_warning = 0x7f0c01ac;
    public static final int fan = 0x7f0c0045;
    /**
     * fb_app_id, at 0x7f0c01cc, is the highest of the fb_ entries (0x7f0c01be to 0x7f0c01cc). The
     * two key_fb_ entries come next at 0x7f0c01cd and 0x7f0c01ce.
     */
    public static final int fb_app_id = 0x7f0c01cc;
    public static final int fb_at = 0x7f0c01c7;
    public static final int fb_comment = 0x7f0c01c2;
    public static final int fb_feed = 0x7f0c01bf;
    public static final int fb_friend_request = 0x7f0c01c8;
    public static final int fb_like = 0x7f0c01c1;
    public static final int fb_loading = 0x7f0c01be;
    public static final int fb_no_comments = 0x7f0c01c4;
    public static final int fb_no_notifications = 0x7f0c01c5;
    public static final int fb_notification = 0x7f0c01c0;
    public static final int fb_post = 0x7f0c01c3;
    public static final int fb_post_fail = 0x7f0c01ca;
    public static final int fb_post_success = 0x7f0c01c9;
    public static final int fb_posting = 0x7f0c01cb;
    public static final int fb_with = 0x7f0c01c6;
    public static final int folder_name = 0x7f0c0049;
    public static final int gadget_error_text = 0x7f0c0067;
    public static final int grid = 0x7f0c0043;
    public static final int group_applications = 0x7f0c004d;
    /**
     * hello (0x7f0c003d) and hello_world (0x7f0c015a) are unrelated values despite the shared
     * prefix.
     */
    public static final int hello = 0x7f0c003d;
    public static final int hello_world = 0x7f0c015a;
    public static final int hint_Search = 0x7f0c0118;
    public static final int key_fb_logined = 0x7f0c01ce;
    public static final int key_fb_user_name = 0x7f0c01cd;
    /**
     * Each key_wp_editor_tab_add_entry_ value is 0x3f above a wp_editor_tab_add_ value. For
     * example, apps at 0x7f0c01cf matches add_application at 0x7f0c0190, and our_widget at
     * 0x7f0c01d1 matches add_ace_widget at 0x7f0c0192. The suffixes differ between the two groups,
     * so matching them by suffix text alone fails.
     */
    public static final int key_wp_editor_tab_add_entry_apps = 0x7f0c01cf;
    public static final int key_wp_editor_tab_add_entry_folder = 0x7f0c01d0;
    public static final int key_wp_editor_tab_add_entry_our_shortcut = 0x7f0c01d3;
    public static final int key_wp_editor_tab_add_entry_our_widget = 0x7f0c01d1;
    public static final int key_wp_editor_tab_add_entry_shortcut = 0x7f0c01d4;
    public static final int key_wp_editor_tab_add_entry_widget = 0x7f0c01d2;
    public static final int key_wp_editor_tab_effect_entry_binarystar = 0x7f0c01df;
    public static final int key_wp_editor_tab_effect_entry_bounce = 0x7f0c01db;
    public static final int key_wp_editor_tab_effect_entry_bulldoze = 0x7f0c01e2;
    public static final int key_wp_editor_tab_effect_entry_chariot = 0x7f0c01d7;
    public static final int key_wp_editor_tab_effect_entry_chord = 0x7f0c01e4;
    public static final int key_wp_editor_tab_effect_entry_cubeinside = 0x7f0c01dd;
    public static final int key_wp_editor_tab_effect_entry_cubeoutside = 0x7f0c01dc;
    public static final int key_wp_editor_tab_effect_entry_cylinder = 0x7f0c01da;
    public static final int key_wp_editor_tab_effect_entry_default = 0x7f0c01d5;
    public static final int key_wp_editor_tab_effect_entry_flipsimple = 0x7f0c01e0;
    public static final int key_wp_editor_tab_effect_entry_flipwithwallpaper = 0x7f0c01e6;
    public static final int key_wp_editor_tab_effect_entry_random = 0x7f0c01d6;
    public static final int key_wp_editor_tab_effect_entry_randomcustom = 0x7f0c01e7;
    public static final int key_wp_editor_tab_effect_entry_roll = 0x7f0c01e3;
    public static final int key_wp_editor_tab_effect_entry_shutter = 0x7f0c01e5;
    public static final int key_wp_editor_tab_effect_entry_sphere = 0x7f0c01d8;
    public static final int key_wp_editor_tab_effect_entry_stack = 0x7f0c01e1;
    public static final int key_wp_editor_tab_effect_entry_wave = 0x7f0c01d9;
    public static final int key_wp_editor_tab_effect_entry_windmill = 0x7f0c01de;
    /**
     * The shortcut-entry keys do not keep a fixed gap from the shortcut_ entries. appdrawer moves
     * from 0x7f0c01ad to 0x7f0c01e9, a gap of 0x3c, while dockbar moves from 0x7f0c01b5 to
     * 0x7f0c01eb, a gap of 0x36. Pairs have to be matched by name. shortcut_lockdesktop at
     * 0x7f0c01b4 has no key among these nine.
     */
    public static final int key_wp_editor_tab_shortcut_entry_appdrawer = 0x7f0c01e9;
    public static final int key_wp_editor_tab_shortcut_entry_dockbar = 0x7f0c01eb;
    public static final int key_wp_editor_tab_shortcut_entry_lockscreen = 0x7f0c01f0;
    public static final int key_wp_editor_tab_shortcut_entry_mainscreen = 0x7f0c01e8;
    public static final int key_wp_editor_tab_shortcut_entry_menu = 0x7f0c01ea;
    public static final int key_wp_editor_tab_shortcut_entry_notification = 0x7f0c01ef;
    public static final int key_wp_editor_tab_shortcut_entry_preferences = 0x7f0c01ec;
    public static final int key_wp_editor_tab_shortcut_entry_preview = 0x7f0c01ee;
    public static final int key_wp_editor_tab_shortcut_entry_statusbar = 0x7f0c01ed;
    public static final int key_wp_editor_theme_more = 0x7f0c01f2;
    public static final int key_wp_editor_wallpaper_lock = 0x7f0c01f1;
    /**
     * The fifteen launcher_..._name entries fill 0x7f0c0176 to 0x7f0c0184 exactly.
     * launcher_has_no_permission, listed among them only by name, is far lower at 0x7f0c004c.
     */
    public static final int launcher_adw_ex_name = 0x7f0c017b;
    public static final int launcher_adw_name = 0x7f0c017a;
    public static final int launcher_apex_name = 0x7f0c0179;
    public static final int launcher_doodle_name = 0x7f0c0176;
    public static final int launcher_has_no_permission = 0x7f0c004c;
    public static final int launcher_holo_hd_name = 0x7f0c017e;
    public static final int launcher_holo_name = 0x7f0c017d;
    public static final int launcher_htc_name = 0x7f0c017f;
    public static final int launcher_lg_name = 0x7f0c0183;
    public static final int launcher_mi_name = 0x7f0c0182;
    public static final int launcher_mx_name = 0x7f0c0181;
    public static final int launcher_next_name = 0x7f0c0180;
    public static final int launcher_nova_name = 0x7f0c0178;
    public static final int launcher_official_name = 0x7f0c0177;
    public static final int launcher_pro_name = 0x7f0c017c;
    public static final int launcher_touch_wiz_name = 0x7f0c0184;
    /**
     * The menu_ entries span 0x7f0c0053 to 0x7f0c005e. menu_preference (0x7f0c005e) and
     * menu_preferences (0x7f0c0057) differ by one letter but are different entries, and either one
     * compiles wherever the other is expected.
     */
    public static final int menu_add = 0x7f0c0053;
    public static final int menu_edit = 0x7f0c0054;
    public static final int menu_effect = 0x7f0c0055;
    public static final int menu_feedback = 0x7f0c0056;
    public static final int menu_gestures = 0x7f0c005d;
    public static final int menu_notifications = 0x7f0c005c;
    public static final int menu_preference = 0x7f0c005e;
    public static final int menu_preferences = 0x7f0c0057;
    public static final int menu_search = 0x7f0c005b;
    public static final int menu_settings = 0x7f0c0058;
    public static final int menu_theme = 0x7f0c0059;
    public static final int menu_wallpaper = 0x7f0c005a;
    public static final int msg_load_widget = 0x7f0c01bc;
    public static final int new_folder_cancel = 0x7f0c010f;
    public static final int new_folder_ok = 0x7f0c010e;
    public static final int our_shortcut = 0x7f0c0042;
    public static final int out_of_space = 0x7f0c004e;
    public static final int out_of_space_dock = 0x7f0c0156;
    /**
     * The permission entries alternate by value: a permlab_ entry, then its permdesc_ entry.
     * install is 0x7f0c005f/0x7f0c0060, uninstall 0x7f0c0061/0x7f0c0062, read
     * 0x7f0c0063/0x7f0c0064 and write 0x7f0c0065/0x7f0c0066.
     */
    public static final int permdesc_install_shortcut = 0x7f0c0060;
    public static final int permdesc_read_settings = 0x7f0c0064;
    public static final int permdesc_uninstall_shortcut = 0x7f0c0062;
    public static final int permdesc_write_settings = 0x7f0c0066;
    public static final int permlab_install_shortcut = 0x7f0c005f;
    public static final int permlab_read_settings = 0x7f0c0063;
    public static final int permlab_uninstall_shortcut = 0x7f0c0061;
    public static final int permlab_write_settings = 0x7f0c0065;
    public static final int pick_wallpaper = 0x7f0c004a;
    /**
     * Most pref_ entries lie between 0x7f0c01f3 and 0x7f0c0246, the highest value in the class.
     * The words bool, int, long and string inside these names are only names: every field has type
     * int and holds an ID. The exceptions to the range are pref_bool_import_first at 0x7f0c0187
     * and pref_value_dock_bg_none at 0x7f0c0046.
     */
    public static final int pref_bool_desk_dock_auto_fit_icons = 0x7f0c0211;
    public static final int pref_bool_desk_dock_loop = 0x7f0c0210;
    public static final int pref_bool_desk_lock_desktop = 0x7f0c0206;
    public static final int pref_bool_desk_lock_screen = 0x7f0c01f5;
    public static final int pref_bool_desk_show_dock = 0x7f0c020f;
    public static final int pref_bool_desk_show_icon_labels = 0x7f0c0207;
    public static final int pref_bool_desk_show_status_bar = 0x7f0c0205;
    public static final int pref_bool_desk_wallpaper_scrolling = 0x7f0c01f6;
    public static final int pref_bool_drawer_background_mask = 0x7f0c023c;
    public static final int pref_bool_drawer_blur_wallpaper = 0x7f0c01f9;
    public static final int pref_bool_drawer_database_inited = 0x7f0c01fa;
    public static final int pref_bool_drawer_first_hideapps = 0x7f0c0238;
    public static final int pref_bool_drawer_scroll_circularly = 0x7f0c0219;
    public static final int pref_bool_drawer_show_action_bar = 0x7f0c0216;
    public static final int pref_bool_drawer_show_app_label = 0x7f0c0218;
    public static final int pref_bool_drawer_show_home_button_only = 0x7f0c0217;
    public static final int pref_bool_facebook_flow = 0x7f0c0244;
    public static final int pref_bool_facebook_stay_on_desktop_only = 0x7f0c0245;
    public static final int pref_bool_general_first_launch = 0x7f0c0241;
    public static final int pref_bool_general_merge_folder_guide_showed = 0x7f0c0246;
    public static final int pref_bool_general_screen_reordered = 0x7f0c0240;
    public static final int pref_bool_general_set_as_default_launcher = 0x7f0c01f7;
    public static final int pref_bool_general_show_delete_folder_dialog = 0x7f0c023f;
    public static final int pref_bool_general_value_inited = 0x7f0c023d;
    public static final int pref_bool_guide_drag_create_folder = 0x7f0c0225;
    public static final int pref_bool_guide_drag_to_desktop = 0x7f0c0226;
    public static final int pref_bool_guide_first_install = 0x7f0c0239;
    public static final int pref_bool_guide_long_press_edit = 0x7f0c023a;
    public static final int pref_bool_guide_set_as_default_screen = 0x7f0c0227;
    /**
     * Unlike the other pref_ entries, this one sits at 0x7f0c0187, right after the
     * DesktopDataManager_first_show pair at 0x7f0c0185 and 0x7f0c0186.
     */
    public static final int pref_bool_import_first = 0x7f0c0187;
    public static final int pref_bool_not_confirm_hide_action_bar = 0x7f0c023e;
    public static final int pref_bool_preference_inited = 0x7f0c01f3;
    public static final int pref_bool_screen_scroll_circularly = 0x7f0c020b;
    public static final int pref_bool_visual_show_icon_base = 0x7f0c01f8;
    public static final int pref_int_desk_default_screen_index = 0x7f0c021d;
    public static final int pref_int_desk_home_screen_column = 0x7f0c0209;
    public static final int pref_int_desk_home_screen_row = 0x7f0c0208;
    public static final int pref_int_desk_transition_speed = 0x7f0c020c;
    public static final int pref_int_drawer_column = 0x7f0c0215;
    public static final int pref_int_drawer_icon_offset_top = 0x7f0c01fb;
    public static final int pref_int_drawer_icon_title_margin = 0x7f0c01fc;
    public static final int pref_int_drawer_row = 0x7f0c0214;
    public static final int pref_int_general_last_ace_widget_id = 0x7f0c01f4;
    public static final int pref_int_guide_enter_drawer_times = 0x7f0c0224;
    public static final int pref_int_guide_enter_workspace_times = 0x7f0c023b;
    public static final int pref_int_guide_set_as_default_screen = 0x7f0c0228;
    public static final int pref_int_visual_dock_bg_type = 0x7f0c021f;
    public static final int pref_int_visual_drawer_bg_res = 0x7f0c0223;
    public static final int pref_int_visual_drawer_bg_type = 0x7f0c0222;
    public static final int pref_int_visual_highlight_color = 0x7f0c0200;
    public static final int pref_int_visual_icon_size = 0x7f0c0201;
    public static final int pref_long_visual_dock_bg_changed_time = 0x7f0c0242;
    public static final int pref_long_visual_drawer_bg_changed_time = 0x7f0c0243;
    /**
     * pref_string_current_theme_package (0x7f0c0234) comes before current_theme_name (0x7f0c0235)
     * by value, and the effect value (0x7f0c0236) before the effect customs (0x7f0c0237). This is
     * the reverse of their alphabetical listing here.
     */
    public static final int pref_string_current_effect_customs = 0x7f0c0237;
    public static final int pref_string_current_effect_value = 0x7f0c0236;
    public static final int pref_string_current_theme_name = 0x7f0c0235;
    public static final int pref_string_current_theme_package = 0x7f0c0234;
    public static final int pref_string_desk_dock_bg = 0x7f0c021e;
    public static final int pref_string_desk_gesture_glide_down = 0x7f0c0213;
    public static final int pref_string_desk_gesture_glide_up = 0x7f0c0212;
    public static final int pref_string_desk_gesture_settings = 0x7f0c020e;
    public static final int pref_string_desk_screen_orientation = 0x7f0c020a;
    public static final int pref_string_desk_transition_animation = 0x7f0c020d;
    public static final int pref_string_drawer_enter_animation = 0x7f0c021a;
    public static final int pref_string_drawer_horizontal_transition = 0x7f0c021b;
    public static final int pref_string_general_sort_type = 0x7f0c0232;
    public static final int pref_string_gesture_double_tap_shortcut_intent = 0x7f0c0231;
    public static final int pref_string_gesture_double_tap_shortcut_name = 0x7f0c0230;
    public static final int pref_string_gesture_glide_down_intent = 0x7f0c022b;
    public static final int pref_string_gesture_glide_down_our_shortcut_id = 0x7f0c022c;
    public static final int pref_string_gesture_glide_down_title = 0x7f0c022a;
    public static final int pref_string_gesture_glide_up_intent = 0x7f0c022e;
    public static final int pref_string_gesture_glide_up_our_shortcut_id = 0x7f0c022f;
    public static final int pref_string_gesture_glide_up_title = 0x7f0c022d;
    public static final int pref_string_nothing = 0x7f0c0233;
    public static final int pref_string_visual_dock_bg_package = 0x7f0c0220;
    public static final int pref_string_visual_dock_bg_theme_name = 0x7f0c0221;
    public static final int pref_string_visual_dock_icon = 0x7f0c01fe;
    public static final int pref_string_visual_drawer_bg_file = 0x7f0c0229;
    public static final int pref_string_visual_folder_icon = 0x7f0c01ff;
    public static final int pref_string_visual_folder_preview = 0x7f0c021c;
    public static final int pref_string_visual_indicator_position = 0x7f0c0203;
    public static final int pref_string_visual_indicator_style = 0x7f0c0202;
    public static final int pref_string_visual_indicator_visibility = 0x7f0c0204;
    public static final int pref_string_visual_theme_icon = 0x7f0c01fd;
    /**
     * Three separate IDs carry similar dock background names: this one at 0x7f0c0046,
     * pref_string_desk_dock_bg at 0x7f0c021e and pref_int_visual_dock_bg_type at 0x7f0c021f. Each
     * one resolves independently.
     */
    public static final int pref_value_dock_bg_none = 0x7f0c0046;
    /**
     * The six pull_to_refresh_ entries are 0x7f0c001a to 0x7f0c001f. By value each triple runs
     * pull, release, refreshing, with the from_bottom triple starting at 0x7f0c001d.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0c001d;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0c001f;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f0c001e;
    public static final int pull_to_refresh_pull_label = 0x7f0c001a;
    public static final int pull_to_refresh_refreshing_label = 0x7f0c001c;
    public static final int pull_to_refresh_release_label = 0x7f0c001b;
    public static final int recommend_app_dotask = 0x7f0c0153;
    public static final int recommend_app_equalizer = 0x7f0c014e;
    public static final int recommend_app_flashlight = 0x7f0c0151;
    public static final int recommend_app_note = 0x7f0c014c;
    public static final int recommend_app_ringtone = 0x7f0c014f;
    public static final int recommend_app_superwidget = 0x7f0c0150;
    public static final int recommend_app_taskkiller = 0x7f0c0152;
    public static final int recommend_app_weather = 0x7f0c014d;
    public static final int recommend_folder_aceapp = 0x7f0c0154;
    public static final int recommend_folder_shortct = 0x7f0c0155;
    /**
     * shortcut (0x7f0c0041), our_shortcut (0x7f0c0042) and text_Our_Shortcut (0x7f0c0125) are
     * three distinct IDs. Only their names resemble one another.
     */
    public static final int shortcut = 0x7f0c0041;
    public static final int shortcut_appdrawer = 0x7f0c01ad;
    public static final int shortcut_dockbar = 0x7f0c01b5;
    /**
     * By value the order is installed 0x7f0c004f, uninstalled 0x7f0c0050, duplicate 0x7f0c0051,
     * which differs from the listing order here.
     */
    public static final int shortcut_duplicate = 0x7f0c0051;
    public static final int shortcut_installed = 0x7f0c004f;
    public static final int shortcut_lockdesktop = 0x7f0c01b4;
    public static final int shortcut_lockscreen = 0x7f0c01b3;
    public static final int shortcut_mainscreen = 0x7f0c01ae;
    public static final int shortcut_menu = 0x7f0c01af;
    public static final int shortcut_notification = 0x7f0c01b2;
    public static final int shortcut_preferences = 0x7f0c01b0;
    public static final int shortcut_preview = 0x7f0c01b1;
    public static final int shortcut_statusbar = 0x7f0c01b6;
    public static final int shortcut_uninstalled = 0x7f0c0050;
    public static final int stack = 0x7f0c0044;
    /**
     * The text_ entries spread across 0x7f0c0068 to 0x7f0c014b. Capitalised suffixes are listed
     * first because uppercase letters sort before lowercase, so text_Wallpaper_scrolls_explain
     * comes ahead of text_app_drawer_hide_apps. Names are case-sensitive: text_Show_icon_labels
     * and text_show_icon_labels_summery are different fields.
     */
    public static final int text_About_our_launcher = 0x7f0c0082;
    public static final int text_Ace = 0x7f0c011c;
    public static final int text_Advanced_settings = 0x7f0c0080;
    public static final int text_App_drawer_action = 0x7f0c00bb;
    public static final int text_App_drawer_appearance = 0x7f0c007e;
    public static final int text_App_drawer_background = 0x7f0c0091;
    public static final int text_App_drawer_settings = 0x7f0c007c;
    public static final int text_Apps = 0x7f0c00db;
    public static final int text_Auto_fit_icons = 0x7f0c00b1;
    public static final int text_Background = 0x7f0c0085;
    public static final int text_Background_mask = 0x7f0c0149;
    public static final int text_Backup = 0x7f0c00c7;
    public static final int text_Backup_Launcher = 0x7f0c00c8;
    public static final int text_Backup_restore = 0x7f0c0081;
    public static final int text_Blur_wallpaper = 0x7f0c0092;
    public static final int text_Blur_wallpaper_explain = 0x7f0c0093;
    public static final int text_Check_version = 0x7f0c00cb;
    public static final int text_Clean_rubbish_data = 0x7f0c00c5;
    public static final int text_Column_number = 0x7f0c00d5;
    public static final int text_Confirm_deletion = 0x7f0c00e0;
    public static final int text_Contact = 0x7f0c00dd;
    public static final int text_Delete_nonempty_screen = 0x7f0c00df;
    public static final int text_Dock_background = 0x7f0c0090;
    public static final int text_Dock_icon = 0x7f0c009b;
    public static final int text_Dock_row = 0x7f0c00ae;
    public static final int text_Dockbar_settings = 0x7f0c00a6;
    public static final int text_Double_tap_action = 0x7f0c00b6;
    public static final int text_Elastic = 0x7f0c00d7;
    public static final int text_Enter_animation = 0x7f0c00bd;
    public static final int text_Exit_our_launcher = 0x7f0c0083;
    public static final int text_Facebook_settings = 0x7f0c007d;
    public static final int text_Feedback = 0x7f0c0119;
    public static final int text_Folder_icon = 0x7f0c009c;
    public static final int text_Folder_preview = 0x7f0c00bf;
    public static final int text_Folder_settings = 0x7f0c007f;
    public static final int text_General = 0x7f0c0078;
    public static final int text_Gesture_settings = 0x7f0c00ad;
    public static final int text_Glide_down_action = 0x7f0c00b5;
    public static final int text_Glide_up_action = 0x7f0c00b4;
    public static final int text_Grid_size = 0x7f0c00b7;
    public static final int text_Guesture_setttings = 0x7f0c00b2;
    public static final int text_High_quality_drawing = 0x7f0c00c1;
    public static final int text_Highlight_color = 0x7f0c0098;
    public static final int text_Home_key_action = 0x7f0c00b3;
    public static final int text_Home_screen_action = 0x7f0c00a5;
    public static final int text_Home_screen_appearance = 0x7f0c00a4;
    public static final int text_Home_screen_settings = 0x7f0c007b;
    public static final int text_Horizontal_transition = 0x7f0c00be;
    public static final int text_I_got_it = 0x7f0c0143;
    public static final int text_Icon = 0x7f0c0086;
    public static final int text_Icon_display = 0x7f0c0094;
    public static final int text_Icon_size = 0x7f0c0095;
    public static final int text_Icon_style = 0x7f0c0099;
    public static final int text_Icons_migrate = 0x7f0c0073;
    public static final int text_Import = 0x7f0c00ca;
    public static final int text_Indicator = 0x7f0c0087;
    public static final int text_Indicator_position = 0x7f0c009f;
    public static final int text_Indicator_style = 0x7f0c009e;
    public static final int text_Indicator_visibility = 0x7f0c00a0;
    public static final int text_Language_settings = 0x7f0c00c6;
    public static final int text_Launcher = 0x7f0c011d;
    public static final int text_LockScreen = 0x7f0c0077;
    public static final int text_Lock_screen = 0x7f0c00aa;
    public static final int text_Loop_mode = 0x7f0c00b0;
    public static final int text_Mask_to_make_labels_standout = 0x7f0c014a;
    public static final int text_Menu_icon = 0x7f0c009d;
    public static final int text_More = 0x7f0c0079;
    public static final int text_Music = 0x7f0c00dc;
    public static final int text_Off = 0x7f0c008a;
    public static final int text_On = 0x7f0c0089;
    public static final int text_Our_Shortcut = 0x7f0c0125;
    public static final int text_Picture = 0x7f0c00de;
    public static final int text_Prevent_force_close = 0x7f0c00c4;
    public static final int text_QuickSettings = 0x7f0c0075;
    public static final int text_Rate_Launcher = 0x7f0c00ce;
    public static final int text_Restart_our_launcher = 0x7f0c0084;
    public static final int text_Restore = 0x7f0c00c9;
    public static final int text_Row_number = 0x7f0c00d4;
    public static final int text_Screen_orientation = 0x7f0c00a7;
    /**
     * text_Screen_scroll_circularly (0x7f0c00bc), its _summery entry (0x7f0c006a) and
     * text_Screen_scroll_circulary (0x7f0c00a8) are three IDs whose names differ by a letter or a
     * suffix. Choosing the wrong one still compiles.
     */
    public static final int text_Screen_scroll_circularly = 0x7f0c00bc;
    public static final int text_Screen_scroll_circularly_summery = 0x7f0c006a;
    public static final int text_Screen_scroll_circulary = 0x7f0c00a8;
    public static final int text_Screen_transition_animation = 0x7f0c00ac;
    public static final int text_Screen_transition_speed = 0x7f0c00ab;
    public static final int text_Send_feedback = 0x7f0c00cf;
    public static final int text_Set_as_default_launcher = 0x7f0c0076;
    public static final int text_Share_application = 0x7f0c00cd;
    /**
     * The _summery entries cluster at 0x7f0c006a to 0x7f0c0074, away from their matching entries.
     * For example, this entry is 0x7f0c00b8 while text_Show_action_bar_summery is 0x7f0c0072.
     */
    public static final int text_Show_action_bar = 0x7f0c00b8;
    public static final int text_Show_action_bar_summery = 0x7f0c0072;
    public static final int text_Show_app_label = 0x7f0c00ba;
    public static final int text_Show_app_label_inside_folder = 0x7f0c00c0;
    public static final int text_Show_app_label_summery = 0x7f0c0071;
    public static final int text_Show_dock = 0x7f0c00af;
    public static final int text_Show_home_button_only = 0x7f0c00b9;
    public static final int text_Show_icon_base = 0x7f0c0097;
    public static final int text_Show_icon_labels = 0x7f0c00a2;
    public static final int text_Show_label_background = 0x7f0c00a3;
    public static final int text_Show_status_bar = 0x7f0c00a1;
    public static final int text_Speed = 0x7f0c00d6;
    public static final int text_Support_transparent_status_bar = 0x7f0c00c2;
    public static final int text_System_persistent = 0x7f0c00c3;
    public static final int text_Theme_icon = 0x7f0c009a;
    public static final int text_Visual_settings = 0x7f0c007a;
    public static final int text_Wallpaper = 0x7f0c0088;
    public static final int text_Wallpaper_scrolling = 0x7f0c008e;
    public static final int text_Wallpaper_scrolls_explain = 0x7f0c008f;
    public static final int text_app_drawer_hide_apps = 0x7f0c0109;
    public static final int text_app_drawer_menu_grid_mode = 0x7f0c0104;
    public static final int text_app_drawer_menu_hilde_apps = 0x7f0c0107;
    public static final int text_app_drawer_menu_list_mode = 0x7f0c0103;
    public static final int text_app_drawer_menu_new_folder = 0x7f0c0106;
    public static final int text_app_drawer_menu_settings = 0x7f0c0108;
    public static final int text_app_drawer_menu_sort = 0x7f0c0105;
    public static final int text_auto_fit_icons_summery = 0x7f0c0070;
    public static final int text_backup_desktop_data = 0x7f0c0114;
    public static final int text_check_default = 0x7f0c00e8;
    public static final int text_clear_default_launcher = 0x7f0c0069;
    public static final int text_click_to_login = 0x7f0c00e6;
    public static final int text_connect_friends = 0x7f0c0121;
    public static final int text_countless_theme = 0x7f0c011e;
    public static final int text_current_version = 0x7f0c00cc;
    public static final int text_do_not_show_again = 0x7f0c0068;
    public static final int text_drag_create_folder = 0x7f0c0144;
    public static final int text_drag_to_desktop = 0x7f0c0145;
    public static final int text_easy_convenient = 0x7f0c011f;
    public static final int text_enable_lock_screen_msg = 0x7f0c0116;
    public static final int text_enter_edit_mode = 0x7f0c0146;
    public static final int text_enter_launcher = 0x7f0c014b;
    public static final int text_facebook_account = 0x7f0c00e5;
    public static final int text_facebook_flow = 0x7f0c008b;
    public static final int text_facebook_login = 0x7f0c0122;
    /**
     * By value the grid sizes run Standard 0x7f0c00d0, Tight 0x7f0c00d1, Tightest 0x7f0c00d2,
     * Custom 0x7f0c00d3, although Custom is listed first.
     */
    public static final int text_grid_size_Custom = 0x7f0c00d3;
    public static final int text_grid_size_Standard = 0x7f0c00d0;
    public static final int text_grid_size_Tight = 0x7f0c00d1;
    public static final int text_grid_size_Tightest = 0x7f0c00d2;
    public static final int text_highlight_color_summery = 0x7f0c006d;
    public static final int text_icons_migrate_summery = 0x7f0c0074;
    public static final int text_input_desktop_data_from_other = 0x7f0c0113;
    public static final int text_logout = 0x7f0c00e7;
    public static final int text_loop_mode_summery = 0x7f0c006f;
    public static final int text_merge_folder_guide = 0x7f0c0147;
    public static final int text_no_search_history = 0x7f0c00d9;
    public static final int text_no_search_result = 0x7f0c00d8;
    public static final int text_prevent_force_close_summery = 0x7f0c006b;
    public static final int text_random_custom = 0x7f0c0124;
    public static final int text_recommend_size = 0x7f0c0096;
    public static final int text_restore_desktop_data = 0x7f0c0115;
    public static final int text_search_history = 0x7f0c00da;
    public static final int text_set_background = 0x7f0c0123;
    public static final int text_set_default_screen = 0x7f0c0148;
    public static final int text_show_icon_base_summery = 0x7f0c006c;
    public static final int text_show_icon_labels_summery = 0x7f0c006e;
    public static final int text_simple_management = 0x7f0c0120;
    /**
     * The four sort entries are alphabetical 0x7f0c00e1, latest 0x7f0c00e2, earliest 0x7f0c00e3
     * and used 0x7f0c00e4. default_value_sort_type (0x7f0c0047) and pref_string_general_sort_type
     * (0x7f0c0232) are separate IDs.
     */
    public static final int text_sort_type_alphabetical = 0x7f0c00e1;
    public static final int text_sort_type_earliest = 0x7f0c00e3;
    public static final int text_sort_type_latest = 0x7f0c00e2;
    public static final int text_sort_type_used = 0x7f0c00e4;
    public static final int text_stay_on_desktop_only = 0x7f0c00a9;
    public static final int text_welcome_to = 0x7f0c011b;
    /**
     * Most title_ entries sit at 0x7f0c00eb to 0x7f0c00fb. The rest are spread out:
     * title_select_shortcut at 0x7f0c0052, the backup, restore and import titles at 0x7f0c0110 to
     * 0x7f0c0112, title_select_email_app at 0x7f0c011a and the exception title at 0x7f0c0159.
     */
    public static final int title_About = 0x7f0c00f8;
    public static final int title_Advanced_settings = 0x7f0c00f9;
    public static final int title_App_drawer_background = 0x7f0c00f3;
    public static final int title_App_drawer_settings = 0x7f0c00f4;
    public static final int title_Dock_background = 0x7f0c00f2;
    public static final int title_Facebook_settings = 0x7f0c00fb;
    public static final int title_Folder_settings = 0x7f0c00f7;
    public static final int title_Gesture_settings = 0x7f0c00f6;
    public static final int title_Grid_size = 0x7f0c00ec;
    public static final int title_Home_screen_settings = 0x7f0c00f5;
    public static final int title_Launcher_settings = 0x7f0c00ef;
    public static final int title_Screen_transition = 0x7f0c00ee;
    public static final int title_Screen_transition_speed = 0x7f0c00ed;
    public static final int title_Select_Picture = 0x7f0c00eb;
    public static final int title_Share_Ace_Launcher = 0x7f0c00fa;
    public static final int title_Visual_settings = 0x7f0c00f0;
    public static final int title_Wallpaper = 0x7f0c00f1;
    public static final int title_activity_launcher_exception = 0x7f0c0159;
    public static final int title_backup_database = 0x7f0c0111;
    public static final int title_retore_database = 0x7f0c0112;
    public static final int title_select_email_app = 0x7f0c011a;
    public static final int title_select_shortcut = 0x7f0c0052;
    public static final int title_select_the_import_source = 0x7f0c0110;
    /**
     * The toast_ entries at 0x7f0c00fc to 0x7f0c0102 are consecutive. Four more sit elsewhere:
     * external storage at 0x7f0c003e, no market at 0x7f0c0117, hide apps at 0x7f0c0157 and fail
     * get image at 0x7f0c015b.
     */
    public static final int toast_apps_not_loaded = 0x7f0c0101;
    public static final int toast_cannot_delete_last_screen = 0x7f0c0100;
    public static final int toast_edit_screen_drag = 0x7f0c0102;
    public static final int toast_external_storage_unusable = 0x7f0c003e;
    public static final int toast_fail_get_image = 0x7f0c015b;
    public static final int toast_failed_to_start_app = 0x7f0c00ff;
    public static final int toast_hide_apps = 0x7f0c0157;
    public static final int toast_mkdir_failed = 0x7f0c00fd;
    public static final int toast_no_market = 0x7f0c0117;
    public static final int toast_select_some_effect_first = 0x7f0c00fe;
    public static final int toast_selected_img_too_small = 0x7f0c00fc;
    /**
     * By value the workspace items run replace 0x7f0c0126, rename 0x7f0c0127, delete 0x7f0c0128,
     * uninstall 0x7f0c0129, add 0x7f0c012a, resize 0x7f0c012b, and workspace_folder follows at
     * 0x7f0c012c.
     */
    public static final int workspace_edit_item_add = 0x7f0c012a;
    public static final int workspace_edit_item_delete = 0x7f0c0128;
    public static final int workspace_edit_item_rename = 0x7f0c0127;
    public static final int workspace_edit_item_replace = 0x7f0c0126;
    public static final int workspace_edit_item_resize = 0x7f0c012b;
    public static final int workspace_edit_item_uninstall = 0x7f0c0129;
    public static final int workspace_folder = 0x7f0c012c;
    /**
     * The wp_editor_ entries span 0x7f0c0188 to 0x7f0c0195: titles first, then the lock, scrolling
     * and more entries at 0x7f0c018d to 0x7f0c018f, then the add tabs at 0x7f0c0190 to 0x7f0c0195.
     */
    public static final int wp_editor_more = 0x7f0c018f;
    public static final int wp_editor_tab_add_ace_shortcut = 0x7f0c0194;
    public static final int wp_editor_tab_add_ace_widget = 0x7f0c0192;
    public static final int wp_editor_tab_add_application = 0x7f0c0190;
    public static final int wp_editor_tab_add_folder = 0x7f0c0191;
    public static final int wp_editor_tab_add_shortcut = 0x7f0c0195;
    public static final int wp_editor_tab_add_widget = 0x7f0c0193;
    public static final int wp_editor_title_add = 0x7f0c0188;
    public static final int wp_editor_title_effect = 0x7f0c018b;
    public static final int wp_editor_title_shortcut = 0x7f0c018c;
    public static final int wp_editor_title_theme = 0x7f0c018a;
    public static final int wp_editor_title_wallpaper = 0x7f0c0189;
    /**
     * wp_editor_wallpaper_lock (0x7f0c018d) and key_wp_editor_wallpaper_lock (0x7f0c01f1) are
     * separate IDs. Likewise the scrolling entry below, at 0x7f0c018e, is distinct from both
     * text_Wallpaper_scrolling (0x7f0c008e) and pref_bool_desk_wallpaper_scrolling (0x7f0c01f6).
     */
    public static final int wp_editor_wallpaper_lock = 0x7f0c018d;
    public static final int wp_editor_wallpaper_scrolling = 0x7f0c018e;
}
