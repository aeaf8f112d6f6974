/*
 * Holds 165 int constants, and their hexadecimal values rise by one in listed order from
 * 0x7f030000 to 0x7f0300a4. The names are sorted in ASCII order. Nothing here runs: code reads a
 * value by name. Each field is a static final int with a constant initializer, so Java copies its
 * value into every class that uses it, and a changed value only reaches classes that are
 * recompiled.
 */
package com.alvovik.educationarea;

/**
 * Values follow list position, so any constant equals 0x7f030000 plus its zero-based index, and a
 * name inserted between two others could not take a value in sequence without renumbering every
 * later constant.
 */
public final class LayoutResources {
    /**
     * Index zero, so its value equals the base 0x7f030000; it sorts before every activity_ name
     * because b precedes c.
     */
    public static final int about_system_detail=0x7f030000;
	/**
	 * The activity_ names fill indexes 1 through 75, values 0x01 to 0x4b added to the base, 75
	 * constants in all.
	 */
	public static final int activity_about=0x7f030001;
	public static final int activity_about_system=0x7f030002;
	public static final int activity_about_system_detil=0x7f030003;
	public static final int activity_accountcecurity=0x7f030004;
	public static final int activity_auto_reply=0x7f030005;
	public static final int activity_bbs_create=0x7f030006;
	public static final int activity_bbs_detail=0x7f030007;
	public static final int activity_bbs_input=0x7f030008;
	public static final int activity_bbs_mybbs=0x7f030009;
	public static final int activity_bbs_mymsg=0x7f03000a;
	public static final int activity_bbs_reply=0x7f03000b;
	public static final int activity_bbs_search=0x7f03000c;
	public static final int activity_card_flip=0x7f03000d;
	public static final int activity_change_password=0x7f03000e;
	public static final int activity_chat=0x7f03000f;
	public static final int activity_class=0x7f030010;
	public static final int activity_contact_group=0x7f030011;
	public static final int activity_disturbance=0x7f030012;
	public static final int activity_edit=0x7f030013;
	public static final int activity_educon_actcon=0x7f030014;
	public static final int activity_educon_comm=0x7f030015;
	public static final int activity_educon_subcomm=0x7f030016;
	public static final int activity_educonsub_camera=0x7f030017;
	public static final int activity_forget_password=0x7f030018;
	public static final int activity_friend_info=0x7f030019;
	public static final int activity_goupinfo=0x7f03001a;
	public static final int activity_guide=0x7f03001b;
	public static final int activity_identity=0x7f03001c;
	public static final int activity_identity_list=0x7f03001d;
	public static final int activity_identity_of_patriarch=0x7f03001e;
	public static final int activity_identity_of_students=0x7f03001f;
	public static final int activity_identity_of_teacher=0x7f030020;
	public static final int activity_idinfo_choose=0x7f030021;
	public static final int activity_imgc_imglist=0x7f030022;
	public static final int activity_imgdetail=0x7f030023;
	public static final int activity_information=0x7f030024;
	public static final int activity_information_details=0x7f030025;
	public static final int activity_information_introduce=0x7f030026;
	public static final int activity_list=0x7f030027;
	/**
	 * Index 40 gives 0x7f030000 + 0x28; IdResources has its own activity_main equal to 0x7f0d0003,
	 * so the two same-named constants are not interchangeable.
	 */
	public static final int activity_main=0x7f030028;
	public static final int activity_message_chat=0x7f030029;
	public static final int activity_my_registrationl=0x7f03002a;
	public static final int activity_new_friend=0x7f03002b;
	public static final int activity_newmsg_alert=0x7f03002c;
	public static final int activity_notice=0x7f03002d;
	public static final int activity_notice_datetime_choose=0x7f03002e;
	public static final int activity_notice_detail=0x7f03002f;
	public static final int activity_notice_edit=0x7f030030;
	public static final int activity_notice_group_choose=0x7f030031;
	/**
	 * Sorts between activity_notice_group_choose and activity_notice_group_choose_detail because
	 * the digit 1 (0x31) precedes the underscore (0x5f) in ASCII; its index 50 gives 0x32.
	 */
	public static final int activity_notice_group_choose1=0x7f030032;
	public static final int activity_notice_group_choose_detail=0x7f030033;
	public static final int activity_notice_publish=0x7f030034;
	public static final int activity_notice_type_choose=0x7f030035;
	public static final int activity_page_login=0x7f030036;
	public static final int activity_performance=0x7f030037;
	public static final int activity_phone_validate=0x7f030038;
	public static final int activity_photo_capture=0x7f030039;
	public static final int activity_photo_group=0x7f03003a;
	public static final int activity_photo_show=0x7f03003b;
	public static final int activity_photoview=0x7f03003c;
	public static final int activity_register=0x7f03003d;
	public static final int activity_register_role=0x7f03003e;
	public static final int activity_search_friend=0x7f03003f;
	public static final int activity_setting=0x7f030040;
	public static final int activity_splash=0x7f030041;
	public static final int activity_startpage=0x7f030042;
	public static final int activity_system_notice=0x7f030043;
	public static final int activity_task_detail=0x7f030044;
	public static final int activity_task_edit=0x7f030045;
	public static final int activity_task_type=0x7f030046;
	public static final int activity_taskpub=0x7f030047;
	public static final int activity_temp_group_choose=0x7f030048;
	public static final int activity_time_select=0x7f030049;
	public static final int activity_user_protocol=0x7f03004a;
	public static final int activity_userinfo=0x7f03004b;
	/**
	 * The common_ block starts at index 76, value 0x4c, directly after the last activity_ entry at
	 * 0x4b.
	 */
	public static final int common_datetime=0x7f03004c;
	public static final int common_header=0x7f03004d;
	public static final int common_introduce_header=0x7f03004e;
	public static final int common_title_bar=0x7f03004f;
	/**
	 * The dialog_ entries run from index 80 (0x50) through index 91 (0x5b).
	 */
	public static final int dialog_alert=0x7f030050;
	public static final int dialog_choose_age=0x7f030051;
	public static final int dialog_delete_information=0x7f030052;
	public static final int dialog_delete_message=0x7f030053;
	public static final int dialog_discuss=0x7f030054;
	public static final int dialog_get_image=0x7f030055;
	public static final int dialog_photo_choose=0x7f030056;
	public static final int dialog_progress=0x7f030057;
	public static final int dialog_studentbbs_content=0x7f030058;
	public static final int dialog_time_choose=0x7f030059;
	public static final int dialog_toast=0x7f03005a;
	public static final int dialog_week=0x7f03005b;
	/**
	 * The fragment_ entries occupy indexes 92 to 97, values 0x5c to 0x61.
	 */
	public static final int fragment_banner=0x7f03005c;
	public static final int fragment_bbs=0x7f03005d;
	public static final int fragment_contacts=0x7f03005e;
	public static final int fragment_find=0x7f03005f;
	public static final int fragment_message=0x7f030060;
	public static final int fragment_mine=0x7f030061;
	/**
	 * The item_ entries form the largest block, 46 constants from index 98 (0x62) to index 143
	 * (0x8f).
	 */
	public static final int item_add_friend=0x7f030062;
	public static final int item_bbs_detail=0x7f030063;
	public static final int item_bbs_home=0x7f030064;
	public static final int item_bbs_mymsg=0x7f030065;
	public static final int item_bbsmy_message=0x7f030066;
	public static final int item_contact_group=0x7f030067;
	public static final int item_contacts_home=0x7f030068;
	public static final int item_emoticon=0x7f030069;
	public static final int item_expression=0x7f03006a;
	public static final int item_group_class=0x7f03006b;
	public static final int item_group_info=0x7f03006c;
	public static final int item_imgc_imglist=0x7f03006d;
	public static final int item_imgdetail=0x7f03006e;
	public static final int item_info_activitycons=0x7f03006f;
	public static final int item_info_hotcomm=0x7f030070;
	public static final int item_info_introduce=0x7f030071;
	public static final int item_information=0x7f030072;
	public static final int item_information_registration=0x7f030073;
	public static final int item_list_text=0x7f030074;
	public static final int item_msg_home=0x7f030075;
	public static final int item_new_friend=0x7f030076;
	public static final int item_notice_group_choose=0x7f030077;
	public static final int item_notice_group_choose1=0x7f030078;
	public static final int item_notice_group_students_choose=0x7f030079;
	public static final int item_notice_group_teacher_choose=0x7f03007a;
	public static final int item_notice_list=0x7f03007b;
	public static final int item_organization_discuss=0x7f03007c;
	public static final int item_organization_project=0x7f03007d;
	public static final int item_photo_group=0x7f03007e;
	public static final int item_photo_list=0x7f03007f;
	public static final int item_popupwindows=0x7f030080;
	public static final int item_received_message=0x7f030081;
	public static final int item_received_picture=0x7f030082;
	public static final int item_received_voice=0x7f030083;
	public static final int item_search_friend=0x7f030084;
	public static final int item_sent_message=0x7f030085;
	public static final int item_sent_picture=0x7f030086;
	public static final int item_sent_voice=0x7f030087;
	public static final int item_server=0x7f030088;
	public static final int item_studentbbs=0x7f030089;
	public static final int item_studentbbs_detail=0x7f03008a;
	public static final int item_system=0x7f03008b;
	public static final int item_tab_view=0x7f03008c;
	public static final int item_task_type=0x7f03008d;
	public static final int item_taskpub=0x7f03008e;
	public static final int item_temp_group_choose=0x7f03008f;
	/**
	 * The layout_ entries take indexes 144 to 149, values 0x90 to 0x95.
	 */
	public static final int layout_bbs_home_head=0x7f030090;
	public static final int layout_createbbs_rela_img=0x7f030091;
	public static final int layout_gridview_expression=0x7f030092;
	public static final int layout_head_studentbbs_detail=0x7f030093;
	public static final int layout_idinfochoose_head=0x7f030094;
	public static final int layout_message_home_head=0x7f030095;
	/**
	 * The popupwindow_ entries take indexes 150 to 159, values 0x96 to 0x9f, ten constants.
	 */
	public static final int popupwindow_contacts_home=0x7f030096;
	public static final int popupwindow_create_identity=0x7f030097;
	public static final int popupwindow_information=0x7f030098;
	public static final int popupwindow_message_home=0x7f030099;
	public static final int popupwindow_ontice=0x7f03009a;
	public static final int popupwindow_ontice_detail=0x7f03009b;
	public static final int popupwindow_publishtask=0x7f03009c;
	public static final int popupwindow_studentbbs=0x7f03009d;
	public static final int popupwindow_studentbbs_detail=0x7f03009e;
	public static final int popupwindow_task_delete=0x7f03009f;
	public static final int shiyan=0x7f0300a0;
	public static final int viewpage_discuss=0x7f0300a1;
	public static final int viewpage_introduce=0x7f0300a2;
	public static final int xlistview_footer=0x7f0300a3;
	/**
	 * Last of the 165 constants: index 164 gives 0x7f030000 + 0xa4, the highest value in the
	 * class.
	 */
	public static final int xlistview_header=0x7f0300a4;
}
