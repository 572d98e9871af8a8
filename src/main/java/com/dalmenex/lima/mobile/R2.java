/*
 * Holds the app's Android resource identifiers as int constants, with one nested class per
 * resource kind: strings, integers, view ids, drawables, dimensions, theme attributes, booleans
 * and arrays. Callers read a field such as R2.string.share and pass the number to an Android
 * resource lookup, a layout call, or a place that needs a constant, such as a switch case label or
 * an annotation value. Every field is public static final int with a literal initialiser. Java
 * therefore treats each one as a compile-time constant and copies its value into every class that
 * reads it. Within each nested class the fields appear in the byte order of their names, and the
 * values climb by one down each run. The byte after 0x7f differs from one nested class to the
 * next, so no two kinds share a number.
 */
package com.dalmenex.lima.mobile;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * R2 is only a namespace: it declares no fields or methods of its own, so every reference is
 * qualified by a nested class. For example, R2.id.share and R2.string.share are different numbers
 * even though the names match. The nested classes hold nothing but constant variables, so reading
 * a field does not initialise R2 or the nested class at run time; the value is already in the
 * caller's bytecode. A changed value here therefore reaches a caller only when that caller is
 * recompiled.
 */
public final class R2 {
	public static final class string {
		/**
		 * The seven shadow_renderer_state_* ids fill 0x7f15027a to 0x7f150280 in alphabetical
		 * order (authenticated, authenticating, session_locked, started, starting,
		 * unauthenticated, windows_updating). Nothing here links them to any state value, so
		 * arithmetic on these numbers follows name order, not any order of states.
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
		 * This share is a string id, 0x7f150281, while R2.id.share further down is a view id with
		 * a different value. Only the nested class name chooses between them, so a static import
		 * of both classes' members leaves a bare share ambiguous to the compiler.
		 */
		@StringRes
		public static final int share=0x7f150281;
		@StringRes
		public static final int share_dialog_title=0x7f150282;
		@StringRes
		public static final int share_link=0x7f150283;
		/**
		 * The nine share_link_error_* ids occupy 0x7f150284 to 0x7f15028c. Name sorting puts
		 * already_in_use and default before empty_link and the six path_* entries, so the numbers
		 * carry no ranking of the errors.
		 */
		@StringRes
		public static final int share_link_error_already_in_use=0x7f150284;
		@StringRes
		public static final int share_link_error_default=0x7f150285;
		@StringRes
		public static final int share_link_error_empty_link=0x7f150286;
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
		/**
		 * share_link_subject (0x7f15028d) sorts before share_subject (0x7f15028e) because, after
		 * the common share_ prefix, 'l' comes before 's'; the two are independent resources.
		 */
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
		/**
		 * status_upload_paused (0x7f150295) is a different resource from upload_paused
		 * (0x7f1502c2) further down; its status_ prefix places it among the s names, far from the
		 * other upload strings.
		 */
		@StringRes
		public static final int status_upload_paused=0x7f150295;
		@StringRes
		public static final int subtitle_select=0x7f150296;
		@StringRes
		public static final int summary_collapsed_preference_list=0x7f150297;
		/**
		 * Like terms_of_use_link and what_is_lima_url below, support_email holds only an id. The
		 * address or link text lives in the resource table, so changing that text leaves this
		 * constant unchanged.
		 */
		@StringRes
		public static final int support_email=0x7f150298;
		@StringRes
		public static final int switch_list_and_cover=0x7f150299;
		@StringRes
		public static final int switch_list_grid=0x7f15029a;
		@StringRes
		public static final int switch_offline=0x7f15029b;
		/**
		 * sync_error (0x7f15029c) sorts before sync_error_no_space and sync_error_not_available
		 * because a name that is a prefix of another comes first in this ordering; the same rule
		 * places track_count before track_count_multiple.
		 */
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
		/**
		 * The six title_activity_* ids (0x7f1502a7 to 0x7f1502ac) are plain string resources.
		 * Nothing in this class binds them to activities; their order is alphabetical, from
		 * choose_folder to upload_stats.
		 */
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
		/**
		 * title_section_albums, artists, files and songs take 0x7f1502ad to 0x7f1502b0 in
		 * alphabetical order. title_video_files and title_video_movies follow at 0x7f1502b1 and
		 * 0x7f1502b2 because 'v' sorts after 's'.
		 */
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
		 * track_count (0x7f1502b3) and track_count_multiple (0x7f1502b4) are declared as two
		 * separate string ids, not one quantity resource, so any choice between the two forms is
		 * made by the code that reads them.
		 */
		@StringRes
		public static final int track_count=0x7f1502b3;
		@StringRes
		public static final int track_count_multiple=0x7f1502b4;
		/**
		 * track_title sorts before tracks_list_* because '_' (0x5F) is lower than 's' (0x73), so
		 * the singular track_* names end before the plural ones begin.
		 */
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
		/**
		 * The upload_* strings fill 0x7f1502c0 to 0x7f1502cf. The four upload_paused_* reasons sit
		 * at 0x7f1502c3 to 0x7f1502c6, directly after upload_paused at 0x7f1502c2. uploading,
		 * uploading_to_lima and uploading_to_lima_progress follow at 0x7f1502d0 to 0x7f1502d2
		 * because 'i' sorts after '_'.
		 */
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
		/**
		 * The four upload_stats_* strings (0x7f1502cc to 0x7f1502cf) share their prefix with the
		 * eight upload_stats_* view ids in R2.id, but the values are unrelated; only the nested
		 * class name connects a reader to the right one.
		 */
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
		/**
		 * v7_preference_off (0x7f1502d3) precedes v7_preference_on (0x7f1502d4) only because 'f'
		 * sorts before 'n'. Their being adjacent is a side effect of name order, so code that
		 * needs one of them names it directly rather than adding an offset to the other.
		 */
		@StringRes
		public static final int v7_preference_off=0x7f1502d3;
		@StringRes
		public static final int v7_preference_on=0x7f1502d4;
		@StringRes
		public static final int version=0x7f1502d5;
		/**
		 * video_category_title and the two video_directory_empty_* ids take 0x7f1502d6 to
		 * 0x7f1502d8. videos comes after all of them at 0x7f1502d9 because '_' is lower than 's'.
		 */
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
		@StringRes
		public static final int what_is_lima_url=0x7f1502dd;
		@StringRes
		public static final int wifi_and_data=0x7f1502de;
		@StringRes
		public static final int wifi_only=0x7f1502df;
		@StringRes
		public static final int x_is_not_connected=0x7f1502e0;
		/**
		 * yes is the last string id, 0x7f1502e1. The run has no gaps, so a name added anywhere
		 * before it has no free value between its neighbours, and keeping this layout means
		 * renumbering every later entry.
		 */
		@StringRes
		public static final int yes=0x7f1502e1;
	}
	public static final class integer {
		/**
		 * abc_config_activityDefaultDur sorts before abc_config_activityShortDur because uppercase
		 * 'D' (0x44) is below 'S' (0x53); mixed-case names throughout R2 are ordered by byte
		 * value.
		 */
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
		@IntegerRes
		public static final int cache_percentage=0x7f0d0006;
		@IntegerRes
		public static final int cancel_button_image_alpha=0x7f0d0007;
		@IntegerRes
		public static final int cast_libraries_material_featurehighlight_pulse_base_alpha=0x7f0d0008;
		@IntegerRes
		public static final int config_tooltipAnimTime=0x7f0d0009;
		/**
		 * default_fiv_duration (0x7f0d000a) and default_fiv_rotations (0x7f0d000b) resemble the
		 * R2.bool default_fiv_* ids only in name; they live in a different nested class with
		 * values from the 0x7f0d range.
		 */
		@IntegerRes
		public static final int default_fiv_duration=0x7f0d000a;
		@IntegerRes
		public static final int default_fiv_rotations=0x7f0d000b;
		@IntegerRes
		public static final int design_snackbar_text_max_lines=0x7f0d000c;
		/**
		 * The field holds the id 0x7f0d000d, not a version number. Any comparison against an
		 * installed version needs the integer resolved through Resources first.
		 */
		@IntegerRes
		public static final int google_play_services_version=0x7f0d000d;
		@IntegerRes
		public static final int hide_password_duration=0x7f0d000e;
		@IntegerRes
		public static final int min_battery_for_upload=0x7f0d000f;
		/**
		 * The three mr_controller_volume_group_list_* ids are 0x7f0d0010 to 0x7f0d0012, ordered
		 * animation_duration, fade_in, fade_out by name. Their run-time values live in the
		 * resource table.
		 */
		@IntegerRes
		public static final int mr_controller_volume_group_list_animation_duration_ms=0x7f0d0010;
		@IntegerRes
		public static final int mr_controller_volume_group_list_fade_in_duration_ms=0x7f0d0011;
		@IntegerRes
		public static final int mr_controller_volume_group_list_fade_out_duration_ms=0x7f0d0012;
		/**
		 * This is an id rather than a log level: reading the default level means resolving
		 * 0x7f0d0013 through Resources.getInteger.
		 */
		@IntegerRes
		public static final int pref_debug_log_level_default=0x7f0d0013;
		@IntegerRes
		public static final int ripple_effect_duration=0x7f0d0014;
		@IntegerRes
		public static final int show_password_duration=0x7f0d0015;
		@IntegerRes
		public static final int status_bar_notification_info_maxnum=0x7f0d0016;
	}
	public static final class id {
		/**
		 * action0 sorts before action_bar because the digit '0' (0x30) is below '_' (0x5F); digits
		 * and underscores in names follow this byte order everywhere in R2.
		 */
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
		/**
		 * alertTitle precedes alignBounds because 'e' is below 'i'. Further on, buttonPanel
		 * precedes button_0 and buyButton precedes buy_now, because uppercase letters (0x41 to
		 * 0x5A) sort below '_'.
		 */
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
		 * button_0 to button_3 take 0x7f0c003e to 0x7f0c0041, so here the digit in the name
		 * happens to equal the offset from button_0. The pin_code_button_* ids further down show
		 * that this does not hold in general.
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
		/**
		 * Any id in this class can key View.setTag(int, Object). That method rejects keys that are
		 * not application resource ids, and every value here begins 0x7f, which passes its check.
		 */
		@IdRes
		public static final int calligraphy_tag_id=0x7f0c004b;
		@IdRes
		public static final int cancel_action=0x7f0c004c;
		/**
		 * The nine cast_button_type_* ids run 0x7f0c004d to 0x7f0c0055 in name order:
		 * closed_caption, custom, empty, forward_30_seconds, mute_toggle, play_pause_toggle,
		 * rewind_30_seconds, skip_next, skip_previous. Their numeric order is therefore not a
		 * button layout order.
		 */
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
		@IdRes
		public static final int cast_notification_id=0x7f0c0059;
		/**
		 * center, centerCrop, centerInside, center_horizontal and center_vertical show the byte
		 * ordering again: 'C' and 'I' sort before '_', so the camel-case pair precedes the
		 * underscore pair.
		 */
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
		/**
		 * The six content_section_empty_* ids are 0x7f0c006f to 0x7f0c0074; icon_activated
		 * precedes icon_type because 'a' sorts before 't'.
		 */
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
		/**
		 * The nine diagnose_* ids fill 0x7f0c008b to 0x7f0c0093. diagnose_send precedes
		 * diagnose_send_copy and diagnose_send_report_id precedes diagnose_send_report_id_label,
		 * because a prefix sorts ahead of the longer name.
		 */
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
		/**
		 * fitCenter, fitEnd and fitStart come before fitXY (0x7f0c00b0) because 'X' (0x58) is
		 * above 'C', 'E' and 'S'.
		 */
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
		/**
		 * id.icon (0x7f0c00c6) shares its name with R2.attr.icon (0x7f040118). The type byte
		 * differs, so one passed where the other belongs resolves to an unrelated resource, if
		 * any.
		 */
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
		 * icon_uri, 0x7f0c00d0, is the last id written in hex before the decimal block below.
		 */
		@IdRes
		public static final int icon_uri=0x7f0c00d0;
        /**
         * From here through withText the literals are decimal and the annotation is written as
         * android.support.annotation.IdRes. That is the same annotation type as the imported
         * IdRes, and the int type is the same. The run continues unbroken: icon_view is
         * 2131493073, which is 0x7f0c0000 (2131492864) plus 0xd1 (209), one past icon_uri.
         */
        @android.support.annotation.IdRes
        public static final int icon_view = 2131493073;
        @android.support.annotation.IdRes
        public static final int ifRoom = 2131493074;
        @android.support.annotation.IdRes
        public static final int image = 2131493075;
        /**
         * imageView6, imageView7 and imageView8 come before image_add_folder because 'V' sorts
         * below '_'.
         */
        @android.support.annotation.IdRes
        public static final int imageView6 = 2131493076;
        @android.support.annotation.IdRes
        public static final int imageView7 = 2131493077;
        @android.support.annotation.IdRes
        public static final int imageView8 = 2131493078;
        @android.support.annotation.IdRes
        public static final int image_add_folder = 2131493079;
        @android.support.annotation.IdRes
        public static final int image_album_art = 2131493080;
        @android.support.annotation.IdRes
        public static final int image_background = 2131493081;
        @android.support.annotation.IdRes
        public static final int image_button_audio = 2131493082;
        @android.support.annotation.IdRes
        public static final int image_button_lock = 2131493083;
        @android.support.annotation.IdRes
        public static final int image_button_more = 2131493084;
        @android.support.annotation.IdRes
        public static final int image_button_play_pause = 2131493085;
        @android.support.annotation.IdRes
        public static final int image_button_subtitles = 2131493086;
        @android.support.annotation.IdRes
        public static final int image_cover = 2131493087;
        @android.support.annotation.IdRes
        public static final int image_cover_background = 2131493088;
        @android.support.annotation.IdRes
        public static final int image_icon_empty = 2131493089;
        @android.support.annotation.IdRes
        public static final int image_icon_offline = 2131493090;
        @android.support.annotation.IdRes
        public static final int image_icon_type = 2131493091;
        @android.support.annotation.IdRes
        public static final int image_login_header = 2131493092;
        @android.support.annotation.IdRes
        public static final int image_login_logo = 2131493093;
        @android.support.annotation.IdRes
        public static final int image_more = 2131493094;
        @android.support.annotation.IdRes
        public static final int image_movie_cover = 2131493095;
        @android.support.annotation.IdRes
        public static final int image_movie_header = 2131493096;
        @android.support.annotation.IdRes
        public static final int image_movie_icon_offline = 2131493097;
        @android.support.annotation.IdRes
        public static final int image_movie_more = 2131493098;
        @android.support.annotation.IdRes
        public static final int image_music_add_to_queue = 2131493099;
        @android.support.annotation.IdRes
        public static final int image_music_detail_cover = 2131493100;
        @android.support.annotation.IdRes
        public static final int image_next = 2131493101;
        @android.support.annotation.IdRes
        public static final int image_overlay = 2131493102;
        @android.support.annotation.IdRes
        public static final int image_play_pause = 2131493103;
        @android.support.annotation.IdRes
        public static final int image_previous = 2131493104;
        @android.support.annotation.IdRes
        public static final int image_repeat = 2131493105;
        @android.support.annotation.IdRes
        public static final int image_shuffle = 2131493106;
        @android.support.annotation.IdRes
        public static final int image_status = 2131493107;
        @android.support.annotation.IdRes
        public static final int image_upload_file = 2131493108;
        @android.support.annotation.IdRes
        public static final int image_view = 2131493109;
        @android.support.annotation.IdRes
        public static final int image_view_file_icon = 2131493110;
        @android.support.annotation.IdRes
        public static final int image_view_gif = 2131493111;
        @android.support.annotation.IdRes
        public static final int image_view_play = 2131493112;
        @android.support.annotation.IdRes
        public static final int image_view_temp = 2131493113;
        @android.support.annotation.IdRes
        public static final int index_entity_types = 2131493114;
        @android.support.annotation.IdRes
        public static final int info = 2131493115;
        @android.support.annotation.IdRes
        public static final int instant_message = 2131493116;
        @android.support.annotation.IdRes
        public static final int intent_action = 2131493117;
        @android.support.annotation.IdRes
        public static final int intent_activity = 2131493118;
        @android.support.annotation.IdRes
        public static final int intent_data = 2131493119;
        @android.support.annotation.IdRes
        public static final int intent_data_id = 2131493120;
        @android.support.annotation.IdRes
        public static final int intent_extra_data = 2131493121;
        @android.support.annotation.IdRes
        public static final int italic = 2131493122;
        @android.support.annotation.IdRes
        public static final int item_list_file_container = 2131493123;
        @android.support.annotation.IdRes
        public static final int item_touch_helper_previous_elevation = 2131493124;
        @android.support.annotation.IdRes
        public static final int keep_offline = 2131493125;
        @android.support.annotation.IdRes
        public static final int keyboard_button_imageview = 2131493126;
        @android.support.annotation.IdRes
        public static final int keyboard_button_textview = 2131493127;
        @android.support.annotation.IdRes
        public static final int largeLabel = 2131493128;
        @android.support.annotation.IdRes
        public static final int large_icon_uri = 2131493129;
        @android.support.annotation.IdRes
        public static final int left = 2131493130;
        @android.support.annotation.IdRes
        public static final int license = 2131493131;
        @android.support.annotation.IdRes
        public static final int license_activity_scrollview = 2131493132;
        @android.support.annotation.IdRes
        public static final int license_activity_textview = 2131493133;
        @android.support.annotation.IdRes
        public static final int license_list = 2131493134;
        @android.support.annotation.IdRes
        public static final int light = 2131493135;
        /**
         * Digits in names do not map to offsets: line1 and line3 are consecutive values,
         * 2131493136 and 2131493137.
         */
        @android.support.annotation.IdRes
        public static final int line1 = 2131493136;
        @android.support.annotation.IdRes
        public static final int line3 = 2131493137;
        @android.support.annotation.IdRes
        public static final int linearLayout = 2131493138;
        @android.support.annotation.IdRes
        public static final int list = 2131493139;
        @android.support.annotation.IdRes
        public static final int listMode = 2131493140;
        @android.support.annotation.IdRes
        public static final int list_item = 2131493141;
        @android.support.annotation.IdRes
        public static final int live_stream_indicator = 2131493142;
        @android.support.annotation.IdRes
        public static final int live_stream_seek_bar = 2131493143;
        @android.support.annotation.IdRes
        public static final int loading_indicator = 2131493144;
        @android.support.annotation.IdRes
        public static final int login = 2131493145;
        @android.support.annotation.IdRes
        public static final int logo_only = 2131493146;
        @android.support.annotation.IdRes
        public static final int masked = 2131493147;
        @android.support.annotation.IdRes
        public static final int match_global_nicknames = 2131493148;
        @android.support.annotation.IdRes
        public static final int match_parent = 2131493149;
        @android.support.annotation.IdRes
        public static final int media_actions = 2131493150;
        @android.support.annotation.IdRes
        public static final int menu_item_move = 2131493151;
        @android.support.annotation.IdRes
        public static final int menu_item_remove = 2131493152;
        @android.support.annotation.IdRes
        public static final int menu_item_switch_offline = 2131493153;
        @android.support.annotation.IdRes
        public static final int message = 2131493154;
        @android.support.annotation.IdRes
        public static final int middle = 2131493155;
        @android.support.annotation.IdRes
        public static final int mini = 2131493156;
        @android.support.annotation.IdRes
        public static final int monochrome = 2131493157;
        @android.support.annotation.IdRes
        public static final int move = 2131493158;
        /**
         * The mr_* view ids run from 2131493159 (mr_art) to 2131493183 (mr_volume_slider), 25
         * values. mr_chooser_* comes before mr_close because 'h' sorts before 'l'.
         */
        @android.support.annotation.IdRes
        public static final int mr_art = 2131493159;
        @android.support.annotation.IdRes
        public static final int mr_chooser_list = 2131493160;
        @android.support.annotation.IdRes
        public static final int mr_chooser_route_desc = 2131493161;
        @android.support.annotation.IdRes
        public static final int mr_chooser_route_icon = 2131493162;
        @android.support.annotation.IdRes
        public static final int mr_chooser_route_name = 2131493163;
        @android.support.annotation.IdRes
        public static final int mr_chooser_title = 2131493164;
        @android.support.annotation.IdRes
        public static final int mr_close = 2131493165;
        @android.support.annotation.IdRes
        public static final int mr_control_divider = 2131493166;
        @android.support.annotation.IdRes
        public static final int mr_control_playback_ctrl = 2131493167;
        @android.support.annotation.IdRes
        public static final int mr_control_subtitle = 2131493168;
        @android.support.annotation.IdRes
        public static final int mr_control_title = 2131493169;
        @android.support.annotation.IdRes
        public static final int mr_control_title_container = 2131493170;
        @android.support.annotation.IdRes
        public static final int mr_custom_control = 2131493171;
        @android.support.annotation.IdRes
        public static final int mr_default_control = 2131493172;
        @android.support.annotation.IdRes
        public static final int mr_dialog_area = 2131493173;
        @android.support.annotation.IdRes
        public static final int mr_expandable_area = 2131493174;
        @android.support.annotation.IdRes
        public static final int mr_group_expand_collapse = 2131493175;
        @android.support.annotation.IdRes
        public static final int mr_media_main_control = 2131493176;
        @android.support.annotation.IdRes
        public static final int mr_name = 2131493177;
        @android.support.annotation.IdRes
        public static final int mr_playback_control = 2131493178;
        @android.support.annotation.IdRes
        public static final int mr_title_bar = 2131493179;
        @android.support.annotation.IdRes
        public static final int mr_volume_control = 2131493180;
        @android.support.annotation.IdRes
        public static final int mr_volume_group_list = 2131493181;
        @android.support.annotation.IdRes
        public static final int mr_volume_item_icon = 2131493182;
        @android.support.annotation.IdRes
        public static final int mr_volume_slider = 2131493183;
        @android.support.annotation.IdRes
        public static final int multiply = 2131493184;
        @android.support.annotation.IdRes
        public static final int navigation_header_container = 2131493185;
        @android.support.annotation.IdRes
        public static final int never = 2131493186;
        @android.support.annotation.IdRes
        public static final int no_licenses_text = 2131493187;
        @android.support.annotation.IdRes
        public static final int none = 2131493188;
        @android.support.annotation.IdRes
        public static final int normal = 2131493189;
        @android.support.annotation.IdRes
        public static final int notification_background = 2131493190;
        @android.support.annotation.IdRes
        public static final int notification_main_column = 2131493191;
        @android.support.annotation.IdRes
        public static final int notification_main_column_container = 2131493192;
        @android.support.annotation.IdRes
        public static final int omnibox_title_section = 2131493193;
        @android.support.annotation.IdRes
        public static final int omnibox_url_section = 2131493194;
        @android.support.annotation.IdRes
        public static final int onAttachStateChangeListener = 2131493195;
        @android.support.annotation.IdRes
        public static final int onDateChanged = 2131493196;
        @android.support.annotation.IdRes
        public static final int open_with = 2131493197;
        @android.support.annotation.IdRes
        public static final int overlay = 2131493198;
        @android.support.annotation.IdRes
        public static final int packed = 2131493199;
        @android.support.annotation.IdRes
        public static final int parallax = 2131493200;
        @android.support.annotation.IdRes
        public static final int parent = 2131493201;
        @android.support.annotation.IdRes
        public static final int parentPanel = 2131493202;
        @android.support.annotation.IdRes
        public static final int parent_matrix = 2131493203;
        @android.support.annotation.IdRes
        public static final int pin = 2131493204;
        /**
         * pin_code_button_10 sits between pin_code_button_1 and pin_code_button_2 because names
         * are compared character by character: '1' is below '2', and a prefix sorts first. Worked
         * through: pin_code_button_0 is 2131493205, so 2131493205 + 2 = 2131493207 is
         * pin_code_button_10, and pin_code_button_2 is 2131493208. Computing a button id as
         * button_0 plus a digit therefore lands on the wrong field for every digit from 2 up.
         */
        @android.support.annotation.IdRes
        public static final int pin_code_button_0 = 2131493205;
        @android.support.annotation.IdRes
        public static final int pin_code_button_1 = 2131493206;
        @android.support.annotation.IdRes
        public static final int pin_code_button_10 = 2131493207;
        @android.support.annotation.IdRes
        public static final int pin_code_button_2 = 2131493208;
        @android.support.annotation.IdRes
        public static final int pin_code_button_3 = 2131493209;
        @android.support.annotation.IdRes
        public static final int pin_code_button_4 = 2131493210;
        @android.support.annotation.IdRes
        public static final int pin_code_button_5 = 2131493211;
        @android.support.annotation.IdRes
        public static final int pin_code_button_6 = 2131493212;
        @android.support.annotation.IdRes
        public static final int pin_code_button_7 = 2131493213;
        @android.support.annotation.IdRes
        public static final int pin_code_button_8 = 2131493214;
        @android.support.annotation.IdRes
        public static final int pin_code_button_9 = 2131493215;
        @android.support.annotation.IdRes
        public static final int pin_code_button_clear = 2131493216;
        @android.support.annotation.IdRes
        public static final int pin_code_fingerprint_imageview = 2131493217;
        @android.support.annotation.IdRes
        public static final int pin_code_fingerprint_textview = 2131493218;
        /**
         * The row ids interleave with other pin_code_* names in byte order. first_row is
         * 2131493219, fourth_row 2131493221, second_row 2131493228 and third_row 2131493230, so
         * their values do not follow row order.
         */
        @android.support.annotation.IdRes
        public static final int pin_code_first_row = 2131493219;
        @android.support.annotation.IdRes
        public static final int pin_code_forgot_textview = 2131493220;
        @android.support.annotation.IdRes
        public static final int pin_code_fourth_row = 2131493221;
        @android.support.annotation.IdRes
        public static final int pin_code_gray_bar = 2131493222;
        @android.support.annotation.IdRes
        public static final int pin_code_keyboard_button_ripple = 2131493223;
        @android.support.annotation.IdRes
        public static final int pin_code_keyboard_view = 2131493224;
        @android.support.annotation.IdRes
        public static final int pin_code_logo_imageview = 2131493225;
        @android.support.annotation.IdRes
        public static final int pin_code_round = 2131493226;
        @android.support.annotation.IdRes
        public static final int pin_code_round_view = 2131493227;
        @android.support.annotation.IdRes
        public static final int pin_code_second_row = 2131493228;
        @android.support.annotation.IdRes
        public static final int pin_code_step_textview = 2131493229;
        @android.support.annotation.IdRes
        public static final int pin_code_third_row = 2131493230;
        /**
         * The eight place_autocomplete_* ids run 2131493231 to 2131493238. clear_button sorts
         * first and separator last, following name order alone.
         */
        @android.support.annotation.IdRes
        public static final int place_autocomplete_clear_button = 2131493231;
        @android.support.annotation.IdRes
        public static final int place_autocomplete_powered_by_google = 2131493232;
        @android.support.annotation.IdRes
        public static final int place_autocomplete_prediction_primary_text = 2131493233;
        @android.support.annotation.IdRes
        public static final int place_autocomplete_prediction_secondary_text = 2131493234;
        @android.support.annotation.IdRes
        public static final int place_autocomplete_progress = 2131493235;
        @android.support.annotation.IdRes
        public static final int place_autocomplete_search_button = 2131493236;
        @android.support.annotation.IdRes
        public static final int place_autocomplete_search_input = 2131493237;
        @android.support.annotation.IdRes
        public static final int place_autocomplete_separator = 2131493238;
        @android.support.annotation.IdRes
        public static final int plain = 2131493239;
        @android.support.annotation.IdRes
        public static final int player_surface_frame = 2131493240;
        @android.support.annotation.IdRes
        public static final int production = 2131493241;
        @android.support.annotation.IdRes
        public static final int progressBar = 2131493242;
        @android.support.annotation.IdRes
        public static final int progress_bar = 2131493243;
        @android.support.annotation.IdRes
        public static final int progress_bar_loading = 2131493244;
        @android.support.annotation.IdRes
        public static final int progress_circular = 2131493245;
        @android.support.annotation.IdRes
        public static final int progress_horizontal = 2131493246;
        @android.support.annotation.IdRes
        public static final int progress_login = 2131493247;
        @android.support.annotation.IdRes
        public static final int radial = 2131493248;
        @android.support.annotation.IdRes
        public static final int radio = 2131493249;
        @android.support.annotation.IdRes
        public static final int rectangle = 2131493250;
        @android.support.annotation.IdRes
        public static final int recycler_view_browse = 2131493251;
        @android.support.annotation.IdRes
        public static final int recycler_view_music = 2131493252;
        @android.support.annotation.IdRes
        public static final int recycler_view_music_detail = 2131493253;
        @android.support.annotation.IdRes
        public static final int recycler_view_tracks = 2131493254;
        @android.support.annotation.IdRes
        public static final int rename = 2131493255;
        @android.support.annotation.IdRes
        public static final int rfc822 = 2131493256;
        @android.support.annotation.IdRes
        public static final int right = 2131493257;
        @android.support.annotation.IdRes
        public static final int right_icon = 2131493258;
        @android.support.annotation.IdRes
        public static final int right_side = 2131493259;
        @android.support.annotation.IdRes
        public static final int roboto_bold = 2131493260;
        @android.support.annotation.IdRes
        public static final int roboto_light = 2131493261;
        @android.support.annotation.IdRes
        public static final int roboto_medium = 2131493262;
        @android.support.annotation.IdRes
        public static final int roboto_regular = 2131493263;
        @android.support.annotation.IdRes
        public static final int roboto_thin = 2131493264;
        @android.support.annotation.IdRes
        public static final int round_container = 2131493265;
        @android.support.annotation.IdRes
        public static final int sandbox = 2131493266;
        @android.support.annotation.IdRes
        public static final int satellite = 2131493267;
        @android.support.annotation.IdRes
        public static final int save_image_matrix = 2131493268;
        @android.support.annotation.IdRes
        public static final int save_non_transition_alpha = 2131493269;
        @android.support.annotation.IdRes
        public static final int save_scale_type = 2131493270;
        @android.support.annotation.IdRes
        public static final int screen = 2131493271;
        @android.support.annotation.IdRes
        public static final int scroll = 2131493272;
        @android.support.annotation.IdRes
        public static final int scrollIndicatorDown = 2131493273;
        @android.support.annotation.IdRes
        public static final int scrollIndicatorUp = 2131493274;
        @android.support.annotation.IdRes
        public static final int scrollView = 2131493275;
        @android.support.annotation.IdRes
        public static final int scrollable = 2131493276;
        /**
         * The ten search_* ids run from 2131493277 (search_badge) to 2131493286
         * (search_voice_btn). search_badge, search_bar and search_button sort in that order
         * because 'd', 'r' and 'u' follow after "search_b" and "search_ba".
         */
        @android.support.annotation.IdRes
        public static final int search_badge = 2131493277;
        @android.support.annotation.IdRes
        public static final int search_bar = 2131493278;
        @android.support.annotation.IdRes
        public static final int search_button = 2131493279;
        @android.support.annotation.IdRes
        public static final int search_close_btn = 2131493280;
        @android.support.annotation.IdRes
        public static final int search_edit_frame = 2131493281;
        @android.support.annotation.IdRes
        public static final int search_go_btn = 2131493282;
        @android.support.annotation.IdRes
        public static final int search_mag_icon = 2131493283;
        @android.support.annotation.IdRes
        public static final int search_plate = 2131493284;
        @android.support.annotation.IdRes
        public static final int search_src_text = 2131493285;
        @android.support.annotation.IdRes
        public static final int search_voice_btn = 2131493286;
        @android.support.annotation.IdRes
        public static final int section_empty = 2131493287;
        @android.support.annotation.IdRes
        public static final int seek_bar = 2131493288;
        @android.support.annotation.IdRes
        public static final int seek_bar_controls = 2131493289;
        @android.support.annotation.IdRes
        public static final int seek_bar_progress = 2131493290;
        @android.support.annotation.IdRes
        public static final int seekbar = 2131493291;
        @android.support.annotation.IdRes
        public static final int seekbar_value = 2131493292;
        @android.support.annotation.IdRes
        public static final int select_dialog_listview = 2131493293;
        @android.support.annotation.IdRes
        public static final int selectionDetails = 2131493294;
        @android.support.annotation.IdRes
        public static final int separator = 2131493295;
        @android.support.annotation.IdRes
        public static final int settings = 2131493296;
        @android.support.annotation.IdRes
        public static final int settings_fragment = 2131493297;
        @android.support.annotation.IdRes
        public static final int settings_toolbar = 2131493298;
        @android.support.annotation.IdRes
        public static final int share = 2131493299;
        /**
         * As with share, R2.string.share_link is an unrelated string id with its own value; only
         * the nested class name separates them.
         */
        @android.support.annotation.IdRes
        public static final int share_link = 2131493300;
        @android.support.annotation.IdRes
        public static final int shortcut = 2131493301;
        @android.support.annotation.IdRes
        public static final int showCustom = 2131493302;
        @android.support.annotation.IdRes
        public static final int showHome = 2131493303;
        @android.support.annotation.IdRes
        public static final int showTitle = 2131493304;
        @android.support.annotation.IdRes
        public static final int simpleRipple = 2131493305;
        @android.support.annotation.IdRes
        public static final int slide = 2131493306;
        @android.support.annotation.IdRes
        public static final int smallLabel = 2131493307;
        @android.support.annotation.IdRes
        public static final int snackbar_action = 2131493308;
        @android.support.annotation.IdRes
        public static final int snackbar_text = 2131493309;
        @android.support.annotation.IdRes
        public static final int snap = 2131493310;
        @android.support.annotation.IdRes
        public static final int spacer = 2131493311;
        @android.support.annotation.IdRes
        public static final int spinner = 2131493312;
        @android.support.annotation.IdRes
        public static final int split_action_bar = 2131493313;
        @android.support.annotation.IdRes
        public static final int spread = 2131493314;
        @android.support.annotation.IdRes
        public static final int spread_inside = 2131493315;
        @android.support.annotation.IdRes
        public static final int src_atop = 2131493316;
        @android.support.annotation.IdRes
        public static final int src_in = 2131493317;
        @android.support.annotation.IdRes
        public static final int src_over = 2131493318;
        @android.support.annotation.IdRes
        public static final int standard = 2131493319;
        @android.support.annotation.IdRes
        public static final int start = 2131493320;
        @android.support.annotation.IdRes
        public static final int start_text = 2131493321;
        @android.support.annotation.IdRes
        public static final int status_bar_latest_event_content = 2131493322;
        @android.support.annotation.IdRes
        public static final int status_text = 2131493323;
        @android.support.annotation.IdRes
        public static final int strict_sandbox = 2131493324;
        @android.support.annotation.IdRes
        public static final int submenuarrow = 2131493325;
        @android.support.annotation.IdRes
        public static final int submit_area = 2131493326;
        @android.support.annotation.IdRes
        public static final int subtitle = 2131493327;
        @android.support.annotation.IdRes
        public static final int subtitle_view = 2131493328;
        @android.support.annotation.IdRes
        public static final int surface_view_subtitle = 2131493329;
        @android.support.annotation.IdRes
        public static final int surface_view_video = 2131493330;
        @android.support.annotation.IdRes
        public static final int swipe_refresh_layout_browse = 2131493331;
        @android.support.annotation.IdRes
        public static final int switchWidget = 2131493332;
        @android.support.annotation.IdRes
        public static final int switch_keep_offline = 2131493333;
        /**
         * R2.string.switch_list_grid (0x7f15029a) has the same name but is a string id; this one,
         * 2131493334, is in the view id range.
         */
        @android.support.annotation.IdRes
        public static final int switch_list_grid = 2131493334;
        /**
         * R2.attr.tabMode is 0x7F040261, a different value and type from this id.tabMode
         * (2131493335).
         */
        @android.support.annotation.IdRes
        public static final int tabMode = 2131493335;
        @android.support.annotation.IdRes
        public static final int tab_host = 2131493336;
        @android.support.annotation.IdRes
        public static final int tab_layout = 2131493337;
        @android.support.annotation.IdRes
        public static final int tag_transition_group = 2131493338;
        @android.support.annotation.IdRes
        public static final int terrain = 2131493339;
        @android.support.annotation.IdRes
        public static final int test = 2131493340;
        @android.support.annotation.IdRes
        public static final int text = 2131493341;
        @android.support.annotation.IdRes
        public static final int text1 = 2131493342;
        @android.support.annotation.IdRes
        public static final int text2 = 2131493343;
        @android.support.annotation.IdRes
        public static final int textSpacerNoButtons = 2131493344;
        @android.support.annotation.IdRes
        public static final int textSpacerNoTitle = 2131493345;
        @android.support.annotation.IdRes
        public static final int textTitle = 2131493346;
        @android.support.annotation.IdRes
        public static final int textWatcher = 2131493347;
        @android.support.annotation.IdRes
        public static final int text_artist = 2131493348;
        @android.support.annotation.IdRes
        public static final int text_current_progress = 2131493349;
        @android.support.annotation.IdRes
        public static final int text_current_time = 2131493350;
        @android.support.annotation.IdRes
        public static final int text_duration = 2131493351;
        @android.support.annotation.IdRes
        public static final int text_empty = 2131493352;
        @android.support.annotation.IdRes
        public static final int text_empty_description = 2131493353;
        @android.support.annotation.IdRes
        public static final int text_extra_info = 2131493354;
        @android.support.annotation.IdRes
        public static final int text_input_layout_email = 2131493355;
        @android.support.annotation.IdRes
        public static final int text_input_layout_password = 2131493356;
        @android.support.annotation.IdRes
        public static final int text_input_password_toggle = 2131493357;
        @android.support.annotation.IdRes
        public static final int text_keep_offline = 2131493358;
        @android.support.annotation.IdRes
        public static final int text_label_info = 2131493359;
        @android.support.annotation.IdRes
        public static final int text_list_view = 2131493360;
        @android.support.annotation.IdRes
        public static final int text_login_title = 2131493361;
        /**
         * The five text_movie_* ids run 2131493362 (info) to 2131493366 (title); release_date,
         * short_description and subtitle fall between them by name.
         */
        @android.support.annotation.IdRes
        public static final int text_movie_info = 2131493362;
        @android.support.annotation.IdRes
        public static final int text_movie_release_date = 2131493363;
        @android.support.annotation.IdRes
        public static final int text_movie_short_description = 2131493364;
        @android.support.annotation.IdRes
        public static final int text_movie_subtitle = 2131493365;
        @android.support.annotation.IdRes
        public static final int text_movie_title = 2131493366;
        @android.support.annotation.IdRes
        public static final int text_music_detail_subtitle = 2131493367;
        @android.support.annotation.IdRes
        public static final int text_music_detail_title = 2131493368;
        @android.support.annotation.IdRes
        public static final int text_node_subtitle = 2131493369;
        @android.support.annotation.IdRes
        public static final int text_node_title = 2131493370;
        @android.support.annotation.IdRes
        public static final int text_subtitle = 2131493371;
        @android.support.annotation.IdRes
        public static final int text_title = 2131493372;
        @android.support.annotation.IdRes
        public static final int text_view_file_description = 2131493373;
        @android.support.annotation.IdRes
        public static final int text_view_message = 2131493374;
        @android.support.annotation.IdRes
        public static final int textinput_counter = 2131493375;
        @android.support.annotation.IdRes
        public static final int textinput_error = 2131493376;
        @android.support.annotation.IdRes
        public static final int thing_proto = 2131493377;
        @android.support.annotation.IdRes
        public static final int time = 2131493378;
        /**
         * id.title (2131493379) is not attr.title (0x7F040283), and neither is related to the many
         * title_* strings.
         */
        @android.support.annotation.IdRes
        public static final int title = 2131493379;
        @android.support.annotation.IdRes
        public static final int titleDividerNoCustom = 2131493380;
        @android.support.annotation.IdRes
        public static final int title_template = 2131493381;
        @android.support.annotation.IdRes
        public static final int title_view = 2131493382;
        @android.support.annotation.IdRes
        public static final int toolbar = 2131493383;
        @android.support.annotation.IdRes
        public static final int toolbar_layout = 2131493384;
        @android.support.annotation.IdRes
        public static final int toolbar_viewer = 2131493385;
        @android.support.annotation.IdRes
        public static final int top = 2131493386;
        @android.support.annotation.IdRes
        public static final int topPanel = 2131493387;
        @android.support.annotation.IdRes
        public static final int touch_outside = 2131493388;
        @android.support.annotation.IdRes
        public static final int transition_current_scene = 2131493389;
        @android.support.annotation.IdRes
        public static final int transition_layout_save = 2131493390;
        @android.support.annotation.IdRes
        public static final int transition_position = 2131493391;
        @android.support.annotation.IdRes
        public static final int transition_scene_layoutid_cache = 2131493392;
        @android.support.annotation.IdRes
        public static final int transition_transform = 2131493393;
        @android.support.annotation.IdRes
        public static final int txtTitle = 2131493394;
        @android.support.annotation.IdRes
        public static final int uniform = 2131493395;
        @android.support.annotation.IdRes
        public static final int up = 2131493396;
        @android.support.annotation.IdRes
        public static final int upload = 2131493397;
        @android.support.annotation.IdRes
        public static final int upload_progress = 2131493398;
        /**
         * The eight upload_stats_* view ids run 2131493399 to 2131493406: eta, eta_label,
         * file_label, file_number, icon_paused, paused, size, size_label. Their values are
         * independent of the string ids with the same prefix.
         */
        @android.support.annotation.IdRes
        public static final int upload_stats_eta = 2131493399;
        @android.support.annotation.IdRes
        public static final int upload_stats_eta_label = 2131493400;
        @android.support.annotation.IdRes
        public static final int upload_stats_file_label = 2131493401;
        @android.support.annotation.IdRes
        public static final int upload_stats_file_number = 2131493402;
        @android.support.annotation.IdRes
        public static final int upload_stats_icon_paused = 2131493403;
        @android.support.annotation.IdRes
        public static final int upload_stats_paused = 2131493404;
        @android.support.annotation.IdRes
        public static final int upload_stats_size = 2131493405;
        @android.support.annotation.IdRes
        public static final int upload_stats_size_label = 2131493406;
        @android.support.annotation.IdRes
        public static final int url = 2131493407;
        @android.support.annotation.IdRes
        public static final int useLogo = 2131493408;
        @android.support.annotation.IdRes
        public static final int vertical = 2131493409;
        @android.support.annotation.IdRes
        public static final int video_controller_view = 2131493410;
        @android.support.annotation.IdRes
        public static final int video_menu_add_subtitle = 2131493411;
        @android.support.annotation.IdRes
        public static final int video_menu_select_subtitle = 2131493412;
        @android.support.annotation.IdRes
        public static final int video_view = 2131493413;
        @android.support.annotation.IdRes
        public static final int view_add_folder = 2131493414;
        @android.support.annotation.IdRes
        public static final int view_bottom_actions = 2131493415;
        @android.support.annotation.IdRes
        public static final int view_empty = 2131493416;
        @android.support.annotation.IdRes
        public static final int view_offset_helper = 2131493417;
        @android.support.annotation.IdRes
        public static final int view_pager = 2131493418;
        @android.support.annotation.IdRes
        public static final int view_upload_file = 2131493419;
        @android.support.annotation.IdRes
        public static final int visible = 2131493420;
        @android.support.annotation.IdRes
        public static final int volume_item_container = 2131493421;
        @android.support.annotation.IdRes
        public static final int wide = 2131493422;
        /**
         * withText, 2131493423, is 0x7f0c0000 (2131492864) plus 559 (0x22f). It is the last
         * decimal id, directly before wrap.
         */
        @android.support.annotation.IdRes
        public static final int withText = 2131493423;

