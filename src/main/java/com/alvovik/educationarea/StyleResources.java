/*
 * Holds 34 int constants whose values cover every number from 0x7f080000 to 0x7f080021 exactly
 * once. The names are listed alphabetically, and the values do not follow that order.
 */
package com.alvovik.educationarea;

/**
 * List order gives no hint of value, so finding a name by its number means searching: AppBaseTheme
 * is 0x7f080000, while noAnimTheme, far down the list, is 0x7f080002.
 */
public final class StyleResources {
    public static final int AppBaseTheme=0x7f080000;
    public static final int AppTheme=0x7f080001;
    public static final int CustomCheckboxTheme=0x7f080018;
    public static final int CustomDialog=0x7f080006;
    public static final int Default=0x7f080003;
    public static final int Default_NoTitleBar=0x7f080004;
    public static final int MyDialog=0x7f08000c;
    public static final int MyDialogStyle=0x7f080021;
    public static final int MyDialogStyleTop=0x7f080012;
    /**
     * Java identifiers are case-sensitive, so NoTitle (0x7f080020) and notitle (0x7f080008) are
     * two separate constants.
     */
    public static final int NoTitle=0x7f080020;
    public static final int Theme_Transparent=0x7f080007;
    public static final int TransparentDialogTheme=0x7f080005;
    public static final int anim_popupWindow=0x7f08000d;
    public static final int app_item_content_style=0x7f08001e;
    public static final int app_item_line_style=0x7f08001f;
    public static final int app_item_title_style=0x7f08001d;
    public static final int app_title_icon_style=0x7f080017;
    public static final int app_title_style=0x7f08001c;
    public static final int chat_content_date_style=0x7f080015;
    public static final int chat_text_date_style=0x7f080013;
    public static final int chat_text_name_style=0x7f080014;
    public static final int contentfontStyle=0x7f080011;
    public static final int dot_style=0x7f080016;
    public static final int fontStyle=0x7f080010;
    public static final int mainTabs_radio=0x7f08000b;
    public static final int main_menu_animstyle=0x7f08000f;
    public static final int main_tab_bottom=0x7f080009;
    public static final int message_tab_top=0x7f08000a;
    public static final int noAnimTheme=0x7f080002;
    public static final int notitle=0x7f080008;
    public static final int roomRatingBar=0x7f080019;
    public static final int roomRatingBar_center=0x7f08001a;
    public static final int roomRatingBar_face=0x7f08001b;
    public static final int transparentFrameWindowStyle=0x7f08000e;
}
