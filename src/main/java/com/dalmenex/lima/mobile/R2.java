package com.dalmenex.lima.mobile;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Every field here is a static final int with a constant initializer, so javac copies the value
 * into each class that reads it instead of looking it up at run time. A class compiled against an
 * older value keeps using that old value until it is recompiled. Because the fields are
 * compile-time constants, they can also be used where Java demands a constant, such as annotation
 * arguments and switch case labels.
 */
public final class R2 {
	/**
	 * Each constant in this class is the id of a string resource, not the text itself. Read the
	 * text with getString on a Context or Resources. The value must equal the id the resource
	 * table gives the same name, or the lookup returns another string or throws
	 * Resources.NotFoundException.
	 */
	public static final class string {
		/**
		 * The annotation lets Android lint flag this int when it is passed where another resource
		 * type is expected. At run time it is a plain int with no extra checking.
		 */
		@StringRes
		public static final int shadow_renderer_state_authenticated=0x7f15027a;
		@StringRes
		public static final int shadow_renderer_state_authenticating=0x7f15027b;
		@StringRes
		public static final int shadow_renderer_state_session_locked=0x7f15027c;
		@StringRes
		public static final int shadow_renderer_state_started=0x7f15027d;
		@StringRes
		public static final int shadow_renderer_state_starting=0x7f15027e;
		@StringRes
		public static final int shadow_renderer_state_unauthenticated=0x7f15027f;
		@StringRes
		public static final int shadow_renderer_state_windows_updating=0x7f150280;
		/**
		 * The entries run in name order and the low halves are consecutive. Here 0x0281 (641)
		 * follows 0x0280 (640) one line above. No two constants in a class share a value, so a new
		 * name needs an entry number not already in use.
		 */
		@StringRes
		public static final int share=0x7f150281;
		@StringRes
		public static final int share_dialog_title=0x7f150282;
		@StringRes
		public static final int share_link=0x7f150283;
		@StringRes
		public static final int share_link_error_already_in_use=0x7f150284;
		@StringRes
		public static final int share_link_error_default=0x7f150285;
		@StringRes
		public static final int share_link_error_empty_link=0x7f150286;
		/**
		 * This group of share_link_error_path_* ids covers distinct failure outcomes, each with
		 * its own string. Choosing among them is left to the caller; this class only supplies the
		 * ids.
		 */
		@StringRes
		public static final int share_link_error_path_lima_failure=0x7f150287;
		@StringRes
		public static final int share_link_error_path_no_lima_available=0x7f150288;
		@StringRes
		public static final int share_link_error_path_no_lima_online=0x7f150289;
		@StringRes
		public static final int share_link_error_path_not_found=0x7f15028a;
		@StringRes
		public static final int share_link_error_path_not_persisted=0x7f15028b;
		@StringRes
		public static final int share_link_error_path_permission=0x7f15028c;
		@StringRes
		public static final int share_link_subject=0x7f15028d;
		@StringRes
		public static final int share_subject=0x7f15028e;
		@StringRes
		public static final int signing_out_message=0x7f15028f;
		@StringRes
		public static final int signing_out_title=0x7f150290;
		@StringRes
		public static final int skip=0x7f150291;
		@StringRes
		public static final int source_default=0x7f150292;
		@StringRes
		public static final int source_device=0x7f150293;
		@StringRes
		public static final int status_bar_notification_info_overflow=0x7f150294;
		@StringRes
		public static final int status_upload_paused=0x7f150295;
		@StringRes
		public static final int subtitle_select=0x7f150296;
		@StringRes
		public static final int summary_collapsed_preference_list=0x7f150297;
		/**
		 * The address is held in the resource, not here. Changing it means editing the string
		 * resource; this constant stays the same.
		 */
		@StringRes
		public static final int support_email=0x7f150298;
		@StringRes
		public static final int switch_list_and_cover=0x7f150299;
		@StringRes
		public static final int switch_list_grid=0x7f15029a;
		@StringRes
		public static final int switch_offline=0x7f15029b;
		@StringRes
		public static final int sync_error=0x7f15029c;
		@StringRes
		public static final int sync_error_no_space=0x7f15029d;
		@StringRes
		public static final int sync_error_not_available=0x7f15029e;
		@StringRes
		public static final int sync_recovery_title=0x7f15029f;
		@StringRes
		public static final int tagmanager_preview_dialog_button=0x7f1502a0;
		@StringRes
		public static final int tagmanager_preview_dialog_message=0x7f1502a1;
		@StringRes
		public static final int tagmanager_preview_dialog_title=0x7f1502a2;
		@StringRes
		public static final int tap_to_open=0x7f1502a3;
		@StringRes
		public static final int terms_of_use_link=0x7f1502a4;
		@StringRes
		public static final int thumbnail_key_picture=0x7f1502a5;
		@StringRes
		public static final int thumbnail_key_video=0x7f1502a6;
		@StringRes
		public static final int title_activity_choose_folder=0x7f1502a7;
		@StringRes
		public static final int title_activity_diagnose=0x7f1502a8;
		@StringRes
		public static final int title_activity_error_update=0x7f1502a9;
		@StringRes
		public static final int title_activity_music_artist_detail=0x7f1502aa;
		@StringRes
		public static final int title_activity_settings=0x7f1502ab;
		@StringRes
		public static final int title_activity_upload_stats=0x7f1502ac;
		@StringRes
		public static final int title_section_albums=0x7f1502ad;
		@StringRes
		public static final int title_section_artists=0x7f1502ae;
		@StringRes
		public static final int title_section_files=0x7f1502af;
		@StringRes
		public static final int title_section_songs=0x7f1502b0;
		@StringRes
		public static final int title_video_files=0x7f1502b1;
		@StringRes
		public static final int title_video_movies=0x7f1502b2;
		/**
		 * track_count and track_count_multiple are two separate string ids. Any choice between
		 * them by count happens at the call site, not here.
		 */
		@StringRes
		public static final int track_count=0x7f1502b3;
		@StringRes
		public static final int track_count_multiple=0x7f1502b4;
		@StringRes
		public static final int track_title=0x7f1502b5;
		@StringRes
		public static final int tracks_list_empty_description=0x7f1502b6;
		@StringRes
		public static final int tracks_list_empty_title=0x7f1502b7;
		@StringRes
		public static final int type_file=0x7f1502b8;
		@StringRes
		public static final int type_file_overlay=0x7f1502b9;
		@StringRes
		public static final int unreachable=0x7f1502ba;
		/**
		 * The name is used exactly as spelled. Renaming it changes the constant every caller
		 * refers to.
		 */
		@StringRes
		public static final int unsuported_files=0x7f1502bb;
		@StringRes
		public static final int updating_db=0x7f1502bc;
		@StringRes
		public static final int updating_db_action=0x7f1502bd;
		@StringRes
		public static final int updating_db_failed_message=0x7f1502be;
		@StringRes
		public static final int updating_db_failed_title=0x7f1502bf;
		@StringRes
		public static final int upload_fetching=0x7f1502c0;
		@StringRes
		public static final int upload_file_corrupted=0x7f1502c1;
		@StringRes
		public static final int upload_paused=0x7f1502c2;
		@StringRes
		public static final int upload_paused_lima_offline=0x7f1502c3;
		@StringRes
		public static final int upload_paused_low_battery=0x7f1502c4;
		@StringRes
		public static final int upload_paused_network_off=0x7f1502c5;
		@StringRes
		public static final int upload_paused_wifi_off=0x7f1502c6;
		@StringRes
		public static final int upload_remaining_files=0x7f1502c7;
		@StringRes
		public static final int upload_remaining_size=0x7f1502c8;
		@StringRes
		public static final int upload_remaining_time=0x7f1502c9;
		@StringRes
		public static final int upload_requested=0x7f1502ca;
		@StringRes
		public static final int upload_running=0x7f1502cb;
		@StringRes
		public static final int upload_stats_empty_description=0x7f1502cc;
		@StringRes
		public static final int upload_stats_empty_title=0x7f1502cd;
		@StringRes
		public static final int upload_stats_error_description=0x7f1502ce;
		@StringRes
		public static final int upload_stats_error_title=0x7f1502cf;
		@StringRes
		public static final int uploading=0x7f1502d0;
		@StringRes
		public static final int uploading_to_lima=0x7f1502d1;
		@StringRes
		public static final int uploading_to_lima_progress=0x7f1502d2;
		@StringRes
		public static final int v7_preference_off=0x7f1502d3;
		@StringRes
		public static final int v7_preference_on=0x7f1502d4;
		@StringRes
		public static final int version=0x7f1502d5;
		@StringRes
		public static final int video_category_title=0x7f1502d6;
		@StringRes
		public static final int video_directory_empty_description=0x7f1502d7;
		@StringRes
		public static final int video_directory_empty_title=0x7f1502d8;
		@StringRes
		public static final int videos=0x7f1502d9;
		@StringRes
		public static final int wallet_buy_button_place_holder=0x7f1502da;
		@StringRes
		public static final int welcome_on_your_lima=0x7f1502db;
		@StringRes
		public static final int what_is_lima=0x7f1502dc;
		/**
		 * This is the id of a string holding the address, not the address. Callers fetch the text
		 * at run time before opening it.
		 */
		@StringRes
		public static final int what_is_lima_url=0x7f1502dd;
		@StringRes
		public static final int wifi_and_data=0x7f1502de;
		@StringRes
		public static final int wifi_only=0x7f1502df;
		@StringRes
		public static final int x_is_not_connected=0x7f1502e0;
		@StringRes
		public static final int yes=0x7f1502e1;
	}
	/**
	 * Each constant in this class is the id of an integer resource, not the number itself. Read
	 * the number with Resources.getInteger. All ids here share the 0x7f0d prefix;
	 * abc_config_activityDefaultDur is entry 1.
	 */
	public static final class integer {
		@IntegerRes
		public static final int abc_config_activityDefaultDur=0x7f0d0001;
		@IntegerRes
		public static final int abc_config_activityShortDur=0x7f0d0002;
		@IntegerRes
		public static final int abc_max_action_buttons=0x7f0d0003;
		@IntegerRes
		public static final int app_bar_elevation_anim_duration=0x7f0d0004;
		@IntegerRes
		public static final int bottom_sheet_slide_duration=0x7f0d0005;
		/**
		 * The percentage is stored in the resource. This int is only the id used to look it up, so
		 * doing arithmetic on it directly gives a meaningless result.
		 */
		@IntegerRes
		public static final int cache_percentage=0x7f0d0006;
		@IntegerRes
		public static final int cancel_button_image_alpha=0x7f0d0007;
		@IntegerRes
		public static final int cast_libraries_material_featurehighlight_pulse_base_alpha=0x7f0d0008;
		@IntegerRes
		public static final int config_tooltipAnimTime=0x7f0d0009;
		@IntegerRes
		public static final int default_fiv_duration=0x7f0d000a;
		@IntegerRes
		public static final int default_fiv_rotations=0x7f0d000b;
		@IntegerRes
		public static final int design_snackbar_text_max_lines=0x7f0d000c;
		/**
		 * The id points to the stored version number. Comparing this constant to a version instead
		 * of the value from getInteger would compare against 0x7f0d000d.
		 */
		@IntegerRes
		public static final int google_play_services_version=0x7f0d000d;
		@IntegerRes
		public static final int hide_password_duration=0x7f0d000e;
		/**
		 * As with cache_percentage, the threshold itself lives in the resource. Any comparison
		 * against a battery level must use the value read through this id.
		 */
		@IntegerRes
		public static final int min_battery_for_upload=0x7f0d000f;
		/**
		 * The _ms suffix in the name is the only unit marker in this group. The other *_duration
		 * ids carry no unit in the name.
		 */
		@IntegerRes
		public static final int mr_controller_volume_group_list_animation_duration_ms=0x7f0d0010;
		@IntegerRes
		public static final int mr_controller_volume_group_list_fade_in_duration_ms=0x7f0d0011;
		@IntegerRes
		public static final int mr_controller_volume_group_list_fade_out_duration_ms=0x7f0d0012;
		@IntegerRes
		public static final int pref_debug_log_level_default=0x7f0d0013;
		@IntegerRes
		public static final int ripple_effect_duration=0x7f0d0014;
		@IntegerRes
		public static final int show_password_duration=0x7f0d0015;
		@IntegerRes
		public static final int status_bar_notification_info_maxnum=0x7f0d0016;
	}
	/**
	 * Each constant in this class is a view or item id. All share the 0x7f0c prefix; action0 is
	 * entry 1. findViewById returns null when the inflated layout holds no view with that id, so
	 * callers must not assume a match.
	 */
	public static final class id {
		@IdRes
		public static final int action0=0x7f0c0001;
		@IdRes
		public static final int action_bar=0x7f0c0002;
		@IdRes
		public static final int action_bar_activity_content=0x7f0c0003;
		@IdRes
		public static final int action_bar_container=0x7f0c0004;
		@IdRes
		public static final int action_bar_root=0x7f0c0005;
		@IdRes
		public static final int action_bar_spinner=0x7f0c0006;
		@IdRes
		public static final int action_bar_subtitle=0x7f0c0007;
		@IdRes
		public static final int action_bar_title=0x7f0c0008;
		@IdRes
		public static final int action_container=0x7f0c0009;
		@IdRes
		public static final int action_context_bar=0x7f0c000a;
		@IdRes
		public static final int action_divider=0x7f0c000b;
		@IdRes
		public static final int action_image=0x7f0c000c;
		@IdRes
		public static final int action_menu_divider=0x7f0c000d;
		@IdRes
		public static final int action_menu_presenter=0x7f0c000e;
		@IdRes
		public static final int action_mode_bar=0x7f0c000f;
		@IdRes
		public static final int action_mode_bar_stub=0x7f0c0010;
		@IdRes
		public static final int action_mode_close_button=0x7f0c0011;
		@IdRes
		public static final int action_settings=0x7f0c0012;
		@IdRes
		public static final int action_text=0x7f0c0013;
		@IdRes
		public static final int actions=0x7f0c0014;
		@IdRes
		public static final int actions_line_1=0x7f0c0015;
		@IdRes
		public static final int actions_line_2=0x7f0c0016;
		@IdRes
		public static final int activity_chooser_view_content=0x7f0c0017;
		@IdRes
		public static final int ad_container=0x7f0c0018;
		@IdRes
		public static final int ad_image_view=0x7f0c0019;
		@IdRes
		public static final int ad_in_progress_label=0x7f0c001a;
		@IdRes
		public static final int ad_label=0x7f0c001b;
		@IdRes
		public static final int add=0x7f0c001c;
		@IdRes
		public static final int adjust_height=0x7f0c001d;
		@IdRes
		public static final int adjust_width=0x7f0c001e;
		@IdRes
		public static final int alertTitle=0x7f0c001f;
		@IdRes
		public static final int alignBounds=0x7f0c0020;
		@IdRes
		public static final int alignMargins=0x7f0c0021;
		@IdRes
		public static final int all=0x7f0c0022;
		@IdRes
		public static final int always=0x7f0c0023;
		@IdRes
		public static final int android_pay=0x7f0c0024;
		@IdRes
		public static final int android_pay_dark=0x7f0c0025;
		@IdRes
		public static final int android_pay_light=0x7f0c0026;
		@IdRes
		public static final int android_pay_light_with_border=0x7f0c0027;
		@IdRes
		public static final int app_bar=0x7f0c0028;
		@IdRes
		public static final int async=0x7f0c0029;
		@IdRes
		public static final int audio_list_view=0x7f0c002a;
		@IdRes
		public static final int auto=0x7f0c002b;
		@IdRes
		public static final int auto_complete_text_email=0x7f0c002c;
		@IdRes
		public static final int avenir_bold=0x7f0c002d;
		@IdRes
		public static final int avenir_demi=0x7f0c002e;
		@IdRes
		public static final int avenir_medium=0x7f0c002f;
		@IdRes
		public static final int avenir_regular=0x7f0c0030;
		@IdRes
		public static final int back=0x7f0c0031;
		@IdRes
		public static final int background_image_view=0x7f0c0032;
		@IdRes
		public static final int background_place_holder_image_view=0x7f0c0033;
		@IdRes
		public static final int badge=0x7f0c0034;
		@IdRes
		public static final int basic=0x7f0c0035;
		@IdRes
		public static final int beginning=0x7f0c0036;
		@IdRes
		public static final int blocking=0x7f0c0037;
		@IdRes
		public static final int blurred_background_image_view=0x7f0c0038;
		@IdRes
		public static final int book_now=0x7f0c0039;
		@IdRes
		public static final int bottom=0x7f0c003a;
		@IdRes
		public static final int btnBack=0x7f0c003b;
		@IdRes
		public static final int button=0x7f0c003c;
		@IdRes
		public static final int buttonPanel=0x7f0c003d;
		/**
		 * button_0 through button_3 are four separate ids with consecutive entries 0x3e to 0x41.
		 * Code that loops over them by adding to button_0 depends on that run staying unbroken.
		 */
		@IdRes
		public static final int button_0=0x7f0c003e;
		@IdRes
		public static final int button_1=0x7f0c003f;
		@IdRes
		public static final int button_2=0x7f0c0040;
		@IdRes
		public static final int button_3=0x7f0c0041;
		@IdRes
		public static final int button_choose_folder=0x7f0c0042;
		@IdRes
		public static final int button_email_sign_in=0x7f0c0043;
		@IdRes
		public static final int button_movie_age=0x7f0c0044;
		@IdRes
		public static final int button_open=0x7f0c0045;
		@IdRes
		public static final int button_play_pause_toggle=0x7f0c0046;
		@IdRes
		public static final int buyButton=0x7f0c0047;
		@IdRes
		public static final int buy_now=0x7f0c0048;
		@IdRes
		public static final int buy_with=0x7f0c0049;
		@IdRes
		public static final int buy_with_google=0x7f0c004a;
		@IdRes
		public static final int calligraphy_tag_id=0x7f0c004b;
		@IdRes
		public static final int cancel_action=0x7f0c004c;
		@IdRes
		public static final int cast_button_type_closed_caption=0x7f0c004d;
		@IdRes
		public static final int cast_button_type_custom=0x7f0c004e;
		@IdRes
		public static final int cast_button_type_empty=0x7f0c004f;
		@IdRes
		public static final int cast_button_type_forward_30_seconds=0x7f0c0050;
		@IdRes
		public static final int cast_button_type_mute_toggle=0x7f0c0051;
		@IdRes
		public static final int cast_button_type_play_pause_toggle=0x7f0c0052;
		@IdRes
		public static final int cast_button_type_rewind_30_seconds=0x7f0c0053;
		@IdRes
		public static final int cast_button_type_skip_next=0x7f0c0054;
		@IdRes
		public static final int cast_button_type_skip_previous=0x7f0c0055;
		@IdRes
		public static final int cast_featurehighlight_help_text_body_view=0x7f0c0056;
		@IdRes
		public static final int cast_featurehighlight_help_text_header_view=0x7f0c0057;
		@IdRes
		public static final int cast_featurehighlight_view=0x7f0c0058;
		/**
		 * The name ends in _id, but this is a view or item id from this class like the others,
		 * sharing the 0x7f0c prefix.
		 */
		@IdRes
		public static final int cast_notification_id=0x7f0c0059;
		@IdRes
		public static final int center=0x7f0c005a;
		@IdRes
		public static final int centerCrop=0x7f0c005b;
		@IdRes
		public static final int centerInside=0x7f0c005c;
		@IdRes
		public static final int center_horizontal=0x7f0c005d;
		@IdRes
		public static final int center_vertical=0x7f0c005e;
		@IdRes
		public static final int chains=0x7f0c005f;
		@IdRes
		public static final int checkbox=0x7f0c0060;
		@IdRes
		public static final int chronometer=0x7f0c0061;
		@IdRes
		public static final int classic=0x7f0c0062;
		@IdRes
		public static final int clip_horizontal=0x7f0c0063;
		@IdRes
		public static final int clip_vertical=0x7f0c0064;
		@IdRes
		public static final int collapseActionView=0x7f0c0065;
		@IdRes
		public static final int constraintLayout=0x7f0c0066;
		@IdRes
		public static final int contact=0x7f0c0067;
		@IdRes
		public static final int container=0x7f0c0068;
		@IdRes
		public static final int container_all=0x7f0c0069;
		@IdRes
		public static final int container_current=0x7f0c006a;
		@IdRes
		public static final int container_move=0x7f0c006b;
		@IdRes
		public static final int content=0x7f0c006c;
		@IdRes
		public static final int contentPanel=0x7f0c006d;
		@IdRes
		public static final int content_frame=0x7f0c006e;
		@IdRes
		public static final int content_section_empty_background=0x7f0c006f;
		@IdRes
		public static final int content_section_empty_description=0x7f0c0070;
		@IdRes
		public static final int content_section_empty_icon_activated=0x7f0c0071;
		@IdRes
		public static final int content_section_empty_icon_type=0x7f0c0072;
		@IdRes
		public static final int content_section_empty_overlay=0x7f0c0073;
		@IdRes
		public static final int content_section_empty_title=0x7f0c0074;
		@IdRes
		public static final int controllers=0x7f0c0075;
		@IdRes
		public static final int controls_container=0x7f0c0076;
		@IdRes
		public static final int coordinator=0x7f0c0077;
		@IdRes
		public static final int coordinator_layout=0x7f0c0078;
		@IdRes
		public static final int coordinator_layout_activate=0x7f0c0079;
		@IdRes
		public static final int coordinator_layout_browse=0x7f0c007a;
		@IdRes
		public static final int crash_reporting_present=0x7f0c007b;
		@IdRes
		public static final int custom=0x7f0c007c;
		@IdRes
		public static final int customPanel=0x7f0c007d;
		@IdRes
		public static final int dark=0x7f0c007e;
		@IdRes
		public static final int dataBinding=0x7f0c007f;
		@IdRes
		public static final int date=0x7f0c0080;
		@IdRes
		public static final int decor_content_parent=0x7f0c0081;
		@IdRes
		public static final int default_activity_button=0x7f0c0082;
		@IdRes
		public static final int delete=0x7f0c0083;
		/**
		 * The ids from here to demote_rfc822_hostnames are ordinary entries in this class, in name
		 * order like the rest. Their values follow the same 0x7f0c numbering.
		 */
		@IdRes
		public static final int demote_common_words=0x7f0c0084;
		@IdRes
		public static final int demote_rfc822_hostnames=0x7f0c0085;
		@IdRes
		public static final int design_bottom_sheet=0x7f0c0086;
		@IdRes
		public static final int design_menu_item_action_area=0x7f0c0087;
		@IdRes
		public static final int design_menu_item_action_area_stub=0x7f0c0088;
		@IdRes
		public static final int design_menu_item_text=0x7f0c0089;
		@IdRes
		public static final int design_navigation_view=0x7f0c008a;
		@IdRes
		public static final int diagnose_description=0x7f0c008b;
		@IdRes
		public static final int diagnose_email_icon=0x7f0c008c;
		@IdRes
		public static final int diagnose_progress=0x7f0c008d;
		@IdRes
		public static final int diagnose_progress_text=0x7f0c008e;
		@IdRes
		public static final int diagnose_send=0x7f0c008f;
		@IdRes
		public static final int diagnose_send_copy=0x7f0c0090;
		@IdRes
		public static final int diagnose_send_report_icon=0x7f0c0091;
		@IdRes
		public static final int diagnose_send_report_id=0x7f0c0092;
		@IdRes
		public static final int diagnose_send_report_id_label=0x7f0c0093;
		@IdRes
		public static final int dialog=0x7f0c0094;
		@IdRes
		public static final int disableHome=0x7f0c0095;
		@IdRes
		public static final int donate_with=0x7f0c0096;
		@IdRes
		public static final int donate_with_google=0x7f0c0097;
		@IdRes
		public static final int doubleRipple=0x7f0c0098;
		@IdRes
		public static final int dropdown=0x7f0c0099;
		@IdRes
		public static final int edit_query=0x7f0c009a;
		@IdRes
		public static final int edit_text_password=0x7f0c009b;
		@IdRes
		public static final int email=0x7f0c009c;
		@IdRes
		public static final int end=0x7f0c009d;
		@IdRes
		public static final int end_padder=0x7f0c009e;
		@IdRes
		public static final int end_text=0x7f0c009f;
		@IdRes
		public static final int enterAlways=0x7f0c00a0;
		@IdRes
		public static final int enterAlwaysCollapsed=0x7f0c00a1;
		@IdRes
		public static final int exitUntilCollapsed=0x7f0c00a2;
		@IdRes
		public static final int expand_activities_button=0x7f0c00a3;
		@IdRes
		public static final int expanded_controller_layout=0x7f0c00a4;
		@IdRes
		public static final int expanded_menu=0x7f0c00a5;
		@IdRes
		public static final int fab=0x7f0c00a6;
		@IdRes
		public static final int fast_scroller=0x7f0c00a7;
		@IdRes
		public static final int fast_scroller_tracks=0x7f0c00a8;
		@IdRes
		public static final int file_name=0x7f0c00a9;
		@IdRes
		public static final int fill=0x7f0c00aa;
		@IdRes
		public static final int fill_horizontal=0x7f0c00ab;
		@IdRes
		public static final int fill_vertical=0x7f0c00ac;
		@IdRes
		public static final int fitCenter=0x7f0c00ad;
		@IdRes
		public static final int fitEnd=0x7f0c00ae;
		@IdRes
		public static final int fitStart=0x7f0c00af;
		@IdRes
		public static final int fitXY=0x7f0c00b0;
		@IdRes
		public static final int fixed=0x7f0c00b1;
		@IdRes
		public static final int forever=0x7f0c00b2;
		@IdRes
		public static final int fragment_container=0x7f0c00b3;
		@IdRes
		public static final int fragment_playback_controls=0x7f0c00b4;
		@IdRes
		public static final int fragment_viewer_container=0x7f0c00b5;
		@IdRes
		public static final int ghost_view=0x7f0c00b6;
		@IdRes
		public static final int google_wallet_classic=0x7f0c00b7;
		@IdRes
		public static final int google_wallet_grayscale=0x7f0c00b8;
		@IdRes
		public static final int google_wallet_monochrome=0x7f0c00b9;
		@IdRes
		public static final int grayscale=0x7f0c00ba;
		/**
		 * guideline, guideline2 and guideline6 are three separate ids. The numbers in the names do
		 * not match their entries, which are 0xbb, 0xbc and 0xbd.
		 */
		@IdRes
		public static final int guideline=0x7f0c00bb;
		@IdRes
		public static final int guideline2=0x7f0c00bc;
		@IdRes
		public static final int guideline6=0x7f0c00bd;
		@IdRes
		public static final int help=0x7f0c00be;
		@IdRes
		public static final int holo_dark=0x7f0c00bf;
		@IdRes
		public static final int holo_light=0x7f0c00c0;
		@IdRes
		public static final int home=0x7f0c00c1;
		@IdRes
		public static final int homeAsUp=0x7f0c00c2;
		@IdRes
		public static final int horizontal=0x7f0c00c3;
		@IdRes
		public static final int html=0x7f0c00c4;
		@IdRes
		public static final int hybrid=0x7f0c00c5;
		@IdRes
		public static final int icon=0x7f0c00c6;
		@IdRes
		public static final int icon_delete=0x7f0c00c7;
		@IdRes
		public static final int icon_frame=0x7f0c00c8;
		@IdRes
		public static final int icon_group=0x7f0c00c9;
		@IdRes
		public static final int icon_move=0x7f0c00ca;
		@IdRes
		public static final int icon_only=0x7f0c00cb;
		@IdRes
		public static final int icon_open_with=0x7f0c00cc;
		@IdRes
		public static final int icon_rename=0x7f0c00cd;
		@IdRes
		public static final int icon_share=0x7f0c00ce;
		@IdRes
		public static final int icon_share_link=0x7f0c00cf;
		/**
		 * This is the last entry in this class at 0x00d0 (208). The low halves run without gaps
		 * from 0x0001, so the class holds 208 ids.
		 */
		@IdRes
		public static final int icon_uri=0x7f0c00d0;
	}

}
