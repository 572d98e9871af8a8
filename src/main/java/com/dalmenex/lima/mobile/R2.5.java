package com.dalmenex.lima.mobile;

/**
 * Resource identifiers, grouped by resource type as nested holder classes.
 */
public final class R2 {
  /**
   * Attribute ids. Every value here has the form 0x7f04EEEE. The top byte 0x7f is the package,
   * 0x04 is the attr type, and the low 16 bits are the entry. For example, 0x7f040023 is package
   * 0x7f, type 0x04, entry 0x23 (35). Entries run consecutively from 0x0001 to 0x0125 in the order
   * of the field names, with no gaps, so this class holds 293 names.
   */
  public static final class attr {
    /**
     * Entry 0x0000 is not used; numbering starts at 1. Each field is a static final int set from a
     * literal, so it is a compile-time constant. Callers copy the number into their own class
     * files, and a changed id only reaches code that is recompiled against this class. For the
     * same reason, these fields can serve as switch case labels and annotation arguments. Only the
     * number identifies a resource, so no two fields in this file may share a value.
     */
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
     * Names are ordered by character code, not case-insensitively, so "adSize" ('S' is 0x53) comes
     * before "adjustable" ('j' is 0x6a). Inserting a name in order moves every later entry up by
     * one. A new name placed before adSize would push it from 0x7f040023 to 0x7f040024, the value
     * adSizes holds now, so all later fields would have to be renumbered together.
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
    /**
     * The same character-code rule puts "borderWidth" before "borderlessButtonStyle", because
     * uppercase 'W' (0x57) is lower than lowercase 'l' (0x6c).
     */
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
    /**
     * A name that is a prefix of another sorts first, so buttonStyle gets 0x7f040057 and
     * buttonStyleSmall follows at 0x7f040058.
     */
    public static final int buttonStyleSmall = 0x7f040058;
    public static final int buttonTint = 0x7f040059;
    public static final int buttonTintMode = 0x7f04005a;
    public static final int buyButtonAppearance = 0x7f04005b;
    public static final int buyButtonHeight = 0x7f04005c;
    public static final int buyButtonText = 0x7f04005d;
    public static final int buyButtonWidth = 0x7f04005e;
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
    /**
     * Last attr entry, 0x125 (293). A name sorting after this one would take 0x7f040126 without
     * shifting any existing id.
     */
    public static final int inputEnabled = 0x7f040125;
  }

  /**
   * Boolean ids share the package byte 0x7f but use type byte 0x05. They therefore never equal an
   * attr id even when the entry numbers match: 0x7f050001 and 0x7f040001 are both entry 1. Entries
   * run from 0x0001 to 0x000e, one for each of the 14 names, with 0x0000 unused as above.
   */
  public static final class bool {
    /**
     * Boolean names follow the same ordering. "abc_action_bar_embed_tabs" is a prefix of the next
     * name and so comes first, and all "abc_" names precede "default_" ones because 'a' sorts
     * before 'd'. Adding a name shifts every later entry in this class only; attr ids are
     * unaffected, since each type keeps its own entry sequence.
     */
    public static final int abc_action_bar_embed_tabs = 0x7f050001;
    public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f050002;
    public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f050003;
    public static final int abc_allow_stacked_button_bar = 0x7f050004;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050005;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f050006;
    public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050007;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050008;
    /**
     * Underscore is 0x5f, which sorts below every lowercase letter. That is why names like
     * "default_fiv_isAnimated" stay grouped by their prefix ahead of longer lowercase
     * continuations.
     */
    public static final int default_fiv_isAnimated = 0x7f050009;
    public static final int default_fiv_isFlipped = 0x7f05000a;
    public static final int default_fiv_isRotationReversed = 0x7f05000b;
    /**
     * From here the names no longer share a prefix with the ones above. They sort purely by first
     * differing character: 'm' < 'p' < 's' gives 0x0c, 0x0d and 0x0e.
     */
    public static final int mobile_photo_upload = 0x7f05000c;
    public static final int photo_upload_default = 0x7f05000d;
    public static final int show_menu_browse = 0x7f05000e;
  }
}
