package com.dalmenex.lima.mobile;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 *  Resource identifiers, each held as a compile time constant.
 */
public final class R2 {

    /**
     * Every value in this group has the upper half 0x7f09. Android resource IDs use the layout
     * 0xPPTTEEEE, where the top byte is the package and the next byte is the resource type, so no
     * constant from another type group can equal one of these. The nested class names are
     * lowercase to match the resource type names, so a reference reads R2.drawable.name, shaped
     * like R.drawable.name. The fields are static final with literal values, which makes them Java
     * constant expressions. That lets them serve as annotation arguments and switch case labels.
     * It also means the Java compiler copies each value into every class that reads it, so when a
     * value changes, every user must be recompiled or it keeps the old number.
     */
    public static final class drawable {

        @DrawableRes public static final int abc_ab_share_pack_mtrl_alpha = 0x7f090001;
        @DrawableRes public static final int abc_action_bar_item_background_material = 0x7f090002;
        @DrawableRes public static final int abc_btn_borderless_material = 0x7f090003;
        @DrawableRes public static final int abc_btn_check_material = 0x7f090004;
        @DrawableRes public static final int abc_btn_check_to_on_mtrl_000 = 0x7f090005;
        @DrawableRes public static final int abc_btn_check_to_on_mtrl_015 = 0x7f090006;
        @DrawableRes public static final int abc_btn_colored_material = 0x7f090007;
        @DrawableRes public static final int abc_btn_default_mtrl_shape = 0x7f090008;
        @DrawableRes public static final int abc_btn_radio_material = 0x7f090009;
        @DrawableRes public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f09000a;
        @DrawableRes public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f09000b;
        @DrawableRes public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f09000c;
        @DrawableRes public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f09000d;
        @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f09000e;
        @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f09000f;
        @DrawableRes public static final int abc_cab_background_internal_bg = 0x7f090010;
        @DrawableRes public static final int abc_cab_background_top_material = 0x7f090011;
        @DrawableRes public static final int abc_cab_background_top_mtrl_alpha = 0x7f090012;
        @DrawableRes public static final int abc_control_background_material = 0x7f090013;
        @DrawableRes public static final int abc_dialog_material_background = 0x7f090014;
        @DrawableRes public static final int abc_dialog_material_background_dark = 0x7f090015;
        @DrawableRes public static final int abc_dialog_material_background_light = 0x7f090016;
        @DrawableRes public static final int abc_edit_text_material = 0x7f090017;
        @DrawableRes public static final int abc_ic_ab_back_material = 0x7f090018;
        @DrawableRes public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f090019;
        @DrawableRes public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f09001a;
        @DrawableRes public static final int abc_ic_clear_material = 0x7f09001b;
        @DrawableRes public static final int abc_ic_clear_mtrl_alpha = 0x7f09001c;
        @DrawableRes public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f09001d;
        @DrawableRes public static final int abc_ic_go_search_api_material = 0x7f09001e;
        @DrawableRes public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f09001f;
        @DrawableRes public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f090020;
        @DrawableRes public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f090021;
        @DrawableRes public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f090022;
        @DrawableRes public static final int abc_ic_menu_overflow_material = 0x7f090023;
        @DrawableRes public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f090024;
        @DrawableRes public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f090025;
        @DrawableRes public static final int abc_ic_menu_share_mtrl_alpha = 0x7f090026;
        @DrawableRes public static final int abc_ic_search_api_material = 0x7f090027;
        @DrawableRes public static final int abc_ic_search_api_mtrl_alpha = 0x7f090028;
        @DrawableRes public static final int abc_ic_star_black_16dp = 0x7f090029;
        @DrawableRes public static final int abc_ic_star_black_36dp = 0x7f09002a;
        @DrawableRes public static final int abc_ic_star_black_48dp = 0x7f09002b;
        @DrawableRes public static final int abc_ic_star_half_black_16dp = 0x7f09002c;
        @DrawableRes public static final int abc_ic_star_half_black_36dp = 0x7f09002d;
        @DrawableRes public static final int abc_ic_star_half_black_48dp = 0x7f09002e;
        @DrawableRes public static final int abc_ic_voice_search_api_material = 0x7f09002f;
        @DrawableRes public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f090030;
        @DrawableRes public static final int abc_item_background_holo_dark = 0x7f090031;
        @DrawableRes public static final int abc_item_background_holo_light = 0x7f090032;
        @DrawableRes public static final int abc_list_divider_mtrl_alpha = 0x7f090033;
        @DrawableRes public static final int abc_list_focused_holo = 0x7f090034;
        @DrawableRes public static final int abc_list_longpressed_holo = 0x7f090035;
        @DrawableRes public static final int abc_list_pressed_holo_dark = 0x7f090036;
        @DrawableRes public static final int abc_list_pressed_holo_light = 0x7f090037;
        @DrawableRes public static final int abc_list_selector_background_transition_holo_dark = 0x7f090038;
        @DrawableRes public static final int abc_list_selector_background_transition_holo_light = 0x7f090039;
        @DrawableRes public static final int abc_list_selector_disabled_holo_dark = 0x7f09003a;
        @DrawableRes public static final int abc_list_selector_disabled_holo_light = 0x7f09003b;
        @DrawableRes public static final int abc_list_selector_holo_dark = 0x7f09003c;
        @DrawableRes public static final int abc_list_selector_holo_light = 0x7f09003d;
        @DrawableRes public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f09003e;
        @DrawableRes public static final int abc_popup_background_mtrl_mult = 0x7f09003f;
        @DrawableRes public static final int abc_ratingbar_full_material = 0x7f090040;
        @DrawableRes public static final int abc_ratingbar_indicator_material = 0x7f090041;
        @DrawableRes public static final int abc_ratingbar_material = 0x7f090042;
        @DrawableRes public static final int abc_ratingbar_small_material = 0x7f090043;
        @DrawableRes public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f090044;
        @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f090045;
        @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f090046;
        @DrawableRes public static final int abc_scrubber_primary_mtrl_alpha = 0x7f090047;
        @DrawableRes public static final int abc_scrubber_track_mtrl_alpha = 0x7f090048;
        @DrawableRes public static final int abc_seekbar_thumb_material = 0x7f090049;
        @DrawableRes public static final int abc_seekbar_tick_mark_material = 0x7f09004a;
        @DrawableRes public static final int abc_seekbar_track_material = 0x7f09004b;
        @DrawableRes public static final int abc_spinner_mtrl_am_alpha = 0x7f09004c;
        @DrawableRes public static final int abc_spinner_textfield_background_material = 0x7f09004d;
        @DrawableRes public static final int abc_switch_thumb_material = 0x7f09004e;
        @DrawableRes public static final int abc_switch_track_mtrl_alpha = 0x7f09004f;
        @DrawableRes public static final int abc_tab_indicator_material = 0x7f090050;
        @DrawableRes public static final int abc_tab_indicator_mtrl_alpha = 0x7f090051;
        @DrawableRes public static final int abc_text_cursor_material = 0x7f090052;
        @DrawableRes public static final int abc_text_cursor_mtrl_alpha = 0x7f090053;
        @DrawableRes public static final int abc_text_select_handle_left_mtrl_alpha = 0x7f090054;
        @DrawableRes public static final int abc_text_select_handle_left_mtrl_dark = 0x7f090055;
        @DrawableRes public static final int abc_text_select_handle_left_mtrl_light = 0x7f090056;
        @DrawableRes public static final int abc_text_select_handle_middle_mtrl_alpha = 0x7f090057;
        @DrawableRes public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f090058;
        @DrawableRes public static final int abc_text_select_handle_middle_mtrl_light = 0x7f090059;
        @DrawableRes public static final int abc_text_select_handle_right_mtrl_alpha = 0x7f09005a;
        @DrawableRes public static final int abc_text_select_handle_right_mtrl_dark = 0x7f09005b;
        @DrawableRes public static final int abc_text_select_handle_right_mtrl_light = 0x7f09005c;
        @DrawableRes public static final int abc_textfield_activated_mtrl_alpha = 0x7f09005d;
        @DrawableRes public static final int abc_textfield_default_mtrl_alpha = 0x7f09005e;
        @DrawableRes public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f09005f;
        @DrawableRes public static final int abc_textfield_search_default_mtrl_alpha = 0x7f090060;
        @DrawableRes public static final int abc_textfield_search_material = 0x7f090061;
        @DrawableRes public static final int abc_vector_test = 0x7f090062;
        @DrawableRes public static final int app_foreground_logo = 0x7f090063;
        @DrawableRes public static final int avd_hide_password = 0x7f090064;
        @DrawableRes public static final int avd_show_password = 0x7f090065;
        @DrawableRes public static final int background_files = 0x7f090066;
        @DrawableRes public static final int background_games = 0x7f090067;
        @DrawableRes public static final int background_movies = 0x7f090068;
        @DrawableRes public static final int background_music = 0x7f090069;
        @DrawableRes public static final int background_photos = 0x7f09006a;
        @DrawableRes public static final int cast_abc_scrubber_control_off_mtrl_alpha = 0x7f09006b;
        @DrawableRes public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 0x7f09006c;
        @DrawableRes public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 0x7f09006d;
        @DrawableRes public static final int cast_abc_scrubber_primary_mtrl_alpha = 0x7f09006e;
        @DrawableRes public static final int cast_album_art_placeholder = 0x7f09006f;
        @DrawableRes public static final int cast_album_art_placeholder_large = 0x7f090070;
        @DrawableRes public static final int cast_expanded_controller_actionbar_bg_gradient_light = 0x7f090071;
        @DrawableRes public static final int cast_expanded_controller_bg_gradient_light = 0x7f090072;
        @DrawableRes public static final int cast_expanded_controller_seekbar_thumb = 0x7f090073;
        @DrawableRes public static final int cast_expanded_controller_seekbar_track = 0x7f090074;
        @DrawableRes public static final int cast_ic_expanded_controller_closed_caption = 0x7f090075;
        @DrawableRes public static final int cast_ic_expanded_controller_forward30 = 0x7f090076;
        @DrawableRes public static final int cast_ic_expanded_controller_mute = 0x7f090077;
        @DrawableRes public static final int cast_ic_expanded_controller_pause = 0x7f090078;
        @DrawableRes public static final int cast_ic_expanded_controller_play = 0x7f090079;
        @DrawableRes public static final int cast_ic_expanded_controller_rewind30 = 0x7f09007a;
        @DrawableRes public static final int cast_ic_expanded_controller_skip_next = 0x7f09007b;
        @DrawableRes public static final int cast_ic_expanded_controller_skip_previous = 0x7f09007c;
        @DrawableRes public static final int cast_ic_expanded_controller_stop = 0x7f09007d;
        @DrawableRes public static final int cast_ic_mini_controller_closed_caption = 0x7f09007e;
        @DrawableRes public static final int cast_ic_mini_controller_forward30 = 0x7f09007f;
        @DrawableRes public static final int cast_ic_mini_controller_mute = 0x7f090080;
        @DrawableRes public static final int cast_ic_mini_controller_pause = 0x7f090081;
        @DrawableRes public static final int cast_ic_mini_controller_pause_large = 0x7f090082;
        @DrawableRes public static final int cast_ic_mini_controller_play = 0x7f090083;
        @DrawableRes public static final int cast_ic_mini_controller_play_large = 0x7f090084;
        @DrawableRes public static final int cast_ic_mini_controller_rewind30 = 0x7f090085;
        @DrawableRes public static final int cast_ic_mini_controller_skip_next = 0x7f090086;
        @DrawableRes public static final int cast_ic_mini_controller_skip_prev = 0x7f090087;
        @DrawableRes public static final int cast_ic_mini_controller_stop = 0x7f090088;
        @DrawableRes public static final int cast_ic_mini_controller_stop_large = 0x7f090089;
        @DrawableRes public static final int cast_ic_notification_0 = 0x7f09008a;
        @DrawableRes public static final int cast_ic_notification_1 = 0x7f09008b;
        @DrawableRes public static final int cast_ic_notification_2 = 0x7f09008c;
        @DrawableRes public static final int cast_ic_notification_connecting = 0x7f09008d;
        @DrawableRes public static final int cast_ic_notification_disconnect = 0x7f09008e;
        @DrawableRes public static final int cast_ic_notification_forward = 0x7f09008f;
        @DrawableRes public static final int cast_ic_notification_forward10 = 0x7f090090;
        @DrawableRes public static final int cast_ic_notification_forward30 = 0x7f090091;
        @DrawableRes public static final int cast_ic_notification_on = 0x7f090092;
        @DrawableRes public static final int cast_ic_notification_pause = 0x7f090093;
        @DrawableRes public static final int cast_ic_notification_play = 0x7f090094;
        @DrawableRes public static final int cast_ic_notification_rewind = 0x7f090095;
        @DrawableRes public static final int cast_ic_notification_rewind10 = 0x7f090096;
        @DrawableRes public static final int cast_ic_notification_rewind30 = 0x7f090097;
        @DrawableRes public static final int cast_ic_notification_skip_next = 0x7f090098;
        @DrawableRes public static final int cast_ic_notification_skip_prev = 0x7f090099;
        @DrawableRes public static final int cast_ic_notification_small_icon = 0x7f09009a;
        @DrawableRes public static final int cast_ic_notification_stop_live_stream = 0x7f09009b;
        @DrawableRes public static final int cast_ic_stop_circle_filled_grey600 = 0x7f09009c;
        @DrawableRes public static final int cast_ic_stop_circle_filled_white = 0x7f09009d;
        @DrawableRes public static final int cast_mini_controller_gradient_light = 0x7f09009e;
        @DrawableRes public static final int cast_mini_controller_progress_drawable = 0x7f09009f;
        @DrawableRes public static final int cast_skip_ad_label_border = 0x7f0900a0;
        @DrawableRes public static final int common_full_open_on_phone = 0x7f0900a1;
        @DrawableRes public static final int common_google_signin_btn_icon_dark = 0x7f0900a2;
        @DrawableRes public static final int common_google_signin_btn_icon_dark_focused = 0x7f0900a3;
        @DrawableRes public static final int common_google_signin_btn_icon_dark_normal = 0x7f0900a4;
        @DrawableRes public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0900a5;
        @DrawableRes public static final int common_google_signin_btn_icon_disabled = 0x7f0900a6;
        @DrawableRes public static final int common_google_signin_btn_icon_light = 0x7f0900a7;
        @DrawableRes public static final int common_google_signin_btn_icon_light_focused = 0x7f0900a8;
        @DrawableRes public static final int common_google_signin_btn_icon_light_normal = 0x7f0900a9;
        @DrawableRes public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0900aa;
        @DrawableRes public static final int common_google_signin_btn_text_dark = 0x7f0900ab;
        @DrawableRes public static final int common_google_signin_btn_text_dark_focused = 0x7f0900ac;
        @DrawableRes public static final int common_google_signin_btn_text_dark_normal = 0x7f0900ad;
        @DrawableRes public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0900ae;
        @DrawableRes public static final int common_google_signin_btn_text_disabled = 0x7f0900af;
        @DrawableRes public static final int common_google_signin_btn_text_light = 0x7f0900b0;
        @DrawableRes public static final int common_google_signin_btn_text_light_focused = 0x7f0900b1;
        @DrawableRes public static final int common_google_signin_btn_text_light_normal = 0x7f0900b2;
        @DrawableRes public static final int common_google_signin_btn_text_light_normal_background = 0x7f0900b3;
        @DrawableRes public static final int design_bottom_navigation_item_background = 0x7f0900b4;
        @DrawableRes public static final int design_fab_background = 0x7f0900b5;
        @DrawableRes public static final int design_ic_visibility = 0x7f0900b6;
        @DrawableRes public static final int design_ic_visibility_off = 0x7f0900b7;
        @DrawableRes public static final int design_password_eye = 0x7f0900b8;
        @DrawableRes public static final int design_snackbar_background = 0x7f0900b9;
        @DrawableRes public static final int googleg_disabled_color_18 = 0x7f0900ba;
        @DrawableRes public static final int googleg_standard_color_18 = 0x7f0900bb;
        @DrawableRes public static final int gradient_music = 0x7f0900bc;
        @DrawableRes public static final int gradient_red = 0x7f0900bd;
        @DrawableRes public static final int ic_accessible = 0x7f0900be;
        @DrawableRes public static final int ic_add = 0x7f0900bf;
        @DrawableRes public static final int ic_add_to_queue = 0x7f0900c0;
        @DrawableRes public static final int ic_album = 0x7f0900c1;
        @DrawableRes public static final int ic_arrow_back_black_24dp = 0x7f0900c2;
        @DrawableRes public static final int ic_arrow_down_24dp = 0x7f0900c3;
        @DrawableRes public static final int ic_audiotrack = 0x7f0900c4;
        @DrawableRes public static final int ic_audiotrack_dark = 0x7f0900c5;
        @DrawableRes public static final int ic_audiotrack_light = 0x7f0900c6;
        @DrawableRes public static final int ic_backspace_grey600_24dp = 0x7f0900c7;
        @DrawableRes public static final int ic_badge = 0x7f0900c8;
        @DrawableRes public static final int ic_battery_alert = 0x7f0900c9;
        @DrawableRes public static final int ic_border_color_black = 0x7f0900ca;
        @DrawableRes public static final int ic_camera_alt_black = 0x7f0900cb;
        @DrawableRes public static final int ic_check = 0x7f0900cc;
        @DrawableRes public static final int ic_clear = 0x7f0900cd;
        @DrawableRes public static final int ic_close_dark = 0x7f0900ce;
        @DrawableRes public static final int ic_company_logo = 0x7f0900cf;
        @DrawableRes public static final int ic_create_new_folder = 0x7f0900d0;
        @DrawableRes public static final int ic_delete = 0x7f0900d1;
        @DrawableRes public static final int ic_dialog_close_dark = 0x7f0900d2;
        @DrawableRes public static final int ic_dialog_close_light = 0x7f0900d3;
        @DrawableRes public static final int ic_empty_files = 0x7f0900d4;
        @DrawableRes public static final int ic_empty_movie = 0x7f0900d5;
        @DrawableRes public static final int ic_empty_music = 0x7f0900d6;
        @DrawableRes public static final int ic_empty_photos = 0x7f0900d7;
        @DrawableRes public static final int ic_error = 0x7f0900d8;
        @DrawableRes public static final int ic_file = 0x7f0900d9;
        @DrawableRes public static final int ic_file_document = 0x7f0900da;
        @DrawableRes public static final int ic_file_document_pdf = 0x7f0900db;
        @DrawableRes public static final int ic_file_document_word = 0x7f0900dc;
        @DrawableRes public static final int ic_file_document_xls = 0x7f0900dd;
        @DrawableRes public static final int ic_file_download = 0x7f0900de;
        @DrawableRes public static final int ic_file_music = 0x7f0900df;
        @DrawableRes public static final int ic_file_picture = 0x7f0900e0;
        @DrawableRes public static final int ic_file_upload = 0x7f0900e1;
        @DrawableRes public static final int ic_file_video = 0x7f0900e2;
        @DrawableRes public static final int ic_fingerprint_error = 0x7f0900e3;
        @DrawableRes public static final int ic_fingerprint_success = 0x7f0900e4;
        @DrawableRes public static final int ic_folder = 0x7f0900e5;
        @DrawableRes public static final int ic_folder_music = 0x7f0900e6;
        @DrawableRes public static final int ic_folder_open = 0x7f0900e7;
        @DrawableRes public static final int ic_folder_picture = 0x7f0900e8;
        @DrawableRes public static final int ic_folder_video = 0x7f0900e9;
        @DrawableRes public static final int ic_forward = 0x7f0900ea;
        @DrawableRes public static final int ic_fp_40px = 0x7f0900eb;
        @DrawableRes public static final int ic_games = 0x7f0900ec;
        @DrawableRes public static final int ic_gif = 0x7f0900ed;
        /**
         * The sixteen collapse frames 00 to 15 take the consecutive values 0x7f0900ee to
         * 0x7f0900fd, one apart in frame order. The expand frames continue at 0x7f0900fe.
         */
        @DrawableRes public static final int ic_group_collapse_00 = 0x7f0900ee;
        @DrawableRes public static final int ic_group_collapse_01 = 0x7f0900ef;
        @DrawableRes public static final int ic_group_collapse_02 = 0x7f0900f0;
        @DrawableRes public static final int ic_group_collapse_03 = 0x7f0900f1;
        @DrawableRes public static final int ic_group_collapse_04 = 0x7f0900f2;
        @DrawableRes public static final int ic_group_collapse_05 = 0x7f0900f3;
        @DrawableRes public static final int ic_group_collapse_06 = 0x7f0900f4;
        @DrawableRes public static final int ic_group_collapse_07 = 0x7f0900f5;
        @DrawableRes public static final int ic_group_collapse_08 = 0x7f0900f6;
        @DrawableRes public static final int ic_group_collapse_09 = 0x7f0900f7;
        @DrawableRes public static final int ic_group_collapse_10 = 0x7f0900f8;
        @DrawableRes public static final int ic_group_collapse_11 = 0x7f0900f9;
        @DrawableRes public static final int ic_group_collapse_12 = 0x7f0900fa;
        @DrawableRes public static final int ic_group_collapse_13 = 0x7f0900fb;
        @DrawableRes public static final int ic_group_collapse_14 = 0x7f0900fc;
        @DrawableRes public static final int ic_group_collapse_15 = 0x7f0900fd;
        @DrawableRes public static final int ic_group_expand_00 = 0x7f0900fe;
        @DrawableRes public static final int ic_group_expand_01 = 0x7f0900ff;
        /**
         * Entry 0x0100 is 256. This group holds 256 constants starting at 0x7f090001 and rising by
         * one per line in name order, so no entry number in it is skipped or used twice. A
         * duplicated or missing value would show up as a break in this run.
         */
        @DrawableRes public static final int ic_group_expand_02 = 0x7f090100;
    }

    public static final class id {

        /**
         * Worked decode: 0x7f0c0230 gives entry 0x0230, which is 560, and wrap_content below
         * follows as 561.
         */
        @IdRes public static final int wrap = 0x7f0c0230;
        @IdRes public static final int wrap_content = 0x7f0c0231;
    }
}