        /**
         * wrap and wrap_content return to hex literals and the short annotation form, and continue
         * the sequence at 0x7f0c0230 and 0x7f0c0231. wrap_content is the last id value.
         */
        @IdRes public static final int wrap = 0x7f0c0230;
        @IdRes public static final int wrap_content = 0x7f0c0231;
	}


	public static final class drawable {

        @DrawableRes public static final int abc_ab_share_pack_mtrl_alpha = 0x7f090001;
        @DrawableRes public static final int abc_action_bar_item_background_material = 0x7f090002;
        @DrawableRes public static final int abc_btn_borderless_material = 0x7f090003;
        @DrawableRes public static final int abc_btn_check_material = 0x7f090004;
        /**
         * Zero-padded suffixes such as _000 and _015 keep name order equal to numeric order,
         * unlike the unpadded pin_code_button_10 in the id class.
         */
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
        /**
         * The 54 cast_* drawable ids fill 0x7f09006b to 0x7f0900a0. Within them, the
         * cast_ic_expanded_controller_*, cast_ic_mini_controller_* and cast_ic_notification_*
         * groups stay together only because their names share prefixes.
         */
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
        /**
         * cast_ic_notification_0, _1 and _2 come before _connecting because digits sort below
         * letters.
         */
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
        /**
         * The 18 common_google_signin_btn_* ids run 0x7f0900a2 to 0x7f0900b3. In each dark or
         * light group the bare name comes first, then _focused, then _normal, then
         * _normal_background.
         */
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
        /**
         * The ten ic_file* ids run 0x7f0900d9 (ic_file) to 0x7f0900e2 (ic_file_video). ic_file
         * comes first because it is a prefix of the rest, and the ic_file_document_* trio follows
         * ic_file_document.
         */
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
         * ic_group_collapse_00 to _15 are sixteen consecutive ids, 0x7f0900ee to 0x7f0900fd. The
         * two-digit suffixes make the offset from _00 equal to the suffix: _07 is 0x7f0900ee + 7 =
         * 0x7f0900f5.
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
        /**
         * The expand series starts at 0x7f0900fe, directly after collapse_15. expand_00 + 2 =
         * 0x7f090100 is expand_02; the carry into the next hex digit skips nothing.
         */
        @DrawableRes public static final int ic_group_expand_00 = 0x7f0900fe;
        @DrawableRes public static final int ic_group_expand_01 = 0x7f0900ff;
        @DrawableRes public static final int ic_group_expand_02 = 0x7f090100;
        /**
         * From here the literals are decimal: 2131296778 is 0x7f090000 (2131296256) plus 522
         * (0x20a). These ids therefore stay in the 0x7f09 drawable range and rise by one to
         * tooltip_frame_light at 2131296808, which is 0x7f090228.
         */
        @DrawableRes
        public static final int quantum_ic_play_arrow_grey600_36 = 2131296778;
        @DrawableRes
        public static final int quantum_ic_play_arrow_grey600_48 = 2131296779;
        @DrawableRes
        public static final int quantum_ic_play_arrow_white_24 = 2131296780;
        @DrawableRes
        public static final int quantum_ic_play_circle_filled_grey600_36 = 2131296781;
        @DrawableRes
        public static final int quantum_ic_play_circle_filled_white_36 = 2131296782;
        @DrawableRes
        public static final int quantum_ic_refresh_white_24 = 2131296783;
        @DrawableRes
        public static final int quantum_ic_replay_10_white_24 = 2131296784;
        @DrawableRes
        public static final int quantum_ic_replay_30_grey600_36 = 2131296785;
        @DrawableRes
        public static final int quantum_ic_replay_30_white_24 = 2131296786;
        @DrawableRes
        public static final int quantum_ic_replay_30_white_36 = 2131296787;
        @DrawableRes
        public static final int quantum_ic_replay_white_24 = 2131296788;
        @DrawableRes
        public static final int quantum_ic_skip_next_grey600_36 = 2131296789;
        @DrawableRes
        public static final int quantum_ic_skip_next_white_24 = 2131296790;
        @DrawableRes
        public static final int quantum_ic_skip_next_white_36 = 2131296791;
        @DrawableRes
        public static final int quantum_ic_skip_previous_grey600_36 = 2131296792;
        @DrawableRes
        public static final int quantum_ic_skip_previous_white_24 = 2131296793;
        @DrawableRes
        public static final int quantum_ic_skip_previous_white_36 = 2131296794;
        @DrawableRes
        public static final int quantum_ic_stop_grey600_36 = 2131296795;
        @DrawableRes
        public static final int quantum_ic_stop_grey600_48 = 2131296796;
        @DrawableRes
        public static final int quantum_ic_stop_white_24 = 2131296797;
        @DrawableRes
        public static final int quantum_ic_volume_off_grey600_36 = 2131296798;
        @DrawableRes
        public static final int quantum_ic_volume_off_white_36 = 2131296799;
        @DrawableRes
        public static final int quantum_ic_volume_up_grey600_36 = 2131296800;
        @DrawableRes
        public static final int quantum_ic_volume_up_white_36 = 2131296801;
        @DrawableRes
        public static final int ripple = 2131296802;
        @DrawableRes
        public static final int ripple_list = 2131296803;
        @DrawableRes
        public static final int ripple_simple = 2131296804;
        @DrawableRes
        public static final int shape_rounded = 2131296805;
        @DrawableRes
        public static final int tile = 2131296806;
        @DrawableRes
        public static final int tooltip_frame_dark = 2131296807;
        @DrawableRes
        public static final int tooltip_frame_light = 2131296808;
	}

