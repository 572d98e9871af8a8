package com.dalmenex.lima.mobile;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Holds the resource ids as plain static final int fields with literal values. That makes each one
 * a compile-time constant, so it can be used where Java demands a constant, such as an annotation
 * argument or a switch case label. The cost is that javac copies the number into every class that
 * reads it. If an id changes, every class that uses it must be recompiled, or it keeps the old
 * number and looks up the wrong resource.
 */
public final class R2 {

    /**
     * Dimension ids. They are consecutive and follow the alphabetical order of the names, with no
     * gaps: 232 fields running from 2131230721 to 2131230952 (2131230952 - 2131230721 + 1 = 232).
     * Inserting or removing a name shifts every value after it by one. So the numbers must always
     * be taken from the same build's resource table and never edited by hand.
     */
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
        /**
         * The name is kept exactly as the resource table spells it, mixed case included. Renaming
         * the field here without renaming the resource would break that match.
         */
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
        /**
         * The name ends in _z rather than a padding or size word, but it is still a dimension id.
         * The annotation, not the name, gives the type.
         */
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
        /**
         * The order ignores where a name comes from. The abc_ block ends at 2131230799, and the
         * very next value, 2131230800, belongs to a name without that prefix. Sorting is by name
         * alone.
         */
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
         * Short names such as this one sit in the same sequence as the long names and are numbered
         * by the same rule, one past the previous entry (2131230805 + 1).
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
        /**
         * Long names carry no special handling. The field name matches the resource name character
         * for character, so it must not be shortened here alone.
         */
        @DimenRes
        public static final int cast_expanded_controller_margin_between_seek_bar_and_control_buttons = 2131230819;
        @DimenRes
        public static final int cast_expanded_controller_margin_between_status_text_and_seek_bar = 2131230820;
        /**
         * An alpha value is declared as a dimension resource, so it has a dimension id like the
         * sizes around it. The id does not say whether the stored value is a size or a fraction.
         */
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
        /**
         * The same name with and without the abc_ prefix gives two separate ids: 2131230763 for
         * the prefixed one and 2131230892 here. Swapping one for the other compiles without error
         * but resolves to a different resource.
         */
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
        /**
         * Last dimension id, 2131230952. A new dimension name sorting after this one would take
         * 2131230953.
         */
        @DimenRes
        public static final int mr_dialog_fixed_width_minor = 2131230952;
    }

    /**
     * Drawable ids. They use their own range, 2131296778 to 2131296808, which does not overlap the
     * dimension range shown above. A number therefore belongs to at most one of the two nested
     * classes in this file. The 31 fields are consecutive (2131296808 - 2131296778 + 1 = 31) and
     * sorted by name.
     */
    public static final class drawable {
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
        /**
         * Sorting by name alone means this app-level name follows directly after the quantum_
         * block: 2131296801 + 1 = 2131296802.
         */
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
        /**
         * Last drawable id, 2131296808. Like the others, it is inlined into any class that reads
         * it, so a rebuild that renumbers the drawables requires recompiling those classes as
         * well.
         */
        @DrawableRes
        public static final int tooltip_frame_light = 2131296808;
    }
}
