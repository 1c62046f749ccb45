/*
 * Maps each style name to a fixed int identifier, and every value shares the upper half 0x7f0b.
 * Unlike the layout table, the lines are sorted by name but the values are not. Line order
 * therefore gives no value order, and a neighbouring line can hold a distant number. The lowest
 * value shown is 0x7f0b0000 (Theme_PageIndicatorDefaults) and the highest is 0x7f0b00bc
 * (TextView_Gray_7). The class has no methods or state, so callers only read these constants.
 */
package com.rallario.launcher;

/**
 * Each field is a static final int initialised from a literal, so the compiler inlines it into
 * every reader. Changing a value here needs those readers to be rebuilt before they see the new
 * number.
 */
public final class R$style {
    /**
     * First by name but not by value: 0x7f0b001b sits well above the table's lowest value. Looking
     * up a style's id means finding its name, not counting lines.
     */
    public static final int AceThemeAppTheme=0x7f0b001b;
    public static final int Animations=0x7f0b002d;
    public static final int Animations_PopDownMenu=0x7f0b002e;
    public static final int Animations_PopDownMenu_Center=0x7f0b002f;
    public static final int Animations_PopDownMenu_Left=0x7f0b0030;
    /**
     * Reflect sorts before Right because 'e' precedes 'i', yet its value 0x7f0b0032 is one above
     * Right's 0x7f0b0031. Two adjacent lines can therefore run backwards in value.
     */
    public static final int Animations_PopDownMenu_Reflect=0x7f0b0032;
    public static final int Animations_PopDownMenu_Right=0x7f0b0031;
    public static final int Animations_PopUpMenu=0x7f0b0033;
    public static final int Animations_PopUpMenu_Center=0x7f0b0034;
    public static final int Animations_PopUpMenu_Left=0x7f0b0035;
    public static final int Animations_PopUpMenu_Reflect=0x7f0b0037;
    public static final int Animations_PopUpMenu_Right=0x7f0b0036;
    public static final int AppBaseTheme=0x7f0b001a;
    public static final int AppTheme=0x7f0b001e;
    public static final int AppThemeNoTitle=0x7f0b0099;
    public static final int Black=0x7f0b0027;
    public static final int BlackShadow=0x7f0b0028;
    /**
     * Names compare character by character, so Black_10 comes right after Black_1 and before
     * Black_2. In value terms, Black_1 (0x7f0b0029) stands apart from Black_2 through Black_10,
     * which run 0x84 to 0x8c.
     */
    public static final int Black_1=0x7f0b0029;
    /**
     * Black_10 is 0x7f0b008c, exactly one above Black_9's 0x7f0b008b. The values follow the
     * numeric suffix here even though the line sits between Black_1 and Black_2.
     */
    public static final int Black_10=0x7f0b008c;
    public static final int Black_2=0x7f0b0084;
    public static final int Black_3=0x7f0b0085;
    public static final int Black_4=0x7f0b0086;
    public static final int Black_5=0x7f0b0087;
    public static final int Black_6=0x7f0b0088;
    public static final int Black_7=0x7f0b0089;
    public static final int Black_8=0x7f0b008a;
    public static final int Black_9=0x7f0b008b;
    public static final int Blue=0x7f0b0023;
    public static final int BlueShadow=0x7f0b0024;
    public static final int Blue_1=0x7f0b0025;
    public static final int Blue_2=0x7f0b0026;
    public static final int Blue_3=0x7f0b007d;
    public static final int Blue_4=0x7f0b007e;
    public static final int Blue_5=0x7f0b007f;
    public static final int CustomDialog=0x7f0b002c;
    public static final int Dialog=0x7f0b002b;
    public static final int Gray=0x7f0b008d;
    public static final int GrayShadow=0x7f0b008e;
    public static final int Gray_1=0x7f0b008f;
    public static final int Gray_2=0x7f0b0090;
    public static final int Gray_3=0x7f0b0091;
    public static final int Gray_4=0x7f0b0092;
    public static final int Gray_5=0x7f0b0093;
    public static final int Gray_6=0x7f0b0094;
    public static final int Gray_7=0x7f0b0095;
    public static final int Gray_8=0x7f0b0096;
    public static final int Red=0x7f0b0080;
    public static final int RedShadow=0x7f0b0081;
    public static final int Red_1=0x7f0b0082;
    public static final int Red_2=0x7f0b0083;
    public static final int SearchButton=0x7f0b006f;
    /**
     * Only the upper-case names TextAppearance_TabPageIndicator and Theme_PageIndicatorDefaults
     * sit this low, at 0x7f0b0003 and 0x7f0b0000. Their spot in the list comes from the letter T,
     * not from their small values.
     */
    public static final int TextAppearance_TabPageIndicator=0x7f0b0003;
    public static final int TextView_Black_1=0x7f0b00ac;
    public static final int TextView_Black_10=0x7f0b00b5;
    public static final int TextView_Black_2=0x7f0b00ad;
    public static final int TextView_Black_3=0x7f0b00ae;
    public static final int TextView_Black_4=0x7f0b00af;
    public static final int TextView_Black_5=0x7f0b00b0;
    public static final int TextView_Black_6=0x7f0b00b1;
    public static final int TextView_Black_7=0x7f0b00b2;
    public static final int TextView_Black_8=0x7f0b00b3;
    public static final int TextView_Black_9=0x7f0b00b4;
    public static final int TextView_Blue_1=0x7f0b00a7;
    public static final int TextView_Blue_2=0x7f0b00a8;
    public static final int TextView_Blue_3=0x7f0b00a9;
    public static final int TextView_Blue_4=0x7f0b00aa;
    public static final int TextView_Gray_1=0x7f0b00b6;
    public static final int TextView_Gray_2=0x7f0b00b7;
    public static final int TextView_Gray_3=0x7f0b00b8;
    public static final int TextView_Gray_4=0x7f0b00b9;
    public static final int TextView_Gray_5=0x7f0b00ba;
    public static final int TextView_Gray_6=0x7f0b00bb;
    public static final int TextView_Gray_7=0x7f0b00bc;
    public static final int TextView_Red_1=0x7f0b00ab;
    /**
     * The TextView_White_ family follows one formula, 0x7f0b009a + n for suffix n from 1 to 12.
     * For example, n = 1 gives 0x7f0b009b here, and n = 12 gives 0x7f0b00a6.
     */
    public static final int TextView_White_1=0x7f0b009b;
    public static final int TextView_White_10=0x7f0b00a4;
    public static final int TextView_White_11=0x7f0b00a5;
    public static final int TextView_White_12=0x7f0b00a6;
    public static final int TextView_White_2=0x7f0b009c;
    public static final int TextView_White_3=0x7f0b009d;
    public static final int TextView_White_4=0x7f0b009e;
    public static final int TextView_White_5=0x7f0b009f;
    public static final int TextView_White_6=0x7f0b00a0;
    public static final int TextView_White_7=0x7f0b00a1;
    public static final int TextView_White_8=0x7f0b00a2;
    public static final int TextView_White_9=0x7f0b00a3;
    public static final int Theme_NoBackground=0x7f0b0067;
    public static final int Theme_PageIndicatorDefaults=0x7f0b0000;
    public static final int Theme_Transparent=0x7f0b009a;
    public static final int Transparent=0x7f0b0066;
    public static final int White=0x7f0b001f;
    public static final int WhiteShadow=0x7f0b0020;
    public static final int White_1=0x7f0b0073;
    public static final int White_10=0x7f0b007a;
    public static final int White_11=0x7f0b007b;
    public static final int White_12=0x7f0b007c;
    public static final int White_2=0x7f0b0074;
    /**
     * White_3 and White_4 (0x7f0b0021, 0x7f0b0022) do not continue from White_2's 0x7f0b0074.
     * Instead they follow WhiteShadow at 0x7f0b0020, so a suffix number says nothing about
     * adjacency in value.
     */
    public static final int White_3=0x7f0b0021;
    public static final int White_4=0x7f0b0022;
    public static final int White_5=0x7f0b0075;
    public static final int White_6=0x7f0b0076;
    public static final int White_7=0x7f0b0077;
    public static final int White_8=0x7f0b0078;
    public static final int White_9=0x7f0b0079;
    public static final int Widget=0x7f0b0001;
    public static final int Widget_IconPageIndicator=0x7f0b0004;
    public static final int Widget_TabPageIndicator=0x7f0b0002;
    public static final int WorkspaceIcon=0x7f0b0068;
    public static final int WorkspaceIcon_Landscape=0x7f0b006b;
    public static final int WorkspaceIcon_Portrait=0x7f0b0069;
    public static final int WorkspaceIcon_Portrait_Folder=0x7f0b006a;
    /**
     * Every lower-case name follows every upper-case one because 'W' (0x57) is below 'a' (0x61) in
     * character order. That is why acetheme_activity_title_bg, 0x7f0b0008, comes after
     * WorkspaceIcon_Portrait_Folder.
     */
    public static final int acetheme_activity_title_bg=0x7f0b0008;
    public static final int activity_title=0x7f0b005c;
    public static final int activity_title_back=0x7f0b000b;
    public static final int activity_title_icon=0x7f0b000a;
    public static final int activity_title_text=0x7f0b000c;
    public static final int all_apps_menu_item=0x7f0b0098;
    public static final int blackicon=0x7f0b006c;
    public static final int blackicon_Landscape=0x7f0b006e;
    public static final int blackicon_Portrait=0x7f0b006d;
    public static final int button_back=0x7f0b0009;
    public static final int com_facebook_loginview_default_style=0x7f0b001c;
    public static final int com_facebook_loginview_silver_style=0x7f0b001d;
    public static final int dialog_body=0x7f0b004c;
    public static final int dialog_button=0x7f0b004d;
    public static final int dialog_button_divider=0x7f0b0053;
    public static final int dialog_button_layout=0x7f0b004b;
    public static final int dialog_button_left=0x7f0b004e;
    public static final int dialog_button_right=0x7f0b004f;
    public static final int dialog_button_single=0x7f0b0050;
    public static final int dialog_horizontal_divider=0x7f0b005f;
    public static final int dialog_layout=0x7f0b002a;
    public static final int dialog_listitem_text=0x7f0b005d;
    public static final int dialog_listview=0x7f0b0055;
    public static final int dialog_seekbar=0x7f0b0058;
    public static final int dialog_seekbar_layout=0x7f0b0057;
    public static final int dialog_seekbar_title=0x7f0b0056;
    public static final int dialog_seekbar_value=0x7f0b0059;
    public static final int dialog_seekbar_value_max=0x7f0b005b;
    public static final int dialog_seekbar_value_min=0x7f0b005a;
    public static final int dialog_title_layout=0x7f0b0051;
    public static final int dialog_title_text=0x7f0b0052;
    public static final int fill_fill_vertical=0x7f0b0007;
    public static final int fill_wrap_vertical=0x7f0b0062;
    /**
     * fwh sorts before fwv yet has the larger value, 0x7f0b0019 against 0x7f0b0010.
     */
    public static final int fwh=0x7f0b0019;
    public static final int fwv=0x7f0b0010;
    public static final int introduction_text=0x7f0b0097;
    public static final int list_dialog_item_bg=0x7f0b004a;
    public static final int list_item_icon=0x7f0b0070;
    public static final int list_item_icon_left=0x7f0b0072;
    public static final int list_item_icon_right=0x7f0b0071;
    public static final int main_bottombar_button=0x7f0b0005;
    public static final int pref_about_button=0x7f0b0063;
    public static final int pref_about_button_divider=0x7f0b0064;
    public static final int pref_category=0x7f0b0039;
    public static final int pref_category_bottom=0x7f0b003a;
    public static final int pref_category_single=0x7f0b003d;
    public static final int pref_category_title=0x7f0b003e;
    public static final int pref_divider=0x7f0b0054;
    public static final int pref_icon=0x7f0b003b;
    public static final int pref_image_chooser=0x7f0b0047;
    public static final int pref_item_bg=0x7f0b003f;
    public static final int pref_item_bg_bottom=0x7f0b0043;
    public static final int pref_item_bg_middle=0x7f0b0042;
    public static final int pref_item_bg_single=0x7f0b0041;
    public static final int pref_item_bg_top=0x7f0b0040;
    public static final int pref_item_icon=0x7f0b003c;
    public static final int pref_page_bg=0x7f0b0038;
    public static final int pref_primary_text=0x7f0b0044;
    public static final int pref_right_image=0x7f0b0046;
    public static final int pref_scrollview=0x7f0b0060;
    public static final int pref_scrollview_child=0x7f0b0061;
    public static final int pref_secondary_text=0x7f0b0045;
    public static final int radio_dialog_listitem_text=0x7f0b005e;
    public static final int radio_dialog_radio_button=0x7f0b0049;
    public static final int radio_dialog_radio_text=0x7f0b0048;
    public static final int settings_group_bg=0x7f0b0011;
    public static final int settings_item_bg=0x7f0b0012;
    public static final int settings_item_divider=0x7f0b0013;
    public static final int settings_item_summary=0x7f0b0016;
    public static final int settings_item_text=0x7f0b0014;
    public static final int settings_item_text_single=0x7f0b0017;
    public static final int settings_item_title=0x7f0b0015;
    public static final int textAppearanceSmall=0x7f0b0065;
    public static final int theme_detail_pager_span=0x7f0b0018;
    public static final int theme_gridview=0x7f0b0006;
    public static final int theme_info_table_cell=0x7f0b000d;
    public static final int theme_info_tablecell_left=0x7f0b000e;
    /**
     * Last by name but not by value: 0x7f0b000f is far below the table's highest value,
     * 0x7f0b00bc.
     */
    public static final int theme_info_tablecell_right=0x7f0b000f;
}
