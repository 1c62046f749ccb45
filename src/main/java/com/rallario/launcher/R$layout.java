/*
 * Maps each layout name to a fixed int identifier so other code can refer to a layout through a
 * named constant instead of a raw number. All 176 constants share the upper half 0x7f03. Their
 * lower halves run from 0x0000 to 0x00af one step at a time, in the same alphabetical order as the
 * names, so an entry's position in the list equals its low 16 bits. The class has no methods and
 * no mutable state, so callers only read these constants and no call order applies.
 */
package com.rallario.launcher;

/**
 * Every field is a static final int set from a literal, which makes each one a compile-time
 * constant that the Java compiler copies into every class that reads it. A changed value here
 * therefore reaches those readers only after they are recompiled. Mixing old and new builds leaves
 * them holding different numbers for the same name.
 */
public final class R$layout {
    /**
     * First entry, so it holds the lowest value. By the one-step rule, the entry at position n
     * (counting from zero) has the value 0x7f030000 + n.
     */
    public static final int about_layout=0x7f030000;
    /**
     * Shows how the name order works: after the shared prefix acethem, this name continues with
     * '_' (0x5f) and the next one continues with 'e' (0x65). This name therefore sorts first and
     * gets 0x7f030001, one below acetheme_category_fragment.
     */
    public static final int acethem_category_theme_activity=0x7f030001;
    public static final int acetheme_category_fragment=0x7f030002;
    public static final int acetheme_category_listitem=0x7f030003;
    public static final int acetheme_detail_fullscreen_preview=0x7f030004;
    public static final int acetheme_gridview_fragment=0x7f030005;
    /**
     * The name acetheme_main also appears in R$menu, with the value 0x7f0e0000. The two differ in
     * the third byte (03 against 0e), so a layout id and a menu id with the same name are never
     * interchangeable, and a caller must take the constant from the class that matches the kind of
     * resource it wants.
     */
    public static final int acetheme_main=0x7f030006;
    public static final int acetheme_main_title=0x7f030007;
    public static final int acetheme_search=0x7f030008;
    public static final int acetheme_search_history_item=0x7f030009;
    /**
     * Worked example of the position rule: this is the eleventh entry, at position 10, and
     * 0x7f030000 + 10 gives 0x7f03000a, where the hex digit a stands for 10.
     */
    public static final int acetheme_search_view=0x7f03000a;
    public static final int acetheme_settings=0x7f03000b;
    public static final int acetheme_sub_activity_title=0x7f03000c;
    public static final int acetheme_theme_detail=0x7f03000d;
    public static final int acetheme_theme_detail_preview=0x7f03000e;
    public static final int acetheme_theme_griditem=0x7f03000f;
    public static final int acetheme_theme_info=0x7f030010;
    public static final int acewidget_preview_template=0x7f030011;
    public static final int act_facebook=0x7f030012;
    public static final int act_facebook_comment=0x7f030013;
    public static final int act_replace_icon=0x7f030014;
    public static final int action_item_horizontal=0x7f030015;
    public static final int action_item_vertical=0x7f030016;
    public static final int activity_doodle_menu=0x7f030017;
    public static final int activity_main=0x7f030018;
    public static final int add_list_item=0x7f030019;
    public static final int all_apps_container_layout=0x7f03001a;
    public static final int all_apps_menu_popup=0x7f03001b;
    public static final int allapps_screen_preview_item=0x7f03001c;
    public static final int app_drawer_layout=0x7f03001d;
    /**
     * A name that is a prefix of later names sorts ahead of them. So application gets 0x7f03001e,
     * and application_black, application_boxed and application_list follow at 0x1f, 0x20 and 0x21.
     */
    public static final int application=0x7f03001e;
    public static final int application_black=0x7f03001f;
    public static final int application_boxed=0x7f030020;
    public static final int application_list=0x7f030021;
    public static final int apps_customize_application=0x7f030022;
    public static final int apps_customize_pane=0x7f030023;
    public static final int appwidget_error=0x7f030024;
    public static final int background_settings=0x7f030025;
    public static final int clearable_edit_text=0x7f030026;
    /**
     * The com_facebook_ entries fill positions 0x27 to 0x34, fourteen values with no gap. Name
     * order places them together between clearable_edit_text and confirm_dialog_layout.
     */
    public static final int com_facebook_friendpickerfragment=0x7f030027;
    public static final int com_facebook_login_activity_layout=0x7f030028;
    public static final int com_facebook_picker_activity_circle_row=0x7f030029;
    public static final int com_facebook_picker_checkbox=0x7f03002a;
    public static final int com_facebook_picker_image=0x7f03002b;
    public static final int com_facebook_picker_list_row=0x7f03002c;
    public static final int com_facebook_picker_list_section_header=0x7f03002d;
    public static final int com_facebook_picker_search_box=0x7f03002e;
    public static final int com_facebook_picker_title_bar=0x7f03002f;
    public static final int com_facebook_picker_title_bar_stub=0x7f030030;
    public static final int com_facebook_placepickerfragment=0x7f030031;
    public static final int com_facebook_placepickerfragment_list_row=0x7f030032;
    public static final int com_facebook_search_bar_layout=0x7f030033;
    public static final int com_facebook_usersettingsfragment=0x7f030034;
    public static final int confirm_dialog_layout=0x7f030035;
    public static final int confirm_dialog_with_preference=0x7f030036;
    public static final int crop_image_main=0x7f030037;
    public static final int crop_selector=0x7f030038;
    public static final int cropimage=0x7f030039;
    public static final int custom_dialog_layout=0x7f03003a;
    public static final int custom_dialog_two_button_layout=0x7f03003b;
    public static final int custom_list_dialog_layout=0x7f03003c;
    public static final int delete_zone=0x7f03003d;
    public static final int desktop_data_recorder_layout=0x7f03003e;
    public static final int desktop_screen_editor=0x7f03003f;
    public static final int desktop_screen_preview_item=0x7f030040;
    public static final int dialog_base=0x7f030041;
    public static final int dialog_btn=0x7f030042;
    public static final int dialog_content_add2dock=0x7f030043;
    public static final int dialog_delete_acetheme=0x7f030044;
    public static final int dialog_delete_folder=0x7f030045;
    public static final int dialog_folder_title=0x7f030046;
    public static final int dialog_input_backup_name=0x7f030047;
    public static final int dialog_list_item=0x7f030048;
    public static final int dialog_msg_content=0x7f030049;
    public static final int dialog_rename=0x7f03004a;
    public static final int dialog_rename_recommend_item=0x7f03004b;
    /**
     * A style with this same name exists in R$style, as 0x7f0b0057. The two classes use different
     * upper halves, so the shared name does not make the values equal.
     */
    public static final int dialog_seekbar_layout=0x7f03004c;
    public static final int dock_background_item=0x7f03004d;
    public static final int dock_celllayout=0x7f03004e;
    public static final int dock_shortcut_appdrawer=0x7f03004f;
    public static final int dock_shortcut_browser=0x7f030050;
    public static final int dock_shortcut_contacts=0x7f030051;
    public static final int dock_shortcut_message=0x7f030052;
    public static final int dock_shortcut_phone=0x7f030053;
    /**
     * doodle_menu is also a menu constant, 0x7f0e0001 in R$menu. This layout entry is a separate
     * value, 0x7f030054, and passing one where the other is expected names a different resource.
     */
    public static final int doodle_menu=0x7f030054;
    public static final int doodle_menu_item=0x7f030055;
    public static final int doodle_menu_layout=0x7f030056;
    public static final int double_line_preference=0x7f030057;
    public static final int effect_random_custom_item=0x7f030058;
    public static final int effect_random_custom_layout=0x7f030059;
    public static final int exception_layout=0x7f03005a;
    public static final int facebook_settings=0x7f03005b;
    public static final int fb_comment_list_item=0x7f03005c;
    public static final int fb_feed_list_item=0x7f03005d;
    public static final int fb_notification_list_item=0x7f03005e;
    /**
     * Another case of prefix ordering: folder at 0x7f03005f sits directly before folder_icon at
     * 0x7f030060, while new_folder_icon sorts under n, at 0x7f030077.
     */
    public static final int folder=0x7f03005f;
    public static final int folder_icon=0x7f030060;
    public static final int general_icon=0x7f030061;
    public static final int gesture_settings=0x7f030062;
    public static final int grid_size_custom=0x7f030063;
    public static final int hide_apps_layout=0x7f030064;
    public static final int home_screen_settings=0x7f030065;
    public static final int horiz_separator=0x7f030066;
    public static final int icon_double_line_preference=0x7f030067;
    public static final int icon_settings=0x7f030068;
    public static final int icon_size_custom=0x7f030069;
    public static final int icon_text_radio_listitem=0x7f03006a;
    public static final int icon_yes_no_preference=0x7f03006b;
    public static final int indicator_settings=0x7f03006c;
    public static final int inner_guide_layout=0x7f03006d;
    public static final int introduction_guide_fragment=0x7f03006e;
    public static final int introduction_guide_layout=0x7f03006f;
    public static final int launcher=0x7f030070;
    public static final int list_category=0x7f030071;
    public static final int list_dialog_layout=0x7f030072;
    public static final int list_dialog_list_item=0x7f030073;
    public static final int list_item_simple=0x7f030074;
    /**
     * main is duplicated in R$menu as 0x7f0e0003, so each kind of resource keeps its own numbering
     * even when names are identical.
     */
    public static final int main=0x7f030075;
    public static final int menu_item=0x7f030076;
    public static final int new_folder_icon=0x7f030077;
    public static final int pagedview_indicator=0x7f030078;
    public static final int popup_horizontal=0x7f030079;
    public static final int popup_theme_listview=0x7f03007a;
    public static final int popup_vertical=0x7f03007b;
    public static final int preference_layout=0x7f03007c;
    public static final int preference_title=0x7f03007d;
    public static final int pull_to_refresh_footer=0x7f03007e;
    public static final int pull_to_refresh_header_horizontal=0x7f03007f;
    public static final int pull_to_refresh_header_vertical=0x7f030080;
    public static final int radio_dialog_layout=0x7f030081;
    public static final int radio_dialog_list_item=0x7f030082;
    public static final int radio_dialog_with_custom_item=0x7f030083;
    public static final int random_custom_effect_dialog=0x7f030084;
    public static final int screen_editor_gridview_item=0x7f030085;
    public static final int screen_switcher=0x7f030086;
    public static final int screen_transition_dialog_list_item=0x7f030087;
    public static final int scroll_indicator=0x7f030088;
    public static final int search_activity_layout=0x7f030089;
    public static final int search_result_listitem=0x7f03008a;
    public static final int search_result_section=0x7f03008b;
    public static final int select_app_layout=0x7f03008c;
    public static final int select_app_list_item=0x7f03008d;
    public static final int set_default_launcher_dialog=0x7f03008e;
    public static final int shortcut_appdrawer=0x7f03008f;
    public static final int shortcut_dockbar=0x7f030090;
    public static final int shortcut_lockscreen=0x7f030091;
    public static final int shortcut_mainscreen=0x7f030092;
    public static final int shortcut_menu=0x7f030093;
    public static final int shortcut_notification=0x7f030094;
    public static final int shortcut_preferences=0x7f030095;
    public static final int shortcut_preview=0x7f030096;
    public static final int shortcut_statusbar=0x7f030097;
    public static final int single_line_preference=0x7f030098;
    public static final int tab_item=0x7f030099;
    public static final int theme_app_drawer_bg=0x7f03009a;
    public static final int theme_dock_background=0x7f03009b;
    public static final int theme_gridview_empty_view=0x7f03009c;
    public static final int theme_indicator=0x7f03009d;
    public static final int toggle_preference=0x7f03009e;
    public static final int transition_speed_custom=0x7f03009f;
    public static final int two_button_dialog_layout=0x7f0300a0;
    public static final int visual_settings_layout=0x7f0300a1;
    public static final int wallpaper_chooser=0x7f0300a2;
    public static final int wallpaper_chooser_base=0x7f0300a3;
    public static final int wallpaper_item=0x7f0300a4;
    public static final int widget_search=0x7f0300a5;
    public static final int workspace_layout=0x7f0300a6;
    public static final int workspace_operation=0x7f0300a7;
    public static final int workspace_operation_apps=0x7f0300a8;
    public static final int workspace_operation_apps_draggrid=0x7f0300a9;
    public static final int workspace_operation_apps_grid=0x7f0300aa;
    public static final int workspace_operation_apps_list=0x7f0300ab;
    public static final int workspace_operation_page_celllayout=0x7f0300ac;
    public static final int workspace_operation_title=0x7f0300ad;
    public static final int workspace_screen=0x7f0300ae;
    /**
     * Last entry. 0x00af is 175, so counting from zero the class holds 176 layout constants, and
     * no value above 0x7f0300af belongs to this table.
     */
    public static final int yes_no_preference=0x7f0300af;
}