	public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 2131230721;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 2131230722;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 2131230723;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 2131230724;
        @DimenRes
        public static final int abc_action_bar_default_padding_material = 2131230725;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 2131230726;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 2131230727;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 2131230728;
        @DimenRes
        public static final int abc_action_bar_navigation_padding_start_material = 2131230729;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 2131230730;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 2131230731;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 2131230732;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 2131230733;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 2131230734;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230735;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 2131230736;
        @DimenRes
        public static final int abc_action_button_min_height_material = 2131230737;
        @DimenRes
        public static final int abc_action_button_min_width_material = 2131230738;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 2131230739;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 2131230740;
        @DimenRes
        public static final int abc_alert_dialog_button_dimen = 2131230741;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 2131230742;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 2131230743;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 2131230744;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 2131230745;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 2131230746;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 2131230747;
        @DimenRes
        public static final int abc_control_corner_material = 2131230748;
        @DimenRes
        public static final int abc_control_inset_material = 2131230749;
        @DimenRes
        public static final int abc_control_padding_material = 2131230750;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 2131230751;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 2131230752;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 2131230753;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 2131230754;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131230755;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 2131230756;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material = 2131230757;
        @DimenRes
        public static final int abc_dialog_min_width_major = 2131230758;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 2131230759;
        @DimenRes
        public static final int abc_dialog_padding_material = 2131230760;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 2131230761;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 2131230762;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 2131230763;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 2131230764;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 2131230765;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 2131230766;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 2131230767;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131230768;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131230769;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131230770;
        @DimenRes
        public static final int abc_floating_window_z = 2131230771;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131230772;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131230773;
        @DimenRes
        public static final int abc_progress_bar_height_material = 2131230774;
        @DimenRes
        public static final int abc_search_view_preferred_height = 2131230775;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131230776;
        @DimenRes
        public static final int abc_search_view_text_min_width = 2131230777;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131230778;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131230779;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131230780;
        @DimenRes
        public static final int abc_switch_padding = 2131230781;
        @DimenRes
        public static final int abc_text_size_body_1_material = 2131230782;
        @DimenRes
        public static final int abc_text_size_body_2_material = 2131230783;
        @DimenRes
        public static final int abc_text_size_button_material = 2131230784;
        @DimenRes
        public static final int abc_text_size_caption_material = 2131230785;
        @DimenRes
        public static final int abc_text_size_display_1_material = 2131230786;
        @DimenRes
        public static final int abc_text_size_display_2_material = 2131230787;
        @DimenRes
        public static final int abc_text_size_display_3_material = 2131230788;
        @DimenRes
        public static final int abc_text_size_display_4_material = 2131230789;
        @DimenRes
        public static final int abc_text_size_headline_material = 2131230790;
        @DimenRes
        public static final int abc_text_size_large_material = 2131230791;
        @DimenRes
        public static final int abc_text_size_medium_material = 2131230792;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 2131230793;
        @DimenRes
        public static final int abc_text_size_menu_material = 2131230794;
        @DimenRes
        public static final int abc_text_size_small_material = 2131230795;
        @DimenRes
        public static final int abc_text_size_subhead_material = 2131230796;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 2131230797;
        @DimenRes
        public static final int abc_text_size_title_material = 2131230798;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 2131230799;
        @DimenRes
        public static final int activity_horizontal_margin = 2131230800;
        @DimenRes
        public static final int activity_pin_code_padding = 2131230801;
        @DimenRes
        public static final int activity_upload_app_bar_height = 2131230802;
        @DimenRes
        public static final int activity_upload_list_item_height = 2131230803;
        @DimenRes
        public static final int activity_vertical_margin = 2131230804;
        @DimenRes
        public static final int app_bar_height = 2131230805;
        /**
         * body, caption and headline are dimension ids with their own values.
         * body_line_spacing_extra directly follows body at 2131230807, and
         * caption_line_spacing_extra follows caption, because a prefix sorts first.
         */
        @DimenRes
        public static final int body = 2131230806;
        @DimenRes
        public static final int body_line_spacing_extra = 2131230807;
        @DimenRes
        public static final int caption = 2131230808;
        @DimenRes
        public static final int caption_line_spacing_extra = 2131230809;
        @DimenRes
        public static final int cardview_compat_inset_shadow = 2131230810;
        @DimenRes
        public static final int cardview_default_elevation = 2131230811;
        @DimenRes
        public static final int cardview_default_radius = 2131230812;
        /**
         * The 29 cast_* dimension ids run 2131230813 to 2131230841. The
         * cast_libraries_material_featurehighlight_* ones sit between cast_intro_overlay_* and
         * cast_mini_controller_* purely by name.
         */
        @DimenRes
        public static final int cast_expanded_controller_ad_background_layout_height = 2131230813;
        @DimenRes
        public static final int cast_expanded_controller_ad_background_layout_width = 2131230814;
        @DimenRes
        public static final int cast_expanded_controller_ad_layout_height = 2131230815;
        @DimenRes
        public static final int cast_expanded_controller_ad_layout_width = 2131230816;
        @DimenRes
        public static final int cast_expanded_controller_control_button_margin = 2131230817;
        @DimenRes
        public static final int cast_expanded_controller_control_toolbar_min_height = 2131230818;
        @DimenRes
        public static final int cast_expanded_controller_margin_between_seek_bar_and_control_buttons = 2131230819;
        @DimenRes
        public static final int cast_expanded_controller_margin_between_status_text_and_seek_bar = 2131230820;
        @DimenRes
        public static final int cast_expanded_controller_seekbar_disabled_alpha = 2131230821;
        @DimenRes
        public static final int cast_intro_overlay_button_margin_bottom = 2131230822;
        @DimenRes
        public static final int cast_intro_overlay_focus_radius = 2131230823;
        @DimenRes
        public static final int cast_intro_overlay_title_margin_top = 2131230824;
        @DimenRes
        public static final int cast_libraries_material_featurehighlight_center_horizontal_offset = 2131230825;
        @DimenRes
        public static final int cast_libraries_material_featurehighlight_center_threshold = 2131230826;
        @DimenRes
        public static final int cast_libraries_material_featurehighlight_inner_margin = 2131230827;
        @DimenRes
        public static final int cast_libraries_material_featurehighlight_inner_radius = 2131230828;
        @DimenRes
        public static final int cast_libraries_material_featurehighlight_outer_padding = 2131230829;
        @DimenRes
        public static final int cast_libraries_material_featurehighlight_text_body_size = 2131230830;
        @DimenRes
        public static final int cast_libraries_material_featurehighlight_text_header_size = 2131230831;
        @DimenRes
        public static final int cast_libraries_material_featurehighlight_text_horizontal_margin = 2131230832;
        @DimenRes
        public static final int cast_libraries_material_featurehighlight_text_horizontal_offset = 2131230833;
        @DimenRes
        public static final int cast_libraries_material_featurehighlight_text_max_width = 2131230834;
        @DimenRes
        public static final int cast_libraries_material_featurehighlight_text_vertical_space = 2131230835;
        @DimenRes
        public static final int cast_mini_controller_control_button_margin = 2131230836;
        @DimenRes
        public static final int cast_mini_controller_icon_height = 2131230837;
        @DimenRes
        public static final int cast_mini_controller_icon_width = 2131230838;
        @DimenRes
        public static final int cast_notification_image_size = 2131230839;
        @DimenRes
        public static final int cast_tracks_chooser_dialog_no_message_text_size = 2131230840;
        @DimenRes
        public static final int cast_tracks_chooser_dialog_row_text_size = 2131230841;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 2131230842;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 2131230843;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 2131230844;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 2131230845;
        @DimenRes
        public static final int compat_control_corner_material = 2131230846;
        @DimenRes
        public static final int default_gap = 2131230847;
        /**
         * The 39 design_* dimension ids run 2131230848 (design_appbar_elevation) to 2131230886
         * (design_tab_text_size_2line). design_tab_text_size comes just before its _2line variant
         * because a prefix sorts first.
         */
        @DimenRes
        public static final int design_appbar_elevation = 2131230848;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 2131230849;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 2131230850;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 2131230851;
        @DimenRes
        public static final int design_bottom_navigation_height = 2131230852;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 2131230853;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 2131230854;
        @DimenRes
        public static final int design_bottom_navigation_margin = 2131230855;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 2131230856;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 2131230857;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 2131230858;
        @DimenRes
        public static final int design_bottom_sheet_modal_peek_height = 2131230859;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 2131230860;
        @DimenRes
        public static final int design_fab_border_width = 2131230861;
        @DimenRes
        public static final int design_fab_elevation = 2131230862;
        @DimenRes
        public static final int design_fab_image_size = 2131230863;
        @DimenRes
        public static final int design_fab_size_mini = 2131230864;
        @DimenRes
        public static final int design_fab_size_normal = 2131230865;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 2131230866;
        @DimenRes
        public static final int design_navigation_elevation = 2131230867;
        @DimenRes
        public static final int design_navigation_icon_padding = 2131230868;
        @DimenRes
        public static final int design_navigation_icon_size = 2131230869;
        @DimenRes
        public static final int design_navigation_max_width = 2131230870;
        @DimenRes
        public static final int design_navigation_padding_bottom = 2131230871;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 2131230872;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 2131230873;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 2131230874;
        @DimenRes
        public static final int design_snackbar_elevation = 2131230875;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 2131230876;
        @DimenRes
        public static final int design_snackbar_max_width = 2131230877;
        @DimenRes
        public static final int design_snackbar_min_width = 2131230878;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 2131230879;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 2131230880;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 2131230881;
        @DimenRes
        public static final int design_snackbar_text_size = 2131230882;
        @DimenRes
        public static final int design_tab_max_width = 2131230883;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 2131230884;
        @DimenRes
        public static final int design_tab_text_size = 2131230885;
        @DimenRes
        public static final int design_tab_text_size_2line = 2131230886;
        @DimenRes
        public static final int dialog_content_padding_side = 2131230887;
        @DimenRes
        public static final int dialog_fixed_height_major = 2131230888;
        @DimenRes
        public static final int dialog_fixed_height_minor = 2131230889;
        @DimenRes
        public static final int dialog_fixed_width_major = 2131230890;
        @DimenRes
        public static final int dialog_fixed_width_minor = 2131230891;
        @DimenRes
        public static final int disabled_alpha_material_dark = 2131230892;
        @DimenRes
        public static final int disabled_alpha_material_light = 2131230893;
        @DimenRes
        public static final int divider_list_margin = 2131230894;
        @DimenRes
        public static final int fab_margin = 2131230895;
        @DimenRes
        public static final int fastscroll_default_thickness = 2131230896;
        @DimenRes
        public static final int fastscroll_margin = 2131230897;
        @DimenRes
        public static final int fastscroll_minimum_range = 2131230898;
        @DimenRes
        public static final int grid_column_width = 2131230899;
        @DimenRes
        public static final int grid_divider = 2131230900;
        @DimenRes
        public static final int headline = 2131230901;
        @DimenRes
        public static final int highlight_alpha_material_colored = 2131230902;
        @DimenRes
        public static final int highlight_alpha_material_dark = 2131230903;
        @DimenRes
        public static final int highlight_alpha_material_light = 2131230904;
        @DimenRes
        public static final int hint_alpha_material_dark = 2131230905;
        @DimenRes
        public static final int hint_alpha_material_light = 2131230906;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 2131230907;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 2131230908;
        @DimenRes
        public static final int iconlist_badge_size = 2131230909;
        @DimenRes
        public static final int iconlist_icon_margin_horizontal = 2131230910;
        @DimenRes
        public static final int iconlist_icon_width = 2131230911;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230912;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230913;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 2131230914;
        @DimenRes
        public static final int keyboard_button_padding = 2131230915;
        @DimenRes
        public static final int keyboard_button_ripple_padding = 2131230916;
        @DimenRes
        public static final int keyboard_button_text_size = 2131230917;
        @DimenRes
        public static final int light_gray_bar_margin_bottom = 2131230918;
        @DimenRes
        public static final int light_gray_bar_margin_sides = 2131230919;
        @DimenRes
        public static final int light_gray_bar_margin_top = 2131230920;
        @DimenRes
        public static final int list_icon_margin_end = 2131230921;
        /**
         * The fourteen list_item_* dimension ids run 2131230922 to 2131230935. list_item_height
         * falls between the action and icon entries because 'h' sorts between 'a' and 'i'.
         */
        @DimenRes
        public static final int list_item_action_icon_size = 2131230922;
        @DimenRes
        public static final int list_item_action_padding_bottom = 2131230923;
        @DimenRes
        public static final int list_item_action_padding_top = 2131230924;
        @DimenRes
        public static final int list_item_height = 2131230925;
        @DimenRes
        public static final int list_item_icon_margin_start = 2131230926;
        @DimenRes
        public static final int list_item_icon_size = 2131230927;
        @DimenRes
        public static final int list_item_padding_bottom = 2131230928;
        @DimenRes
        public static final int list_item_padding_end = 2131230929;
        @DimenRes
        public static final int list_item_padding_start = 2131230930;
        @DimenRes
        public static final int list_item_padding_top = 2131230931;
        @DimenRes
        public static final int list_item_subtitle_height = 2131230932;
        @DimenRes
        public static final int list_item_subtitle_size = 2131230933;
        @DimenRes
        public static final int list_item_title_height = 2131230934;
        @DimenRes
        public static final int list_item_title_size = 2131230935;
        @DimenRes
        public static final int menu_action_add_icon_padding_left = 2131230936;
        @DimenRes
        public static final int menu_action_add_icon_padding_right = 2131230937;
        @DimenRes
        public static final int menu_action_add_item_height = 2131230938;
        @DimenRes
        public static final int move_toolbar_height = 2131230939;
        /**
         * The seven movie_* dimension ids run 2131230940 (movie_cover_height) to 2131230946
         * (movie_grid_item_image_height). movie_cover_height precedes movie_cover_width, and
         * movie_grid_item_height precedes movie_grid_item_image_height, because 'h' is below 'w'
         * and 'i'.
         */
        @DimenRes
        public static final int movie_cover_height = 2131230940;
        @DimenRes
        public static final int movie_cover_width = 2131230941;
        @DimenRes
        public static final int movie_detail_app_bar_height = 2131230942;
        @DimenRes
        public static final int movie_grid_column_width = 2131230943;
        @DimenRes
        public static final int movie_grid_divider = 2131230944;
        @DimenRes
        public static final int movie_grid_item_height = 2131230945;
        @DimenRes
        public static final int movie_grid_item_image_height = 2131230946;
        @DimenRes
        public static final int mr_controller_volume_group_list_item_height = 2131230947;
        @DimenRes
        public static final int mr_controller_volume_group_list_item_icon_size = 2131230948;
        @DimenRes
        public static final int mr_controller_volume_group_list_max_height = 2131230949;
        @DimenRes
        public static final int mr_controller_volume_group_list_padding_top = 2131230950;
        @DimenRes
        public static final int mr_dialog_fixed_width_major = 2131230951;
        @DimenRes
        public static final int mr_dialog_fixed_width_minor = 2131230952;
	}
	public static final class attr {
    public static final int actionBarDivider = 0x7f040001;
    public static final int actionBarItemBackground = 0x7f040002;
    public static final int actionBarPopupTheme = 0x7f040003;
    public static final int actionBarSize = 0x7f040004;
    public static final int actionBarSplitStyle = 0x7f040005;
    public static final int actionBarStyle = 0x7f040006;
    public static final int actionBarTabBarStyle = 0x7f040007;
    public static final int actionBarTabStyle = 0x7f040008;
    public static final int actionBarTabTextStyle = 0x7f040009;
    public static final int actionBarTheme = 0x7f04000a;
    public static final int actionBarWidgetTheme = 0x7f04000b;
    public static final int actionButtonStyle = 0x7f04000c;
    public static final int actionDropDownStyle = 0x7f04000d;
    public static final int actionLayout = 0x7f04000e;
    public static final int actionMenuTextAppearance = 0x7f04000f;
    public static final int actionMenuTextColor = 0x7f040010;
    public static final int actionModeBackground = 0x7f040011;
    public static final int actionModeCloseButtonStyle = 0x7f040012;
    public static final int actionModeCloseDrawable = 0x7f040013;
    public static final int actionModeCopyDrawable = 0x7f040014;
    public static final int actionModeCutDrawable = 0x7f040015;
    public static final int actionModeFindDrawable = 0x7f040016;
    public static final int actionModePasteDrawable = 0x7f040017;
    public static final int actionModePopupWindowStyle = 0x7f040018;
    public static final int actionModeSelectAllDrawable = 0x7f040019;
    public static final int actionModeShareDrawable = 0x7f04001a;
    public static final int actionModeSplitBackground = 0x7f04001b;
    public static final int actionModeStyle = 0x7f04001c;
    public static final int actionModeWebSearchDrawable = 0x7f04001d;
    public static final int actionOverflowButtonStyle = 0x7f04001e;
    public static final int actionOverflowMenuStyle = 0x7f04001f;
    public static final int actionProviderClass = 0x7f040020;
    public static final int actionViewClass = 0x7f040021;
    public static final int activityChooserViewStyle = 0x7f040022;
    /**
     * adUnitId (0x7f040025) comes before adjustable (0x7f040026) because uppercase 'U' (0x55)
     * sorts below lowercase 'j' (0x6a). The attribute list is ordered by byte value, not
     * case-insensitively.
     */
    public static final int adSize = 0x7f040023;
    public static final int adSizes = 0x7f040024;
    public static final int adUnitId = 0x7f040025;
    public static final int adjustable = 0x7f040026;
    public static final int alertDialogButtonGroupStyle = 0x7f040027;
    public static final int alertDialogCenterButtons = 0x7f040028;
    public static final int alertDialogStyle = 0x7f040029;
    public static final int alertDialogTheme = 0x7f04002a;
    public static final int alignmentMode = 0x7f04002b;
    public static final int allowDividerAbove = 0x7f04002c;
    public static final int allowDividerAfterLastItem = 0x7f04002d;
    public static final int allowDividerBelow = 0x7f04002e;
    public static final int allowShortcuts = 0x7f04002f;
    public static final int allowStacking = 0x7f040030;
    public static final int alpha = 0x7f040031;
    public static final int alphabeticModifiers = 0x7f040032;
    public static final int ambientEnabled = 0x7f040033;
    public static final int appTheme = 0x7f040034;
    public static final int arrowHeadLength = 0x7f040035;
    public static final int arrowShaftLength = 0x7f040036;
    public static final int assetName = 0x7f040037;
    public static final int autoCompleteTextViewStyle = 0x7f040038;
    public static final int autoSizeMaxTextSize = 0x7f040039;
    public static final int autoSizeMinTextSize = 0x7f04003a;
    public static final int autoSizePresetSizes = 0x7f04003b;
    public static final int autoSizeStepGranularity = 0x7f04003c;
    public static final int autoSizeTextType = 0x7f04003d;
    public static final int background = 0x7f04003e;
    public static final int backgroundSplit = 0x7f04003f;
    public static final int backgroundStacked = 0x7f040040;
    public static final int backgroundTint = 0x7f040041;
    public static final int backgroundTintMode = 0x7f040042;
    public static final int barLength = 0x7f040043;
    public static final int barSize = 0x7f040044;
    public static final int behavior_autoHide = 0x7f040045;
    public static final int behavior_hideable = 0x7f040046;
    public static final int behavior_overlapTop = 0x7f040047;
    public static final int behavior_peekHeight = 0x7f040048;
    public static final int behavior_skipCollapsed = 0x7f040049;
    public static final int borderWidth = 0x7f04004a;
    public static final int borderlessButtonStyle = 0x7f04004b;
    public static final int bottomSheetDialogTheme = 0x7f04004c;
    public static final int bottomSheetStyle = 0x7f04004d;
    public static final int buttonBarButtonStyle = 0x7f04004e;
    public static final int buttonBarNegativeButtonStyle = 0x7f04004f;
    public static final int buttonBarNeutralButtonStyle = 0x7f040050;
    public static final int buttonBarPositiveButtonStyle = 0x7f040051;
    public static final int buttonBarStyle = 0x7f040052;
    public static final int buttonGravity = 0x7f040053;
    public static final int buttonIconDimen = 0x7f040054;
    public static final int buttonPanelSideLayout = 0x7f040055;
    public static final int buttonSize = 0x7f040056;
    public static final int buttonStyle = 0x7f040057;
    public static final int buttonStyleSmall = 0x7f040058;
    public static final int buttonTint = 0x7f040059;
    public static final int buttonTintMode = 0x7f04005a;
    public static final int buyButtonAppearance = 0x7f04005b;
    public static final int buyButtonHeight = 0x7f04005c;
    public static final int buyButtonText = 0x7f04005d;
    public static final int buyButtonWidth = 0x7f04005e;
    /**
     * The seven camera* attribute ids run 0x7f04005f to 0x7f040065. cameraMaxZoomPreference
     * precedes cameraMinZoomPreference, and cameraTargetLat precedes cameraTargetLng, by plain
     * name order.
     */
    public static final int cameraBearing = 0x7f04005f;
    public static final int cameraMaxZoomPreference = 0x7f040060;
    public static final int cameraMinZoomPreference = 0x7f040061;
    public static final int cameraTargetLat = 0x7f040062;
    public static final int cameraTargetLng = 0x7f040063;
    public static final int cameraTilt = 0x7f040064;
    public static final int cameraZoom = 0x7f040065;
    public static final int cardBackgroundColor = 0x7f040066;
    public static final int cardCornerRadius = 0x7f040067;
    public static final int cardElevation = 0x7f040068;
    public static final int cardMaxElevation = 0x7f040069;
    public static final int cardPreventCornerOverlap = 0x7f04006a;
    public static final int cardUseCompatPadding = 0x7f04006b;
    public static final int cardViewStyle = 0x7f04006c;
    /**
     * The 30 cast* attribute ids fill 0x7f04006d to 0x7f04008a. castBackground precedes
     * castBackgroundColor because a prefix sorts first, and castButton* follow because 'u' is
     * above 'a'.
     */
    public static final int castBackground = 0x7f04006d;
    public static final int castBackgroundColor = 0x7f04006e;
    public static final int castButtonBackgroundColor = 0x7f04006f;
    public static final int castButtonColor = 0x7f040070;
    public static final int castButtonText = 0x7f040071;
    public static final int castButtonTextAppearance = 0x7f040072;
    public static final int castClosedCaptionsButtonDrawable = 0x7f040073;
    public static final int castControlButtons = 0x7f040074;
    public static final int castExpandedControllerStyle = 0x7f040075;
    public static final int castExpandedControllerToolbarStyle = 0x7f040076;
    public static final int castFocusRadius = 0x7f040077;
    public static final int castForward30ButtonDrawable = 0x7f040078;
    public static final int castIntroOverlayStyle = 0x7f040079;
    public static final int castLargePauseButtonDrawable = 0x7f04007a;
    public static final int castLargePlayButtonDrawable = 0x7f04007b;
    public static final int castLargeStopButtonDrawable = 0x7f04007c;
    public static final int castMiniControllerStyle = 0x7f04007d;
    public static final int castMuteToggleButtonDrawable = 0x7f04007e;
    public static final int castPauseButtonDrawable = 0x7f04007f;
    public static final int castPlayButtonDrawable = 0x7f040080;
    public static final int castProgressBarColor = 0x7f040081;
    public static final int castRewind30ButtonDrawable = 0x7f040082;
    public static final int castSeekBarProgressDrawable = 0x7f040083;
    public static final int castSeekBarThumbDrawable = 0x7f040084;
    public static final int castShowImageThumbnail = 0x7f040085;
    public static final int castSkipNextButtonDrawable = 0x7f040086;
    public static final int castSkipPreviousButtonDrawable = 0x7f040087;
    public static final int castStopButtonDrawable = 0x7f040088;
    public static final int castSubtitleTextAppearance = 0x7f040089;
    public static final int castTitleTextAppearance = 0x7f04008a;
    public static final int checkBoxPreferenceStyle = 0x7f04008b;
    public static final int checkboxStyle = 0x7f04008c;
    public static final int checkedTextViewStyle = 0x7f04008d;
    public static final int circleCrop = 0x7f04008e;
    public static final int closeIcon = 0x7f04008f;
    public static final int closeItemLayout = 0x7f040090;
    public static final int collapseContentDescription = 0x7f040091;
    public static final int collapseIcon = 0x7f040092;
    public static final int collapsedTitleGravity = 0x7f040093;
    public static final int collapsedTitleTextAppearance = 0x7f040094;
    public static final int color = 0x7f040095;
    public static final int colorAccent = 0x7f040096;
    public static final int colorBackgroundFloating = 0x7f040097;
    public static final int colorButtonNeedAction = 0x7f040098;
    public static final int colorButtonNormal = 0x7f040099;
    public static final int colorButtonStarting = 0x7f04009a;
    public static final int colorControlActivated = 0x7f04009b;
    public static final int colorControlHighlight = 0x7f04009c;
    public static final int colorControlNormal = 0x7f04009d;
    public static final int colorError = 0x7f04009e;
    public static final int colorPrimary = 0x7f04009f;
    public static final int colorPrimaryDark = 0x7f0400a0;
    public static final int colorScheme = 0x7f0400a1;
    public static final int colorSwitchThumbNormal = 0x7f0400a2;
    public static final int columnCount = 0x7f0400a3;
    public static final int columnOrderPreserved = 0x7f0400a4;
    public static final int commitIcon = 0x7f0400a5;
    public static final int constraintSet = 0x7f0400a6;
    public static final int contentDescription = 0x7f0400a7;
    public static final int contentInsetEnd = 0x7f0400a8;
    public static final int contentInsetEndWithActions = 0x7f0400a9;
    public static final int contentInsetLeft = 0x7f0400aa;
    public static final int contentInsetRight = 0x7f0400ab;
    public static final int contentInsetStart = 0x7f0400ac;
    public static final int contentInsetStartWithNavigation = 0x7f0400ad;
    public static final int contentPadding = 0x7f0400ae;
    public static final int contentPaddingBottom = 0x7f0400af;
    public static final int contentPaddingLeft = 0x7f0400b0;
    public static final int contentPaddingRight = 0x7f0400b1;
    public static final int contentPaddingTop = 0x7f0400b2;
    public static final int contentProviderUri = 0x7f0400b3;
    public static final int contentScrim = 0x7f0400b4;
    public static final int controlBackground = 0x7f0400b5;
    public static final int coordinatorLayoutStyle = 0x7f0400b6;
    public static final int corpusId = 0x7f0400b7;
    public static final int corpusVersion = 0x7f0400b8;
    public static final int counterEnabled = 0x7f0400b9;
    public static final int counterMaxLength = 0x7f0400ba;
    public static final int counterOverflowTextAppearance = 0x7f0400bb;
    public static final int counterTextAppearance = 0x7f0400bc;
    public static final int customNavigationLayout = 0x7f0400bd;
    public static final int customSsivId = 0x7f0400be;
    public static final int defaultIntentAction = 0x7f0400bf;
    public static final int defaultIntentActivity = 0x7f0400c0;
    public static final int defaultIntentData = 0x7f0400c1;
    public static final int defaultQueryHint = 0x7f0400c2;
    public static final int defaultValue = 0x7f0400c3;
    public static final int dependency = 0x7f0400c4;
    public static final int dialogIcon = 0x7f0400c5;
    public static final int dialogLayout = 0x7f0400c6;
    public static final int dialogMessage = 0x7f0400c7;
    public static final int dialogPreferenceStyle = 0x7f0400c8;
    public static final int dialogPreferredPadding = 0x7f0400c9;
    public static final int dialogTheme = 0x7f0400ca;
    public static final int dialogTitle = 0x7f0400cb;
    public static final int disableChildrenWhenDisabled = 0x7f0400cc;
    public static final int disableDependentsState = 0x7f0400cd;
    public static final int displayOptions = 0x7f0400ce;
    public static final int divider = 0x7f0400cf;
    public static final int dividerColor = 0x7f0400d0;
    public static final int dividerHorizontal = 0x7f0400d1;
    public static final int dividerPadding = 0x7f0400d2;
    public static final int dividerVertical = 0x7f0400d3;
    public static final int documentMaxAgeSecs = 0x7f0400d4;
    public static final int drawableSize = 0x7f0400d5;
    public static final int drawerArrowStyle = 0x7f0400d6;
    public static final int dropDownListViewStyle = 0x7f0400d7;
    public static final int dropdownListPreferredItemHeight = 0x7f0400d8;
    public static final int dropdownPreferenceStyle = 0x7f0400d9;
    public static final int editTextBackground = 0x7f0400da;
    public static final int editTextColor = 0x7f0400db;
    public static final int editTextPreferenceStyle = 0x7f0400dc;
    public static final int editTextStyle = 0x7f0400dd;
    public static final int elevation = 0x7f0400de;
    public static final int enabled = 0x7f0400df;
    public static final int entries = 0x7f0400e0;
    public static final int entryValues = 0x7f0400e1;
    public static final int environment = 0x7f0400e2;
    public static final int errorEnabled = 0x7f0400e3;
    public static final int errorTextAppearance = 0x7f0400e4;
    public static final int expandActivityOverflowButtonDrawable = 0x7f0400e5;
    public static final int expanded = 0x7f0400e6;
    public static final int expandedTitleGravity = 0x7f0400e7;
    public static final int expandedTitleMargin = 0x7f0400e8;
    public static final int expandedTitleMarginBottom = 0x7f0400e9;
    public static final int expandedTitleMarginEnd = 0x7f0400ea;
    public static final int expandedTitleMarginStart = 0x7f0400eb;
    public static final int expandedTitleMarginTop = 0x7f0400ec;
    public static final int expandedTitleTextAppearance = 0x7f0400ed;
    public static final int externalRouteEnabledDrawable = 0x7f0400ee;
    public static final int fabCustomSize = 0x7f0400ef;
    public static final int fabSize = 0x7f0400f0;
    public static final int failureImage = 0x7f0400f1;
    public static final int failureImageInitScaleType = 0x7f0400f2;
    public static final int fastScrollEnabled = 0x7f0400f3;
    public static final int fastScrollHorizontalThumbDrawable = 0x7f0400f4;
    public static final int fastScrollHorizontalTrackDrawable = 0x7f0400f5;
    public static final int fastScrollVerticalThumbDrawable = 0x7f0400f6;
    public static final int fastScrollVerticalTrackDrawable = 0x7f0400f7;
    public static final int featureType = 0x7f0400f8;
    public static final int flipDrawable = 0x7f0400f9;
    public static final int flipDuration = 0x7f0400fa;
    public static final int flipInterpolator = 0x7f0400fb;
    public static final int flipRotations = 0x7f0400fc;
    /**
     * The eleven font* ids run 0x7f0400fd (font) to 0x7f040107 (fontWeight). fontPath is
     * 0x7f0400ff and fontProviderAuthority is 0x7f040100, so the count carries into the next hex
     * digit with nothing skipped.
     */
    public static final int font = 0x7f0400fd;
    public static final int fontFamily = 0x7f0400fe;
    public static final int fontPath = 0x7f0400ff;
    public static final int fontProviderAuthority = 0x7f040100;
    public static final int fontProviderCerts = 0x7f040101;
    public static final int fontProviderFetchStrategy = 0x7f040102;
    public static final int fontProviderFetchTimeout = 0x7f040103;
    public static final int fontProviderPackage = 0x7f040104;
    public static final int fontProviderQuery = 0x7f040105;
    public static final int fontStyle = 0x7f040106;
    public static final int fontWeight = 0x7f040107;
    public static final int foregroundInsidePadding = 0x7f040108;
    public static final int fragment = 0x7f040109;
    public static final int fragmentMode = 0x7f04010a;
    public static final int fragmentStyle = 0x7f04010b;
    public static final int freezesAnimation = 0x7f04010c;
    public static final int gapBetweenBars = 0x7f04010d;
    public static final int gifSource = 0x7f04010e;
    public static final int goIcon = 0x7f04010f;
    public static final int headerLayout = 0x7f040110;
    public static final int height = 0x7f040111;
    public static final int hideOnContentScroll = 0x7f040112;
    public static final int hintAnimationEnabled = 0x7f040113;
    public static final int hintEnabled = 0x7f040114;
    public static final int hintTextAppearance = 0x7f040115;
    public static final int homeAsUpIndicator = 0x7f040116;
    public static final int homeLayout = 0x7f040117;
    /**
     * attr.icon (0x7f040118) and id.icon (0x7f0c00c6) share a name but not a value or a type byte.
     * R2.attr.icon belongs in attribute lookups only.
     */
    public static final int icon = 0x7f040118;
    public static final int iconSpaceReserved = 0x7f040119;
    public static final int iconTint = 0x7f04011a;
    public static final int iconTintMode = 0x7f04011b;
    public static final int iconifiedByDefault = 0x7f04011c;
    public static final int imageAspectRatio = 0x7f04011d;
    public static final int imageAspectRatioAdjust = 0x7f04011e;
    public static final int imageButtonStyle = 0x7f04011f;
    public static final int indeterminateProgressStyle = 0x7f040120;
    public static final int indexPrefixes = 0x7f040121;
    public static final int initScaleType = 0x7f040122;
    public static final int initialActivityCount = 0x7f040123;
    public static final int initialExpandedChildrenCount = 0x7f040124;
    public static final int inputEnabled = 0x7f040125;
        @AttrRes
        public static final int switchPreferenceStyle = 0x7F040255, switchStyle = 0x7F040256, switchTextAppearance = 0x7F040257, switchTextOff = 0x7F040258, switchTextOn = 0x7F040259, tabBackground = 0x7F04025A, tabContentStart = 0x7F04025B, tabGravity = 0x7F04025C, tabIndicatorColor = 0x7F04025D, tabIndicatorHeight = 0x7F04025E, tabMaxWidth = 0x7F04025F, tabMinWidth = 0x7F040260, tabMode = 0x7F040261, tabPadding = 0x7F040262, tabPaddingBottom = 0x7F040263, tabPaddingEnd = 0x7F040264, tabPaddingStart = 0x7F040265, tabPaddingTop = 0x7F040266, tabSelectedTextColor = 0x7F040267, tabTextAppearance = 0x7F040268, tabTextColor = 0x7F040269, tapToRetry = 0x7F04026A, tertiaryTextColor = 0x7F04026B, textAllCaps = 0x7F04026C, textAppearanceLargePopupMenu = 0x7F04026D, textAppearanceListItem = 0x7F04026E, textAppearanceListItemSecondary = 0x7F04026F, textAppearanceListItemSmall = 0x7F040270, textAppearancePopupMenuHeader = 0x7F040271, textAppearanceSearchResultSubtitle = 0x7F040272, textAppearanceSearchResultTitle = 0x7F040273, textAppearanceSmallPopupMenu = 0x7F040274, textColorAlertDialogListItem = 0x7F040275, textColorError = 0x7F040276, textColorSearchUrl = 0x7F040277, theme = 0x7F040278, thickness = 0x7F040279, thumbTextPadding = 0x7F04027A, thumbTint = 0x7F04027B, thumbTintMode = 0x7F04027C, tickMark = 0x7F04027D, tickMarkTint = 0x7F04027E, tickMarkTintMode = 0x7F04027F, tileBackgroundColor = 0x7F040280, tint = 0x7F040281, tintMode = 0x7F040282, title = 0x7F040283, titleEnabled = 0x7F040284, titleMargin = 0x7F040285, titleMarginBottom = 0x7F040286, titleMarginEnd = 0x7F040287, titleMarginStart = 0x7F040288, titleMarginTop = 0x7F040289, titleMargins = 0x7F04028A, titleTextAppearance = 0x7F04028B, titleTextColor = 0x7F04028C, titleTextStyle = 0x7F04028D, toAddressesSection = 0x7F04028E, toolbarId = 0x7F04028F, toolbarNavigationButtonStyle = 0x7F040290, toolbarStyle = 0x7F040291, toolbarTextColorStyle = 0x7F040292, tooltipForegroundColor = 0x7F040293, tooltipFrameBackground = 0x7F040294, tooltipText = 0x7F040295, topBottomBarArrowSize = 0x7F040296, track = 0x7F040297, trackTint = 0x7F040298, trackTintMode = 0x7F040299, trimmable = 0x7F04029A,
                tv_html = 0x7F04029B, tv_typeface = 0x7F04029C, uiCompass = 0x7F04029D,
                uiMapToolbar = 0x7F04029E, uiRotateGestures = 0x7F04029F, uiScrollGestures = 0x7F0402A0, uiTiltGestures = 0x7F0402A1,
                uiZoomControls = 0x7F0402A2, uiZoomGestures = 0x7F0402A3, unactiveButton = 0x7F0402A4,
                useCompatPadding = 0x7F0402A5, useDefaultMargins = 0x7F0402A6, useViewLifecycle = 0x7F0402A7, userInputSection = 0x7F0402A8,
                userInputTag = 0x7F0402A9, userInputValue = 0x7F0402AA, viewInflaterClass = 0x7F0402AB,
                voiceIcon = 0x7F0402AC, widgetLayout = 0x7F0402AD, windowActionBar = 0x7F0402AE,
                windowActionBarOverlay = 0x7F0402AF, windowActionModeOverlay = 0x7F0402B0,
                windowFixedHeightMajor = 0x7F0402B1, windowFixedHeightMinor = 0x7F0402B2,
                windowFixedWidthMajor = 0x7F0402B3, windowFixedWidthMinor = 0x7F0402B4,
                windowMinWidthMajor = 0x7F0402B5, windowMinWidthMinor = 0x7F0402B6,
                windowNoTitle = 0x7F0402B7, windowTransitionStyle = 0x7F0402B8,
                yesNoPreferenceStyle = 0x7F0402B9, zOrderOnTop = 0x7F0402BA, zoomEnabled = 0x7F0402BB;
	}

	/**
	 * Boolean resource ids from 0x7f050001 (abc_action_bar_embed_tabs) to 0x7f05000e
	 * (show_menu_browse). None carries a resource-type annotation and no BoolRes is imported, so
	 * to Lint these are plain int constants. The boolean itself is read at run time with
	 * Resources.getBoolean, so mobile_photo_upload is 0x7f05000c here, not true or false.
	 */
	public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050001;
    public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f050002;
    public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f050003;
    public static final int abc_allow_stacked_button_bar = 0x7f050004;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050005;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f050006;
    public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050007;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050008;
    /**
     * default_fiv_isAnimated, isFlipped and isRotationReversed sort in that order because 'A' <
     * 'F' < 'R'. They match the integer class's default_fiv_duration and default_fiv_rotations
     * only by prefix.
     */
    public static final int default_fiv_isAnimated = 0x7f050009;
    public static final int default_fiv_isFlipped = 0x7f05000a;
    public static final int default_fiv_isRotationReversed = 0x7f05000b;
    public static final int mobile_photo_upload = 0x7f05000c;
    public static final int photo_upload_default = 0x7f05000d;
    public static final int show_menu_browse = 0x7f05000e;
	}

    /** Array definitions. */
	public static final class array {
        @ArrayRes
        public static final int cast_expanded_controller_default_control_buttons = 0x7F030001, cast_mini_controller_default_control_buttons = 0x7F030002,
                log_level_choices = 0x7F030003, log_level_choices_data = 0x7F030004,
                night_choices_data = 0x7F030005, night_mode_choices = 0x7F030006;
	}
}
