package com.dalmenex.lima.mobile;

/**
 * R2 resource-id holder. Declares id constants, each annotated as an IdRes.
 */
public final class R2 {

    /**
     * The constants are compile-time constant expressions. That makes them legal as switch case
     * labels and as annotation arguments, where a plain static field would not compile. Keep them
     * final and initialised with literals, or those uses stop compiling.
     */
    public static final class id {
        /**
         * IdRes tells lint that this int is a view id, so passing it where a layout, string or
         * other resource kind is expected gets flagged. The annotation does not change the value
         * or its use at run time.
         */
        @android.support.annotation.IdRes
        public static final int icon_view = 2131493073;
        @android.support.annotation.IdRes
        public static final int ifRoom = 2131493074;
        @android.support.annotation.IdRes
        public static final int image = 2131493075;
        @android.support.annotation.IdRes
        public static final int imageView6 = 2131493076;
        @android.support.annotation.IdRes
        public static final int imageView7 = 2131493077;
        @android.support.annotation.IdRes
        public static final int imageView8 = 2131493078;
        /**
         * imageView6, imageView7 and imageView8 sort ahead of image_add_folder because 'V' (0x56)
         * comes before '_' (0x5F). Their values 2131493076 to 2131493078 are therefore lower than
         * image_add_folder's 2131493079.
         */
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
        /**
         * index_entity_types begins the 'ind' names right after image_view_temp, continuing the
         * run at 2131493114. The prefix change does not create a gap in values.
         */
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
        /**
         * largeLabel (2131493128) precedes large_icon_uri (2131493129) for the same
         * character-order reason, uppercase 'L' before '_'. The two are distinct ids despite the
         * shared stem.
         */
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
        @android.support.annotation.IdRes
        public static final int line1 = 2131493136;
        /**
         * line3 is 2131493137, one past line1 at 2131493136. The digit in a name says nothing
         * about its value; only the position in the sorted list does.
         */
        @android.support.annotation.IdRes
        public static final int line3 = 2131493137;
        /**
         * linearLayout sorts after line1 and line3 because digits come before lowercase letters.
         * It gets 2131493138.
         */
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
        @android.support.annotation.IdRes
        public static final int pin_code_button_0 = 2131493205;
        @android.support.annotation.IdRes
        public static final int pin_code_button_1 = 2131493206;
        /**
         * pin_code_button_10 sits between pin_code_button_1 (2131493206) and pin_code_button_2
         * (2131493208) with value 2131493207. The order compares characters, not numbers, so the
         * button ids do not rise in step with the digit: pin_code_button_2 is 2131493208, not
         * 2131493207. Code that derives a button's id by adding a digit to pin_code_button_0 would
         * land on the wrong view.
         */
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
        /**
         * pin_code_button_clear follows pin_code_button_9 because lowercase 'c' comes after '9'.
         * It takes 2131493216, the value just past the last digit button.
         */
        @android.support.annotation.IdRes
        public static final int pin_code_button_clear = 2131493216;
        @android.support.annotation.IdRes
        public static final int pin_code_fingerprint_imageview = 2131493217;
        @android.support.annotation.IdRes
        public static final int pin_code_fingerprint_textview = 2131493218;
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
        /**
         * progressBar (2131493242) and progress_bar (2131493243) are separate ids one apart. A
         * lookup by one never finds a view tagged with the other, so the name must match the
         * layout exactly.
         */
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
        /**
         * scrollView (2131493275) and scrollable (2131493276) differ only after "scroll" and sit
         * next to each other. Again they are unrelated ids.
         */
        @android.support.annotation.IdRes
        public static final int scrollView = 2131493275;
        @android.support.annotation.IdRes
        public static final int scrollable = 2131493276;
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
        /**
         * seek_bar (2131493288) and seekbar (2131493291) are distinct ids three apart, separated
         * by seek_bar_controls and seek_bar_progress. They do not refer to the same view.
         */
        @android.support.annotation.IdRes
        public static final int seekbar = 2131493291;
        /**
         * seekbar_value follows seekbar because the shorter name sorts first when one name is a
         * prefix of the other. The same rule places image before imageView6 and text before text1.
         */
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
        @android.support.annotation.IdRes
        public static final int switch_list_grid = 2131493334;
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
        /**
         * text1 and text2 take 2131493342 and 2131493343, directly after text at 2131493341. The
         * suffix digit again does not encode the value.
         */
        @android.support.annotation.IdRes
        public static final int text1 = 2131493342;
        @android.support.annotation.IdRes
        public static final int text2 = 2131493343;
        @android.support.annotation.IdRes
        public static final int textSpacerNoButtons = 2131493344;
        @android.support.annotation.IdRes
        public static final int textSpacerNoTitle = 2131493345;
        /**
         * textTitle (2131493346), text_title (2131493372), txtTitle (2131493394) and title
         * (2131493379) are four different ids for similar names. Each view lookup must use the one
         * its layout declares.
         */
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
        /**
         * textinput_counter sorts after all text_ names because '_' comes before 'i'. It gets
         * 2131493375, after text_view_message at 2131493374.
         */
        @android.support.annotation.IdRes
        public static final int textinput_counter = 2131493375;
        @android.support.annotation.IdRes
        public static final int textinput_error = 2131493376;
        @android.support.annotation.IdRes
        public static final int thing_proto = 2131493377;
        @android.support.annotation.IdRes
        public static final int time = 2131493378;
        @android.support.annotation.IdRes
        public static final int title = 2131493379;
        /**
         * titleDividerNoCustom (2131493380) precedes title_template (2131493381) since 'D' comes
         * before '_'.
         */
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
        /**
         * txtTitle comes after the transition_ names because 'x' follows 'r'. It continues the run
         * at 2131493394.
         */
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
         * withText is the final entry and holds the highest value here, 2131493423. Any name
         * sorting after it would follow at 2131493424 only if the one-step pattern is kept.
         */
        @android.support.annotation.IdRes
        public static final int withText = 2131493423;
    }
}
