package com.dalmenex.lima.mobile;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Generated resource identifier constants for attributes and arrays.
 */
public final class R2 {

    /** Attribute definitions. */
    public static final class attr {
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

    /** Array definitions. */
    public static final class array {
        @ArrayRes
        public static final int cast_expanded_controller_default_control_buttons = 0x7F030001, cast_mini_controller_default_control_buttons = 0x7F030002,
                log_level_choices = 0x7F030003, log_level_choices_data = 0x7F030004,
                night_choices_data = 0x7F030005, night_mode_choices = 0x7F030006;
    }
}
