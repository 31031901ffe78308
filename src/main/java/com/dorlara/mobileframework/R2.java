/*
 * Supplies fixed integer identifiers for the application's Android resources, grouped by kind into
 * nested static classes: bool, attr, color, dimen, drawable, id, integer and string. Every field
 * outside id is initialised with a literal, and within each such group the values rise by exactly
 * one per entry from top to bottom, so each group fills one unbroken integer range. The id group
 * holds no literals; each of its fields copies the field of the same name from R.id. Callers only
 * read these constants, for example R2.color.accent. Nothing here holds mutable state, runs logic
 * or needs calls in any order.
 */
package com.dorlara.mobileframework;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Serves only as a namespace: it has no fields or methods of its own, just the nested classes. It
 * declares no constructor, so Java supplies a public no-argument one, which nothing needs because
 * every member is static. Being final, it cannot be subclassed, so a reference such as
 * R2.drawable.bg always resolves to the nested class declared here.
 */
public final class R2 {

    /**
     * Holds the five boolean-resource identifiers, 2131034113 through 2131034117. Each field is
     * only the identifier, not the true or false value. The value is read at run time, for example
     * with Resources.getBoolean(id), and can differ between resource configurations while the
     * identifier stays fixed.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034114;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034115;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034116;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034117;


        /**
         * Empty constructor. Every member of the class is static, so an instance carries no state,
         * and reading a constant never requires creating one. The constructors of the other nested
         * classes below are equally empty and behave the same way.
         */
        public bool() {
        }
    }

    /**
     * Holds 423 attribute identifiers, running from 2130968577 to 2130968999; the count follows
     * from the span, 2130968999 - 2130968577 + 1 = 423. An attr identifier names an attribute, not
     * its value. The value it resolves to comes at run time from a theme or a TypedArray, so one
     * identifier can yield different values under different themes.
     */
    public static final class attr {
        /**
         * Base of the attr block. The field is static final and initialised with a literal, so
         * Java treats it as a constant variable. Its uses are copied into calling classes at
         * compile time, and it can serve as a switch case label or an annotation argument. A class
         * compiled against an older number keeps that number until it is recompiled.
         */
        @AttrRes
        public static final int actionBarDivider = 2130968577;
        @AttrRes
        public static final int actionBarItemBackground = 2130968578;
        @AttrRes
        public static final int actionBarPopupTheme = 2130968579;
        @AttrRes
        public static final int actionBarSize = 2130968580;
        @AttrRes
        public static final int actionBarSplitStyle = 2130968581;
        @AttrRes
        public static final int actionBarStyle = 2130968582;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130968583;
        @AttrRes
        public static final int actionBarTabStyle = 2130968584;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130968585;
        @AttrRes
        public static final int actionBarTheme = 2130968586;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130968587;
        @AttrRes
        public static final int actionButtonStyle = 2130968588;
        @AttrRes
        public static final int actionDropDownStyle = 2130968589;
        @AttrRes
        public static final int actionLayout = 2130968590;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130968591;
        @AttrRes
        public static final int actionMenuTextColor = 2130968592;
        /**
         * First of 13 consecutive actionMode-prefixed attributes. It sits 16 entries below the
         * base, so its value is 2130968577 + 16 = 2130968593, and the run ends with
         * actionModeWebSearchDrawable at 2130968605. The value of actionModeStyle, 2130968604,
         * shows that names sharing a prefix still follow strict name order rather than any
         * grouping by meaning.
         */
        @AttrRes
        public static final int actionModeBackground = 2130968593;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130968594;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130968595;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130968596;
        @AttrRes
        public static final int actionModeCutDrawable = 2130968597;
        @AttrRes
        public static final int actionModeFindDrawable = 2130968598;
        @AttrRes
        public static final int actionModePasteDrawable = 2130968599;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130968600;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130968601;
        @AttrRes
        public static final int actionModeShareDrawable = 2130968602;
        @AttrRes
        public static final int actionModeSplitBackground = 2130968603;
        @AttrRes
        public static final int actionModeStyle = 2130968604;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130968605;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130968606;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130968607;
        @AttrRes
        public static final int actionProviderClass = 2130968608;
        @AttrRes
        public static final int actionViewClass = 2130968609;
        @AttrRes
        public static final int activityChooserViewStyle = 2130968610;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968611;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130968612;
        @AttrRes
        public static final int alertDialogStyle = 2130968613;
        @AttrRes
        public static final int alertDialogTheme = 2130968614;
        /**
         * allowEmpty sits between alertDialogTheme and allowStacking only because of name order:
         * "allowE" sorts before "allowS". Its value, 2130968615, is base + 38. The neighbouring
         * allowStacking is one higher, at 2130968616.
         */
        @AttrRes
        public static final int allowEmpty = 2130968615;
        @AttrRes
        public static final int allowStacking = 2130968616;
        /**
         * Despite the name, this is an attribute identifier, not an opacity value. Passing it
         * where a float alpha is expected would use the identifier's number instead. It is entry
         * 40 after the base, so its value is 2130968577 + 40 = 2130968617.
         */
        @AttrRes
        public static final int alpha = 2130968617;
        @AttrRes
        public static final int alphabeticModifiers = 2130968618;
        @AttrRes
        public static final int arrowHeadLength = 2130968619;
        @AttrRes
        public static final int arrowShaftLength = 2130968620;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130968621;
        /**
         * First of five autoSize attributes, autoSizeMaxTextSize through autoSizeTextType, with
         * values 2130968622 to 2130968626. The offset from the base is 45, giving 2130968577 + 45
         * = 2130968622. "Max" sorts before "Min", which is why the maximum size gets the lower
         * number.
         */
        @AttrRes
        public static final int autoSizeMaxTextSize = 2130968622;
        @AttrRes
        public static final int autoSizeMinTextSize = 2130968623;
        @AttrRes
        public static final int autoSizePresetSizes = 2130968624;
        @AttrRes
        public static final int autoSizeStepGranularity = 2130968625;
        @AttrRes
        public static final int autoSizeTextType = 2130968626;
        @AttrRes
        public static final int background = 2130968627;
        @AttrRes
        public static final int backgroundSplit = 2130968628;
        @AttrRes
        public static final int backgroundStacked = 2130968629;
        @AttrRes
        public static final int backgroundTint = 2130968630;
        @AttrRes
        public static final int backgroundTintMode = 2130968631;
        @AttrRes
        public static final int barLength = 2130968632;
        /**
         * First of five behavior_ attributes, from behavior_autoHide at 2130968633 to
         * behavior_skipCollapsed at 2130968637. They follow barLength because "ba" sorts before
         * "be", and the offset of 56 from the base gives 2130968577 + 56 = 2130968633.
         */
        @AttrRes
        public static final int behavior_autoHide = 2130968633;
        @AttrRes
        public static final int behavior_hideable = 2130968634;
        @AttrRes
        public static final int behavior_overlapTop = 2130968635;
        @AttrRes
        public static final int behavior_peekHeight = 2130968636;
        @AttrRes
        public static final int behavior_skipCollapsed = 2130968637;
        @AttrRes
        public static final int borderWidth = 2130968638;
        @AttrRes
        public static final int borderlessButtonStyle = 2130968639;
        @AttrRes
        public static final int bottomSheetDialogTheme = 2130968640;
        @AttrRes
        public static final int bottomSheetStyle = 2130968641;
        @AttrRes
        public static final int buttonBarButtonStyle = 2130968642;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130968643;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130968644;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130968645;
        @AttrRes
        public static final int buttonBarStyle = 2130968646;
        @AttrRes
        public static final int buttonGravity = 2130968647;
        @AttrRes
        public static final int buttonIconDimen = 2130968648;
        @AttrRes
        public static final int buttonPanelSideLayout = 2130968649;
        @AttrRes
        public static final int buttonStyle = 2130968650;
        @AttrRes
        public static final int buttonStyleSmall = 2130968651;
        @AttrRes
        public static final int buttonTint = 2130968652;
        @AttrRes
        public static final int buttonTintMode = 2130968653;
        /**
         * Opens seven card attributes, from cardBackgroundColor at 2130968654 to cardViewStyle at
         * 2130968660. The offset is 77, so 2130968577 + 77 = 2130968654. This attribute shares
         * nothing with the color group: it is an AttrRes identifier even though its name ends in
         * Color.
         */
        @AttrRes
        public static final int cardBackgroundColor = 2130968654;
        @AttrRes
        public static final int cardCornerRadius = 2130968655;
        @AttrRes
        public static final int cardElevation = 2130968656;
        @AttrRes
        public static final int cardMaxElevation = 2130968657;
        @AttrRes
        public static final int cardPreventCornerOverlap = 2130968658;
        @AttrRes
        public static final int cardUseCompatPadding = 2130968659;
        @AttrRes
        public static final int cardViewStyle = 2130968660;
        @AttrRes
        public static final int checkboxStyle = 2130968661;
        @AttrRes
        public static final int checkedTextViewStyle = 2130968662;
        @AttrRes
        public static final int closeIcon = 2130968663;
        @AttrRes
        public static final int closeItemLayout = 2130968664;
        @AttrRes
        public static final int collapseContentDescription = 2130968665;
        @AttrRes
        public static final int collapseIcon = 2130968666;
        @AttrRes
        public static final int collapsedTitleGravity = 2130968667;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 2130968668;
        @AttrRes
        public static final int color = 2130968669;
        @AttrRes
        public static final int colorAccent = 2130968670;
        @AttrRes
        public static final int colorBackgroundFloating = 2130968671;
        @AttrRes
        public static final int colorButtonNormal = 2130968672;
        @AttrRes
        public static final int colorControlActivated = 2130968673;
        @AttrRes
        public static final int colorControlHighlight = 2130968674;
        @AttrRes
        public static final int colorControlNormal = 2130968675;
        @AttrRes
        public static final int colorError = 2130968676;
        /**
         * Same pairing as colorAccent. This attribute is base + 100 = 2130968677, while
         * R2.color.colorPrimary is the color identifier 2131099694. The pair colorPrimaryDark
         * follows the same pattern: 2130968678 here and 2131099695 in the color group.
         */
        @AttrRes
        public static final int colorPrimary = 2130968677;
        @AttrRes
        public static final int colorPrimaryDark = 2130968678;
        @AttrRes
        public static final int colorSwitchThumbNormal = 2130968679;
        @AttrRes
        public static final int commitIcon = 2130968680;
        @AttrRes
        public static final int comparisonCollection = 2130968681;
        @AttrRes
        public static final int contentDescription = 2130968682;
        /**
         * First of six contentInset attributes, from contentInsetEnd at 2130968683 to
         * contentInsetStartWithNavigation at 2130968688. Its offset is 106. contentInsetEnd
         * precedes contentInsetEndWithActions because the shorter name is a prefix of the longer
         * one, and contentInsetLeft and contentInsetRight fall between End and Start by
         * alphabetical order.
         */
        @AttrRes
        public static final int contentInsetEnd = 2130968683;
        @AttrRes
        public static final int contentInsetEndWithActions = 2130968684;
        @AttrRes
        public static final int contentInsetLeft = 2130968685;
        @AttrRes
        public static final int contentInsetRight = 2130968686;
        @AttrRes
        public static final int contentInsetStart = 2130968687;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 2130968688;
        /**
         * contentPadding and its four side variants fill 2130968689 to 2130968693. The bare
         * contentPadding comes first because it is a prefix of the others; after it come Bottom,
         * Left, Right and Top in alphabetical order, with Top last at base + 116.
         */
        @AttrRes
        public static final int contentPadding = 2130968689;
        @AttrRes
        public static final int contentPaddingBottom = 2130968690;
        @AttrRes
        public static final int contentPaddingLeft = 2130968691;
        @AttrRes
        public static final int contentPaddingRight = 2130968692;
        @AttrRes
        public static final int contentPaddingTop = 2130968693;
        @AttrRes
        public static final int contentScrim = 2130968694;
        @AttrRes
        public static final int controlBackground = 2130968695;
        @AttrRes
        public static final int coordinatorLayoutStyle = 2130968696;
        @AttrRes
        public static final int counterEnabled = 2130968697;
        @AttrRes
        public static final int counterMaxLength = 2130968698;
        @AttrRes
        public static final int counterOverflowTextAppearance = 2130968699;
        @AttrRes
        public static final int counterTextAppearance = 2130968700;
        @AttrRes
        public static final int customNavigationLayout = 2130968701;
        @AttrRes
        public static final int dateTime = 2130968702;
        @AttrRes
        public static final int defaultQueryHint = 2130968703;
        @AttrRes
        public static final int dialogPreferredPadding = 2130968704;
        @AttrRes
        public static final int dialogTheme = 2130968705;
        @AttrRes
        public static final int digitFormat = 2130968706;
        @AttrRes
        public static final int displayField = 2130968707;
        @AttrRes
        public static final int displayOptions = 2130968708;
        @AttrRes
        public static final int divider = 2130968709;
        @AttrRes
        public static final int dividerHorizontal = 2130968710;
        @AttrRes
        public static final int dividerPadding = 2130968711;
        @AttrRes
        public static final int dividerVertical = 2130968712;
        @AttrRes
        public static final int drawableSize = 2130968713;
        @AttrRes
        public static final int drawerArrowStyle = 2130968714;
        @AttrRes
        public static final int dropDownListViewStyle = 2130968715;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 2130968716;
        @AttrRes
        public static final int editTextBackground = 2130968717;
        @AttrRes
        public static final int editTextColor = 2130968718;
        @AttrRes
        public static final int editTextStyle = 2130968719;
        @AttrRes
        public static final int elevation = 2130968720;
        @AttrRes
        public static final int errorEnabled = 2130968721;
        @AttrRes
        public static final int errorTextAppearance = 2130968722;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130968723;
        @AttrRes
        public static final int expanded = 2130968724;
        /**
         * First of seven expandedTitle attributes, from expandedTitleGravity at 2130968725 to
         * expandedTitleTextAppearance at 2130968731. The plain expandedTitleMargin, at 2130968726,
         * precedes its four side variants (Bottom, End, Start, Top), which are numbered 2130968727
         * through 2130968730 in that order.
         */
        @AttrRes
        public static final int expandedTitleGravity = 2130968725;
        @AttrRes
        public static final int expandedTitleMargin = 2130968726;
        @AttrRes
        public static final int expandedTitleMarginBottom = 2130968727;
        @AttrRes
        public static final int expandedTitleMarginEnd = 2130968728;
        @AttrRes
        public static final int expandedTitleMarginStart = 2130968729;
        @AttrRes
        public static final int expandedTitleMarginTop = 2130968730;
        @AttrRes
        public static final int expandedTitleTextAppearance = 2130968731;
        @AttrRes
        public static final int fabCustomSize = 2130968732;
        @AttrRes
        public static final int fabSize = 2130968733;
        @AttrRes
        public static final int fastScrollEnabled = 2130968734;
        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 2130968735;
        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 2130968736;
        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 2130968737;
        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 2130968738;
        @AttrRes
        public static final int fieldName = 2130968739;
        @AttrRes
        public static final int font = 2130968740;
        @AttrRes
        public static final int fontFamily = 2130968741;
        /**
         * First of six fontProvider attributes, from 2130968742 (base + 165) to fontProviderQuery
         * at 2130968747. fontFamily, at 2130968741, comes just before them because "fontF" sorts
         * before "fontP". fontStyle and fontWeight follow at 2130968748 and 2130968749.
         */
        @AttrRes
        public static final int fontProviderAuthority = 2130968742;
        @AttrRes
        public static final int fontProviderCerts = 2130968743;
        @AttrRes
        public static final int fontProviderFetchStrategy = 2130968744;
        @AttrRes
        public static final int fontProviderFetchTimeout = 2130968745;
        @AttrRes
        public static final int fontProviderPackage = 2130968746;
        @AttrRes
        public static final int fontProviderQuery = 2130968747;
        @AttrRes
        public static final int fontStyle = 2130968748;
        @AttrRes
        public static final int fontWeight = 2130968749;
        @AttrRes
        public static final int foregroundInsidePadding = 2130968750;
        @AttrRes
        public static final int foreignKey = 2130968751;
        @AttrRes
        public static final int foreignTable = 2130968752;
        @AttrRes
        public static final int format = 2130968753;
        @AttrRes
        public static final int gapBetweenBars = 2130968754;
        @AttrRes
        public static final int goIcon = 2130968755;
        @AttrRes
        public static final int headerLayout = 2130968756;
        @AttrRes
        public static final int height = 2130968757;
        @AttrRes
        public static final int hideOnContentScroll = 2130968758;
        @AttrRes
        public static final int hintAnimationEnabled = 2130968759;
        @AttrRes
        public static final int hintEnabled = 2130968760;
        @AttrRes
        public static final int hintTextAppearance = 2130968761;
        @AttrRes
        public static final int homeAsUpIndicator = 2130968762;
        @AttrRes
        public static final int homeLayout = 2130968763;
        /**
         * Another name that appears twice: R2.id.icon is the view-id copy of R.id.icon, while this
         * attribute is 2130968764 (base + 187). The related iconTint and iconTintMode follow at
         * 2130968765 and 2130968766, because the bare name sorts before its extensions.
         */
        @AttrRes
        public static final int icon = 2130968764;
        @AttrRes
        public static final int iconTint = 2130968765;
        @AttrRes
        public static final int iconTintMode = 2130968766;
        @AttrRes
        public static final int iconifiedByDefault = 2130968767;
        @AttrRes
        public static final int imageButtonStyle = 2130968768;
        @AttrRes
        public static final int indeterminateProgressStyle = 2130968769;
        @AttrRes
        public static final int initialActivityCount = 2130968770;
        @AttrRes
        public static final int insetForeground = 2130968771;
        @AttrRes
        public static final int isLightTheme = 2130968772;
        @AttrRes
        public static final int itemBackground = 2130968773;
        @AttrRes
        public static final int itemIconTint = 2130968774;
        @AttrRes
        public static final int itemPadding = 2130968775;
        @AttrRes
        public static final int itemTextAppearance = 2130968776;
        @AttrRes
        public static final int itemTextColor = 2130968777;
        @AttrRes
        public static final int keylines = 2130968778;
        /**
         * layout, layoutManager and layout_anchor appear in that order because uppercase M has a
         * lower character code than the underscore. Their values follow the same sequence:
         * 2130968779, 2130968780 and 2130968781. This attribute is base + 202.
         */
        @AttrRes
        public static final int layout = 2130968779;
        @AttrRes
        public static final int layoutManager = 2130968780;
        /**
         * Opens the ten layout_ attributes, from layout_anchor at 2130968781 to
         * layout_scrollInterpolator at 2130968790. layout_anchorGravity comes directly after
         * layout_anchor because the shorter name is its prefix, which gives 2130968782.
         */
        @AttrRes
        public static final int layout_anchor = 2130968781;
        @AttrRes
        public static final int layout_anchorGravity = 2130968782;
        @AttrRes
        public static final int layout_behavior = 2130968783;
        @AttrRes
        public static final int layout_collapseMode = 2130968784;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 2130968785;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 2130968786;
        @AttrRes
        public static final int layout_insetEdge = 2130968787;
        @AttrRes
        public static final int layout_keyline = 2130968788;
        @AttrRes
        public static final int layout_scrollFlags = 2130968789;
        @AttrRes
        public static final int layout_scrollInterpolator = 2130968790;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 2130968791;
        @AttrRes
        public static final int listDividerAlertDialog = 2130968792;
        @AttrRes
        public static final int listItemLayout = 2130968793;
        @AttrRes
        public static final int listLayout = 2130968794;
        @AttrRes
        public static final int listMenuViewStyle = 2130968795;
        @AttrRes
        public static final int listPopupWindowStyle = 2130968796;
        @AttrRes
        public static final int listPreferredItemHeight = 2130968797;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 2130968798;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 2130968799;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 2130968800;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 2130968801;
        @AttrRes
        public static final int logo = 2130968802;
        @AttrRes
        public static final int logoDescription = 2130968803;
        @AttrRes
        public static final int maxActionInlineWidth = 2130968804;
        @AttrRes
        public static final int maxButtonHeight = 2130968805;
        /**
         * First of 29 md_-prefixed attributes, running from 2130968806 to md_widget_color at
         * 2130968834, since 2130968806 + 28 = 2130968834. The offset from the base is 229. Several
         * of these names also occur in other groups with different numbers, so always qualify them
         * with the nested class.
         */
        @AttrRes
        public static final int md_background_color = 2130968806;
        @AttrRes
        public static final int md_btn_negative_selector = 2130968807;
        @AttrRes
        public static final int md_btn_neutral_selector = 2130968808;
        @AttrRes
        public static final int md_btn_positive_selector = 2130968809;
        @AttrRes
        public static final int md_btn_ripple_color = 2130968810;
        @AttrRes
        public static final int md_btn_stacked_selector = 2130968811;
        @AttrRes
        public static final int md_btnstacked_gravity = 2130968812;
        @AttrRes
        public static final int md_buttons_gravity = 2130968813;
        @AttrRes
        public static final int md_content_color = 2130968814;
        @AttrRes
        public static final int md_content_gravity = 2130968815;
        @AttrRes
        public static final int md_dark_theme = 2130968816;
        @AttrRes
        public static final int md_divider = 2130968817;
        @AttrRes
        public static final int md_divider_color = 2130968818;
        /**
         * Name collision with R2.id.md_icon. This attribute is 2130968819 (base + 242), while the
         * id field copies R.id.md_icon. md_icon_limit_icon_to_default_size and md_icon_max_size
         * follow at 2130968820 and 2130968821.
         */
        @AttrRes
        public static final int md_icon = 2130968819;
        @AttrRes
        public static final int md_icon_limit_icon_to_default_size = 2130968820;
        @AttrRes
        public static final int md_icon_max_size = 2130968821;
        @AttrRes
        public static final int md_item_color = 2130968822;
        @AttrRes
        public static final int md_items_gravity = 2130968823;
        @AttrRes
        public static final int md_link_color = 2130968824;
        @AttrRes
        public static final int md_list_selector = 2130968825;
        @AttrRes
        public static final int md_medium_font = 2130968826;
        @AttrRes
        public static final int md_negative_color = 2130968827;
        @AttrRes
        public static final int md_neutral_color = 2130968828;
        @AttrRes
        public static final int md_positive_color = 2130968829;
        @AttrRes
        public static final int md_reduce_padding_no_title_no_buttons = 2130968830;
        @AttrRes
        public static final int md_regular_font = 2130968831;
        @AttrRes
        public static final int md_title_color = 2130968832;
        @AttrRes
        public static final int md_title_gravity = 2130968833;
        @AttrRes
        public static final int md_widget_color = 2130968834;
        @AttrRes
        public static final int measureWithLargestChild = 2130968835;
        @AttrRes
        public static final int menu = 2130968836;
        /**
         * First of 13 mpb_-prefixed attributes, running from 2130968837 to mpb_useIntrinsicPadding
         * at 2130968849. The offset from the base is 260. Within the run,
         * mpb_determinateCircularProgressStyle comes first because "d" sorts before "i", "p", "s"
         * and "u".
         */
        @AttrRes
        public static final int mpb_determinateCircularProgressStyle = 2130968837;
        @AttrRes
        public static final int mpb_indeterminateTint = 2130968838;
        @AttrRes
        public static final int mpb_indeterminateTintMode = 2130968839;
        @AttrRes
        public static final int mpb_progressBackgroundTint = 2130968840;
        @AttrRes
        public static final int mpb_progressBackgroundTintMode = 2130968841;
        @AttrRes
        public static final int mpb_progressStyle = 2130968842;
        @AttrRes
        public static final int mpb_progressTint = 2130968843;
        @AttrRes
        public static final int mpb_progressTintMode = 2130968844;
        @AttrRes
        public static final int mpb_secondaryProgressTint = 2130968845;
        @AttrRes
        public static final int mpb_secondaryProgressTintMode = 2130968846;
        @AttrRes
        public static final int mpb_setBothDrawables = 2130968847;
        @AttrRes
        public static final int mpb_showProgressBackground = 2130968848;
        @AttrRes
        public static final int mpb_useIntrinsicPadding = 2130968849;
        @AttrRes
        public static final int multiChoiceItemLayout = 2130968850;
        @AttrRes
        public static final int navigationContentDescription = 2130968851;
        @AttrRes
        public static final int navigationIcon = 2130968852;
        @AttrRes
        public static final int navigationMode = 2130968853;
        @AttrRes
        public static final int numericModifiers = 2130968854;
        @AttrRes
        public static final int operatorMode = 2130968855;
        @AttrRes
        public static final int overlapAnchor = 2130968856;
        @AttrRes
        public static final int paddingBottomNoButtons = 2130968857;
        @AttrRes
        public static final int paddingEnd = 2130968858;
        @AttrRes
        public static final int paddingStart = 2130968859;
        @AttrRes
        public static final int paddingTopNoTitle = 2130968860;
        @AttrRes
        public static final int panelBackground = 2130968861;
        @AttrRes
        public static final int panelMenuListTheme = 2130968862;
        @AttrRes
        public static final int panelMenuListWidth = 2130968863;
        /**
         * First of five passwordToggle attributes, from 2130968864 (base + 287) to
         * passwordToggleTintMode at 2130968868. passwordToggleTint precedes passwordToggleTintMode
         * as its prefix, giving 2130968867 and 2130968868.
         */
        @AttrRes
        public static final int passwordToggleContentDescription = 2130968864;
        @AttrRes
        public static final int passwordToggleDrawable = 2130968865;
        @AttrRes
        public static final int passwordToggleEnabled = 2130968866;
        @AttrRes
        public static final int passwordToggleTint = 2130968867;
        @AttrRes
        public static final int passwordToggleTintMode = 2130968868;
        /**
         * Opens six pickerview_ attributes, 2130968869 through 2130968874, ending with
         * pickerview_textSize. The color and dimen groups have their own pickerview_ entries with
         * unrelated numbers, so a pickerview_ name alone does not say which kind of resource it
         * is.
         */
        @AttrRes
        public static final int pickerview_dividerColor = 2130968869;
        @AttrRes
        public static final int pickerview_gravity = 2130968870;
        @AttrRes
        public static final int pickerview_lineSpacingMultiplier = 2130968871;
        @AttrRes
        public static final int pickerview_textColorCenter = 2130968872;
        @AttrRes
        public static final int pickerview_textColorOut = 2130968873;
        @AttrRes
        public static final int pickerview_textSize = 2130968874;
        @AttrRes
        public static final int popupMenuStyle = 2130968875;
        @AttrRes
        public static final int popupTheme = 2130968876;
        @AttrRes
        public static final int popupWindowStyle = 2130968877;
        @AttrRes
        public static final int preserveIconSpacing = 2130968878;
        @AttrRes
        public static final int pressedTranslationZ = 2130968879;
        @AttrRes
        public static final int progressBarPadding = 2130968880;
        @AttrRes
        public static final int progressBarStyle = 2130968881;
        @AttrRes
        public static final int queryBackground = 2130968882;
        @AttrRes
        public static final int queryHint = 2130968883;
        @AttrRes
        public static final int radioButtonStyle = 2130968884;
        @AttrRes
        public static final int ratingBarStyle = 2130968885;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130968886;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130968887;
        @AttrRes
        public static final int reverseLayout = 2130968888;
        @AttrRes
        public static final int rippleColor = 2130968889;
        @AttrRes
        public static final int scrimAnimationDuration = 2130968890;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130968891;
        @AttrRes
        public static final int searchHintIcon = 2130968892;
        @AttrRes
        public static final int searchIcon = 2130968893;
        @AttrRes
        public static final int searchViewStyle = 2130968894;
        @AttrRes
        public static final int seekBarStyle = 2130968895;
        @AttrRes
        public static final int selectableItemBackground = 2130968896;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130968897;
        @AttrRes
        public static final int showAsAction = 2130968898;
        @AttrRes
        public static final int showDividers = 2130968899;
        @AttrRes
        public static final int showText = 2130968900;
        /**
         * Shares its name with R2.id.showTitle. This attribute is 2130968901 (base + 324). It sits
         * between showText and singleChoiceItemLayout because "showTe" sorts before "showTi".
         */
        @AttrRes
        public static final int showTitle = 2130968901;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130968902;
        @AttrRes
        public static final int spanCount = 2130968903;
        @AttrRes
        public static final int spinBars = 2130968904;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130968905;
        @AttrRes
        public static final int spinnerStyle = 2130968906;
        @AttrRes
        public static final int splitTrack = 2130968907;
        @AttrRes
        public static final int srcCompat = 2130968908;
        @AttrRes
        public static final int stackFromEnd = 2130968909;
        @AttrRes
        public static final int state_above_anchor = 2130968910;
        @AttrRes
        public static final int state_collapsed = 2130968911;
        @AttrRes
        public static final int state_collapsible = 2130968912;
        @AttrRes
        public static final int statusBarBackground = 2130968913;
        @AttrRes
        public static final int statusBarScrim = 2130968914;
        @AttrRes
        public static final int subMenuArrow = 2130968915;
        @AttrRes
        public static final int submitBackground = 2130968916;
        @AttrRes
        public static final int subtitle = 2130968917;
        @AttrRes
        public static final int subtitleTextAppearance = 2130968918;
        @AttrRes
        public static final int subtitleTextColor = 2130968919;
        @AttrRes
        public static final int subtitleTextStyle = 2130968920;
        @AttrRes
        public static final int suggestionRowLayout = 2130968921;
        @AttrRes
        public static final int switchMinWidth = 2130968922;
        @AttrRes
        public static final int switchPadding = 2130968923;
        @AttrRes
        public static final int switchStyle = 2130968924;
        @AttrRes
        public static final int switchTextAppearance = 2130968925;
        /**
         * First of 16 tab attributes, from tabBackground at 2130968926 (base + 349) to
         * tabTextColor at 2130968941. tabPadding, at 2130968934, precedes its four side variants,
         * which are numbered 2130968935 to 2130968938.
         */
        @AttrRes
        public static final int tabBackground = 2130968926;
        @AttrRes
        public static final int tabContentStart = 2130968927;
        @AttrRes
        public static final int tabGravity = 2130968928;
        @AttrRes
        public static final int tabIndicatorColor = 2130968929;
        @AttrRes
        public static final int tabIndicatorHeight = 2130968930;
        @AttrRes
        public static final int tabMaxWidth = 2130968931;
        @AttrRes
        public static final int tabMinWidth = 2130968932;
        /**
         * R2.id.tabMode also exists, as a copy of R.id.tabMode; this attribute is 2130968933 (base
         * + 356). Mixing up the two compiles, because both are int, but it refers to a different
         * resource kind.
         */
        @AttrRes
        public static final int tabMode = 2130968933;
        @AttrRes
        public static final int tabPadding = 2130968934;
        @AttrRes
        public static final int tabPaddingBottom = 2130968935;
        @AttrRes
        public static final int tabPaddingEnd = 2130968936;
        @AttrRes
        public static final int tabPaddingStart = 2130968937;
        @AttrRes
        public static final int tabPaddingTop = 2130968938;
        @AttrRes
        public static final int tabSelectedTextColor = 2130968939;
        @AttrRes
        public static final int tabTextAppearance = 2130968940;
        @AttrRes
        public static final int tabTextColor = 2130968941;
        /**
         * textAllCaps opens the text-prefixed attributes at 2130968942 (base + 365), followed by
         * the textAppearance entries from 2130968943 to 2130968950. textColorAlertDialogListItem,
         * textColorError and textColorSearchUrl follow at 2130968951 to 2130968953, then textSize
         * at 2130968954.
         */
        @AttrRes
        public static final int textAllCaps = 2130968942;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130968943;
        @AttrRes
        public static final int textAppearanceListItem = 2130968944;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130968945;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130968946;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130968947;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130968948;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130968949;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130968950;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130968951;
        @AttrRes
        public static final int textColorError = 2130968952;
        @AttrRes
        public static final int textColorSearchUrl = 2130968953;
        @AttrRes
        public static final int textSize = 2130968954;
        @AttrRes
        public static final int theme = 2130968955;
        @AttrRes
        public static final int thickness = 2130968956;
        @AttrRes
        public static final int thumbTextPadding = 2130968957;
        @AttrRes
        public static final int thumbTint = 2130968958;
        @AttrRes
        public static final int thumbTintMode = 2130968959;
        @AttrRes
        public static final int tickMark = 2130968960;
        @AttrRes
        public static final int tickMarkTint = 2130968961;
        @AttrRes
        public static final int tickMarkTintMode = 2130968962;
        @AttrRes
        public static final int tint = 2130968963;
        @AttrRes
        public static final int tintMode = 2130968964;
        /**
         * First of 11 title attributes, from 2130968965 to titleTextStyle at 2130968975. The bare
         * title precedes titleEnabled and the titleMargin family. R2.id.title is a separate
         * view-id copy of R.id.title.
         */
        @AttrRes
        public static final int title = 2130968965;
        @AttrRes
        public static final int titleEnabled = 2130968966;
        @AttrRes
        public static final int titleMargin = 2130968967;
        @AttrRes
        public static final int titleMarginBottom = 2130968968;
        @AttrRes
        public static final int titleMarginEnd = 2130968969;
        @AttrRes
        public static final int titleMarginStart = 2130968970;
        @AttrRes
        public static final int titleMarginTop = 2130968971;
        /**
         * titleMargins, plural, sorts after all the titleMargin side variants because "s" comes
         * after "B", "E", "S" and "T" in character order. That places it at 2130968972, one step
         * after titleMarginTop at 2130968971.
         */
        @AttrRes
        public static final int titleMargins = 2130968972;
        @AttrRes
        public static final int titleTextAppearance = 2130968973;
        @AttrRes
        public static final int titleTextColor = 2130968974;
        @AttrRes
        public static final int titleTextStyle = 2130968975;
        @AttrRes
        public static final int toolbarId = 2130968976;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130968977;
        @AttrRes
        public static final int toolbarStyle = 2130968978;
        @AttrRes
        public static final int tooltipForegroundColor = 2130968979;
        @AttrRes
        public static final int tooltipFrameBackground = 2130968980;
        @AttrRes
        public static final int tooltipText = 2130968981;
        @AttrRes
        public static final int track = 2130968982;
        @AttrRes
        public static final int trackTint = 2130968983;
        @AttrRes
        public static final int trackTintMode = 2130968984;
        /**
         * unique and useCompatPadding sort between trackTintMode and valueFrom, at 2130968985 and
         * 2130968986. "un" sorts before "us", and both follow every "t" name in the block.
         */
        @AttrRes
        public static final int unique = 2130968985;
        @AttrRes
        public static final int useCompatPadding = 2130968986;
        @AttrRes
        public static final int valueFrom = 2130968987;
        @AttrRes
        public static final int viewInflaterClass = 2130968988;
        @AttrRes
        public static final int voiceIcon = 2130968989;
        /**
         * First of the ten window attributes, which close the block: windowActionBar is 2130968990
         * (base + 413) and windowNoTitle is 2130968999. The windowFixed and windowMinWidth pairs
         * each order Major before Minor, as "Ma" sorts before "Mi".
         */
        @AttrRes
        public static final int windowActionBar = 2130968990;
        @AttrRes
        public static final int windowActionBarOverlay = 2130968991;
        @AttrRes
        public static final int windowActionModeOverlay = 2130968992;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130968993;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130968994;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130968995;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130968996;
        @AttrRes
        public static final int windowMinWidthMajor = 2130968997;
        @AttrRes
        public static final int windowMinWidthMinor = 2130968998;
        /**
         * Last attr entry. It is base + 422 = 2130968999, which completes the 423-entry block. The
         * color block starts at an unrelated 2131099649, so the groups do not continue one
         * another's numbering.
         */
        @AttrRes
        public static final int windowNoTitle = 2130968999;


        public attr() {
        }
    }

    public static final class color {
        /**
         * Base of the color block. Entry n below it has the value 2131099649 + n; for example
         * accent, entry 25, is 2131099674. The first 25 entries all begin with abc_ and run from
         * here to abc_tint_switch_track at 2131099673.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099651;
        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099652;
        @ColorRes
        public static final int abc_color_highlight_material = 2131099653;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099654;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099655;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099656;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099659;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131099660;
        @ColorRes
        public static final int abc_search_url_text = 2131099661;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131099662;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099663;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131099664;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099665;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099666;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099667;
        @ColorRes
        public static final int abc_tint_default = 2131099668;
        @ColorRes
        public static final int abc_tint_edittext = 2131099669;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099670;
        @ColorRes
        public static final int abc_tint_spinner = 2131099671;
        @ColorRes
        public static final int abc_tint_switch_thumb = 2131099672;
        @ColorRes
        public static final int abc_tint_switch_track = 2131099673;
        /**
         * accent is the first color entry without the abc_ prefix, at base + 25 = 2131099674.
         * accent_material_dark and accent_material_light follow at 2131099675 and 2131099676,
         * because the bare name sorts before any name it prefixes.
         */
        @ColorRes
        public static final int accent = 2131099674;
        @ColorRes
        public static final int accent_material_dark = 2131099675;
        @ColorRes
        public static final int accent_material_light = 2131099676;
        @ColorRes
        public static final int background_floating_material_dark = 2131099677;
        @ColorRes
        public static final int background_floating_material_light = 2131099678;
        @ColorRes
        public static final int background_material_dark = 2131099679;
        @ColorRes
        public static final int background_material_light = 2131099680;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099681;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099682;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099683;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099684;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131099685;
        @ColorRes
        public static final int bright_foreground_material_light = 2131099686;
        @ColorRes
        public static final int button_material_dark = 2131099687;
        @ColorRes
        public static final int button_material_light = 2131099688;
        @ColorRes
        public static final int cardview_dark_background = 2131099689;
        @ColorRes
        public static final int cardview_light_background = 2131099690;
        @ColorRes
        public static final int cardview_shadow_end_color = 2131099691;
        @ColorRes
        public static final int cardview_shadow_start_color = 2131099692;
        @ColorRes
        public static final int colorAccent = 2131099693;
        /**
         * colorPrimary at 2131099694 and colorPrimaryDark at 2131099695 are the color-resource
         * forms. Their attr namesakes are 2130968677 and 2130968678. The numbers differ because
         * they belong to different resource kinds, and each kind has its own block.
         */
        @ColorRes
        public static final int colorPrimary = 2131099694;
        @ColorRes
        public static final int colorPrimaryDark = 2131099695;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131099696;
        @ColorRes
        public static final int design_error = 2131099697;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2131099698;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131099699;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2131099700;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131099701;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131099702;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131099703;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131099704;
        @ColorRes
        public static final int design_snackbar_background_color = 2131099705;
        @ColorRes
        public static final int design_tint_password_toggle = 2131099706;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099707;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099708;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131099709;
        @ColorRes
        public static final int dim_foreground_material_light = 2131099710;
        @ColorRes
        public static final int edit_button_bg_hot = 2131099711;
        @ColorRes
        public static final int edit_button_bg_normal = 2131099712;
        @ColorRes
        public static final int edit_button_text_disabled = 2131099713;
        @ColorRes
        public static final int edit_button_text_normal = 2131099714;
        @ColorRes
        public static final int error_color_material = 2131099715;
        @ColorRes
        public static final int foreground_material_dark = 2131099716;
        @ColorRes
        public static final int foreground_material_light = 2131099717;
        /**
         * green is base + 69 = 2131099718. The grey pair that follows orders grey (2131099719)
         * before greyLight (2131099720), because the shorter name is a prefix of the longer one.
         */
        @ColorRes
        public static final int green = 2131099718;
        @ColorRes
        public static final int grey = 2131099719;
        @ColorRes
        public static final int greyLight = 2131099720;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131099721;
        @ColorRes
        public static final int highlighted_text_material_light = 2131099722;
        @ColorRes
        public static final int icons = 2131099723;
        @ColorRes
        public static final int main_tab_back = 2131099724;
        @ColorRes
        public static final int main_tab_hot_text = 2131099725;
        @ColorRes
        public static final int main_tab_normal_text = 2131099726;
        /**
         * First of 12 material_ colors, running from 2131099727 (base + 78) to material_grey_900
         * at 2131099738. Ordering is by characters, not by number: material_grey_100 is followed
         * by 300, then 50, then 600, because "3" sorts before "5".
         */
        @ColorRes
        public static final int material_blue_grey_800 = 2131099727;
        @ColorRes
        public static final int material_blue_grey_900 = 2131099728;
        @ColorRes
        public static final int material_blue_grey_950 = 2131099729;
        @ColorRes
        public static final int material_deep_teal_200 = 2131099730;
        @ColorRes
        public static final int material_deep_teal_500 = 2131099731;
        @ColorRes
        public static final int material_grey_100 = 2131099732;
        @ColorRes
        public static final int material_grey_300 = 2131099733;
        @ColorRes
        public static final int material_grey_50 = 2131099734;
        @ColorRes
        public static final int material_grey_600 = 2131099735;
        @ColorRes
        public static final int material_grey_800 = 2131099736;
        @ColorRes
        public static final int material_grey_850 = 2131099737;
        @ColorRes
        public static final int material_grey_900 = 2131099738;
        @ColorRes
        public static final int md_btn_selected = 2131099739;
        @ColorRes
        public static final int md_btn_selected_dark = 2131099740;
        @ColorRes
        public static final int md_divider_black = 2131099741;
        @ColorRes
        public static final int md_divider_white = 2131099742;
        @ColorRes
        public static final int md_edittext_error = 2131099743;
        @ColorRes
        public static final int md_material_blue_600 = 2131099744;
        @ColorRes
        public static final int md_material_blue_800 = 2131099745;
        @ColorRes
        public static final int notification_action_color_filter = 2131099746;
        @ColorRes
        public static final int notification_icon_bg_color = 2131099747;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131099748;
        /**
         * First of nine pickerview_ colors, from 2131099749 (base + 100) to
         * pickerview_wheelview_textcolor_out at 2131099757. pickerview_bgColor_default and
         * pickerview_bgColor_overlay precede pickerview_bg_topbar, because uppercase C has a lower
         * character code than the underscore.
         */
        @ColorRes
        public static final int pickerview_bgColor_default = 2131099749;
        @ColorRes
        public static final int pickerview_bgColor_overlay = 2131099750;
        @ColorRes
        public static final int pickerview_bg_topbar = 2131099751;
        @ColorRes
        public static final int pickerview_timebtn_nor = 2131099752;
        @ColorRes
        public static final int pickerview_timebtn_pre = 2131099753;
        @ColorRes
        public static final int pickerview_topbar_title = 2131099754;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_center = 2131099755;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_divider = 2131099756;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_out = 2131099757;
        @ColorRes
        public static final int pink = 2131099758;
        /**
         * primary is 2131099759. It precedes primary_dark (2131099760), primary_dark_material_dark
         * (2131099761) and the other primary_ entries, since the bare name is their prefix.
         * primary_text, at 2131099766, appears only after primary_material_light, as "t" sorts
         * after "m".
         */
        @ColorRes
        public static final int primary = 2131099759;
        @ColorRes
        public static final int primary_dark = 2131099760;
        @ColorRes
        public static final int primary_dark_material_dark = 2131099761;
        @ColorRes
        public static final int primary_dark_material_light = 2131099762;
        @ColorRes
        public static final int primary_light = 2131099763;
        @ColorRes
        public static final int primary_material_dark = 2131099764;
        @ColorRes
        public static final int primary_material_light = 2131099765;
        @ColorRes
        public static final int primary_text = 2131099766;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131099767;
        @ColorRes
        public static final int primary_text_default_material_light = 2131099768;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099769;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099770;
        @ColorRes
        public static final int ripple_material_dark = 2131099771;
        @ColorRes
        public static final int ripple_material_light = 2131099772;
        @ColorRes
        public static final int secondary_text = 2131099773;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099774;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131099775;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099776;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099777;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131099778;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131099779;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131099780;
        @ColorRes
        public static final int switch_thumb_material_light = 2131099781;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131099782;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131099783;
        @ColorRes
        public static final int title_back_hot = 2131099784;
        @ColorRes
        public static final int title_back_normal = 2131099785;
        @ColorRes
        public static final int tooltip_background_dark = 2131099786;
        @ColorRes
        public static final int tooltip_background_light = 2131099787;
        /**
         * Last color entry, base + 139 = 2131099788, closing the 140-entry block.
         * tooltip_background_dark and tooltip_background_light just above it are 2131099786 and
         * 2131099787.
         */
        @ColorRes
        public static final int view_splitter = 2131099788;


        public color() {
        }
    }

    /**
     * Holds 202 dimension identifiers, from 2131230721 to 2131230922. The dimension itself is
     * resolved at run time, for example with Resources.getDimensionPixelSize or getDimension. The
     * pixel result depends on the device's screen density, while the identifier stays the same.
     */
    public static final class dimen {
        /**
         * Base of the dimen block, followed by 76 abc_ entries that end at
         * abc_text_size_title_material_toolbar, 2131230796; 2131230721 + 75 = 2131230796. Each
         * dimen constant is inlined into its callers like the other literal groups.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 2131230721;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 2131230722;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 2131230723;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 2131230724;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 2131230725;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 2131230726;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 2131230727;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 2131230728;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 2131230729;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 2131230730;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 2131230731;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 2131230732;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230733;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 2131230734;
        @DimenRes
        public static final int abc_action_button_min_height_material = 2131230735;
        @DimenRes
        public static final int abc_action_button_min_width_material = 2131230736;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 2131230737;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 2131230738;
        @DimenRes
        public static final int abc_alert_dialog_button_dimen = 2131230739;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 2131230740;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 2131230741;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 2131230742;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 2131230743;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 2131230744;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 2131230745;
        @DimenRes
        public static final int abc_control_corner_material = 2131230746;
        @DimenRes
        public static final int abc_control_inset_material = 2131230747;
        @DimenRes
        public static final int abc_control_padding_material = 2131230748;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 2131230749;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 2131230750;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 2131230751;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 2131230752;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131230753;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 2131230754;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material = 2131230755;
        @DimenRes
        public static final int abc_dialog_min_width_major = 2131230756;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 2131230757;
        @DimenRes
        public static final int abc_dialog_padding_material = 2131230758;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 2131230759;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 2131230760;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 2131230761;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 2131230762;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 2131230763;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 2131230764;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 2131230765;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131230766;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131230767;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131230768;
        @DimenRes
        public static final int abc_floating_window_z = 2131230769;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131230770;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131230771;
        @DimenRes
        public static final int abc_progress_bar_height_material = 2131230772;
        @DimenRes
        public static final int abc_search_view_preferred_height = 2131230773;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131230774;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131230775;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131230776;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131230777;
        @DimenRes
        public static final int abc_switch_padding = 2131230778;
        @DimenRes
        public static final int abc_text_size_body_1_material = 2131230779;
        @DimenRes
        public static final int abc_text_size_body_2_material = 2131230780;
        @DimenRes
        public static final int abc_text_size_button_material = 2131230781;
        @DimenRes
        public static final int abc_text_size_caption_material = 2131230782;
        @DimenRes
        public static final int abc_text_size_display_1_material = 2131230783;
        @DimenRes
        public static final int abc_text_size_display_2_material = 2131230784;
        @DimenRes
        public static final int abc_text_size_display_3_material = 2131230785;
        @DimenRes
        public static final int abc_text_size_display_4_material = 2131230786;
        @DimenRes
        public static final int abc_text_size_headline_material = 2131230787;
        @DimenRes
        public static final int abc_text_size_large_material = 2131230788;
        @DimenRes
        public static final int abc_text_size_medium_material = 2131230789;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 2131230790;
        @DimenRes
        public static final int abc_text_size_menu_material = 2131230791;
        @DimenRes
        public static final int abc_text_size_small_material = 2131230792;
        @DimenRes
        public static final int abc_text_size_subhead_material = 2131230793;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 2131230794;
        @DimenRes
        public static final int abc_text_size_title_material = 2131230795;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 2131230796;
        /**
         * cardview_compat_inset_shadow opens the entries after the abc_ run, at base + 76 =
         * 2131230797. The cardview_ dimensions run to cardview_default_radius at 2131230799,
         * followed by circular_progress_border at 2131230800.
         */
        @DimenRes
        public static final int cardview_compat_inset_shadow = 2131230797;
        @DimenRes
        public static final int cardview_default_elevation = 2131230798;
        @DimenRes
        public static final int cardview_default_radius = 2131230799;
        @DimenRes
        public static final int circular_progress_border = 2131230800;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 2131230801;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 2131230802;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 2131230803;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 2131230804;
        @DimenRes
        public static final int compat_control_corner_material = 2131230805;
        /**
         * First of 38 design_ dimensions, from 2131230806 (base + 85) to
         * design_tab_text_size_2line at 2131230843. Within them, design_fab_size_mini (2131230821)
         * precedes design_fab_size_normal (2131230822) by name order.
         */
        @DimenRes
        public static final int design_appbar_elevation = 2131230806;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 2131230807;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 2131230808;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 2131230809;
        @DimenRes
        public static final int design_bottom_navigation_height = 2131230810;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 2131230811;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 2131230812;
        @DimenRes
        public static final int design_bottom_navigation_margin = 2131230813;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 2131230814;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 2131230815;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 2131230816;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 2131230817;
        @DimenRes
        public static final int design_fab_border_width = 2131230818;
        @DimenRes
        public static final int design_fab_elevation = 2131230819;
        @DimenRes
        public static final int design_fab_image_size = 2131230820;
        @DimenRes
        public static final int design_fab_size_mini = 2131230821;
        @DimenRes
        public static final int design_fab_size_normal = 2131230822;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 2131230823;
        @DimenRes
        public static final int design_navigation_elevation = 2131230824;
        @DimenRes
        public static final int design_navigation_icon_padding = 2131230825;
        @DimenRes
        public static final int design_navigation_icon_size = 2131230826;
        @DimenRes
        public static final int design_navigation_max_width = 2131230827;
        @DimenRes
        public static final int design_navigation_padding_bottom = 2131230828;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 2131230829;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 2131230830;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 2131230831;
        @DimenRes
        public static final int design_snackbar_elevation = 2131230832;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 2131230833;
        @DimenRes
        public static final int design_snackbar_max_width = 2131230834;
        @DimenRes
        public static final int design_snackbar_min_width = 2131230835;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 2131230836;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 2131230837;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 2131230838;
        @DimenRes
        public static final int design_snackbar_text_size = 2131230839;
        @DimenRes
        public static final int design_tab_max_width = 2131230840;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 2131230841;
        @DimenRes
        public static final int design_tab_text_size = 2131230842;
        @DimenRes
        public static final int design_tab_text_size_2line = 2131230843;
        @DimenRes
        public static final int disabled_alpha_material_dark = 2131230844;
        @DimenRes
        public static final int disabled_alpha_material_light = 2131230845;
        @DimenRes
        public static final int fastscroll_default_thickness = 2131230846;
        @DimenRes
        public static final int fastscroll_margin = 2131230847;
        @DimenRes
        public static final int fastscroll_minimum_range = 2131230848;
        @DimenRes
        public static final int highlight_alpha_material_colored = 2131230849;
        @DimenRes
        public static final int highlight_alpha_material_dark = 2131230850;
        @DimenRes
        public static final int highlight_alpha_material_light = 2131230851;
        @DimenRes
        public static final int hint_alpha_material_dark = 2131230852;
        @DimenRes
        public static final int hint_alpha_material_light = 2131230853;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 2131230854;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 2131230855;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230856;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230857;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 2131230858;
        /**
         * First of 36 md_ dimensions, from 2131230859 (base + 138) to md_title_textsize at
         * 2131230894. md_icon_max_size among them is 2131230881, distinct from the attr of the
         * same name, 2130968821.
         */
        @DimenRes
        public static final int md_action_corner_radius = 2131230859;
        @DimenRes
        public static final int md_bg_corner_radius = 2131230860;
        @DimenRes
        public static final int md_button_frame_vertical_padding = 2131230861;
        @DimenRes
        public static final int md_button_height = 2131230862;
        @DimenRes
        public static final int md_button_inset_horizontal = 2131230863;
        @DimenRes
        public static final int md_button_inset_vertical = 2131230864;
        @DimenRes
        public static final int md_button_min_width = 2131230865;
        @DimenRes
        public static final int md_button_padding_frame_side = 2131230866;
        @DimenRes
        public static final int md_button_padding_horizontal = 2131230867;
        @DimenRes
        public static final int md_button_padding_horizontal_internalexternal = 2131230868;
        @DimenRes
        public static final int md_button_padding_vertical = 2131230869;
        @DimenRes
        public static final int md_button_textpadding_horizontal = 2131230870;
        @DimenRes
        public static final int md_button_textsize = 2131230871;
        @DimenRes
        public static final int md_content_padding_bottom = 2131230872;
        @DimenRes
        public static final int md_content_padding_top = 2131230873;
        @DimenRes
        public static final int md_content_textsize = 2131230874;
        @DimenRes
        public static final int md_dialog_frame_margin = 2131230875;
        @DimenRes
        public static final int md_dialog_horizontal_margin = 2131230876;
        @DimenRes
        public static final int md_dialog_max_width = 2131230877;
        @DimenRes
        public static final int md_dialog_vertical_margin = 2131230878;
        @DimenRes
        public static final int md_divider_height = 2131230879;
        @DimenRes
        public static final int md_icon_margin = 2131230880;
        @DimenRes
        public static final int md_icon_max_size = 2131230881;
        @DimenRes
        public static final int md_listitem_control_margin = 2131230882;
        @DimenRes
        public static final int md_listitem_height = 2131230883;
        @DimenRes
        public static final int md_listitem_margin_left = 2131230884;
        @DimenRes
        public static final int md_listitem_textsize = 2131230885;
        @DimenRes
        public static final int md_listitem_vertical_margin = 2131230886;
        @DimenRes
        public static final int md_listitem_vertical_margin_choice = 2131230887;
        @DimenRes
        public static final int md_neutral_button_margin = 2131230888;
        @DimenRes
        public static final int md_notitle_vertical_padding = 2131230889;
        @DimenRes
        public static final int md_notitle_vertical_padding_more = 2131230890;
        @DimenRes
        public static final int md_simplelistitem_padding_top = 2131230891;
        @DimenRes
        public static final int md_title_frame_margin_bottom = 2131230892;
        @DimenRes
        public static final int md_title_frame_margin_bottom_less = 2131230893;
        @DimenRes
        public static final int md_title_textsize = 2131230894;
        /**
         * First of 15 notification_ dimensions, from 2131230895 (base + 174) to
         * notification_top_pad_large_text at 2131230909. notification_top_pad precedes
         * notification_top_pad_large_text because it is the prefix.
         */
        @DimenRes
        public static final int notification_action_icon_size = 2131230895;
        @DimenRes
        public static final int notification_action_text_size = 2131230896;
        @DimenRes
        public static final int notification_big_circle_margin = 2131230897;
        @DimenRes
        public static final int notification_content_margin_start = 2131230898;
        @DimenRes
        public static final int notification_large_icon_height = 2131230899;
        @DimenRes
        public static final int notification_large_icon_width = 2131230900;
        @DimenRes
        public static final int notification_main_column_padding_top = 2131230901;
        @DimenRes
        public static final int notification_media_narrow_margin = 2131230902;
        @DimenRes
        public static final int notification_right_icon_size = 2131230903;
        @DimenRes
        public static final int notification_right_side_padding_top = 2131230904;
        @DimenRes
        public static final int notification_small_icon_background_padding = 2131230905;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 2131230906;
        @DimenRes
        public static final int notification_subtext_size = 2131230907;
        @DimenRes
        public static final int notification_top_pad = 2131230908;
        @DimenRes
        public static final int notification_top_pad_large_text = 2131230909;
        /**
         * Five pickerview_ dimensions, 2131230910 to 2131230914. pickerview_textsize sorts first,
         * then the three pickerview_topbar_ entries, with pickerview_topbar_btn_textsize before
         * _height and _padding, and pickerview_topbar_title_textsize last.
         */
        @DimenRes
        public static final int pickerview_textsize = 2131230910;
        @DimenRes
        public static final int pickerview_topbar_btn_textsize = 2131230911;
        @DimenRes
        public static final int pickerview_topbar_height = 2131230912;
        @DimenRes
        public static final int pickerview_topbar_padding = 2131230913;
        @DimenRes
        public static final int pickerview_topbar_title_textsize = 2131230914;
        /**
         * First of eight tooltip_ dimensions, ending the block. tooltip_corner_radius is base +
         * 194 = 2131230915. tooltip_y_offset_non_touch (2131230921) precedes
         * tooltip_y_offset_touch (2131230922) because "n" sorts before "t".
         */
        @DimenRes
        public static final int tooltip_corner_radius = 2131230915;
        @DimenRes
        public static final int tooltip_horizontal_padding = 2131230916;
        @DimenRes
        public static final int tooltip_margin = 2131230917;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 2131230918;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 2131230919;
        @DimenRes
        public static final int tooltip_vertical_padding = 2131230920;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 2131230921;
        @DimenRes
        public static final int tooltip_y_offset_touch = 2131230922;


        public dimen() {
        }
    }

    public static final class drawable {
        /**
         * Base of the drawable block, followed by 83 abc_ drawables that end at abc_vector_test,
         * 2131296339; 2131296257 + 82 = 2131296339. Names differing only in a numeric suffix, such
         * as abc_btn_check_to_on_mtrl_000 and _015, are ordered by their characters.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131296257;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131296258;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131296259;
        @DrawableRes
        public static final int abc_btn_check_material = 2131296260;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131296261;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131296262;
        @DrawableRes
        public static final int abc_btn_colored_material = 2131296263;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2131296264;
        @DrawableRes
        public static final int abc_btn_radio_material = 2131296265;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131296266;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131296267;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131296268;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131296269;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2131296270;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2131296271;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2131296272;
        @DrawableRes
        public static final int abc_control_background_material = 2131296273;
        @DrawableRes
        public static final int abc_dialog_material_background = 2131296274;
        @DrawableRes
        public static final int abc_edit_text_material = 2131296275;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2131296276;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131296277;
        @DrawableRes
        public static final int abc_ic_clear_material = 2131296278;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131296279;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2131296280;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131296281;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131296282;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2131296283;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131296284;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131296285;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2131296286;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2131296287;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2131296288;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2131296289;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2131296290;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2131296291;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2131296292;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2131296293;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2131296294;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2131296295;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2131296296;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2131296297;
        @DrawableRes
        public static final int abc_list_focused_holo = 2131296298;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2131296299;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2131296300;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2131296301;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2131296302;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2131296303;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2131296304;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2131296305;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2131296306;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2131296307;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131296308;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2131296309;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2131296310;
        @DrawableRes
        public static final int abc_ratingbar_material = 2131296311;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2131296312;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131296313;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131296314;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131296315;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2131296316;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2131296317;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2131296318;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2131296319;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2131296320;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2131296321;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2131296322;
        @DrawableRes
        public static final int abc_switch_thumb_material = 2131296323;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2131296324;
        @DrawableRes
        public static final int abc_tab_indicator_material = 2131296325;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2131296326;
        @DrawableRes
        public static final int abc_text_cursor_material = 2131296327;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 2131296328;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 2131296329;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131296330;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 2131296331;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 2131296332;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 2131296333;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2131296334;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2131296335;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131296336;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2131296337;
        @DrawableRes
        public static final int abc_textfield_search_material = 2131296338;
        @DrawableRes
        public static final int abc_vector_test = 2131296339;
        /**
         * about_logo is the first drawable without the abc_ prefix. It is base + 83 = 2131296340,
         * directly after the last abc_ entry at 2131296339.
         */
        @DrawableRes
        public static final int about_logo = 2131296340;
        @DrawableRes
        public static final int answer_box = 2131296341;
        @DrawableRes
        public static final int approval_hot = 2131296342;
        @DrawableRes
        public static final int approval_normal = 2131296343;
        @DrawableRes
        public static final int avd_hide_password = 2131296344;
        @DrawableRes
        public static final int avd_show_password = 2131296345;
        @DrawableRes
        public static final int bg = 2131296346;
        @DrawableRes
        public static final int bg_button = 2131296347;
        @DrawableRes
        public static final int block_bg = 2131296348;
        @DrawableRes
        public static final int border = 2131296349;
        @DrawableRes
        public static final int border_button = 2131296350;
        @DrawableRes
        public static final int border_button_query = 2131296351;
        /**
         * First of 118 button_ drawables, from button_add at 2131296352 (base + 95) to
         * button_yield_normal at 2131296469. Many of them come in groups that share a stem, and
         * the suffixes order as _bg, _disable, _hot, _normal by character order.
         */
        @DrawableRes
        public static final int button_add = 2131296352;
        @DrawableRes
        public static final int button_approval_bg = 2131296353;
        @DrawableRes
        public static final int button_approval_center_bg = 2131296354;
        @DrawableRes
        public static final int button_approval_center_hot = 2131296355;
        @DrawableRes
        public static final int button_approval_center_normal = 2131296356;
        /**
         * Example of a four-member stem group: button_approve_bg, _disable, _hot and _normal are
         * 2131296357, 2131296358, 2131296359 and 2131296360. Stems without a _disable member, such
         * as button_buy, take three consecutive numbers instead: 2131296363 to 2131296365.
         */
        @DrawableRes
        public static final int button_approve_bg = 2131296357;
        @DrawableRes
        public static final int button_approve_disable = 2131296358;
        @DrawableRes
        public static final int button_approve_hot = 2131296359;
        @DrawableRes
        public static final int button_approve_normal = 2131296360;
        @DrawableRes
        public static final int button_arrive_bg = 2131296361;
        @DrawableRes
        public static final int button_arrive_border = 2131296362;
        @DrawableRes
        public static final int button_buy_bg = 2131296363;
        @DrawableRes
        public static final int button_buy_hot = 2131296364;
        @DrawableRes
        public static final int button_buy_normal = 2131296365;
        @DrawableRes
        public static final int button_carinfo_bg = 2131296366;
        @DrawableRes
        public static final int button_carinfo_hot = 2131296367;
        @DrawableRes
        public static final int button_carinfo_normal = 2131296368;
        @DrawableRes
        public static final int button_check_bg = 2131296369;
        @DrawableRes
        public static final int button_check_disable = 2131296370;
        @DrawableRes
        public static final int button_check_hot = 2131296371;
        @DrawableRes
        public static final int button_check_normal = 2131296372;
        @DrawableRes
        public static final int button_concrete_statement_bg = 2131296373;
        @DrawableRes
        public static final int button_concrete_statement_hot = 2131296374;
        @DrawableRes
        public static final int button_concrete_statement_normal = 2131296375;
        @DrawableRes
        public static final int button_consume_bg = 2131296376;
        @DrawableRes
        public static final int button_consume_hot = 2131296377;
        @DrawableRes
        public static final int button_consume_normal = 2131296378;
        @DrawableRes
        public static final int button_contract_bg = 2131296379;
        @DrawableRes
        public static final int button_contract_hot = 2131296380;
        @DrawableRes
        public static final int button_contract_normal = 2131296381;
        @DrawableRes
        public static final int button_cost_bg = 2131296382;
        @DrawableRes
        public static final int button_cost_hot = 2131296383;
        @DrawableRes
        public static final int button_cost_normal = 2131296384;
        /**
         * button_delete (2131296385) precedes button_delete_disabled and button_delete_normal, and
         * then the button_delete_task trio from 2131296388 to 2131296390. The bare stem always
         * comes before its extensions because it is their prefix.
         */
        @DrawableRes
        public static final int button_delete = 2131296385;
        @DrawableRes
        public static final int button_delete_disabled = 2131296386;
        @DrawableRes
        public static final int button_delete_normal = 2131296387;
        @DrawableRes
        public static final int button_delete_task = 2131296388;
        @DrawableRes
        public static final int button_delete_task_hot = 2131296389;
        @DrawableRes
        public static final int button_delete_task_normal = 2131296390;
        @DrawableRes
        public static final int button_dispatch_bg = 2131296391;
        @DrawableRes
        public static final int button_dispatch_hot = 2131296392;
        @DrawableRes
        public static final int button_dispatch_normal = 2131296393;
        @DrawableRes
        public static final int button_drop_approval_bg = 2131296394;
        @DrawableRes
        public static final int button_drop_approval_disable = 2131296395;
        @DrawableRes
        public static final int button_drop_approval_hot = 2131296396;
        @DrawableRes
        public static final int button_drop_approval_normal = 2131296397;
        @DrawableRes
        public static final int button_edit_bg = 2131296398;
        @DrawableRes
        public static final int button_edit_cancel = 2131296399;
        @DrawableRes
        public static final int button_edit_cancel_hot = 2131296400;
        @DrawableRes
        public static final int button_edit_cancel_normal = 2131296401;
        @DrawableRes
        public static final int button_edit_ok = 2131296402;
        @DrawableRes
        public static final int button_edit_ok_hot = 2131296403;
        @DrawableRes
        public static final int button_edit_ok_normal = 2131296404;
        @DrawableRes
        public static final int button_enabled_border = 2131296405;
        @DrawableRes
        public static final int button_feedback = 2131296406;
        @DrawableRes
        public static final int button_finance_bg = 2131296407;
        @DrawableRes
        public static final int button_finance_hot = 2131296408;
        @DrawableRes
        public static final int button_finance_normal = 2131296409;
        @DrawableRes
        public static final int button_formula_bg = 2131296410;
        @DrawableRes
        public static final int button_formula_hot = 2131296411;
        @DrawableRes
        public static final int button_formula_normal = 2131296412;
        @DrawableRes
        public static final int button_leave_bg = 2131296413;
        @DrawableRes
        public static final int button_leave_border = 2131296414;
        /**
         * button_login_bg at 2131296415 is followed by button_login_bg_normal and
         * button_login_bg_pressed at 2131296416 and 2131296417. button_register_bg repeats that
         * pattern at 2131296446 to 2131296448.
         */
        @DrawableRes
        public static final int button_login_bg = 2131296415;
        @DrawableRes
        public static final int button_login_bg_normal = 2131296416;
        @DrawableRes
        public static final int button_login_bg_pressed = 2131296417;
        @DrawableRes
        public static final int button_map_bg = 2131296418;
        @DrawableRes
        public static final int button_map_hot = 2131296419;
        @DrawableRes
        public static final int button_map_normal = 2131296420;
        @DrawableRes
        public static final int button_material_bg = 2131296421;
        @DrawableRes
        public static final int button_material_hot = 2131296422;
        @DrawableRes
        public static final int button_material_normal = 2131296423;
        @DrawableRes
        public static final int button_material_statement_bg = 2131296424;
        @DrawableRes
        public static final int button_material_statement_hot = 2131296425;
        @DrawableRes
        public static final int button_material_statement_normal = 2131296426;
        @DrawableRes
        public static final int button_modify = 2131296427;
        @DrawableRes
        public static final int button_modify_disabled = 2131296428;
        @DrawableRes
        public static final int button_modify_normal = 2131296429;
        @DrawableRes
        public static final int button_new = 2131296430;
        @DrawableRes
        public static final int button_next_date_bg = 2131296431;
        @DrawableRes
        public static final int button_next_date_hot = 2131296432;
        @DrawableRes
        public static final int button_next_date_normal = 2131296433;
        @DrawableRes
        public static final int button_output_value_bg = 2131296434;
        @DrawableRes
        public static final int button_output_value_hot = 2131296435;
        @DrawableRes
        public static final int button_output_value_normal = 2131296436;
        @DrawableRes
        public static final int button_previous_date_bg = 2131296437;
        @DrawableRes
        public static final int button_previous_date_hot = 2131296438;
        @DrawableRes
        public static final int button_previous_date_normal = 2131296439;
        @DrawableRes
        public static final int button_produce_bg = 2131296440;
        @DrawableRes
        public static final int button_produce_hot = 2131296441;
        @DrawableRes
        public static final int button_produce_normal = 2131296442;
        @DrawableRes
        public static final int button_profit_bg = 2131296443;
        @DrawableRes
        public static final int button_profit_hot = 2131296444;
        @DrawableRes
        public static final int button_profit_normal = 2131296445;
        @DrawableRes
        public static final int button_register_bg = 2131296446;
        @DrawableRes
        public static final int button_register_bg_normal = 2131296447;
        @DrawableRes
        public static final int button_register_bg_pressed = 2131296448;
        @DrawableRes
        public static final int button_sale_bg = 2131296449;
        @DrawableRes
        public static final int button_sale_hot = 2131296450;
        @DrawableRes
        public static final int button_sale_normal = 2131296451;
        @DrawableRes
        public static final int button_site_bg = 2131296452;
        @DrawableRes
        public static final int button_site_hot = 2131296453;
        @DrawableRes
        public static final int button_site_normal = 2131296454;
        @DrawableRes
        public static final int button_station_bg = 2131296455;
        @DrawableRes
        public static final int button_station_hot = 2131296456;
        @DrawableRes
        public static final int button_station_normal = 2131296457;
        @DrawableRes
        public static final int button_task_bg = 2131296458;
        @DrawableRes
        public static final int button_task_hot = 2131296459;
        @DrawableRes
        public static final int button_task_normal = 2131296460;
        @DrawableRes
        public static final int button_taskboard_bg = 2131296461;
        @DrawableRes
        public static final int button_taskboard_hot = 2131296462;
        @DrawableRes
        public static final int button_taskboard_normal = 2131296463;
        @DrawableRes
        public static final int button_workcount_bg = 2131296464;
        @DrawableRes
        public static final int button_workcount_hot = 2131296465;
        @DrawableRes
        public static final int button_workcount_normal = 2131296466;
        @DrawableRes
        public static final int button_yield_bg = 2131296467;
        @DrawableRes
        public static final int button_yield_hot = 2131296468;
        @DrawableRes
        public static final int button_yield_normal = 2131296469;
        /**
         * First of six check_ drawables, 2131296470 to 2131296475. check_circle_button sorts
         * before check_circle_false and check_circle_true ("b" < "f" < "t"), and the
         * check_rectangle_ trio repeats that order.
         */
        @DrawableRes
        public static final int check_circle_button = 2131296470;
        @DrawableRes
        public static final int check_circle_false = 2131296471;
        @DrawableRes
        public static final int check_circle_true = 2131296472;
        @DrawableRes
        public static final int check_rectangle_button = 2131296473;
        @DrawableRes
        public static final int check_rectangle_false = 2131296474;
        @DrawableRes
        public static final int check_rectangle_true = 2131296475;
        @DrawableRes
        public static final int common_button_bg = 2131296476;
        @DrawableRes
        public static final int common_button_normal = 2131296477;
        @DrawableRes
        public static final int common_button_pressed = 2131296478;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 2131296479;
        @DrawableRes
        public static final int design_fab_background = 2131296480;
        @DrawableRes
        public static final int design_ic_visibility = 2131296481;
        @DrawableRes
        public static final int design_ic_visibility_off = 2131296482;
        @DrawableRes
        public static final int design_password_eye = 2131296483;
        @DrawableRes
        public static final int design_snackbar_background = 2131296484;
        @DrawableRes
        public static final int dropdown = 2131296485;
        @DrawableRes
        public static final int edit_button_text = 2131296486;
        @DrawableRes
        public static final int help_icon = 2131296487;
        @DrawableRes
        public static final int ic_menu_black = 2131296488;
        @DrawableRes
        public static final int icon_station = 2131296489;
        @DrawableRes
        public static final int lock = 2131296490;
        @DrawableRes
        public static final int login = 2131296491;
        @DrawableRes
        public static final int login_button_bg = 2131296492;
        @DrawableRes
        public static final int login_button_bg_normal = 2131296493;
        @DrawableRes
        public static final int login_button_bg_pressed = 2131296494;
        @DrawableRes
        public static final int login_pwd = 2131296495;
        @DrawableRes
        public static final int login_user = 2131296496;
        @DrawableRes
        public static final int loginlogo = 2131296497;
        @DrawableRes
        public static final int marker2 = 2131296498;
        /**
         * Drawable namesake of R2.color.md_btn_selected (2131099739). Here the value is base + 242
         * = 2131296499, and md_btn_selected_dark follows at 2131296500. Passing the color version
         * to a drawable loader compiles but refers to a different resource.
         */
        @DrawableRes
        public static final int md_btn_selected = 2131296499;
        @DrawableRes
        public static final int md_btn_selected_dark = 2131296500;
        @DrawableRes
        public static final int md_btn_selector = 2131296501;
        @DrawableRes
        public static final int md_btn_selector_dark = 2131296502;
        @DrawableRes
        public static final int md_btn_selector_ripple = 2131296503;
        @DrawableRes
        public static final int md_btn_selector_ripple_dark = 2131296504;
        @DrawableRes
        public static final int md_btn_shape = 2131296505;
        @DrawableRes
        public static final int md_item_selected = 2131296506;
        @DrawableRes
        public static final int md_item_selected_dark = 2131296507;
        @DrawableRes
        public static final int md_nav_back = 2131296508;
        @DrawableRes
        public static final int md_selector = 2131296509;
        @DrawableRes
        public static final int md_selector_dark = 2131296510;
        @DrawableRes
        public static final int md_transparent = 2131296511;
        /**
         * Four module_ drawables, 2131296512 (base + 255) to module_truck_queue at 2131296515.
         * They follow md_transparent at 2131296511 because "mo" sorts after "md".
         */
        @DrawableRes
        public static final int module_approval = 2131296512;
        @DrawableRes
        public static final int module_report = 2131296513;
        @DrawableRes
        public static final int module_see_board = 2131296514;
        @DrawableRes
        public static final int module_truck_queue = 2131296515;
        /**
         * First of 12 more_ drawables, from more_about_us at 2131296516 (base + 259) to more_share
         * at 2131296527. more_hot (2131296522) and more_normal (2131296525) are separated by
         * more_list_arrow and more_logout, because ordering is strictly by name.
         */
        @DrawableRes
        public static final int more_about_us = 2131296516;
        @DrawableRes
        public static final int more_certification = 2131296517;
        @DrawableRes
        public static final int more_change_pwd = 2131296518;
        @DrawableRes
        public static final int more_chat = 2131296519;
        @DrawableRes
        public static final int more_feedback = 2131296520;
        @DrawableRes
        public static final int more_help = 2131296521;
        @DrawableRes
        public static final int more_hot = 2131296522;
        @DrawableRes
        public static final int more_list_arrow = 2131296523;
        @DrawableRes
        public static final int more_logout = 2131296524;
        @DrawableRes
        public static final int more_normal = 2131296525;
        @DrawableRes
        public static final int more_notice = 2131296526;
        @DrawableRes
        public static final int more_share = 2131296527;
        @DrawableRes
        public static final int navigation_empty_icon = 2131296528;
        /**
         * First of 12 notification_ drawables, 2131296529 (base + 272) to
         * notify_panel_notification_icon_bg at 2131296540. notify_ follows all notification_ names
         * because "notif" continues with "i", not "y".
         */
        @DrawableRes
        public static final int notification_action_background = 2131296529;
        @DrawableRes
        public static final int notification_bg = 2131296530;
        @DrawableRes
        public static final int notification_bg_low = 2131296531;
        @DrawableRes
        public static final int notification_bg_low_normal = 2131296532;
        @DrawableRes
        public static final int notification_bg_low_pressed = 2131296533;
        @DrawableRes
        public static final int notification_bg_normal = 2131296534;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 2131296535;
        @DrawableRes
        public static final int notification_icon_background = 2131296536;
        @DrawableRes
        public static final int notification_template_icon_bg = 2131296537;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 2131296538;
        @DrawableRes
        public static final int notification_tile_bg = 2131296539;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 2131296540;
        @DrawableRes
        public static final int query_box_bg = 2131296541;
        @DrawableRes
        public static final int refresh_list_pull_down = 2131296542;
        @DrawableRes
        public static final int refresh_list_release_up = 2131296543;
        @DrawableRes
        public static final int register = 2131296544;
        @DrawableRes
        public static final int register_button_bg = 2131296545;
        @DrawableRes
        public static final int register_button_bg_normal = 2131296546;
        @DrawableRes
        public static final int register_button_bg_pressed = 2131296547;
        @DrawableRes
        public static final int register_company_code = 2131296548;
        @DrawableRes
        public static final int register_company_name = 2131296549;
        @DrawableRes
        public static final int report_bar_bg = 2131296550;
        @DrawableRes
        public static final int report_hot = 2131296551;
        @DrawableRes
        public static final int report_icon_bg = 2131296552;
        @DrawableRes
        public static final int report_normal = 2131296553;
        @DrawableRes
        public static final int sealine_date_time_picker_calendar = 2131296554;
        @DrawableRes
        public static final int sealine_date_time_selector_clock = 2131296555;
        @DrawableRes
        public static final int sealine_spinner_background = 2131296556;
        @DrawableRes
        public static final int see_board_business = 2131296557;
        @DrawableRes
        public static final int see_board_buy = 2131296558;
        @DrawableRes
        public static final int see_board_hot = 2131296559;
        @DrawableRes
        public static final int see_board_normal = 2131296560;
        @DrawableRes
        public static final int see_board_other = 2131296561;
        @DrawableRes
        public static final int see_board_sale = 2131296562;
        @DrawableRes
        public static final int selector_pickerview_btn = 2131296563;
        @DrawableRes
        public static final int share_by_code = 2131296564;
        @DrawableRes
        public static final int share_by_message = 2131296565;
        @DrawableRes
        public static final int share_message = 2131296566;
        @DrawableRes
        public static final int side_nav_bar = 2131296567;
        @DrawableRes
        public static final int splash = 2131296568;
        @DrawableRes
        public static final int startbg = 2131296569;
        @DrawableRes
        public static final int startlogo = 2131296570;
        @DrawableRes
        public static final int tip_in = 2131296571;
        @DrawableRes
        public static final int title_button_back = 2131296572;
        @DrawableRes
        public static final int title_button_bg = 2131296573;
        @DrawableRes
        public static final int title_button_query = 2131296574;
        @DrawableRes
        public static final int title_button_refresh = 2131296575;
        @DrawableRes
        public static final int tooltip_frame_dark = 2131296576;
        @DrawableRes
        public static final int tooltip_frame_light = 2131296577;
        @DrawableRes
        public static final int truck_queue_hot = 2131296578;
        /**
         * Last drawable entry, base + 322 = 2131296579, which completes the 323-entry block.
         * truck_queue_hot, just above, is 2131296578.
         */
        @DrawableRes
        public static final int truck_queue_normal = 2131296579;


        public drawable() {
        }
    }

    /**
     * Holds 234 view and item identifiers. Unlike every other group here, each field is
     * initialised from the field of the same name in R.id, so R2.id.x and R.id.x always carry the
     * same number. By the Java rule for constant variables, these copies are compile-time
     * constants, usable in case labels and annotations, only if the R.id fields are constants too.
     */
    public static final class id {
        /**
         * ALT, CTRL, FUNCTION, META, SHIFT and SYM open the group because uppercase letters have
         * lower character codes than lowercase ones. The group follows the same name ordering as
         * the literal blocks, but its values come from R.id and are not written here.
         */
        @IdRes
        public static final int ALT = R.id.ALT;
        @IdRes
        public static final int CTRL = R.id.CTRL;
        @IdRes
        public static final int FUNCTION = R.id.FUNCTION;
        @IdRes
        public static final int META = R.id.META;
        @IdRes
        public static final int SHIFT = R.id.SHIFT;
        @IdRes
        public static final int SYM = R.id.SYM;
        @IdRes
        public static final int action0 = R.id.action0;
        @IdRes
        public static final int action_bar = R.id.action_bar;
        @IdRes
        public static final int action_bar_activity_content = R.id.action_bar_activity_content;
        @IdRes
        public static final int action_bar_container = R.id.action_bar_container;
        @IdRes
        public static final int action_bar_root = R.id.action_bar_root;
        @IdRes
        public static final int action_bar_spinner = R.id.action_bar_spinner;
        @IdRes
        public static final int action_bar_subtitle = R.id.action_bar_subtitle;
        @IdRes
        public static final int action_bar_title = R.id.action_bar_title;
        @IdRes
        public static final int action_container = R.id.action_container;
        @IdRes
        public static final int action_context_bar = R.id.action_context_bar;
        @IdRes
        public static final int action_divider = R.id.action_divider;
        @IdRes
        public static final int action_image = R.id.action_image;
        @IdRes
        public static final int action_menu_divider = R.id.action_menu_divider;
        @IdRes
        public static final int action_menu_presenter = R.id.action_menu_presenter;
        @IdRes
        public static final int action_mode_bar = R.id.action_mode_bar;
        @IdRes
        public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
        @IdRes
        public static final int action_mode_close_button = R.id.action_mode_close_button;
        @IdRes
        public static final int action_text = R.id.action_text;
        @IdRes
        public static final int actions = R.id.actions;
        @IdRes
        public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
        @IdRes
        public static final int add = R.id.add;
        @IdRes
        public static final int alertTitle = R.id.alertTitle;
        @IdRes
        public static final int always = R.id.always;
        @IdRes
        public static final int async = R.id.async;
        @IdRes
        public static final int auto = R.id.auto;
        @IdRes
        public static final int beginning = R.id.beginning;
        @IdRes
        public static final int blocking = R.id.blocking;
        @IdRes
        public static final int bottom = R.id.bottom;
        @IdRes
        public static final int btnCancel = R.id.btnCancel;
        @IdRes
        public static final int btnSubmit = R.id.btnSubmit;
        @IdRes
        public static final int buttonNextDate = R.id.buttonNextDate;
        @IdRes
        public static final int buttonPanel = R.id.buttonPanel;
        @IdRes
        public static final int buttonPrevDate = R.id.buttonPrevDate;
        @IdRes
        public static final int buttonSelector = R.id.buttonSelector;
        @IdRes
        public static final int cancel_action = R.id.cancel_action;
        @IdRes
        public static final int center = R.id.center;
        @IdRes
        public static final int checkbox = R.id.checkbox;
        @IdRes
        public static final int chronometer = R.id.chronometer;
        @IdRes
        public static final int circular = R.id.circular;
        @IdRes
        public static final int collapseActionView = R.id.collapseActionView;
        @IdRes
        public static final int comparisonKey = R.id.comparisonKey;
        @IdRes
        public static final int container = R.id.container;
        @IdRes
        public static final int contentPanel = R.id.contentPanel;
        @IdRes
        public static final int content_container = R.id.content_container;
        @IdRes
        public static final int coordinator = R.id.coordinator;
        @IdRes
        public static final int custom = R.id.custom;
        @IdRes
        public static final int customPanel = R.id.customPanel;
        @IdRes
        public static final int datePickerMain = R.id.datePickerMain;
        @IdRes
        public static final int date_time_picker = R.id.date_time_picker;
        @IdRes
        public static final int day = R.id.day;
        @IdRes
        public static final int decor_content_parent = R.id.decor_content_parent;
        @IdRes
        public static final int default_activity_button = R.id.default_activity_button;
        @IdRes
        public static final int design_bottom_sheet = R.id.design_bottom_sheet;
        @IdRes
        public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
        @IdRes
        public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
        @IdRes
        public static final int design_menu_item_text = R.id.design_menu_item_text;
        @IdRes
        public static final int design_navigation_view = R.id.design_navigation_view;
        @IdRes
        public static final int disableHome = R.id.disableHome;
        @IdRes
        public static final int dynamic = R.id.dynamic;
        @IdRes
        public static final int edit_query = R.id.edit_query;
        @IdRes
        public static final int end = R.id.end;
        @IdRes
        public static final int end_padder = R.id.end_padder;
        @IdRes
        public static final int expand_activities_button = R.id.expand_activities_button;
        @IdRes
        public static final int expanded_menu = R.id.expanded_menu;
        @IdRes
        public static final int fill = R.id.fill;
        @IdRes
        public static final int fixed = R.id.fixed;
        /**
         * View-id counterpart of R2.attr.foreignKey. That one is the attribute literal 2130968751,
         * while this field holds whatever R.id.foreignKey holds. The two resource kinds are
         * distinct, so a lookup by view id needs this field, not the attr one.
         */
        @IdRes
        public static final int foreignKey = R.id.foreignKey;
        @IdRes
        public static final int forever = R.id.forever;
        @IdRes
        public static final int ghost_view = R.id.ghost_view;
        @IdRes
        public static final int home = R.id.home;
        @IdRes
        public static final int homeAsUp = R.id.homeAsUp;
        @IdRes
        public static final int horizontal = R.id.horizontal;
        @IdRes
        public static final int hour = R.id.hour;
        @IdRes
        public static final int icon = R.id.icon;
        @IdRes
        public static final int icon_group = R.id.icon_group;
        @IdRes
        public static final int ifRoom = R.id.ifRoom;
        @IdRes
        public static final int image = R.id.image;
        @IdRes
        public static final int imageButtonTitleAdd = R.id.imageButtonTitleAdd;
        @IdRes
        public static final int imageButtonTitleBack = R.id.imageButtonTitleBack;
        @IdRes
        public static final int imageButtonTitleMore = R.id.imageButtonTitleMore;
        @IdRes
        public static final int imageButtonTitleQuery = R.id.imageButtonTitleQuery;
        @IdRes
        public static final int imageButtonTitleRefresh = R.id.imageButtonTitleRefresh;
        @IdRes
        public static final int info = R.id.info;
        @IdRes
        public static final int italic = R.id.italic;
        @IdRes
        public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
        @IdRes
        public static final int largeLabel = R.id.largeLabel;
        @IdRes
        public static final int layoutDateTimePicker = R.id.layoutDateTimePicker;
        @IdRes
        public static final int left = R.id.left;
        @IdRes
        public static final int line1 = R.id.line1;
        @IdRes
        public static final int line3 = R.id.line3;
        @IdRes
        public static final int listMode = R.id.listMode;
        @IdRes
        public static final int list_item = R.id.list_item;
        @IdRes
        public static final int masked = R.id.masked;
        /**
         * First of 16 md_ view ids, from md_buttonDefaultNegative to md_titleFrame. Each one
         * copies its R.id namesake. md_icon among them differs from R2.attr.md_icon, which is the
         * attribute 2130968819.
         */
        @IdRes
        public static final int md_buttonDefaultNegative = R.id.md_buttonDefaultNegative;
        @IdRes
        public static final int md_buttonDefaultNeutral = R.id.md_buttonDefaultNeutral;
        @IdRes
        public static final int md_buttonDefaultPositive = R.id.md_buttonDefaultPositive;
        @IdRes
        public static final int md_content = R.id.md_content;
        @IdRes
        public static final int md_contentListViewFrame = R.id.md_contentListViewFrame;
        @IdRes
        public static final int md_contentRecyclerView = R.id.md_contentRecyclerView;
        @IdRes
        public static final int md_contentScrollView = R.id.md_contentScrollView;
        @IdRes
        public static final int md_control = R.id.md_control;
        @IdRes
        public static final int md_customViewFrame = R.id.md_customViewFrame;
        @IdRes
        public static final int md_icon = R.id.md_icon;
        @IdRes
        public static final int md_label = R.id.md_label;
        @IdRes
        public static final int md_minMax = R.id.md_minMax;
        @IdRes
        public static final int md_promptCheckbox = R.id.md_promptCheckbox;
        @IdRes
        public static final int md_root = R.id.md_root;
        @IdRes
        public static final int md_title = R.id.md_title;
        @IdRes
        public static final int md_titleFrame = R.id.md_titleFrame;
        @IdRes
        public static final int media_actions = R.id.media_actions;
        @IdRes
        public static final int message = R.id.message;
        @IdRes
        public static final int middle = R.id.middle;
        @IdRes
        public static final int min = R.id.min;
        @IdRes
        public static final int mini = R.id.mini;
        @IdRes
        public static final int month = R.id.month;
        @IdRes
        public static final int multiply = R.id.multiply;
        @IdRes
        public static final int navigation_header_container = R.id.navigation_header_container;
        @IdRes
        public static final int never = R.id.never;
        @IdRes
        public static final int none = R.id.none;
        @IdRes
        public static final int normal = R.id.normal;
        @IdRes
        public static final int notification_background = R.id.notification_background;
        @IdRes
        public static final int notification_main_column = R.id.notification_main_column;
        @IdRes
        public static final int notification_main_column_container = R.id.notification_main_column_container;
        @IdRes
        public static final int options1 = R.id.options1;
        @IdRes
        public static final int options2 = R.id.options2;
        @IdRes
        public static final int options3 = R.id.options3;
        @IdRes
        public static final int optionspicker = R.id.optionspicker;
        @IdRes
        public static final int outmost_container = R.id.outmost_container;
        @IdRes
        public static final int parallax = R.id.parallax;
        @IdRes
        public static final int parentPanel = R.id.parentPanel;
        @IdRes
        public static final int parent_matrix = R.id.parent_matrix;
        @IdRes
        public static final int pin = R.id.pin;
        @IdRes
        public static final int progress_circular = R.id.progress_circular;
        @IdRes
        public static final int progress_horizontal = R.id.progress_horizontal;
        @IdRes
        public static final int radio = R.id.radio;
        @IdRes
        public static final int read = R.id.read;
        @IdRes
        public static final int readWrite = R.id.readWrite;
        /**
         * The seven refresh_list_ ids, from refresh_list_footer_progressbar to
         * refresh_list_header_text, copy their R.id namesakes. Footer entries precede header
         * entries because "f" sorts before "h".
         */
        @IdRes
        public static final int refresh_list_footer_progressbar = R.id.refresh_list_footer_progressbar;
        @IdRes
        public static final int refresh_list_footer_text = R.id.refresh_list_footer_text;
        @IdRes
        public static final int refresh_list_header_last_update = R.id.refresh_list_header_last_update;
        @IdRes
        public static final int refresh_list_header_progressbar = R.id.refresh_list_header_progressbar;
        @IdRes
        public static final int refresh_list_header_pull_down = R.id.refresh_list_header_pull_down;
        @IdRes
        public static final int refresh_list_header_release_up = R.id.refresh_list_header_release_up;
        @IdRes
        public static final int refresh_list_header_text = R.id.refresh_list_header_text;
        @IdRes
        public static final int right = R.id.right;
        @IdRes
        public static final int right_icon = R.id.right_icon;
        @IdRes
        public static final int right_side = R.id.right_side;
        @IdRes
        public static final int rv_topbar = R.id.rv_topbar;
        @IdRes
        public static final int save_image_matrix = R.id.save_image_matrix;
        @IdRes
        public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
        @IdRes
        public static final int save_scale_type = R.id.save_scale_type;
        @IdRes
        public static final int screen = R.id.screen;
        @IdRes
        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
        @IdRes
        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
        @IdRes
        public static final int scrollView = R.id.scrollView;
        @IdRes
        public static final int scrollable = R.id.scrollable;
        @IdRes
        public static final int search_badge = R.id.search_badge;
        @IdRes
        public static final int search_bar = R.id.search_bar;
        @IdRes
        public static final int search_button = R.id.search_button;
        @IdRes
        public static final int search_close_btn = R.id.search_close_btn;
        @IdRes
        public static final int search_edit_frame = R.id.search_edit_frame;
        @IdRes
        public static final int search_go_btn = R.id.search_go_btn;
        @IdRes
        public static final int search_mag_icon = R.id.search_mag_icon;
        @IdRes
        public static final int search_plate = R.id.search_plate;
        @IdRes
        public static final int search_src_text = R.id.search_src_text;
        @IdRes
        public static final int search_voice_btn = R.id.search_voice_btn;
        @IdRes
        public static final int second = R.id.second;
        @IdRes
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        @IdRes
        public static final int shortcut = R.id.shortcut;
        @IdRes
        public static final int showCustom = R.id.showCustom;
        @IdRes
        public static final int showHome = R.id.showHome;
        /**
         * Namesake of R2.attr.showTitle (2130968901). This field copies R.id.showTitle, so the two
         * are different kinds of identifier despite the shared name.
         */
        @IdRes
        public static final int showTitle = R.id.showTitle;
        @IdRes
        public static final int smallLabel = R.id.smallLabel;
        @IdRes
        public static final int snackbar_action = R.id.snackbar_action;
        @IdRes
        public static final int snackbar_text = R.id.snackbar_text;
        @IdRes
        public static final int spacer = R.id.spacer;
        @IdRes
        public static final int split_action_bar = R.id.split_action_bar;
        @IdRes
        public static final int src_atop = R.id.src_atop;
        @IdRes
        public static final int src_in = R.id.src_in;
        @IdRes
        public static final int src_over = R.id.src_over;
        @IdRes
        public static final int start = R.id.start;
        @IdRes
        public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        @IdRes
        public static final int submenuarrow = R.id.submenuarrow;
        @IdRes
        public static final int submit_area = R.id.submit_area;
        /**
         * Copies R.id.tabMode. The attribute of the same name, R2.attr.tabMode, is 2130968933, so
         * the qualifier (id versus attr) decides which resource is meant.
         */
        @IdRes
        public static final int tabMode = R.id.tabMode;
        @IdRes
        public static final int tag = R.id.tag;
        @IdRes
        public static final int tag_transition_group = R.id.tag_transition_group;
        @IdRes
        public static final int text = R.id.text;
        @IdRes
        public static final int text2 = R.id.text2;
        @IdRes
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
        @IdRes
        public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
        @IdRes
        public static final int textViewDataTimeShower = R.id.textViewDataTimeShower;
        @IdRes
        public static final int textViewField1 = R.id.textViewField1;
        @IdRes
        public static final int textViewField2 = R.id.textViewField2;
        @IdRes
        public static final int textViewField3 = R.id.textViewField3;
        @IdRes
        public static final int textViewField4 = R.id.textViewField4;
        @IdRes
        public static final int textViewMain = R.id.textViewMain;
        @IdRes
        public static final int textViewTitle = R.id.textViewTitle;
        @IdRes
        public static final int text_input_password_toggle = R.id.text_input_password_toggle;
        @IdRes
        public static final int textinput_counter = R.id.textinput_counter;
        @IdRes
        public static final int textinput_error = R.id.textinput_error;
        @IdRes
        public static final int time = R.id.time;
        @IdRes
        public static final int timePickerMain = R.id.timePickerMain;
        @IdRes
        public static final int timepicker = R.id.timepicker;
        /**
         * Copies R.id.title. R2.attr.title is the attribute 2130968965. Code that finds a view by
         * id needs this field, while theme or style lookups need the attr one.
         */
        @IdRes
        public static final int title = R.id.title;
        @IdRes
        public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
        @IdRes
        public static final int title_template = R.id.title_template;
        @IdRes
        public static final int toolbar = R.id.toolbar;
        @IdRes
        public static final int top = R.id.top;
        @IdRes
        public static final int topPanel = R.id.topPanel;
        @IdRes
        public static final int touch_outside = R.id.touch_outside;
        @IdRes
        public static final int transition_current_scene = R.id.transition_current_scene;
        @IdRes
        public static final int transition_layout_save = R.id.transition_layout_save;
        @IdRes
        public static final int transition_position = R.id.transition_position;
        @IdRes
        public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
        @IdRes
        public static final int transition_transform = R.id.transition_transform;
        @IdRes
        public static final int tvTitle = R.id.tvTitle;
        @IdRes
        public static final int tv_begin_time = R.id.tv_begin_time;
        @IdRes
        public static final int tv_end_time = R.id.tv_end_time;
        @IdRes
        public static final int uniform = R.id.uniform;
        @IdRes
        public static final int up = R.id.up;
        @IdRes
        public static final int useLogo = R.id.useLogo;
        @IdRes
        public static final int view_offset_helper = R.id.view_offset_helper;
        @IdRes
        public static final int visible = R.id.visible;
        @IdRes
        public static final int withText = R.id.withText;
        @IdRes
        public static final int wrap_content = R.id.wrap_content;
        @IdRes
        public static final int write = R.id.write;
        /**
         * Last id entry, copied from R.id.year. Like every field in this group, it carries no
         * literal, so its number always follows R.id's value, whatever that value is at compile
         * time.
         */
        @IdRes
        public static final int year = R.id.year;


        public id() {
        }
    }

    /**
     * Holds 11 integer-resource identifiers, 2131558401 to 2131558411. The integer itself is read
     * at run time with Resources.getInteger(id). Each field holds only the identifier, so doing
     * arithmetic on it instead of on the resolved value would give meaningless results.
     */
    public static final class integer {
        /**
         * Base of the integer block; entry n below it is 2131558401 + n. For example,
         * cancel_button_image_alpha, entry 5, is 2131558406, and the last entry,
         * status_bar_notification_info_maxnum, is 2131558401 + 10 = 2131558411.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558401;
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558402;
        @IntegerRes
        public static final int animation_default_duration = 2131558403;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 2131558404;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 2131558405;
        @IntegerRes
        public static final int cancel_button_image_alpha = 2131558406;
        @IntegerRes
        public static final int config_tooltipAnimTime = 2131558407;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 2131558408;
        /**
         * hide_password_duration (2131558409) and show_password_duration (2131558410) sit apart
         * from each other in name order: "h" sorts before "s", so
         * status_bar_notification_info_maxnum follows show_password_duration at 2131558411.
         */
        @IntegerRes
        public static final int hide_password_duration = 2131558409;
        @IntegerRes
        public static final int show_password_duration = 2131558410;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558411;


        public integer() {
        }
    }

    /**
     * Holds 64 string-resource identifiers, 2132082689 to 2132082752. The text is obtained at run
     * time with Resources.getString or Context.getString, and the string returned can vary by
     * locale while the identifier stays fixed.
     */
    public static final class string {
        /**
         * Base of the string block, followed by the abc_ strings up to
         * abc_toolbar_collapse_description at 2132082719, which is base + 30. Each literal is
         * inlined into its callers like the other literal groups.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 2132082689;
        @StringRes
        public static final int abc_action_bar_home_description_format = 2132082690;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 2132082691;
        @StringRes
        public static final int abc_action_bar_up_description = 2132082692;
        @StringRes
        public static final int abc_action_menu_overflow_description = 2132082693;
        @StringRes
        public static final int abc_action_mode_done = 2132082694;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 2132082695;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 2132082696;
        @StringRes
        public static final int abc_capital_off = 2132082697;
        @StringRes
        public static final int abc_capital_on = 2132082698;
        @StringRes
        public static final int abc_font_family_body_1_material = 2132082699;
        @StringRes
        public static final int abc_font_family_body_2_material = 2132082700;
        @StringRes
        public static final int abc_font_family_button_material = 2132082701;
        @StringRes
        public static final int abc_font_family_caption_material = 2132082702;
        @StringRes
        public static final int abc_font_family_display_1_material = 2132082703;
        @StringRes
        public static final int abc_font_family_display_2_material = 2132082704;
        @StringRes
        public static final int abc_font_family_display_3_material = 2132082705;
        @StringRes
        public static final int abc_font_family_display_4_material = 2132082706;
        @StringRes
        public static final int abc_font_family_headline_material = 2132082707;
        @StringRes
        public static final int abc_font_family_menu_material = 2132082708;
        @StringRes
        public static final int abc_font_family_subhead_material = 2132082709;
        @StringRes
        public static final int abc_font_family_title_material = 2132082710;
        @StringRes
        public static final int abc_search_hint = 2132082711;
        @StringRes
        public static final int abc_searchview_description_clear = 2132082712;
        @StringRes
        public static final int abc_searchview_description_query = 2132082713;
        @StringRes
        public static final int abc_searchview_description_search = 2132082714;
        @StringRes
        public static final int abc_searchview_description_submit = 2132082715;
        @StringRes
        public static final int abc_searchview_description_voice = 2132082716;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 2132082717;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 2132082718;
        @StringRes
        public static final int abc_toolbar_collapse_description = 2132082719;
        /**
         * First of six app_list_ strings, 2132082720 (base + 31) to app_list_header_refreshing at
         * 2132082725. app_list_header_refresh_down, _last_update and _up precede
         * app_list_header_refreshing because the underscore's code is lower than "i".
         */
        @StringRes
        public static final int app_list_footer_loading = 2132082720;
        @StringRes
        public static final int app_list_footer_more = 2132082721;
        @StringRes
        public static final int app_list_header_refresh_down = 2132082722;
        @StringRes
        public static final int app_list_header_refresh_last_update = 2132082723;
        @StringRes
        public static final int app_list_header_refresh_up = 2132082724;
        @StringRes
        public static final int app_list_header_refreshing = 2132082725;
        /**
         * app_title, at 2132082726, follows the app_list_ strings because "t" sorts after "l".
         * appbar_scrolling_view_behavior comes next, at 2132082727, since "app_" sorts before
         * "appb" with the underscore lower than "b".
         */
        @StringRes
        public static final int app_title = 2132082726;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 2132082727;
        @StringRes
        public static final int bottom_sheet_behavior = 2132082728;
        @StringRes
        public static final int character_counter_pattern = 2132082729;
        @StringRes
        public static final int connect_network_failed = 2132082730;
        @StringRes
        public static final int password_toggle_content_description = 2132082731;
        @StringRes
        public static final int path_password_eye = 2132082732;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 2132082733;
        @StringRes
        public static final int path_password_eye_mask_visible = 2132082734;
        @StringRes
        public static final int path_password_strike_through = 2132082735;
        /**
         * First of eight pickerview_ strings, 2132082736 (base + 47) to pickerview_year at
         * 2132082743. pickerview_hours precedes pickerview_minutes and pickerview_month; minutes
         * comes before month because "i" sorts before "o".
         */
        @StringRes
        public static final int pickerview_cancel = 2132082736;
        @StringRes
        public static final int pickerview_day = 2132082737;
        @StringRes
        public static final int pickerview_hours = 2132082738;
        @StringRes
        public static final int pickerview_minutes = 2132082739;
        @StringRes
        public static final int pickerview_month = 2132082740;
        @StringRes
        public static final int pickerview_seconds = 2132082741;
        @StringRes
        public static final int pickerview_submit = 2132082742;
        @StringRes
        public static final int pickerview_year = 2132082743;
        @StringRes
        public static final int search_menu_title = 2132082744;
        /**
         * First of six soft_update_ strings, 2132082745 (base + 56) to soft_update_updatebtn at
         * 2132082750. soft_updating follows at 2132082751 because, after the shared "soft_updat",
         * "e" sorts before "i".
         */
        @StringRes
        public static final int soft_update_cancel = 2132082745;
        @StringRes
        public static final int soft_update_info = 2132082746;
        @StringRes
        public static final int soft_update_later = 2132082747;
        @StringRes
        public static final int soft_update_no = 2132082748;
        @StringRes
        public static final int soft_update_title = 2132082749;
        @StringRes
        public static final int soft_update_updatebtn = 2132082750;
        @StringRes
        public static final int soft_updating = 2132082751;
        /**
         * Last string entry, base + 63 = 2132082752, which completes the 64-entry block and closes
         * the final group of R2.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 2132082752;


        public string() {
        }
    }
}
