/*
 * Holds the app's look as one global store of static fields: font choice, title bar, status bar,
 * buttons, section and record listings, record summary, search, filter, calendar and form
 * settings. Most values are color strings or int sizes and position codes. Nearly every field has
 * a plain static getter and setter, so any caller can change one value and every later reader sees
 * it. setLayoutType is the one setter with side effects: for the classic, flat and material codes
 * it runs a private preset that rewrites most fields in one pass. setDashboardThemeRelatedChanges
 * then overlays a few title bar values and raises a flag, so it must run after setLayoutType or be
 * undone by it.
 */
package com.zoho.creator.jframework;

/**
 * No constructor is declared and every member is static, so the theme is shared through the class
 * itself and an instance would hold nothing of its own. Fields start from their initializers, and
 * that starting set matches none of the presets, so anything read before the first setLayoutType
 * call reflects only these declarations.
 */
public class ZCTheme {


    /**
     * Font family names kept as display strings. None of the presets below reads or writes them;
     * they are the values offered for fontStyle, though setFontStyle stores whatever string it is
     * given without checking it against this set.
     */
    public static final String ROBOTO = "Roboto";
    public static final String DROID_SANS = "Droid sans";
    public static final String LATO = "Lato";
    public static final String PROXIMA_NOVA = "Proxima Nova";
    public static final String HELVETICA = "Helvetica";
    public static final String MUSEO   = "Museo";
    public static final String DIN  = "Din";
    public static final String AVENIR = "Avenir";
    public static final String ROBOTO_SLAP = "Roboto Slab";
    public static final String SOURCE_SANS_PRO = "SourceSans Pro";
    public static final String LIBREFRANKLIN = "LibreFranklin";
    public static final String SEGOE = "Segoe";
    public static final String SAN_FRANCISCO = "SanFrancisco";
    public static final String DEFAULT  = "Default";
    /**
     * Public and mutable, so it can be assigned directly or through setFontStyle with the same
     * effect, because the setter does nothing beyond the assignment. It starts at DEFAULT and no
     * layout preset or the dashboard overlay changes it, so a font chosen before or after
     * setLayoutType survives the switch.
     */
    public static String fontStyle = DEFAULT;


    /**
     * Text and status bar style codes. NORMAL and BOLD are what the presets put into title and
     * filter group header text styles, while DARK and LIGHT go into statusBarStyle: classic and
     * material choose STYLE_DARK (3), flat and the dashboard overlay choose STYLE_LIGHT (4). All
     * are plain ints, so a setter will take a code from the wrong group without complaint.
     */
    public static final int STYLE_NORMAL  = 0;
    public static final int STYLE_BOLD    = 1;
    public static final int STYLE_ITALIC  = 2;
    public static final int STYLE_DARK = 3;
    public static final int STYLE_LIGHT = 4;

    /**
     * Shadow mode codes 0 to 2. The shadow settings of this class are stored as separate width
     * ints and color strings, and the presets write those widths and colors directly rather than
     * any of these codes.
     */
    public static final int NO_SHADOW = 0;
    public static final int SHADOW_CLASSIC = 1;
    public static final int SHADOW_MATERIAL = 2;

    /**
     * Position codes shared by several fields: title text, cancel and done buttons, bottom bar
     * text relative to its icon, filter checkbox placement and record summary table alignment.
     * Some int defaults below are these codes written as literals; for example titleTextPosition
     * starts at 1, which is POSITION_PARENT_LEFT, and positionOfTextWithRespectToIconInBottomBar
     * starts at 5, which is POSITION_RIGHT.
     */
    public static final int POSITION_CENTRE = 0;
    public static final int POSITION_PARENT_LEFT = 1;
    public static final int POSITION_PARENT_RIGHT = 2;
    public static final int POSITION_LEFT_TO_CANCEL = 3;
    public static final int POSITION_BELOW = 4;
    public static final int POSITION_RIGHT = 5;
    public static final int POSITION_LEFT_TO_DONE = 6;

    /**
     * Codes understood by setLayoutType: 1 runs the material preset, 2 the classic preset and 3
     * the flat preset. Any other int is still stored in layoutType but runs no preset, so the
     * other fields keep their current values.
     */
    public static final int LAYOUT_MATERIAL = 1;
    public static final int LAYOUT_CLASSIC = 2;
    public static final int LAYOUT_FLAT = 3;

    /**
     * Public and non-final like layoutType and fontStyle, so it can be assigned without
     * setAppTheme. Nothing in this class reads it or ties it to the presets; it only holds the int
     * it was last given, starting at 1.
     */
    public static int appTheme = 1;
    /**
     * Marks whether the dashboard overlay is active. It has no setter of its own:
     * setDashboardThemeRelatedChanges raises it, while setLayoutType and each preset lower it, so
     * whichever of those ran last decides what isDashBoardTheme reports.
     */
    private static boolean isDashBoardTheme = false;
    //Title Bar TitleText changes
    private static int titleTextPosition = 1;
    /**
     * Classic, flat and the dashboard overlay set 18 while material sets 20. Classic and material
     * agree on title position, color and style, so switching between those two changes only this
     * one of the four title text fields.
     */
    private static int titleTextSize = 18;
    private static String titleTextColor = "#ffffff";
    private static int titleTextStyle = STYLE_NORMAL;

    //Title Bar Common Changes
    private static String titleBarColor = "theme";
    /**
     * Title bar height is 56 in every layout preset; only the dashboard overlay lowers it, to 45.
     * A value left at 45 goes back to 56 on the next setLayoutType call with a known layout code.
     */
    private static int titleBarHeight = 56;
    private static int titleBarShadowWidth = 2;
    private static String menuIconColor = "#ffffff";

    //System status bar changes
    private static int statusBarStyle = STYLE_DARK;
    /**
     * Like titleBarColor, this may hold the word 'theme' rather than a hex code. Classic and
     * material pair 'theme' with STYLE_DARK, while flat and the dashboard pair '#fafafa' with
     * STYLE_LIGHT; every preset and the overlay write both status bar fields together, so they
     * stay matched unless a setter is called on one alone.
     */
    private static String statusBarBGColor = "theme";

    //Back Button changes
    private static boolean defaultBackButton = true;
    /**
     * Flat sets the back button to 'theme' and the dashboard to an eight-digit code, so this
     * field, like many color fields here, may hold six or eight hex digits after '#' or that
     * literal word.
     */
    private static String defaultBackButtonColor = "#ffffff";

    //Title bar bottom border changes
    private static int titleBarBottomBorderWidth = 1;
    /**
     * Starts as '#ffffff', but classic and material write '#3A54B2' and flat and the dashboard
     * write '#B2B2B2', so the declared value is seen only before the first preset runs or until
     * setTitleBarBottomBorderColor is called directly.
     */
    private static String titleBarBottomBorderColor = "#ffffff";

    //Top Actions Changes
    private static boolean isSelectionScreenTitleBar = true;
    /**
     * Declared as 2, which is POSITION_PARENT_RIGHT; classic and material set
     * POSITION_LEFT_TO_DONE (6) and flat POSITION_PARENT_LEFT (1). The dashboard overlay leaves
     * both button positions alone and changes only their colors and size.
     */
    private static int cancelButtonPosition = 2;
    private static String cancelButtonColor = "#ffffff";
    private static String doneButtonColor = "#ffffff";
    private static int cancelAndDoneButtonSize = 18;
    /**
     * Declared as 3, POSITION_LEFT_TO_CANCEL, while every preset sets POSITION_PARENT_RIGHT (2).
     * After a preset, then, done holds code 2 and cancel holds 6 or 1, so neither declared
     * position survives setLayoutType.
     */
    private static int doneButtonPosition = 3;

    //Component Components Changes
    private static String componentIconColor = "#000000";
    /**
     * Classic and material keep component icon and text at '#000000'; flat sets both to 'theme'.
     * Text size 16 and icon width and height 20 are written identically by all three presets,
     * equal to the declarations.
     */
    private static String componentTextColor = "#000000";
    private static int componentTextSize = 16;
    private static int componentIconWidth = 20;
    private static int componentIconHeight = 20;


    //Section listing
    private static int sectionListingType = 1;
    /**
     * Written only through setSectionsLayoutAvailable; no preset or the dashboard overlay touches
     * it, so it starts false and keeps its value across any number of setLayoutType calls.
     */
    private static boolean isSectionsLayoutAvailable = false;
    private static String sectionListingBackgroundColor = "#E5E5E5";
    private static int sectionListingWidthBetweenTitlebarToListview = 0;
    private static int sectionListingCardsShadowWidth = 1;
    private static int sectionListingCardsPaddingWidth = 18;

    //Side Tab Listing
    private static int hamburgerSelectedComponentLeftBorderWidth = 2;
    /**
     * Every preset writes left 2 and top/bottom 0, the same as these declarations, so switching
     * layouts leaves both widths unchanged; only a direct setter call moves them.
     */
    private static int hamburgerSelectedComponentTopBottomBorderWidth = 0;

    //BottomTabs Changes
    private static int bottomBarHeight = 60;
    /**
     * The declared bottom bar height 60 differs from every preset: classic and material set 50 and
     * flat 54, so the value read before setLayoutType is larger than any value read after it.
     */
    private static int widthOfSepatatorAboveBottombar = 1;
    private static String bottomBarSeparatorBackgroundColor = "#AFAFAF";
    private static String bottomBarBackgroundColor = "#F4F4F4";
    /**
     * Classic and material set 3 and flat sets 5. The setter stores any int, including zero or a
     * negative, with no check.
     */
    private static int noOfItemsInBottomBar = 3;
    /**
     * Declared as the literal 5, POSITION_RIGHT. Classic and material keep POSITION_RIGHT while
     * flat uses POSITION_BELOW (4), together with flat's smaller text size 11 and its five items.
     */
    private static int positionOfTextWithRespectToIconInBottomBar = 5;
    private static String bottomBarIconColor = "#000000";
    private static String bottomBarTextColor = "#000000";
    private static int bottomBarTextSize = 16;
    private static int bottomBarDividerWidth = 0;
    private static String bottomBarSelectedIconColor = "#000000";
    private static String bottomBarSelectedTextColor = "#000000";
    /**
     * Selected tab colors differ by preset: classic keeps icon and text '#000000' on '#F8D847',
     * flat uses 'theme' icon and text on '#FAFAFA', and material uses '#FFFFFF' icon and text on a
     * 'theme' background.
     */
    private static String bottomBarSelectedBackgroundColor = "#F8D847";

    // Filter, GroupBy context menu
    private static String filterGroupScreenBGColor = "#e9e9e9";
    /**
     * Group header background and border colors follow the screen background in each preset:
     * '#e9e9e9' in classic, '#efeff4' in flat and '#ffffff' in material, all three written
     * together.
     */
    private static String filterGroupScreenGroupHeaderBGColor = "#e9e9e9";
    private static int filterGroupScreenGroupHeaderTextStyle = STYLE_NORMAL;
    private static int filterGroupScreenGroupHeaderTextSize = 14;
    private static int filterGroupScreenGroupHeaderBorderWidth = 2;
    private static String filterGroupScreenGroupHeaderBorderColor = "#e9e9e9";
    /**
     * Declared as POSITION_PARENT_RIGHT; classic and flat switch it to POSITION_PARENT_LEFT and
     * material writes POSITION_PARENT_RIGHT again, so after a preset only material matches the
     * declaration.
     */
    private static int filterGroupScreenCheckBoxPosition = POSITION_PARENT_RIGHT;
    private static String filterGroupScreenCheckBoxBackgroundColor = "#ffffff";
    private static int filterGroupScreenCheckBoxBorderWidth = 1;
    private static String filterGroupScreenCheckBoxBorderColor = "#ffffff";
    /**
     * Starts as 'theme'; classic writes '#0076FF', flat '#0017FF' and material '#ffffff', with
     * material also giving the selected checkbox background 'theme' where the other two use an
     * eight-digit code.
     */
    private static String filterGroupScreenSelectedTickMarkColor = "theme";
    private static String filterGroupScreenSelectedCheckBoxbackgroundColor = "#ffffff";
    /**
     * Two independent divider flags for the filter and group-by screens. Classic and flat set both
     * true and material sets both false; no preset gives them different values, though the setters
     * allow it.
     */
    private static boolean filterGroupScreenFilterScreenIsDividerRequired = true;
    private static boolean filterGroupScreenGroupByScreenIsDividerRequired = true;
    /**
     * Divider indent: 0 in classic, 15 in flat, 5 in material.
     */
    private static int filterGroupScreenDividerLeftPadding = 0;

    //SearchScreen changes
    private static boolean searchScreenIsPaddingRequired = false;
    /**
     * Search padding below the title bar and around content: classic writes 2 and 2 with the
     * padding flag false, flat 0 and 0 with the flag false, material 10 and 10 with the flag true.
     * The widths are stored independently of the flag, so classic keeps nonzero widths while its
     * flag is off.
     */
    private static int searchScreenPaddingWidthBelowTitleBar = 2;
    private static int searchScreenContentTextSize = 14;
    private static String searchScreenAddOrRemoveIconColor = "#EFEFF4";
    private static int searchScreenpaddingWidth = 2;
    private static boolean searchScreenIsSearchCancelButtonRequired = true;
    /**
     * Search cancel button size 500 by 60 is written identically by all three presets. Flat turns
     * the button off through searchScreenIsSearchCancelButtonRequired while still assigning its
     * size, colors and shadow.
     */
    private static int searchScreenSearchCancelButtonWidth = 500;
    private static int searchScreenSearchCancelButtonHeight = 60;
    private static String searchScreenSearchCancelbuttonBackgroundColor = "#EFEFF4";
    private static String searchScreenSearchCancelButtonTextColor = "#EFEFF4";
    private static int searchScreenSearchCancelbuttonShadowWidth = 2;
    private static String searchScreenSearchCancelButtonShadowColor = "#EFEFF4";

    //RecordSummary changes
    private static String recordSummaryBGColor = "#EBEBF1";
    /**
     * Classic and material turn summary side padding on and set its width to 12 and 5; flat turns
     * it off and sets the width to 0. The width lives in the public field
     * recordSummaryLeftAndRightPaddingWidth declared further down.
     */
    private static boolean recordSummaryIsLeftAndRightPaddingRequired = true;
    private static int recordSummaryPageIndexTextSize = 16;
    private static int recordSummaryTabBarLayoutBorderWidth = 1;
    private static int recordSummaryTabBarLayoutShadowWidth = 0;
    private static int recordSummaryTabBarLayoutDividerWidth = 1;
    /**
     * Width of the strip under the selected summary tab: 0 in classic and flat, 2 in material with
     * color 'theme'. Material also sets the tab bar border and divider widths to 0 and shadow
     * width to 2, where classic uses 1, 1 and 0.
     */
    private static int recordSummarySelectedTabBarBottomViewWidth = 0;
    private static String recordSummarySelectedTabBarBottomViewColor = "#F9F9F9";
    private static String recordSummarySelectedTabBarTextColor = "#000000";
    private static int recordSummarySelectedTabBarDividerWidth = 1;
    private static String recordSummarySelectedTabBarDividerColor = "#CACACA";
    private static int recordSummaryContentTableTextSize = 16;
    private static int recordSummaryContentTableShadowWidth = 4;
    /**
     * Declared as POSITION_RIGHT and every preset writes the same value, so only a direct call to
     * setRecordSummaryContentTableTextAlignment changes it.
     */
    private static int recordSummaryContentTableTextAlignment = POSITION_RIGHT;
    private static int recordSummaryContentTableRowWidth = 48;
    private static String recordSummaryTabBarLayoutBorderColor = "#CACACA";
    private static String recordSummarySelectedTabBarBGColor = "#F9F9F9";
    /**
     * Unlike its neighbours this field is public, so it can be read or written without
     * setRecordSummaryLeftAndRightPaddingWidth and its getter, with the same result either way.
     */
    public static int recordSummaryLeftAndRightPaddingWidth = 12;
    private static String recordSummaryHeaderFooterDivColor = "#AFAFAF";
    /**
     * A plain and a ForBlack divider color. Classic writes '#AFAFAF' to both and flat '#B2B2B2' to
     * both, so the pair differs only after material, which gives each its own eight-digit code.
     * The same plain/ForBlack pairing appears for record listing and calendar header item borders.
     */
    private static String recordSummaryHeaderFooterDivColorForBlack = "#AFAFAF";
    private static String recordSummaryTableViewTitleIconsColor = "#444444";

    //Record listing changes
    private static int recordListingCellPaddingTop = 0;
    /**
     * Cell padding per preset, as top/left/bottom/right: classic 0/16/16/16, flat 0/0/20/0,
     * material -2/4/2/4. The setters accept negatives, so material's top padding of -2 reaches
     * readers unchanged.
     */
    private static int recordListingCellPaddingLeft = 16;
    private static int recordListingCellPaddingBottom = 16;
    private static int recordListingCellPaddingRight = 16;
    private static String recordListingBackgroundColor = "#EBEBF1";
    private static int recordListingWidthBetweenTitlebarToListview = 16;
    /**
     * Every preset turns the card shadow flag on, yet flat sets the shadow width to 0 and classic
     * 1 and material 2, so the flag being true does not alone give a nonzero width; the two values
     * have to be read together.
     */
    private static boolean recordListingShowCardShadow = true;
    private static int recordListingCardsShadowWidth = 1;
    private static String recordListingCardsShadowColor = "#d0d0d8";
    private static boolean recordListingIsEnableLeftRightPadding = false;
    private static String recordListingCellBorderColor = "#D0D0D8";
    private static String recordListingCardBackgroundColor = "#FFFFFF";
    private static int recordListingCardsTextSize = 16;
    private static int recordListingCardsHeight = 70;
    private static int recordListingDividerLeftPadding = 0;
    private static String recordListingDividerColor = "#C8C7CC";
    /**
     * Group header text: classic uses size 16, no caps, top and bottom padding 19 and 3; flat 16,
     * all caps, 22 and 0; material 16, no caps, 10 and 10 with an eight-digit text color.
     */
    private static int recordListingGroupHeaderTextSize = 16;
    private static boolean recordListingIsGroupHeaderTextAllCaps = false;
    private static String recordListingGroupHeaderTextColor = "#515151";
    private static int recordListingGroupHeaderTopPadding = 19;
    private static int recordListingGroupHeaderBottomPadding = 3;

    /**
     * Declared true, but each of the three presets sets it false, so it reads true only before the
     * first setLayoutType with a known code or after a direct call to
     * setRecordListingGroupHeaderDividerRequired.
     */
    private static boolean isRecordListingGroupHeaderDividerRequired = true;

    /**
     * The declared menu item values differ from all three presets: text size 14 against 16 and
     * text color '#EFEFF4' against '#FFFFFF' in each preset.
     */
    private static String recordListingMenuItemBackgroundColor = "#EFEFF4";
    private static int recordListingMenuItemDividerWidth = 1;
    private static String recordListingMenuItemDividerColor = "#EFEFF4";
    private static int recordListingMenuItemTextSize = 14;
    private static String recordListingMenuItemTextColor = "#EFEFF4";

    /**
     * Classic and material give the record listing header a 'theme' background with '#FFFFFF' item
     * text; flat reverses this with an eight-digit fixed background and 'theme' text. The
     * dashboard overlay later rewrites only the border width and the two border colors, leaving
     * background and text from whichever preset ran before.
     */
    private static String recordListingHeaderBackgroundColor = "theme";
    private static int recordListingHeaderItemBorderWidth = 1;
    private static String recordListingHeaderItemBorderColor = "#8C8C8C";
    private static String recordListingHeaderItemBorderColorForBlack = "#50FFFFFF";
    private static String recordListingHeaderItemTextColor = "#FFFFFF";
    private static int recordListingHeaderMenuShadowWidth = 1;
    private static String recordListingHeaderMenuShadowColor = "#EFEFF4";
    /**
     * Notification text colors: classic and material write '#2C290E' on '#FFEA56', equal to the
     * declarations, while flat writes '#FFFFFF' on 'theme' for this header only.
     */
    private static String recordListingHeaderNotificationTextColor = "#2C290E";
    private static String recordListingHeaderNotificationTextBackgroundColor = "#FFEA56";
    private static int recordListingHeaderNotificationTextBorderWidth = 1;

    /**
     * Record menu text color is '#525252' in classic, 'theme' in flat and '#464646' in material,
     * with shadow widths 1, 0 and 2; background, border and highlight colors are the same in all
     * three.
     */
    private static String recordListingRecordMenuBackgroundColor = "#F9F9F9";
    private static int recordListingRecordMenuItemBorderWidth = 1;
    private static String recordListingRecordMenuItemBorderColor = "#CACACA";
    private static String recordListingRecordMenuItemTextColor = "#525252";
    private static int recordListingRecordMenuShadowWidth = 1;
    private static String recordListingRecordMenuHighlightedColor = "#EFEFF4";

    /**
     * All three presets write the same selection screen values as these declarations: a 15 by 15
     * triangle, tick size 12, a selected border of 3 and '#EFEFF4' colors, so a layout change
     * leaves them as they are.
     */
    private static boolean recordListingSelectionScreenIsCheckBoxVisibleForEachCard = true;
    private static int recordListingSelectionScreenCheckBoxTriangleWidth = 15;
    private static int recordListingSelectionScreenCheckBoxTriangleHeight = 15;
    private static String recordListingSelectionScreenCheckBoxTriangleBackgroundColor = "#EFEFF4";
    private static String recordListingSelectionScreenSelectedCheckBoxTriangleBackgroundColor = "#EFEFF4";
    private static int recordListingSelectionScreenSelectedTickImageSize = 12;
    private static int recordListingSelectionScreenSelectedCardLayoutBorderWidth = 3;
    private static String recordListingSelectionScreenSelectedCardLayoutBorderColor = "#EFEFF4";

    /**
     * Grid table header background: classic writes '#e0e0e0' (the declared value), flat '#E0E0EA'
     * and material '#efefef'.
     */
    private static String gridViewTableHeaderBgColor="#e0e0e0";
    /**
     * Only material writes this field, through serRecordlistingGroubyHeaderBackgroundColorForList,
     * and it writes the declared '#eeeeee', so any other value comes only from a direct call to
     * that setter.
     */
    private static String recordlistingGroubyHeaderBackgroundColorForList="#eeeeee";
    /**
     * Card view margins, 5 on three sides and 7 at the bottom. No preset or the overlay touches
     * them, so they keep whatever was last given to their own setters across any number of
     * setLayoutType calls.
     */
    private static int recordListingCardViewLeftMargin =5;
    private static int recordListingCardViewTopMargin=5;
    private static int recordListingCardViewRightMargin=5;
    private static int recordListingCardViewBottomMargin=7;

    //Calendar FreeView changes
    private static String calendarFreeScrollViewBackgroundColor = "#EFEFF4";
    /**
     * Declared free-scroll text size is 12 and month view size 16, but every preset writes 16 and
     * 12, so after any setLayoutType with a known code the two declared sizes are swapped.
     */
    private static int calendarFreeScrollViewTextSize = 12;
    private static String calendarFreeScrollViewSelectionBackgroundColor = "#EFEFF4";
    /**
     * Gap between the title bar and the calendar's list: declared 16, written as 0 by classic and
     * flat and 10 by material.
     */
    private static int calendarRecordListingWidthBetweenTitlebarToListview = 16;

    //Calendar month view changes
    private static int calendarMonthViewTextSize = 16;
    private static String calendarMonthViewTodaySelectionColor = "theme";
    private static String calendarMonthViewSelectionCircleBackgroundColor = "#000000";

    /**
     * Declared '#FFFFFF' with '#000000' text. Classic switches to a 'theme' background with
     * '#FFFFFF' text, flat to an eight-digit fixed background with 'theme' text, and material back
     * to '#FFFFFF' with an eight-digit text color. The dashboard overlay does not touch the
     * calendar header.
     */
    private static String calendarHeaderBackgroundColor = "#FFFFFF";
    private static int calendarHeaderItemBorderWidth = 1;
    private static String calendarHeaderItemBorderColor = "#ECECF0";
    private static String calendarHeaderItemBorderColorForBlack = "#50FFFFFF";
    private static String calendarHeaderItemTextColor = "#000000";
    private static int calendarHeaderMenuShadowWidth = 1;
    private static String calendarHeaderMenuShadowColor = "#EFEFF4";
    private static String calendarHeaderNotificationTextColor = "#2C290E";
    private static String calendarHeaderNotificationTextBackgroundColor = "#FFEA56";


    /**
     * Screen layout codes kept apart from the LAYOUT_* codes; setLayoutType does not compare
     * against them. ONE_COLUMN_LAYOUT has the same value 1 as LAYOUT_MATERIAL, so passing it to
     * setLayoutType runs the material preset.
     */
    public static final int ONE_COLUMN_LAYOUT = 1;
    public static final int TAB_BAR_LAYOUT = 4;
    public static final int BOTTOM_BAR_LAYOUT = 3;
    public static final int HAMBURGER_LAYOUT = 5;
    public static final int ONE_COLUMN_CARD_LAYOUT = 6;
    /**
     * Value 100 sits outside the 1 to 6 range of the other codes in this group; setLayoutType
     * given 100 stores it, clears the dashboard flag and runs no preset.
     */
    public static final int BOTTOM_BAR_WITH_POPUP_LAYOUT = 100;

    /**
     * Public, so a direct assignment changes the code without running any preset or clearing
     * isDashBoardTheme. It starts at LAYOUT_CLASSIC (2), yet the classic preset has not run at
     * that point; the field initializers alone decide the starting values.
     */
    public static int layoutType = LAYOUT_CLASSIC;


    /**
     * Form label placement codes 1, 2, 3 and 5. Every preset writes FORM_LAYOUT_TOP_BOTTOM, so
     * another code stays in formLayoutType only if setFormLayoutType is called after the last
     * setLayoutType.
     */
    public static final int FORM_LAYOUT_TOP_BOTTOM = 1;
    public static final int FORM_LAYOUT_LEFT = 2;
    public static final int FORM_LAYOUT_RIGHT = 3;
    public static final int FORM_LAYOUT_AUTO = 5;

    private static int formLayoutType = FORM_LAYOUT_TOP_BOTTOM;

    /**
     * Form card margins are written as 0 by classic and flat; material writes top 25, left 8,
     * right 8 and bottom 30.
     */
    private static int formCardTopMargin=0;
    private static int formCardLeftMargin=0;
    private static int formCardRightMargin=0;
    private static int formCardBottomMargin=0;

    /**
     * Form, field and form button color strings are bare hex digits without a leading '#', unlike
     * the title bar, listing and calendar colors above, so the two groups do not share one string
     * format. Flat stores an empty form card background where classic and material store 'eeeeee'.
     */
    private static String formCardBackgroundColor = "eeeeee";
    private static String formCardShadowColor ="";
    private static int formCardShadowWidth = 0;
    /**
     * Unlike the other color fields, this one is an int; its accessors take and return int, and
     * every preset writes 0.
     */
    private static int formCardBorderColor = 0;
    private static int formCardBoederWidth = 0;
    private static int formCardCornerRadius = 0;

    /**
     * Field name color starts '191c27' at size 18; classic writes '000000' at 18, flat '000000' at
     * 16, material '8b8b8b' at 16. Field values start '3b3d43' at 18 and all three presets write
     * '000000' at 16.
     */
    private static String fieldNameColor = "191c27";
    private static int fieldNameSize = 18;
    private static String fieldNameFont = "normal";

    private static String fieldValueColor ="3b3d43";
    private static int fieldValueSize = 18;
    private static String fieldValueFont = "normal";
    private static String fieldValueShadowColor ="";
    private static int fieldValueShadowWidth = 0;
    private static int fieldValueBorderWidth = 0;
    private static int fieldValueCornerRadius = 0;

    /**
     * Icon slots for choice, CRM, image, video, audio and file upload fields. Each starts as an
     * empty string and each preset writes an empty string again, so any other content comes only
     * from the matching setter called after setLayoutType.
     */
    private static String choiceFieldDropDownIcon ="";
    private static String crmFieldIcon ="";
    private static String imageFieldIcon ="";
    private static String videoFieldIcon ="";
    private static String audioFieldIcon ="";
    private static String fileUploadFieldIcon ="";

    /**
     * Classic and material share one button set: submit fill '4cc586', reset fill '7b7b7b',
     * 'ffffff' text at 20, border width 0 and corner radius 2, all equal to these declarations.
     * Flat gives both buttons an 'ffffff' fill, '147afb' text and a 2-wide '147afb' border, text
     * size 18 and radius 0.
     */
    private static String submitButtonColor = "4cc586";
    private static String submitButtonTextColor = "ffffff";
    private static int submitButtonTextSize = 20;
    private static String submitButtonBorderColor = "4cc586";
    private static int submitButtonBorderWidth = 0;
    private static String submitButtonShadowColor = "";
    private static int submitButtonShadowWidth = 0;
    private static int submitButtonCornerRadius = 2;

    private static String resetButtonColor = "7b7b7b";
    private static String resetButtonTextColor = "ffffff";
    private static int resetButtonTextSize = 20;
    private static String resetButtonBorderColor = "7b7b7b";
    private static int resetButtonBorderWidth = 0;
    private static String resetButtonShadowColor = "";
    private static int resetButtonShadowWidth = 0;
    private static int resetButtonCornerRadius = 2;

    /**
     * Bulk action colors start '#FFFFFF'; classic writes selection '#000000', flat and material
     * write 'theme', and every preset keeps the checkbox color '#FFFFFF'.
     */
    private static String bulkActionScreenSelectionColor = "#FFFFFF";
    private static String bulkActionScreencheckBoxColor = "#FFFFFF";
    /**
     * Declared 2. Only material writes it, also with 2, so classic and flat leave whatever value
     * was there, including one set by an earlier direct call.
     */
    private static int recordListingCardElevation=2;

    /**
     * Apart from setLayoutType, the accessors in this class follow one pattern: a getter returns
     * the static field and a setter assigns it with no validation or notification. A change is
     * visible to every later reader at once, and presets run by setLayoutType overwrite most of
     * these values, so a custom value set before that call is lost.
     */
    public static int getResetButtonCornerRadius() {
        return resetButtonCornerRadius;
    }

    /**
     * Takes any int; zero or negative radii pass through unchanged, as with every other size
     * setter here.
     */
    public static void setResetButtonCornerRadius(int resetButtonCornerRadius) {
        ZCTheme.resetButtonCornerRadius = resetButtonCornerRadius;
    }

    public static int getResetButtonShadowWidth() {
        return resetButtonShadowWidth;
    }

    public static void setResetButtonShadowWidth(int resetButtonShadowWidth) {
        ZCTheme.resetButtonShadowWidth = resetButtonShadowWidth;
    }

    public static String getResetButtonShadowColor() {
        return resetButtonShadowColor;
    }

    public static void setResetButtonShadowColor(String resetButtonShadowColor) {
        ZCTheme.resetButtonShadowColor = resetButtonShadowColor;
    }

    public static int getResetButtonBorderWidth() {
        return resetButtonBorderWidth;
    }

    public static void setResetButtonBorderWidth(int resetButtonBorderWidth) {
        ZCTheme.resetButtonBorderWidth = resetButtonBorderWidth;
    }

    public static String getResetButtonBorderColor() {
        return resetButtonBorderColor;
    }

    public static void setResetButtonBorderColor(String resetButtonBorderColor) {
        ZCTheme.resetButtonBorderColor = resetButtonBorderColor;
    }

    public static int getResetButtonTextSize() {
        return resetButtonTextSize;
    }

    public static void setResetButtonTextSize(int resetButtonTextSize) {
        ZCTheme.resetButtonTextSize = resetButtonTextSize;
    }

    public static String getResetButtonTextColor() {
        return resetButtonTextColor;
    }

    public static void setResetButtonTextColor(String resetButtonTextColor) {
        ZCTheme.resetButtonTextColor = resetButtonTextColor;
    }

    public static String getResetButtonColor() {
        return resetButtonColor;
    }

    public static void setResetButtonColor(String resetButtonColor) {
        ZCTheme.resetButtonColor = resetButtonColor;
    }

    public static int getSubmitButtonCornerRadius() {
        return submitButtonCornerRadius;
    }

    public static void setSubmitButtonCornerRadius(int submitButtonCornerRadius) {
        ZCTheme.submitButtonCornerRadius = submitButtonCornerRadius;
    }

    public static int getSubmitButtonShadowWidth() {
        return submitButtonShadowWidth;
    }

    public static void setSubmitButtonShadowWidth(int submitButtonShadowWidth) {
        ZCTheme.submitButtonShadowWidth = submitButtonShadowWidth;
    }

    public static String getSubmitButtonShadowColor() {
        return submitButtonShadowColor;
    }

    public static void setSubmitButtonShadowColor(String submitButtonShadowColor) {
        ZCTheme.submitButtonShadowColor = submitButtonShadowColor;
    }

    public static int getSubmitButtonBorderWidth() {
        return submitButtonBorderWidth;
    }

    public static void setSubmitButtonBorderWidth(int submitButtonBorderWidth) {
        ZCTheme.submitButtonBorderWidth = submitButtonBorderWidth;
    }

    public static String getSubmitButtonBorderColor() {
        return submitButtonBorderColor;
    }

    public static void setSubmitButtonBorderColor(String submitButtonBorderColor) {
        ZCTheme.submitButtonBorderColor = submitButtonBorderColor;
    }

    public static int getSubmitButtonTextSize() {
        return submitButtonTextSize;
    }

    public static void setSubmitButtonTextSize(int submitButtonTextSize) {
        ZCTheme.submitButtonTextSize = submitButtonTextSize;
    }

    public static String getSubmitButtonTextColor() {
        return submitButtonTextColor;
    }

    public static void setSubmitButtonTextColor(String submitButtonTextColor) {
        ZCTheme.submitButtonTextColor = submitButtonTextColor;
    }

    public static String getSubmitButtonColor() {
        return submitButtonColor;
    }

    public static void setSubmitButtonColor(String submitButtonColor) {
        ZCTheme.submitButtonColor = submitButtonColor;
    }

    /**
     * Returns the stored string as it is; after any preset it is the empty string unless the
     * matching setter was called later.
     */
    public static String getFileUploadFieldIcon() {
        return fileUploadFieldIcon;
    }

    public static void setFileUploadFieldIcon(String fileUploadFieldIcon) {
        ZCTheme.fileUploadFieldIcon = fileUploadFieldIcon;
    }

    public static String getAudioFieldIcon() {
        return audioFieldIcon;
    }

    public static void setAudioFieldIcon(String audioFieldIcon) {
        ZCTheme.audioFieldIcon = audioFieldIcon;
    }

    public static String getVideoFieldIcon() {
        return videoFieldIcon;
    }

    public static void setVideoFieldIcon(String videoFieldIcon) {
        ZCTheme.videoFieldIcon = videoFieldIcon;
    }

    public static String getImageFieldIcon() {
        return imageFieldIcon;
    }

    public static void setImageFieldIcon(String imageFieldIcon) {
        ZCTheme.imageFieldIcon = imageFieldIcon;
    }

    public static String getCRMFieldIcon() {
        return crmFieldIcon;
    }

    /**
     * The accessor pair spells CRM in capitals while the field is crmFieldIcon; the parameter
     * cRMFieldIcon is assigned to that same field.
     */
    public static void setCRMFieldIcon(String cRMFieldIcon) {
        ZCTheme.crmFieldIcon = cRMFieldIcon;
    }

    public static String getChoiceFieldDropDownIcon() {
        return choiceFieldDropDownIcon;
    }

    public static void setChoiceFieldDropDownIcon(String choiceFieldDropDownIcon) {
        ZCTheme.choiceFieldDropDownIcon = choiceFieldDropDownIcon;
    }

    public static int getFieldValueCornerRadius() {
        return fieldValueCornerRadius;
    }

    public static void setFieldValueCornerRadius(int fieldValueCornerRadius) {
        ZCTheme.fieldValueCornerRadius = fieldValueCornerRadius;
    }

    public static int getFieldValueBorderWidth() {
        return fieldValueBorderWidth;
    }

    public static void setFieldValueBorderWidth(int fieldValueBorderWidth) {
        ZCTheme.fieldValueBorderWidth = fieldValueBorderWidth;
    }

    public static int getFieldValueShadowWidth() {
        return fieldValueShadowWidth;
    }

    public static void setFieldValueShadowWidth(int fieldValueShadowWidth) {
        ZCTheme.fieldValueShadowWidth = fieldValueShadowWidth;
    }

    public static String getFieldValueShadowColor() {
        return fieldValueShadowColor;
    }

    public static void setFieldValueShadowColor(String fieldValueShadowColor) {
        ZCTheme.fieldValueShadowColor = fieldValueShadowColor;
    }

    public static String getFieldValueFont() {
        return fieldValueFont;
    }

    public static void setFieldValueFont(String fieldValueFont) {
        ZCTheme.fieldValueFont = fieldValueFont;
    }

    public static int getFieldValueSize() {
        return fieldValueSize;
    }

    public static void setFieldValueSize(int fieldValueSize) {
        ZCTheme.fieldValueSize = fieldValueSize;
    }

    public static String getFieldValueColor() {
        return fieldValueColor;
    }

    public static void setFieldValueColor(String fieldValueColor) {
        ZCTheme.fieldValueColor = fieldValueColor;
    }

    public static String getFieldNameFont() {
        return fieldNameFont;
    }

    public static void setFieldNameFont(String fieldNameFont) {
        ZCTheme.fieldNameFont = fieldNameFont;
    }

    public static int getFieldNameSize() {
        return fieldNameSize;
    }

    public static void setFieldNameSize(int fieldNameSize) {
        ZCTheme.fieldNameSize = fieldNameSize;
    }

    public static String getFieldNameColor() {
        return fieldNameColor;
    }

    public static void setFieldNameColor(String fieldNameColor) {
        ZCTheme.fieldNameColor = fieldNameColor;
    }

    public static int getFormCardCornerRadius() {
        return formCardCornerRadius;
    }

    public static void setFormCardCornerRadius(int formCardCornerRadius) {
        ZCTheme.formCardCornerRadius = formCardCornerRadius;
    }

    /**
     * Accessors use the spelling Boeder, matching the field formCardBoederWidth; callers must use
     * that exact name.
     */
    public static int getFormCardBoederWidth() {
        return formCardBoederWidth;
    }

    public static void setFormCardBoederWidth(int formCardBoederWidth) {
        ZCTheme.formCardBoederWidth = formCardBoederWidth;
    }

    /**
     * Returns an int, not a string like the other color getters; every preset leaves it at 0.
     */
    public static int getFormCardBorderColor() {
        return formCardBorderColor;
    }

    public static void setFormCardBorderColor(int formCardBorderColor) {
        ZCTheme.formCardBorderColor = formCardBorderColor;
    }

    public static int getFormCardShadowWidth() {
        return formCardShadowWidth;
    }

    public static void setFormCardShadowWidth(int formCardShadowWidth) {
        ZCTheme.formCardShadowWidth = formCardShadowWidth;
    }

    public static String getFormCardShadowColor() {
        return formCardShadowColor;
    }

    public static void setFormCardShadowColor(String formCardShadowColor) {
        ZCTheme.formCardShadowColor = formCardShadowColor;
    }

    public static int getFormCardBottomMargin() {
        return formCardBottomMargin;
    }

    public static void setFormCardBottomMargin(int formCardBottomMargin) {
        ZCTheme.formCardBottomMargin = formCardBottomMargin;
    }

    public static int getFormCardRightMargin() {
        return formCardRightMargin;
    }

    public static void setFormCardRightMargin(int formCardRightMargin) {
        ZCTheme.formCardRightMargin = formCardRightMargin;
    }

    public static int getFormCardLeftMargin() {
        return formCardLeftMargin;
    }

    public static void setFormCardLeftMargin(int formCardLeftMargin) {
        ZCTheme.formCardLeftMargin = formCardLeftMargin;
    }

    public static int getFormCardTopMargin() {
        return formCardTopMargin;
    }

    public static void setFormCardTopMargin(int formCardTopMargin) {
        ZCTheme.formCardTopMargin = formCardTopMargin;
    }

    public static int getFormLayoutType() {
        return formLayoutType;
    }

    /**
     * Stores any int, so a code outside the FORM_LAYOUT_* set, such as 4, is accepted; every
     * preset writes FORM_LAYOUT_TOP_BOTTOM (1) back.
     */
    public static void setFormLayoutType(int formLayoutType) {
        ZCTheme.formLayoutType = formLayoutType;
    }

    public static String getFormCardBackgroundColor() {
        return formCardBackgroundColor;
    }

    public static void setFormCardBackgroundColor(String formCardBackgroundColor) {
        ZCTheme.formCardBackgroundColor = formCardBackgroundColor;
    }

    /**
     * Reads layoutType, which may also have been assigned directly since the field is public, so
     * the value can differ from the preset that last ran.
     */
    public static int getLayoutType() {
        return layoutType;
    }

    /**
     * Records the layout code, clears the dashboard flag, then runs the preset matching
     * LAYOUT_CLASSIC, LAYOUT_FLAT or LAYOUT_MATERIAL. Each preset rewrites most theme fields, so
     * values set earlier through single setters are replaced; set them after this call to keep
     * them. For example setLayoutType(3) stores 3, clears the flag and runs the flat preset,
     * leaving titleTextPosition at POSITION_CENTRE. Calling it twice with the same code reruns the
     * preset and restores its values.
     */
    public static void setLayoutType(int layoutType) {
        ZCTheme.layoutType = layoutType;
        // Cleared before any preset runs, and even for codes that match none, so the dashboard
        // overlay never survives a layout change; to combine the two, call
        // setDashboardThemeRelatedChanges afterwards.
        isDashBoardTheme = false;
        // Codes are compared one at a time; a code such as HAMBURGER_LAYOUT (5) matches none, so
        // only layoutType and the flag change and every other field keeps its current value.
        if(layoutType==LAYOUT_CLASSIC){
            setClassicLayoutChanges();
        }else if(layoutType==LAYOUT_FLAT){
            setFlatLayoutChanges();
        }else if(layoutType==LAYOUT_MATERIAL){
            setMaterialLayoutChanges();
        }
    }

    /**
     * The five offline getters read OfflineTheme's private fields, which the outer class may
     * access directly. There are no setters for them, so these colors stay at their declared
     * values and are untouched by setLayoutType or the dashboard overlay.
     */
    public static String getOfflineModeTitleBarColor(){
        return OfflineTheme.titleBarColor;
    }

    public static String getOfflineModeTitleTextColor(){
        return OfflineTheme.titleTextColor;
    }

    public static String getOfflineModeMenuIconColor(){
        return OfflineTheme.menuIconColor;
    }

    public static String getOfflineModeCancelButtonColor(){
        return OfflineTheme.cancelButtonColor;
    }
    public static String getOfflineModeDoneButtonColor(){
        return OfflineTheme.doneButtonColor;
    }

    /**
     * True only after setDashboardThemeRelatedChanges and before the next setLayoutType call.
     */
    public static boolean isDashBoardTheme() {
        return isDashBoardTheme;
    }
    /**
     * Classic preset, reached only through setLayoutType(LAYOUT_CLASSIC) since it is private. It
     * writes fields through the public setters in screen order: title bar, status bar, buttons,
     * components, sections, bottom bar, filter, search, summary, listing, calendar, form and bulk
     * action. Fields it skips, such as card elevation, the group-by list header color, the card
     * view margins, fontStyle and appTheme, keep their previous values.
     */
    private static void setClassicLayoutChanges(){


        // Repeats the clear done by setLayoutType, so the flag is false when this method ends
        // whatever path reached it.
        isDashBoardTheme = false;
        setTitleTextPosition(ZCTheme.POSITION_PARENT_LEFT);

        setTitleTextSize(18);
        setTitleTextColor("#ffffff");
        setTitleTextStyle(ZCTheme.STYLE_NORMAL);

        setTitleBarColor("theme");
        setTitleBarHeight(56);
        setTitleBarShadowWidth(2);


        setMenuIconColor("#ffffff");


        setStatusBarStyle(ZCTheme.STYLE_DARK);
        setStatusBarBGColor("theme");


        setDefaultBackButton(true);
        setDefaultBackButtonColor("#ffffff");


        setTitleBarBottomBorderWidth(1);
        setTitleBarBottomBorderColor("#3A54B2");


        setSelectionScreenTitleBar(true);


        // POSITION_LEFT_TO_DONE (6) paired with done at POSITION_PARENT_RIGHT below; material
        // writes the same pair and flat moves cancel to POSITION_PARENT_LEFT.
        setCancelButtonPosition(POSITION_LEFT_TO_DONE);
        setCancelButtonColor("#ffffff");

        setDoneButtonColor("#ffffff");
        setCancelAndDoneButtonSize(18);

        setDoneButtonPosition(POSITION_PARENT_RIGHT);


        setComponentIconColor("#000000");
        setComponentTextColor("#000000");
        setComponentTextSize(16);
        setComponentIconWidth(20);
        setComponentIconHeight(20);

       // Section listing type 1. Material does not write this field, so after a switch from
       // classic to material it keeps the value set here.
       setSectionListingType(1);
        setSectionListingBackgroundColor("#EFEFEF");
        setSectionListingWidthBetweenTitlebarToListview(0);

        setSectionListingCardsShadowWidth(1);
        setSectionListingCardsPaddingWidth(18);

        setHamburgerSelectedComponentLeftBorderWidth(2);
        setHamburgerSelectedComponentTopBottomBorderWidth(0);

        // Height 50, three items, text to the right of the icon and divider width 1; material
        // repeats these, while flat writes 54, five items, text below and no divider.
        setBottomBarHeight(50);
        setWidthOfSepatatorAboveBottombar(1);
        setBottomBarSeparatorBackgroundColor("#AFAFAF");
        setBottomBarBackgroundColor("#F4F4F4");
        setNoOfItemsInBottomBar(3);
        setPositionOfTextWithRespectToIconInBottomBar(POSITION_RIGHT);


        setBottomBarIconColor("#000000");
        setBottomBarTextColor("#000000");
        setBottomBarTextSize(16);
        setBottomBarDividerWidth(1);

        setBottomBarSelectedIconColor("#000000");
        setBottomBarSelectedTextColor("#000000");
        setBottomBarSelectedBackgroundColor("#F8D847");

        setFilterGroupScreenBGColor("#e9e9e9");
        setFilterGroupScreenGroupHeaderBGColor("#e9e9e9");

        setFilterGroupScreenGroupHeaderTextStyle(STYLE_NORMAL);
        setFilterGroupScreenGroupHeaderTextSize(14);

        setFilterGroupScreenGroupHeaderBorderWidth(2);
        setFilterGroupScreenGroupHeaderBorderColor("#e9e9e9");

        setFilterGroupScreenCheckBoxPosition(POSITION_PARENT_LEFT);
        // Checkbox background, border and selected background all get the same eight-digit code
        // here and in flat, while the tick color differs: '#0076FF' here and '#0017FF' in flat.
        setFilterGroupScreenCheckBoxBackgroundColor("#00000000");
        setFilterGroupScreenCheckBoxBorderWidth(1);
        setFilterGroupScreenCheckBoxBorderColor("#00000000");
        setFilterGroupScreenSelectedTickMarkColor("#0076FF");
        setFilterGroupScreenSelectedCheckBoxbackgroundColor("#00000000");

        setFilterGroupScreenFilterScreenIsDividerRequired(true);
        setFilterGroupScreenGroupByScreenIsDividerRequired(true);
        setFilterGroupScreenDividerLeftPadding(0);

        setSearchScreenIsPaddingRequired(false);
        setSearchScreenPaddingWidthBelowTitleBar(2);
        setSearchScreenContentTextSize(14);
        setSearchScreenAddOrRemoveIconColor("#EFEFF4");
        setSearchScreenpaddingWidth(2);
        setSearchScreenIsSearchCancelButtonRequired(true);
        setSearchScreenSearchCancelButtonWidth(500);
        setSearchScreenSearchCancelButtonHeight(60);
        setSearchScreenSearchCancelbuttonBackgroundColor("#EFEFF4");
        setSearchScreenSearchCancelButtonTextColor("#EFEFF4");
        setSearchScreenSearchCancelbuttonShadowWidth(2);
        setSearchScreenSearchCancelButtonShadowColor("#EFEFF4");

        // Summary, listing and section backgrounds use '#EFEFEF' here, replacing the declared
        // '#EBEBF1' and '#E5E5E5'; flat writes '#EBEBF1' and material '#EAEAEA' to all three.
        setRecordSummaryBGColor("#EFEFEF");
        setRecordSummaryIsLeftAndRightPaddingRequired(true);
        setRecordSummaryPageIndexTextSize(16);
        setRecordSummaryTabBarLayoutBorderWidth(1);
        setRecordSummaryTabBarLayoutShadowWidth(0);
        setRecordSummaryTabBarLayoutDividerWidth(1);
        setRecordSummarySelectedTabBarBottomViewWidth(0);
        setRecordSummarySelectedTabBarBottomViewColor("#F9F9F9");
        setRecordSummarySelectedTabBarTextColor("#000000");
        setRecordSummarySelectedTabBarDividerWidth(1);
        setRecordSummarySelectedTabBarDividerColor("#CACACA");

        setRecordSummaryContentTableTextSize(16);
        setRecordSummaryContentTableShadowWidth(4);
        setRecordSummaryContentTableTextAlignment(POSITION_RIGHT);
        setRecordSummaryContentTableRowWidth(48);

        setRecordSummaryTabBarLayoutBorderColor("#CACACA");
        setRecordSummarySelectedTabBarBGColor("#F9F9F9");

        setRecordSummaryLeftAndRightPaddingWidth(12);
        setRecordSummaryHeaderFooterDivColor("#AFAFAF");
        setRecordSummaryHeaderFooterDivColorForBlack("#AFAFAF");
        setRecordSummaryTableViewTitleIconsColor("#444444");

       // Cell padding 0/16/16/16 for top/left/bottom/right, matching the declarations.
       setRecordListingCellPaddingTop(0);
       setRecordListingCellPaddingLeft(16);
       setRecordListingCellPaddingBottom(16);
       setRecordListingCellPaddingRight(16);

        setRecordListingBackgroundColor("#EFEFEF");
        setRecordListingWidthBetweenTitlebarToListview(16);

       setRecordListingShowCardShadow(true);
        setRecordListingCardsShadowWidth(1);
        setRecordListingCardsShadowColor("#d0d0d8");

        setRecordListingIsEnableLeftRightPadding(false);

       setRecordListingCellBorderColor("#D0D0D8");
       setRecordListingCardBackgroundColor("#FFFFFF");
        setRecordListingCardsTextSize(16);
        setRecordListingCardsHeight(70);

       setRecordListingDividerLeftPadding(0);
       setRecordListingDividerColor("#C8C7CC");

       setRecordListingGroupHeaderTextSize(16);
       setRecordListingIsGroupHeaderTextAllCaps(false);
       setRecordListingGroupHeaderTextColor("#515151");
       setRecordListingGroupHeaderTopPadding(19);
       setRecordListingGroupHeaderBottomPadding(3);
       // Turns the group header divider off even though its field is declared true.
       setRecordListingGroupHeaderDividerRequired(false);


        // Menu items get a '#1f2024' background with '#404040' dividers and '#FFFFFF' text at 16,
        // replacing the declared '#EFEFF4' values and size 14.
        setRecordListingMenuItemBackgroundColor("#1f2024");
        setRecordListingMenuItemDividerWidth(1);
        setRecordListingMenuItemDividerColor("#404040");
        setRecordListingMenuItemTextSize(16);
        setRecordListingMenuItemTextColor("#FFFFFF");


        setRecordListingHeaderBackgroundColor("theme");
        setRecordListingHeaderItemBorderWidth(1);
        // Header item border becomes an eight-digit code here, different from the declared
        // '#8C8C8C'; material writes another eight-digit code and flat '#B2B2B2'.
        setRecordListingHeaderItemBorderColor("#50000000");
        setRecordListingHeaderItemBorderColorForBlack("#50FFFFFF");
        setRecordListingHeaderItemTextColor("#FFFFFF");
        setRecordListingHeaderMenuShadowWidth(1);
        setRecordListingHeaderMenuShadowColor("#EFEFF4");
        setRecordListingHeaderNotificationTextColor("#2C290E");
        setRecordListingHeaderNotificationTextBackgroundColor("#FFEA56");
        setRecordListingHeaderNotificationTextBorderWidth(1);


        setRecordListingRecordMenuBackgroundColor("#F9F9F9");
        setRecordListingRecordMenuItemBorderWidth(1);
        setRecordListingRecordMenuItemBorderColor("#CACACA");
        setRecordListingRecordMenuItemTextColor("#525252");
        setRecordListingRecordMenuShadowWidth(1);
        setRecordListingRecordMenuHighlightedColor("#EFEFF4");


        setRecordListingSelectionScreenIsCheckBoxVisibleForEachCard(true);
        setRecordListingSelectionScreenCheckBoxTriangleWidth(15);
        setRecordListingSelectionScreenCheckBoxTriangleHeight(15);
        setRecordListingSelectionScreenCheckBoxTriangleBackgroundColor("#EFEFF4");
        setRecordListingSelectionScreenSelectedCheckBoxTriangleBackgroundColor("#EFEFF4");
        setRecordListingSelectionScreenSelectedTickImageSize(12);
        setRecordListingSelectionScreenSelectedCardLayoutBorderWidth(3);
        setRecordListingSelectionScreenSelectedCardLayoutBorderColor("#EFEFF4");
        setGridViewTableHeaderBgColor("#e0e0e0");


       // Calendar free-scroll background '#FFFFFF' with a 'theme' selection and no gap below the
       // title bar; flat writes the same four values.
       setCalendarFreeScrollViewBackgroundColor("#FFFFFF");
       setCalendarFreeScrollViewTextSize(16);
       setCalendarFreeScrollViewSelectionBackgroundColor("theme");
       setCalendarRecordListingWidthBetweenTitlebarToListview(0);

        setCalendarMonthViewTextSize(12);
        setCalendarMonthViewTodaySelectionColor("theme");
        setCalendarMonthViewSelectionCircleBackgroundColor("#000000");

        // Calendar header gets a 'theme' background with '#FFFFFF' text, matching the record
        // listing header written just above.
        setCalendarHeaderBackgroundColor("theme");
        setCalendarHeaderItemBorderWidth(1);
        setCalendarHeaderItemBorderColor("#50000000");
        setCalendarHeaderItemBorderColorForBlack("#50FFFFFF");
        setCalendarHeaderItemTextColor("#FFFFFF");
        setCalendarHeaderMenuShadowWidth(1);
        setCalendarHeaderMenuShadowColor("#EFEFF4");
        setCalendarHeaderNotificationTextColor("#2C290E");
        setCalendarHeaderNotificationTextBackgroundColor("#FFEA56");

        // Form values from here match the declarations except field name and value colors, written
        // as '000000', and field value size, written as 16 instead of 18.
        setFormLayoutType(FORM_LAYOUT_TOP_BOTTOM);

        setFormCardTopMargin(0);
        setFormCardLeftMargin(0);
        setFormCardRightMargin(0);
        setFormCardBottomMargin(0);

        setFormCardBackgroundColor("eeeeee");
        setFormCardShadowColor("");
        setFormCardShadowWidth(0);
        setFormCardBorderColor(0);
        setFormCardBoederWidth(0);
        setFormCardCornerRadius(0);

        setFieldNameColor("000000");
        setFieldNameSize(18);
        setFieldNameFont("normal");

        setFieldValueColor("000000");
        setFieldValueSize(16);
        setFieldValueFont("normal");
        setFieldValueShadowColor("");
        setFieldValueShadowWidth(0);
        setFieldValueBorderWidth(0);
        setFieldValueCornerRadius(0);

        setChoiceFieldDropDownIcon("");
        setCRMFieldIcon("");
        setImageFieldIcon("");
        setVideoFieldIcon("");
        setAudioFieldIcon("");
        setFileUploadFieldIcon("");

        setSubmitButtonColor("4cc586");
        setSubmitButtonTextColor("ffffff");
        setSubmitButtonTextSize(20);
        setSubmitButtonBorderColor("4cc586");
        setSubmitButtonBorderWidth(0);
        setSubmitButtonShadowColor("");
        setSubmitButtonShadowWidth(0);
        setSubmitButtonCornerRadius(2);

        setResetButtonColor("7b7b7b");
        setResetButtonTextColor("ffffff");
        setResetButtonTextSize(20);
        setResetButtonBorderColor("7b7b7b");
        setResetButtonBorderWidth(0);
        setResetButtonShadowColor("");
        setResetButtonShadowWidth(0);
        setResetButtonCornerRadius(2);

        // Selection color '#000000' is written only here; flat and material write 'theme'.
        setBulkActionScreenSelectionColor("#000000");
        setBulkActionScreencheckBoxColor("#FFFFFF");
    }

    /**
     * Public overlay that raises isDashBoardTheme and rewrites a small set of title bar, status
     * bar, back, cancel, done and record listing header border values. It does not call
     * setLayoutType and leaves every other field, including both button positions and title text
     * position, as the last preset left them. Because setLayoutType clears the flag and rewrites
     * these same fields, this must run after it. Example: calling this, then
     * setLayoutType(LAYOUT_MATERIAL), ends with titleBarHeight 56 and the flag false.
     */
    public static void setDashboardThemeRelatedChanges(){
        isDashBoardTheme = true;
        setTitleTextSize(18);

        // Title text, menu icon, back, cancel and done colors all get one eight-digit code,
        // replacing the '#ffffff' or 'theme' left by the preset.
        setTitleTextColor("#DE000000");
        setTitleTextStyle(ZCTheme.STYLE_NORMAL);

        setTitleBarColor("#fafafa");
        // 45 is the only title bar height written anywhere in this class other than 56.
        setTitleBarHeight(45);
        setTitleBarShadowWidth(2);

        setMenuIconColor("#DE000000");

        setStatusBarStyle(ZCTheme.STYLE_LIGHT);

        setStatusBarBGColor("#fafafa");

        setDefaultBackButton(true);
        setDefaultBackButtonColor("#DE000000");

        // Bottom border 2 wide in '#B2B2B2', the same pair flat writes.
        setTitleBarBottomBorderWidth(2);
        setTitleBarBottomBorderColor("#B2B2B2");

        setSelectionScreenTitleBar(true);

        setCancelButtonColor("#DE000000");
        setDoneButtonColor("#DE000000");
        setCancelAndDoneButtonSize(18);

        // Only record listing header border values are touched; the header background and text
        // keep the preset's values, which are 'theme' and '#FFFFFF' after classic or material.
        setRecordListingHeaderItemBorderWidth(1);
        setRecordListingHeaderItemBorderColor("#B2B2B2");
        setRecordListingHeaderItemBorderColorForBlack("#B2B2B2");
    }

    /**
     * Flat preset, reached only through setLayoutType(LAYOUT_FLAT). It writes a light '#fafafa'
     * title bar with 'theme' icons and buttons, centred title text, five bottom items with text
     * below, zero card shadow widths and bordered form buttons. Like classic, it leaves card
     * elevation, the group-by list header color, the card view margins, fontStyle and appTheme as
     * they were.
     */
    private static void setFlatLayoutChanges(){

        isDashBoardTheme = false;

        // POSITION_CENTRE (0) is written only here; classic and material write
        // POSITION_PARENT_LEFT.
        setTitleTextPosition(ZCTheme.POSITION_CENTRE);

        setTitleTextSize(18);
        setTitleTextColor("#030303");
        setTitleTextStyle(ZCTheme.STYLE_NORMAL);


        setTitleBarColor("#fafafa");

        setTitleBarHeight(56);
        setTitleBarShadowWidth(2);


        // With the light title bar, menu icon, back, cancel and done colors are 'theme' rather
        // than '#ffffff'.
        setMenuIconColor("theme");


        setStatusBarStyle(ZCTheme.STYLE_LIGHT);
        setStatusBarBGColor("#fafafa");


        setDefaultBackButton(true);
        setDefaultBackButtonColor("theme");


        setTitleBarBottomBorderWidth(2);
        setTitleBarBottomBorderColor("#B2B2B2");


        setSelectionScreenTitleBar(true);


        // Cancel at POSITION_PARENT_LEFT (1) and done at POSITION_PARENT_RIGHT (2); classic and
        // material put cancel at POSITION_LEFT_TO_DONE instead.
        setCancelButtonPosition(POSITION_PARENT_LEFT);
        setCancelButtonColor("theme");

        setDoneButtonColor("theme");
        setCancelAndDoneButtonSize(18);

        setDoneButtonPosition(POSITION_PARENT_RIGHT);

        setComponentIconColor("theme");
        setComponentTextColor("theme");
        setComponentTextSize(16);
        setComponentIconWidth(20);
        setComponentIconHeight(20);

        setSectionListingType(1);
        setSectionListingBackgroundColor("#EBEBF1");
        setSectionListingWidthBetweenTitlebarToListview(0);

        // Section cards get shadow width 0, against 1 in classic and 2 in material.
        setSectionListingCardsShadowWidth(0);
        setSectionListingCardsPaddingWidth(18);

        setHamburgerSelectedComponentLeftBorderWidth(2);
        setHamburgerSelectedComponentTopBottomBorderWidth(0);

        setBottomBarHeight(54);
        setWidthOfSepatatorAboveBottombar(1);
        setBottomBarSeparatorBackgroundColor("#B2B2B2");
        setBottomBarBackgroundColor("#FAFAFA");
        setNoOfItemsInBottomBar(5);
        // POSITION_BELOW (4) with text size 11 and divider width 0 below; classic and material
        // write POSITION_RIGHT, 16 and 1.
        setPositionOfTextWithRespectToIconInBottomBar(ZCTheme.POSITION_BELOW);


        setBottomBarIconColor("#000000");
        setBottomBarTextColor("#000000");
        setBottomBarTextSize(11);
        setBottomBarDividerWidth(0);

        setBottomBarSelectedIconColor("theme");
        setBottomBarSelectedTextColor("theme");
        setBottomBarSelectedBackgroundColor("#FAFAFA");


        setFilterGroupScreenBGColor("#efeff4");
        setFilterGroupScreenGroupHeaderBGColor("#efeff4");


        // Group headers are bold at 16 here; material writes bold at 14 and classic normal at 14.
        setFilterGroupScreenGroupHeaderTextStyle(ZCTheme.STYLE_BOLD);
        setFilterGroupScreenGroupHeaderTextSize(16);

        setFilterGroupScreenGroupHeaderBorderWidth(2);
        setFilterGroupScreenGroupHeaderBorderColor("#efeff4");

        setFilterGroupScreenCheckBoxPosition(ZCTheme.POSITION_PARENT_LEFT);
        setFilterGroupScreenCheckBoxBackgroundColor("#00000000");
        setFilterGroupScreenCheckBoxBorderWidth(2);
        setFilterGroupScreenCheckBoxBorderColor("#00000000");
        setFilterGroupScreenSelectedTickMarkColor("#0017FF");
        setFilterGroupScreenSelectedCheckBoxbackgroundColor("#00000000");

        setFilterGroupScreenFilterScreenIsDividerRequired(true);
        setFilterGroupScreenGroupByScreenIsDividerRequired(true);
        setFilterGroupScreenDividerLeftPadding(15);

        setSearchScreenIsPaddingRequired(false);
        setSearchScreenPaddingWidthBelowTitleBar(0);
        setSearchScreenContentTextSize(16);
        setSearchScreenAddOrRemoveIconColor("theme");
        setSearchScreenpaddingWidth(0);
        // The search cancel button is switched off, while its size, colors and shadow are still
        // written below.
        setSearchScreenIsSearchCancelButtonRequired(false);
        setSearchScreenSearchCancelButtonWidth(500);
        setSearchScreenSearchCancelButtonHeight(60);
        setSearchScreenSearchCancelbuttonBackgroundColor("theme");
        setSearchScreenSearchCancelButtonTextColor("#ffffff");
        setSearchScreenSearchCancelbuttonShadowWidth(2);
        setSearchScreenSearchCancelButtonShadowColor("#EFEFF4");

        setRecordSummaryBGColor("#EBEBF1");
        // Summary side padding off, and its width written as 0 further down.
        setRecordSummaryIsLeftAndRightPaddingRequired(false);
        setRecordSummaryPageIndexTextSize(16);
        setRecordSummaryTabBarLayoutBorderWidth(1);
        setRecordSummaryTabBarLayoutShadowWidth(0);
        setRecordSummaryTabBarLayoutDividerWidth(1);
        setRecordSummarySelectedTabBarBottomViewWidth(0);
        setRecordSummarySelectedTabBarBottomViewColor("#FFFFFF");
        setRecordSummarySelectedTabBarTextColor("theme");
        setRecordSummarySelectedTabBarDividerWidth(1);
        setRecordSummarySelectedTabBarDividerColor("#C8C7CC");

        setRecordSummaryContentTableTextSize(16);
        setRecordSummaryContentTableShadowWidth(2);
        setRecordSummaryContentTableTextAlignment(ZCTheme.POSITION_RIGHT);
        setRecordSummaryContentTableRowWidth(48);

        setRecordSummaryTabBarLayoutBorderColor("#C8C7CC");
        setRecordSummarySelectedTabBarBGColor("#FFFFFF");

        setRecordSummaryLeftAndRightPaddingWidth(0);
        setRecordSummaryHeaderFooterDivColor("#B2B2B2");
        setRecordSummaryHeaderFooterDivColorForBlack("#B2B2B2");
        setRecordSummaryTableViewTitleIconsColor("#444444");
        // Zero cell padding except 20 at the bottom, against 16 on three sides in classic.
        setRecordListingCellPaddingTop(0);
        setRecordListingCellPaddingLeft(0);
        setRecordListingCellPaddingBottom(20);
        setRecordListingCellPaddingRight(0);

        setRecordListingBackgroundColor("#EBEBF1");
        setRecordListingWidthBetweenTitlebarToListview(20);

        setRecordListingShowCardShadow(true);
        // Card shadow width 0 even though the shadow flag above is true.
        setRecordListingCardsShadowWidth(0);
        setRecordListingCardsShadowColor("#d0d0d8");
        setRecordListingIsEnableLeftRightPadding(false);

        setRecordListingCellBorderColor("#C8C7CC");
        setRecordListingCardBackgroundColor("#FFFFFF");
        setRecordListingCardsTextSize(16);
        setRecordListingCardsHeight(70);

        // Divider indent 16; classic and material write 0.
        setRecordListingDividerLeftPadding(16);
        setRecordListingDividerColor("#C8C7CC");
        setRecordListingGroupHeaderTextSize(16);
        // Group header text in all caps, written true only by this preset.
        setRecordListingIsGroupHeaderTextAllCaps(true);
        setRecordListingGroupHeaderTextColor("#515151");
        setRecordListingGroupHeaderTopPadding(22);
        setRecordListingGroupHeaderBottomPadding(0);
        setRecordListingGroupHeaderDividerRequired(false);

        // Menu items take 'theme' as background with an eight-digit divider color.
        setRecordListingMenuItemBackgroundColor("theme");
        setRecordListingMenuItemDividerWidth(1);
        setRecordListingMenuItemDividerColor("#23000000");
        setRecordListingMenuItemTextSize(16);
        setRecordListingMenuItemTextColor("#FFFFFF");

        // Header background is an eight-digit fixed code, also used for the calendar header below,
        // with 'theme' as item text color; its notification text is '#FFFFFF' on 'theme', while
        // the calendar header notification keeps '#2C290E' on '#FFEA56'.
        setRecordListingHeaderBackgroundColor("#FFF8F8F8");
        setRecordListingHeaderItemBorderWidth(1);
        setRecordListingHeaderItemBorderColor("#B2B2B2");
        setRecordListingHeaderItemBorderColorForBlack("#B2B2B2");
        setRecordListingHeaderItemTextColor("theme");
        setRecordListingHeaderMenuShadowWidth(0);
        setRecordListingHeaderMenuShadowColor("#EFEFF4");
        setRecordListingHeaderNotificationTextColor("#FFFFFF");
        setRecordListingHeaderNotificationTextBackgroundColor("theme");
        setRecordListingHeaderNotificationTextBorderWidth(1);

        setRecordListingRecordMenuBackgroundColor("#F9F9F9");
        setRecordListingRecordMenuItemBorderWidth(1);
        setRecordListingRecordMenuItemBorderColor("#CACACA");
        setRecordListingRecordMenuItemTextColor("theme");
        setRecordListingRecordMenuShadowWidth(0);
        setRecordListingRecordMenuHighlightedColor("#EFEFF4");

        setRecordListingSelectionScreenIsCheckBoxVisibleForEachCard(true);
        setRecordListingSelectionScreenCheckBoxTriangleWidth(15);
        setRecordListingSelectionScreenCheckBoxTriangleHeight(15);
        setRecordListingSelectionScreenCheckBoxTriangleBackgroundColor("#EFEFF4");
        setRecordListingSelectionScreenSelectedCheckBoxTriangleBackgroundColor("#EFEFF4");
        setRecordListingSelectionScreenSelectedTickImageSize(12);
        setRecordListingSelectionScreenSelectedCardLayoutBorderWidth(3);
        setRecordListingSelectionScreenSelectedCardLayoutBorderColor("#EFEFF4");
        setGridViewTableHeaderBgColor("#E0E0EA");


        setCalendarFreeScrollViewBackgroundColor("#FFFFFF");
        setCalendarFreeScrollViewTextSize(16);
        setCalendarFreeScrollViewSelectionBackgroundColor("theme");
        setCalendarRecordListingWidthBetweenTitlebarToListview(0);

        setCalendarMonthViewTextSize(12);
        setCalendarMonthViewTodaySelectionColor("theme");
        setCalendarMonthViewSelectionCircleBackgroundColor("#000000");

        setCalendarHeaderBackgroundColor("#FFF8F8F8");
        setCalendarHeaderItemBorderWidth(1);
        setCalendarHeaderItemBorderColor("#B2B2B2");
        setCalendarHeaderItemBorderColorForBlack("#B2B2B2");
        setCalendarHeaderItemTextColor("theme");
        setCalendarHeaderMenuShadowWidth(0);
        setCalendarHeaderMenuShadowColor("#EFEFF4");
        setCalendarHeaderNotificationTextColor("#2C290E");
        setCalendarHeaderNotificationTextBackgroundColor("#FFEA56");

        setFormLayoutType(FORM_LAYOUT_TOP_BOTTOM);

        setFormCardTopMargin(0);
        setFormCardLeftMargin(0);
        setFormCardRightMargin(0);
        setFormCardBottomMargin(0);

        // Empty form card background, whereas classic and material store 'eeeeee'.
        setFormCardBackgroundColor("");
        setFormCardShadowColor("");
        setFormCardShadowWidth(0);
        setFormCardBorderColor(0);
        setFormCardBoederWidth(0);
        setFormCardCornerRadius(0);

        setFieldNameColor("000000");
        setFieldNameSize(16);
        setFieldNameFont("normal");

        setFieldValueColor("000000");
        setFieldValueSize(16);
        setFieldValueFont("normal");
        setFieldValueShadowColor("");
        setFieldValueShadowWidth(0);
        setFieldValueBorderWidth(0);
        setFieldValueCornerRadius(0);

        setChoiceFieldDropDownIcon("");
        setCRMFieldIcon("");
        setImageFieldIcon("");
        setVideoFieldIcon("");
        setAudioFieldIcon("");
        setFileUploadFieldIcon("");

        // Submit and reset both get an 'ffffff' fill, '147afb' text and border, border width 2,
        // text size 18 and corner radius 0.
        setSubmitButtonColor("ffffff");
        setSubmitButtonTextColor("147afb");
        setSubmitButtonTextSize(18);
        setSubmitButtonBorderColor("147afb");
        setSubmitButtonBorderWidth(2);
        setSubmitButtonShadowColor("");
        setSubmitButtonShadowWidth(0);
        setSubmitButtonCornerRadius(0);

        setResetButtonColor("ffffff");
        setResetButtonTextColor("147afb");
        setResetButtonTextSize(18);
        setResetButtonBorderColor("147afb");
        setResetButtonBorderWidth(2);
        setResetButtonShadowColor("");
        setResetButtonShadowWidth(0);
        setResetButtonCornerRadius(0);

        // Bulk selection color 'theme', as in material.
        setBulkActionScreenSelectionColor("theme");
        setBulkActionScreencheckBoxColor("#FFFFFF");

    }

    /**
     * Material preset, reached only through setLayoutType(LAYOUT_MATERIAL). It keeps classic's
     * 'theme' title and status bars but raises title text to 20, lowers cancel/done size to 16,
     * adds form card margins and writes card elevation and the group-by list header color, which
     * the other presets skip. It does not call setSectionListingType, so that field keeps its
     * prior value.
     */
    private static void setMaterialLayoutChanges(){


        isDashBoardTheme = false;
        setTitleTextPosition(ZCTheme.POSITION_PARENT_LEFT);

        setTitleTextSize(20);
        setTitleTextColor("#ffffff");
        setTitleTextStyle(ZCTheme.STYLE_NORMAL);

        setTitleBarColor("theme");
        setTitleBarHeight(56);
        setTitleBarShadowWidth(2);

        setMenuIconColor("#ffffff");

        setStatusBarStyle(ZCTheme.STYLE_DARK);
        setStatusBarBGColor("theme");

        setDefaultBackButton(true);
        setDefaultBackButtonColor("#ffffff");

        setTitleBarBottomBorderWidth(1);
        setTitleBarBottomBorderColor("#3A54B2");

        setSelectionScreenTitleBar(true);

        setCancelButtonPosition(POSITION_LEFT_TO_DONE);
        setCancelButtonColor("#ffffff");

        setDoneButtonColor("#ffffff");
        // Cancel and done size 16; classic, flat and the dashboard write 18.
        setCancelAndDoneButtonSize(16);

        setDoneButtonPosition(POSITION_PARENT_RIGHT);


        setComponentIconColor("#000000");
        setComponentTextColor("#000000");
        setComponentTextSize(16);
        setComponentIconWidth(20);
        setComponentIconHeight(20);

        // Sections get a 20 gap below the title bar, shadow 2 and padding 10, against 0, 1 and 18
        // in classic.
        setSectionListingBackgroundColor("#EAEAEA");
        setSectionListingWidthBetweenTitlebarToListview(20);

        setSectionListingCardsShadowWidth(2);
        setSectionListingCardsPaddingWidth(10);

        setHamburgerSelectedComponentLeftBorderWidth(2);
        setHamburgerSelectedComponentTopBottomBorderWidth(0);

        setBottomBarHeight(50);
        setWidthOfSepatatorAboveBottombar(1);
        setBottomBarSeparatorBackgroundColor("#AFAFAF");
        setBottomBarBackgroundColor("#F4F4F4");
        setNoOfItemsInBottomBar(3);
        setPositionOfTextWithRespectToIconInBottomBar(ZCTheme.POSITION_RIGHT);


        setBottomBarIconColor("#000000");
        setBottomBarTextColor("#000000");
        setBottomBarTextSize(16);
        setBottomBarDividerWidth(1);

        // Selected bottom tab gets '#FFFFFF' icon and text on a 'theme' background.
        setBottomBarSelectedIconColor("#FFFFFF");
        setBottomBarSelectedTextColor("#FFFFFF");
        setBottomBarSelectedBackgroundColor("theme");

        setFilterGroupScreenBGColor("#ffffff");
        setFilterGroupScreenGroupHeaderBGColor("#ffffff");

        setFilterGroupScreenGroupHeaderTextStyle(STYLE_BOLD);
        setFilterGroupScreenGroupHeaderTextSize(14);

        setFilterGroupScreenGroupHeaderBorderWidth(2);

        setFilterGroupScreenGroupHeaderBorderColor("#ffffff");

        // Checkbox at POSITION_PARENT_RIGHT with an eight-digit border color, a 'theme' selected
        // background and a '#ffffff' tick.
        setFilterGroupScreenCheckBoxPosition(POSITION_PARENT_RIGHT);
        setFilterGroupScreenCheckBoxBackgroundColor("#00000000");
        setFilterGroupScreenCheckBoxBorderWidth(2);
        setFilterGroupScreenCheckBoxBorderColor("#89000000");
        setFilterGroupScreenSelectedTickMarkColor("#ffffff");
        setFilterGroupScreenSelectedCheckBoxbackgroundColor("theme");

        // Both filter and group-by dividers off, with left padding 5.
        setFilterGroupScreenFilterScreenIsDividerRequired(false);
        setFilterGroupScreenGroupByScreenIsDividerRequired(false);
        setFilterGroupScreenDividerLeftPadding(5);

        // The only preset that turns search padding on, with 10 below the title bar and 10 around
        // content.
        setSearchScreenIsPaddingRequired(true);
        setSearchScreenPaddingWidthBelowTitleBar(10);
        setSearchScreenContentTextSize(16);
        setSearchScreenAddOrRemoveIconColor("#000000");
        setSearchScreenpaddingWidth(10);
        setSearchScreenIsSearchCancelButtonRequired(true);
        setSearchScreenSearchCancelButtonWidth(500);
        setSearchScreenSearchCancelButtonHeight(60);
        setSearchScreenSearchCancelbuttonBackgroundColor("theme");
        setSearchScreenSearchCancelButtonTextColor("#ffffff");
        setSearchScreenSearchCancelbuttonShadowWidth(2);
        setSearchScreenSearchCancelButtonShadowColor("#EFEFF4");

        setRecordSummaryBGColor("#EAEAEA");
        setRecordSummaryIsLeftAndRightPaddingRequired(true);
        setRecordSummaryPageIndexTextSize(16);
        // Tab bar border and divider 0 with shadow 2, plus a 2-wide 'theme' strip under the
        // selected tab.
        setRecordSummaryTabBarLayoutBorderWidth(0);
        setRecordSummaryTabBarLayoutShadowWidth(2);
        setRecordSummaryTabBarLayoutDividerWidth(0);
        setRecordSummarySelectedTabBarBottomViewWidth(2);
        setRecordSummarySelectedTabBarBottomViewColor("theme");
        setRecordSummarySelectedTabBarTextColor("#000000");
        setRecordSummarySelectedTabBarDividerWidth(0);
        setRecordSummarySelectedTabBarDividerColor("#3A54B2");

        setRecordSummaryContentTableTextSize(16);
        setRecordSummaryContentTableShadowWidth(2);
        setRecordSummaryContentTableTextAlignment(ZCTheme.POSITION_RIGHT);
        setRecordSummaryContentTableRowWidth(48);

        setRecordSummaryTabBarLayoutBorderColor("#FFFFFF");
        setRecordSummarySelectedTabBarBGColor("#FFFFFF");

        // Summary side padding width 5 with the padding flag on.
        setRecordSummaryLeftAndRightPaddingWidth(5);
        setRecordSummaryHeaderFooterDivColor("#AA8C8C8C");
        setRecordSummaryHeaderFooterDivColorForBlack("#50FFFFFF");
        setRecordSummaryTableViewTitleIconsColor("#444444");
        // Top padding -2: the setters do not reject negatives, so readers get -2.
        setRecordListingCellPaddingTop(-2);
        setRecordListingCellPaddingLeft(4);
        setRecordListingCellPaddingBottom(2);
        setRecordListingCellPaddingRight(4);

        setRecordListingBackgroundColor("#EAEAEA");
        setRecordListingWidthBetweenTitlebarToListview(20);

        // Only this preset writes card elevation; it writes 2, so a value changed by a direct call
        // earlier is reset here but not by classic or flat.
        setRecordListingCardElevation(2);
        setRecordListingShowCardShadow(true);
        setRecordListingCardsShadowWidth(2);
        setRecordListingCardsShadowColor("#d0d0d8");
        setRecordListingIsEnableLeftRightPadding(false);

        setRecordListingCellBorderColor("#FFFFFF");
        setRecordListingCardBackgroundColor("#FFFFFF");
        setRecordListingCardsTextSize(16);
        setRecordListingCardsHeight(70);

        setRecordListingDividerLeftPadding(0);
        setRecordListingDividerColor("#C8C7CC");
        setRecordListingGroupHeaderTextSize(16);
        setRecordListingIsGroupHeaderTextAllCaps(false);
        // Group header padding 10 above and below with an eight-digit text color.
        setRecordListingGroupHeaderTextColor("#dd000000");
        setRecordListingGroupHeaderTopPadding(10);
        setRecordListingGroupHeaderBottomPadding(10);
        setRecordListingGroupHeaderDividerRequired(false);

        setRecordListingMenuItemBackgroundColor("#000000");
        setRecordListingMenuItemDividerWidth(1);
        setRecordListingMenuItemDividerColor("#000000");
        setRecordListingMenuItemTextSize(16);
        setRecordListingMenuItemTextColor("#FFFFFF");

        setRecordListingHeaderBackgroundColor("theme");
        setRecordListingHeaderItemBorderWidth(1);
        setRecordListingHeaderItemBorderColor("#AA8C8C8C");
        setRecordListingHeaderItemBorderColorForBlack("#50FFFFFF");
        setRecordListingHeaderItemTextColor("#FFFFFF");
        setRecordListingHeaderMenuShadowWidth(2);
        setRecordListingHeaderMenuShadowColor("#EFEFF4");
        setRecordListingHeaderNotificationTextColor("#2C290E");
        setRecordListingHeaderNotificationTextBackgroundColor("#FFEA56");
        setRecordListingHeaderNotificationTextBorderWidth(1);

        setRecordListingRecordMenuBackgroundColor("#F9F9F9");
        setRecordListingRecordMenuItemBorderWidth(1);
        setRecordListingRecordMenuItemBorderColor("#CACACA");
        setRecordListingRecordMenuItemTextColor("#464646");
        setRecordListingRecordMenuShadowWidth(2);
        setRecordListingRecordMenuHighlightedColor("#EFEFF4");

        setRecordListingSelectionScreenIsCheckBoxVisibleForEachCard(true);
        setRecordListingSelectionScreenCheckBoxTriangleWidth(15);
        setRecordListingSelectionScreenCheckBoxTriangleHeight(15);
        setRecordListingSelectionScreenCheckBoxTriangleBackgroundColor("#EFEFF4");
        setRecordListingSelectionScreenSelectedCheckBoxTriangleBackgroundColor("#EFEFF4");
        setRecordListingSelectionScreenSelectedTickImageSize(12);
        setRecordListingSelectionScreenSelectedCardLayoutBorderWidth(3);
        setRecordListingSelectionScreenSelectedCardLayoutBorderColor("#EFEFF4");
        setGridViewTableHeaderBgColor("#efefef");
        // The setter name starts with 'ser'; this is the only call to it inside the class, and it
        // writes the declared '#eeeeee'.
        serRecordlistingGroubyHeaderBackgroundColorForList("#eeeeee");

        setCalendarFreeScrollViewBackgroundColor("#FFFFFF");
        setCalendarFreeScrollViewTextSize(16);
        // Free-scroll selection '#000000' instead of 'theme', with a 10 gap below the title bar.
        setCalendarFreeScrollViewSelectionBackgroundColor("#000000");
        setCalendarRecordListingWidthBetweenTitlebarToListview(10);

        setCalendarMonthViewTextSize(12);
        setCalendarMonthViewTodaySelectionColor("theme");
        setCalendarMonthViewSelectionCircleBackgroundColor("#000000");

        // Calendar header '#FFFFFF' with '#AFAFAF' borders, an eight-digit text color and shadow
        // 2.
        setCalendarHeaderBackgroundColor("#FFFFFF");
        setCalendarHeaderItemBorderWidth(1);
        setCalendarHeaderItemBorderColor("#AFAFAF");
        setCalendarHeaderItemBorderColorForBlack("#AFAFAF");
        setCalendarHeaderItemTextColor("#8C000000");
        setCalendarHeaderMenuShadowWidth(2);
        setCalendarHeaderMenuShadowColor("#EFEFF4");
        setCalendarHeaderNotificationTextColor("#2C290E");
        setCalendarHeaderNotificationTextBackgroundColor("#FFEA56");

        setFormLayoutType(FORM_LAYOUT_TOP_BOTTOM);

        // Form card margins top 25, left 8, right 8, bottom 30; the other presets write 0 to all
        // four.
        setFormCardTopMargin(25);
        setFormCardLeftMargin(8);
        setFormCardRightMargin(8);
        setFormCardBottomMargin(30);

        setFormCardBackgroundColor("eeeeee");
        setFormCardShadowColor("");
        setFormCardShadowWidth(0);
        setFormCardBorderColor(0);
        setFormCardBoederWidth(0);
        setFormCardCornerRadius(0);

        // Field names '8b8b8b' at 16 and values '000000' at 16.
        setFieldNameColor("8b8b8b");
        setFieldNameSize(16);
        setFieldNameFont("normal");

        setFieldValueColor("000000");
        setFieldValueSize(16);
        setFieldValueFont("normal");
        setFieldValueShadowColor("");
        setFieldValueShadowWidth(0);
        setFieldValueBorderWidth(0);
        setFieldValueCornerRadius(0);

        setChoiceFieldDropDownIcon("");
        setCRMFieldIcon("");
        setImageFieldIcon("");
        setVideoFieldIcon("");
        setAudioFieldIcon("");
        setFileUploadFieldIcon("");

        setSubmitButtonColor("4cc586");
        setSubmitButtonTextColor("ffffff");
        setSubmitButtonTextSize(20);
        setSubmitButtonBorderColor("4cc586");
        setSubmitButtonBorderWidth(0);
        setSubmitButtonShadowColor("");
        setSubmitButtonShadowWidth(0);
        setSubmitButtonCornerRadius(2);

        setResetButtonColor("7b7b7b");
        setResetButtonTextColor("ffffff");
        setResetButtonTextSize(20);
        setResetButtonBorderColor("7b7b7b");
        setResetButtonBorderWidth(0);
        setResetButtonShadowColor("");
        setResetButtonShadowWidth(0);
        setResetButtonCornerRadius(2);

        // Bulk selection color 'theme', as in flat.
        setBulkActionScreenSelectionColor("theme");
        setBulkActionScreencheckBoxColor("#FFFFFF");

    }


    /**
     * titleTextPosition holds a POSITION_* code and titleTextStyle a STYLE_* code; neither setter
     * checks the range.
     */
    public static int getTitleTextPosition() {
        return titleTextPosition;
    }

    public static void setTitleTextPosition(int titleTextPosition) {
        ZCTheme.titleTextPosition = titleTextPosition;
    }

    public static int getTitleTextSize() {
        return titleTextSize;
    }

    public static void setTitleTextSize(int titleTextSize) {
        ZCTheme.titleTextSize = titleTextSize;
    }

    public static String getTitleTextColor() {
        return titleTextColor;
    }

    public static void setTitleTextColor(String titleTextColor) {
        ZCTheme.titleTextColor = titleTextColor;
    }

    public static int getTitleTextStyle() {
        return titleTextStyle;
    }

    public static void setTitleTextStyle(int titleTextStyle) {
        ZCTheme.titleTextStyle = titleTextStyle;
    }

    public static String getTitleBarColor() {
        return titleBarColor;
    }

    public static void setTitleBarColor(String titleBarColor) {
        ZCTheme.titleBarColor = titleBarColor;
    }

    public static int getTitleBarHeight() {
        return titleBarHeight;
    }

    public static void setTitleBarHeight(int titleBarHeight) {
        ZCTheme.titleBarHeight = titleBarHeight;
    }

    public static int getTitleBarShadowWidth() {
        return titleBarShadowWidth;
    }

    public static void setTitleBarShadowWidth(int titleBarShadowWidth) {
        ZCTheme.titleBarShadowWidth = titleBarShadowWidth;
    }

    public static String getMenuIconColor() {
        return menuIconColor;
    }

    public static void setMenuIconColor(String menuIconColor) {
        ZCTheme.menuIconColor = menuIconColor;
    }

    public static int getStatusBarStyle() {
        return statusBarStyle;
    }

    public static void setStatusBarStyle(int statusBarStyle) {
        ZCTheme.statusBarStyle = statusBarStyle;
    }

    public static String getStatusBarBGColor() {
        return statusBarBGColor;
    }

    public static void setStatusBarBGColor(String statusBarBGColor) {
        ZCTheme.statusBarBGColor = statusBarBGColor;
    }


    public static boolean isDefaultBackButton() {
        return defaultBackButton;
    }

    public static void setDefaultBackButton(boolean defaultBackButton) {
        ZCTheme.defaultBackButton = defaultBackButton;
    }

    public static String getDefaultBackButtonColor() {
        return defaultBackButtonColor;
    }

    public static void setDefaultBackButtonColor(String defaultBackButtonColor) {
        ZCTheme.defaultBackButtonColor = defaultBackButtonColor;
    }

    public static int getTitleBarBottomBorderWidth() {
        return titleBarBottomBorderWidth;
    }

    public static void setTitleBarBottomBorderWidth(int titleBarBottomBorderWidth) {
        ZCTheme.titleBarBottomBorderWidth = titleBarBottomBorderWidth;
    }

    public static String getTitleBarBottomBorderColor() {
        return titleBarBottomBorderColor;
    }

    public static void setTitleBarBottomBorderColor(String titleBarBottomBorderColor) {
        ZCTheme.titleBarBottomBorderColor = titleBarBottomBorderColor;
    }


    /**
     * Every preset and the dashboard overlay write true, so it changes only through
     * setSelectionScreenTitleBar.
     */
    public static boolean isSelectionScreenTitleBar() {
        return isSelectionScreenTitleBar;
    }

    /**
     * The parameter name differs from the field isSelectionScreenTitleBar, so the unqualified
     * assignment targets the field.
     */
    public static void setSelectionScreenTitleBar(boolean selectionScreenTitleBar) {
        isSelectionScreenTitleBar = selectionScreenTitleBar;
    }

    public static int getCancelButtonPosition() {
        return cancelButtonPosition;
    }

    public static void setCancelButtonPosition(int cancelButtonPosition) {
        ZCTheme.cancelButtonPosition = cancelButtonPosition;
    }

    public static String getCancelButtonColor() {
        return cancelButtonColor;
    }

    public static void setCancelButtonColor(String cancelButtonColor) {
        ZCTheme.cancelButtonColor = cancelButtonColor;
    }

    public static String getDoneButtonColor() {
        return doneButtonColor;
    }

    public static void setDoneButtonColor(String doneButtonColor) {
        ZCTheme.doneButtonColor = doneButtonColor;
    }

    public static int getCancelAndDoneButtonSize() {
        return cancelAndDoneButtonSize;
    }

    public static void setCancelAndDoneButtonSize(int cancelAndDoneButtonSize) {
        ZCTheme.cancelAndDoneButtonSize = cancelAndDoneButtonSize;
    }

    public static int getDoneButtonPosition() {
        return doneButtonPosition;
    }

    public static void setDoneButtonPosition(int doneButtonPosition) {
        ZCTheme.doneButtonPosition = doneButtonPosition;
    }

    public static String getComponentIconColor() {
        return componentIconColor;
    }

    public static void setComponentIconColor(String componentIconColor) {
        ZCTheme.componentIconColor = componentIconColor;
    }

    public static String getComponentTextColor() {
        return componentTextColor;
    }

    public static void setComponentTextColor(String componentTextColor) {
        ZCTheme.componentTextColor = componentTextColor;
    }

    public static int getComponentTextSize() {
        return componentTextSize;
    }

    public static void setComponentTextSize(int componentTextSize) {
        ZCTheme.componentTextSize = componentTextSize;
    }

    public static int getComponentIconWidth() {
        return componentIconWidth;
    }

    public static void setComponentIconWidth(int componentIconWidth) {
        ZCTheme.componentIconWidth = componentIconWidth;
    }

    public static int getComponentIconHeight() {
        return componentIconHeight;
    }

    public static void setComponentIconHeight(int componentIconHeight) {
        ZCTheme.componentIconHeight = componentIconHeight;
    }

    public static int getSectionListingType() {
        return sectionListingType;
    }

    public static void setSectionListingType(int sectionListingType) {
        ZCTheme.sectionListingType = sectionListingType;
    }

    public static String getSectionListingBackgroundColor() {
        return sectionListingBackgroundColor;
    }

    public static void setSectionListingBackgroundColor(String sectionListingBackgroundColor) {
        ZCTheme.sectionListingBackgroundColor = sectionListingBackgroundColor;
    }

    public static int getSectionListingWidthBetweenTitlebarToListview() {
        return sectionListingWidthBetweenTitlebarToListview;
    }

    public static void setSectionListingWidthBetweenTitlebarToListview(int sectionListingWidthBetweenTitlebarToListview) {
        ZCTheme.sectionListingWidthBetweenTitlebarToListview = sectionListingWidthBetweenTitlebarToListview;
    }

    public static int getSectionListingCardsShadowWidth() {
        return sectionListingCardsShadowWidth;
    }

    public static void setSectionListingCardsShadowWidth(int sectionListingCardsShadowWidth) {
        ZCTheme.sectionListingCardsShadowWidth = sectionListingCardsShadowWidth;
    }

    public static int getSectionListingCardsPaddingWidth() {
        return sectionListingCardsPaddingWidth;
    }

    public static void setSectionListingCardsPaddingWidth(int sectionListingCardsPaddingWidth) {
        ZCTheme.sectionListingCardsPaddingWidth = sectionListingCardsPaddingWidth;
    }

    public static int getHamburgerSelectedComponentLeftBorderWidth() {
        return hamburgerSelectedComponentLeftBorderWidth;
    }

    public static void setHamburgerSelectedComponentLeftBorderWidth(int hamburgerSelectedComponentLeftBorderWidth) {
        ZCTheme.hamburgerSelectedComponentLeftBorderWidth = hamburgerSelectedComponentLeftBorderWidth;
    }

    public static int getHamburgerSelectedComponentTopBottomBorderWidth() {
        return hamburgerSelectedComponentTopBottomBorderWidth;
    }

    public static void setHamburgerSelectedComponentTopBottomBorderWidth(int hamburgerSelectedComponentTopBottomBorderWidth) {
        ZCTheme.hamburgerSelectedComponentTopBottomBorderWidth = hamburgerSelectedComponentTopBottomBorderWidth;
    }

    public static int getBottomBarHeight() {
        return bottomBarHeight;
    }

    public static void setBottomBarHeight(int bottomBarHeight) {
        ZCTheme.bottomBarHeight = bottomBarHeight;
    }

    public static int getWidthOfSepatatorAboveBottombar() {
        return widthOfSepatatorAboveBottombar;
    }

    public static void setWidthOfSepatatorAboveBottombar(int widthOfSepatatorAboveBottombar) {
        ZCTheme.widthOfSepatatorAboveBottombar = widthOfSepatatorAboveBottombar;
    }

    public static String getBottomBarSeparatorBackgroundColor() {
        return bottomBarSeparatorBackgroundColor;
    }

    public static void setBottomBarSeparatorBackgroundColor(String bottomBarSeparatorBackgroundColor) {
        ZCTheme.bottomBarSeparatorBackgroundColor = bottomBarSeparatorBackgroundColor;
    }

    public static String getBottomBarBackgroundColor() {
        return bottomBarBackgroundColor;
    }

    public static void setBottomBarBackgroundColor(String bottomBarBackgroundColor) {
        ZCTheme.bottomBarBackgroundColor = bottomBarBackgroundColor;
    }

    /**
     * Returns 3 after classic or material and 5 after flat.
     */
    public static int getNoOfItemsInBottomBar() {
        return noOfItemsInBottomBar;
    }

    public static void setNoOfItemsInBottomBar(int noOfItemsInBottomBar) {
        ZCTheme.noOfItemsInBottomBar = noOfItemsInBottomBar;
    }

    public static int getPositionOfTextWithRespectToIconInBottomBar() {
        return positionOfTextWithRespectToIconInBottomBar;
    }

    public static void setPositionOfTextWithRespectToIconInBottomBar(int positionOfTextWithRespectToIconInBottomBar) {
        ZCTheme.positionOfTextWithRespectToIconInBottomBar = positionOfTextWithRespectToIconInBottomBar;
    }

    public static String getBottomBarIconColor() {
        return bottomBarIconColor;
    }

    public static void setBottomBarIconColor(String bottomBarIconColor) {
        ZCTheme.bottomBarIconColor = bottomBarIconColor;
    }

    public static String getBottomBarTextColor() {
        return bottomBarTextColor;
    }

    public static void setBottomBarTextColor(String bottomBarTextColor) {
        ZCTheme.bottomBarTextColor = bottomBarTextColor;
    }

    public static int getBottomBarTextSize() {
        return bottomBarTextSize;
    }

    public static void setBottomBarTextSize(int bottomBarTextSize) {
        ZCTheme.bottomBarTextSize = bottomBarTextSize;
    }

    public static int getBottomBarDividerWidth() {
        return bottomBarDividerWidth;
    }

    public static void setBottomBarDividerWidth(int bottomBarDividerWidth) {
        ZCTheme.bottomBarDividerWidth = bottomBarDividerWidth;
    }

    public static String getBottomBarSelectedIconColor() {
        return bottomBarSelectedIconColor;
    }

    public static void setBottomBarSelectedIconColor(String bottomBarSelectedIconColor) {
        ZCTheme.bottomBarSelectedIconColor = bottomBarSelectedIconColor;
    }

    public static String getBottomBarSelectedTextColor() {
        return bottomBarSelectedTextColor;
    }

    public static void setBottomBarSelectedTextColor(String bottomBarSelectedTextColor) {
        ZCTheme.bottomBarSelectedTextColor = bottomBarSelectedTextColor;
    }

    public static String getBottomBarSelectedBackgroundColor() {
        return bottomBarSelectedBackgroundColor;
    }

    public static void setBottomBarSelectedBackgroundColor(String bottomBarSelectedBackgroundColor) {
        ZCTheme.bottomBarSelectedBackgroundColor = bottomBarSelectedBackgroundColor;
    }

    public static String getFilterGroupScreenBGColor() {
        return filterGroupScreenBGColor;
    }

    public static void setFilterGroupScreenBGColor(String filterGroupScreenBGColor) {
        ZCTheme.filterGroupScreenBGColor = filterGroupScreenBGColor;
    }

    public static String getFilterGroupScreenGroupHeaderBGColor() {
        return filterGroupScreenGroupHeaderBGColor;
    }

    public static void setFilterGroupScreenGroupHeaderBGColor(String filterGroupScreenGroupHeaderBGColor) {
        ZCTheme.filterGroupScreenGroupHeaderBGColor = filterGroupScreenGroupHeaderBGColor;
    }

    public static int getFilterGroupScreenGroupHeaderTextStyle() {
        return filterGroupScreenGroupHeaderTextStyle;
    }

    public static void setFilterGroupScreenGroupHeaderTextStyle(int filterGroupScreenGroupHeaderTextStyle) {
        ZCTheme.filterGroupScreenGroupHeaderTextStyle = filterGroupScreenGroupHeaderTextStyle;
    }

    public static int getFilterGroupScreenGroupHeaderTextSize() {
        return filterGroupScreenGroupHeaderTextSize;
    }

    public static void setFilterGroupScreenGroupHeaderTextSize(int filterGroupScreenGroupHeaderTextSize) {
        ZCTheme.filterGroupScreenGroupHeaderTextSize = filterGroupScreenGroupHeaderTextSize;
    }

    public static int getFilterGroupScreenGroupHeaderBorderWidth() {
        return filterGroupScreenGroupHeaderBorderWidth;
    }

    public static void setFilterGroupScreenGroupHeaderBorderWidth(int filterGroupScreenGroupHeaderBorderWidth) {
        ZCTheme.filterGroupScreenGroupHeaderBorderWidth = filterGroupScreenGroupHeaderBorderWidth;
    }

    public static String getFilterGroupScreenGroupHeaderBorderColor() {
        return filterGroupScreenGroupHeaderBorderColor;
    }

    public static void setFilterGroupScreenGroupHeaderBorderColor(String filterGroupScreenGroupHeaderBorderColor) {
        ZCTheme.filterGroupScreenGroupHeaderBorderColor = filterGroupScreenGroupHeaderBorderColor;
    }
    public static int getFilterGroupScreenCheckBoxPosition() {
        return filterGroupScreenCheckBoxPosition;
    }

    public static void setFilterGroupScreenCheckBoxPosition(int filterGroupScreenCheckBoxPosition) {
        ZCTheme.filterGroupScreenCheckBoxPosition = filterGroupScreenCheckBoxPosition;
    }

    public static String getFilterGroupScreenCheckBoxBackgroundColor() {
        return filterGroupScreenCheckBoxBackgroundColor;
    }

    public static void setFilterGroupScreenCheckBoxBackgroundColor(String filterGroupScreenCheckBoxBackgroundColor) {
        ZCTheme.filterGroupScreenCheckBoxBackgroundColor = filterGroupScreenCheckBoxBackgroundColor;
    }

    public static int getFilterGroupScreenCheckBoxBorderWidth() {
        return filterGroupScreenCheckBoxBorderWidth;
    }

    public static void setFilterGroupScreenCheckBoxBorderWidth(int filterGroupScreenCheckBoxBorderWidth) {
        ZCTheme.filterGroupScreenCheckBoxBorderWidth = filterGroupScreenCheckBoxBorderWidth;
    }

    public static String getFilterGroupScreenCheckBoxBorderColor() {
        return filterGroupScreenCheckBoxBorderColor;
    }

    public static void setFilterGroupScreenCheckBoxBorderColor(String filterGroupScreenCheckBoxBorderColor) {
        ZCTheme.filterGroupScreenCheckBoxBorderColor = filterGroupScreenCheckBoxBorderColor;
    }

    public static String getFilterGroupScreenSelectedTickMarkColor() {
        return filterGroupScreenSelectedTickMarkColor;
    }

    public static void setFilterGroupScreenSelectedTickMarkColor(String filterGroupScreenSelectedTickMarkColor) {
        ZCTheme.filterGroupScreenSelectedTickMarkColor = filterGroupScreenSelectedTickMarkColor;
    }

    public static String getFilterGroupScreenSelectedCheckBoxbackgroundColor() {
        return filterGroupScreenSelectedCheckBoxbackgroundColor;
    }

    public static void setFilterGroupScreenSelectedCheckBoxbackgroundColor(String filterGroupScreenSelectedCheckBoxbackgroundColor) {
        ZCTheme.filterGroupScreenSelectedCheckBoxbackgroundColor = filterGroupScreenSelectedCheckBoxbackgroundColor;
    }

    public static boolean isFilterGroupScreenFilterScreenIsDividerRequired() {
        return filterGroupScreenFilterScreenIsDividerRequired;
    }

    public static boolean isFilterGroupScreenGroupByScreenIsDividerRequired() {
        return filterGroupScreenGroupByScreenIsDividerRequired;
    }

    public static void setFilterGroupScreenFilterScreenIsDividerRequired(boolean filterGroupScreenFilterScreenIsDividerRequired) {
        ZCTheme.filterGroupScreenFilterScreenIsDividerRequired = filterGroupScreenFilterScreenIsDividerRequired;
    }

    public static void setFilterGroupScreenGroupByScreenIsDividerRequired(boolean filterGroupScreenGroupByScreenIsDividerRequired) {
        ZCTheme.filterGroupScreenGroupByScreenIsDividerRequired = filterGroupScreenGroupByScreenIsDividerRequired;
    }

    public static int getFilterGroupScreenDividerLeftPadding() {
        return filterGroupScreenDividerLeftPadding;
    }

    public static void setFilterGroupScreenDividerLeftPadding(int filterGroupScreenDividerLeftPadding) {
        ZCTheme.filterGroupScreenDividerLeftPadding = filterGroupScreenDividerLeftPadding;
    }

    public static boolean isSearchScreenIsPaddingRequired() {
        return searchScreenIsPaddingRequired;
    }

    public static void setSearchScreenIsPaddingRequired(boolean searchScreenIsPaddingRequired) {
        ZCTheme.searchScreenIsPaddingRequired = searchScreenIsPaddingRequired;
    }

    public static int getSearchScreenPaddingWidthBelowTitleBar() {
        return searchScreenPaddingWidthBelowTitleBar;
    }

    public static void setSearchScreenPaddingWidthBelowTitleBar(int searchScreenPaddingWidthBelowTitleBar) {
        ZCTheme.searchScreenPaddingWidthBelowTitleBar = searchScreenPaddingWidthBelowTitleBar;
    }

    public static int getSearchScreenContentTextSize() {
        return searchScreenContentTextSize;
    }

    public static void setSearchScreenContentTextSize(int searchScreenContentTextSize) {
        ZCTheme.searchScreenContentTextSize = searchScreenContentTextSize;
    }

    public static String getSearchScreenAddOrRemoveIconColor() {
        return searchScreenAddOrRemoveIconColor;
    }

    public static void setSearchScreenAddOrRemoveIconColor(String searchScreenAddOrRemoveIconColor) {
        ZCTheme.searchScreenAddOrRemoveIconColor = searchScreenAddOrRemoveIconColor;
    }

    public static int getSearchScreenpaddingWidth() {
        return searchScreenpaddingWidth;
    }

    public static void setSearchScreenpaddingWidth(int searchScreenpaddingWidth) {
        ZCTheme.searchScreenpaddingWidth = searchScreenpaddingWidth;
    }

    public static boolean isSearchScreenIsSearchCancelButtonRequired() {
        return searchScreenIsSearchCancelButtonRequired;
    }

    public static void setSearchScreenIsSearchCancelButtonRequired(boolean searchScreenIsSearchCancelButtonRequired) {
        ZCTheme.searchScreenIsSearchCancelButtonRequired = searchScreenIsSearchCancelButtonRequired;
    }

    public static int getSearchScreenSearchCancelButtonWidth() {
        return searchScreenSearchCancelButtonWidth;
    }

    public static void setSearchScreenSearchCancelButtonWidth(int searchScreenSearchCancelButtonWidth) {
        ZCTheme.searchScreenSearchCancelButtonWidth = searchScreenSearchCancelButtonWidth;
    }

    public static int getSearchScreenSearchCancelButtonHeight() {
        return searchScreenSearchCancelButtonHeight;
    }

    public static void setSearchScreenSearchCancelButtonHeight(int searchScreenSearchCancelButtonHeight) {
        ZCTheme.searchScreenSearchCancelButtonHeight = searchScreenSearchCancelButtonHeight;
    }

    public static String getSearchScreenSearchCancelbuttonBackgroundColor() {
        return searchScreenSearchCancelbuttonBackgroundColor;
    }

    public static void setSearchScreenSearchCancelbuttonBackgroundColor(String searchScreenSearchCancelbuttonBackgroundColor) {
        ZCTheme.searchScreenSearchCancelbuttonBackgroundColor = searchScreenSearchCancelbuttonBackgroundColor;
    }

    public static String getSearchScreenSearchCancelButtonTextColor() {
        return searchScreenSearchCancelButtonTextColor;
    }

    public static void setSearchScreenSearchCancelButtonTextColor(String searchScreenSearchCancelButtonTextColor) {
        ZCTheme.searchScreenSearchCancelButtonTextColor = searchScreenSearchCancelButtonTextColor;
    }

    public static int getSearchScreenSearchCancelbuttonShadowWidth() {
        return searchScreenSearchCancelbuttonShadowWidth;
    }

    public static void setSearchScreenSearchCancelbuttonShadowWidth(int searchScreenSearchCancelbuttonShadowWidth) {
        ZCTheme.searchScreenSearchCancelbuttonShadowWidth = searchScreenSearchCancelbuttonShadowWidth;
    }

    public static String getSearchScreenSearchCancelButtonShadowColor() {
        return searchScreenSearchCancelButtonShadowColor;
    }

    public static void setSearchScreenSearchCancelButtonShadowColor(String searchScreenSearchCancelButtonShadowColor) {
        ZCTheme.searchScreenSearchCancelButtonShadowColor = searchScreenSearchCancelButtonShadowColor;
    }

    public static String getRecordSummaryBGColor() {
        return recordSummaryBGColor;
    }

    public static void setRecordSummaryBGColor(String recordSummaryBGColor) {
        ZCTheme.recordSummaryBGColor = recordSummaryBGColor;
    }

    public static boolean isRecordSummaryIsLeftAndRightPaddingRequired() {
        return recordSummaryIsLeftAndRightPaddingRequired;
    }

    public static void setRecordSummaryIsLeftAndRightPaddingRequired(boolean recordSummaryIsLeftAndRightPaddingRequired) {
        ZCTheme.recordSummaryIsLeftAndRightPaddingRequired = recordSummaryIsLeftAndRightPaddingRequired;
    }

    public static int getRecordSummaryPageIndexTextSize() {
        return recordSummaryPageIndexTextSize;
    }

    public static void setRecordSummaryPageIndexTextSize(int recordSummaryPageIndexTextSize) {
        ZCTheme.recordSummaryPageIndexTextSize = recordSummaryPageIndexTextSize;
    }

    public static int getRecordSummaryTabBarLayoutBorderWidth() {
        return recordSummaryTabBarLayoutBorderWidth;
    }

    public static void setRecordSummaryTabBarLayoutBorderWidth(int recordSummaryTabBarLayoutBorderWidth) {
        ZCTheme.recordSummaryTabBarLayoutBorderWidth = recordSummaryTabBarLayoutBorderWidth;
    }

    public static int getRecordSummaryTabBarLayoutShadowWidth() {
        return recordSummaryTabBarLayoutShadowWidth;
    }

    public static void setRecordSummaryTabBarLayoutShadowWidth(int recordSummaryTabBarLayoutShadowWidth) {
        ZCTheme.recordSummaryTabBarLayoutShadowWidth = recordSummaryTabBarLayoutShadowWidth;
    }

    public static int getRecordSummaryTabBarLayoutDividerWidth() {
        return recordSummaryTabBarLayoutDividerWidth;
    }

    public static void setRecordSummaryTabBarLayoutDividerWidth(int recordSummaryTabBarLayoutDividerWidth) {
        ZCTheme.recordSummaryTabBarLayoutDividerWidth = recordSummaryTabBarLayoutDividerWidth;
    }

    public static int getRecordSummarySelectedTabBarBottomViewWidth() {
        return recordSummarySelectedTabBarBottomViewWidth;
    }

    public static void setRecordSummarySelectedTabBarBottomViewWidth(int recordSummarySelectedTabBarBottomViewWidth) {
        ZCTheme.recordSummarySelectedTabBarBottomViewWidth = recordSummarySelectedTabBarBottomViewWidth;
    }

    public static String getRecordSummarySelectedTabBarBottomViewColor() {
        return recordSummarySelectedTabBarBottomViewColor;
    }

    public static void setRecordSummarySelectedTabBarBottomViewColor(String recordSummarySelectedTabBarBottomViewColor) {
        ZCTheme.recordSummarySelectedTabBarBottomViewColor = recordSummarySelectedTabBarBottomViewColor;
    }

    public static String getRecordSummarySelectedTabBarTextColor() {
        return recordSummarySelectedTabBarTextColor;
    }

    public static void setRecordSummarySelectedTabBarTextColor(String recordSummarySelectedTabBarTextColor) {
        ZCTheme.recordSummarySelectedTabBarTextColor = recordSummarySelectedTabBarTextColor;
    }

    public static int getRecordSummarySelectedTabBarDividerWidth() {
        return recordSummarySelectedTabBarDividerWidth;
    }

    public static void setRecordSummarySelectedTabBarDividerWidth(int recordSummarySelectedTabBarDividerWidth) {
        ZCTheme.recordSummarySelectedTabBarDividerWidth = recordSummarySelectedTabBarDividerWidth;
    }

    public static String getRecordSummarySelectedTabBarDividerColor() {
        return recordSummarySelectedTabBarDividerColor;
    }

    public static void setRecordSummarySelectedTabBarDividerColor(String recordSummarySelectedTabBarDividerColor) {
        ZCTheme.recordSummarySelectedTabBarDividerColor = recordSummarySelectedTabBarDividerColor;
    }

    public static int getRecordSummaryContentTableTextSize() {
        return recordSummaryContentTableTextSize;
    }

    public static void setRecordSummaryContentTableTextSize(int recordSummaryContentTableTextSize) {
        ZCTheme.recordSummaryContentTableTextSize = recordSummaryContentTableTextSize;
    }

    public static int getRecordSummaryContentTableShadowWidth() {
        return recordSummaryContentTableShadowWidth;
    }

    public static void setRecordSummaryContentTableShadowWidth(int recordSummaryContentTableShadowWidth) {
        ZCTheme.recordSummaryContentTableShadowWidth = recordSummaryContentTableShadowWidth;
    }

    /**
     * Returns a POSITION_* code; every preset stores POSITION_RIGHT (5).
     */
    public static int getRecordSummaryContentTableTextAlignment() {
        return recordSummaryContentTableTextAlignment;
    }

    public static void setRecordSummaryContentTableTextAlignment(int recordSummaryContentTableTextAlignment) {
        ZCTheme.recordSummaryContentTableTextAlignment = recordSummaryContentTableTextAlignment;
    }

    public static int getRecordSummaryContentTableRowWidth() {
        return recordSummaryContentTableRowWidth;
    }

    public static void setRecordSummaryContentTableRowWidth(int recordSummaryContentTableRowWidth) {
        ZCTheme.recordSummaryContentTableRowWidth = recordSummaryContentTableRowWidth;
    }

    public static String getRecordSummaryHeaderFooterDivColor() {
        return recordSummaryHeaderFooterDivColor;
    }

    public static void setRecordSummaryHeaderFooterDivColor(String recordSummaryHeaderFooterDivColor) {
        ZCTheme.recordSummaryHeaderFooterDivColor = recordSummaryHeaderFooterDivColor;
    }

    public static String getRecordSummaryHeaderFooterDivColorForBlack() {
        return recordSummaryHeaderFooterDivColorForBlack;
    }

    public static void setRecordSummaryHeaderFooterDivColorForBlack(String recordSummaryHeaderFooterDivColorForBlack) {
        ZCTheme.recordSummaryHeaderFooterDivColorForBlack = recordSummaryHeaderFooterDivColorForBlack;
    }

    public static int getRecordListingCellPaddingTop() {
        return recordListingCellPaddingTop;
    }

    public static void setRecordListingCellPaddingTop(int recordListingCellPaddingTop) {
        ZCTheme.recordListingCellPaddingTop = recordListingCellPaddingTop;
    }

    public static int getRecordListingCellPaddingLeft() {
        return recordListingCellPaddingLeft;
    }

    public static void setRecordListingCellPaddingLeft(int recordListingCellPaddingLeft) {
        ZCTheme.recordListingCellPaddingLeft = recordListingCellPaddingLeft;
    }

    public static int getRecordListingCellPaddingBottom() {
        return recordListingCellPaddingBottom;
    }

    public static void setRecordListingCellPaddingBottom(int recordListingCellPaddingBottom) {
        ZCTheme.recordListingCellPaddingBottom = recordListingCellPaddingBottom;
    }

    public static int getRecordListingCellPaddingRight() {
        return recordListingCellPaddingRight;
    }

    public static void setRecordListingCellPaddingRight(int recordListingCellPaddingRight) {
        ZCTheme.recordListingCellPaddingRight = recordListingCellPaddingRight;
    }

    public static String getRecordListingBackgroundColor() {
        return recordListingBackgroundColor;
    }

    public static void setRecordListingBackgroundColor(String recordListingBackgroundColor) {
        ZCTheme.recordListingBackgroundColor = recordListingBackgroundColor;
    }

    public static int getRecordListingWidthBetweenTitlebarToListview() {
        return recordListingWidthBetweenTitlebarToListview;
    }

    public static void setRecordListingWidthBetweenTitlebarToListview(int recordListingWidthBetweenTitlebarToListview) {
        ZCTheme.recordListingWidthBetweenTitlebarToListview = recordListingWidthBetweenTitlebarToListview;
    }

    /**
     * True after every preset; pair it with getRecordListingCardsShadowWidth, which flat sets to
     * 0.
     */
    public static boolean isRecordListingShowCardShadow() {
        return recordListingShowCardShadow;
    }

    public static void setRecordListingShowCardShadow(boolean recordListingShowCardShadow) {
        ZCTheme.recordListingShowCardShadow = recordListingShowCardShadow;
    }

    public static int getRecordListingCardsShadowWidth() {
        return recordListingCardsShadowWidth;
    }

    public static void setRecordListingCardsShadowWidth(int recordListingCardsShadowWidth) {
        ZCTheme.recordListingCardsShadowWidth = recordListingCardsShadowWidth;
    }

    public static String getRecordListingCardsShadowColor() {
        return recordListingCardsShadowColor;
    }

    public static void setRecordListingCardsShadowColor(String recordListingCardsShadowColor) {
        ZCTheme.recordListingCardsShadowColor = recordListingCardsShadowColor;
    }

    public static boolean isRecordListingIsEnableLeftRightPadding() {
        return recordListingIsEnableLeftRightPadding;
    }

    public static void setRecordListingIsEnableLeftRightPadding(boolean recordListingIsEnableLeftRightPadding) {
        ZCTheme.recordListingIsEnableLeftRightPadding = recordListingIsEnableLeftRightPadding;
    }

    public static String getRecordListingCellBorderColor() {
        return recordListingCellBorderColor;
    }

    public static void setRecordListingCellBorderColor(String recordListingCellBorderColor) {
        ZCTheme.recordListingCellBorderColor = recordListingCellBorderColor;
    }

    public static String getRecordListingCardBackgroundColor() {
        return recordListingCardBackgroundColor;
    }

    public static void setRecordListingCardBackgroundColor(String recordListingCardBackgroundColor) {
        ZCTheme.recordListingCardBackgroundColor = recordListingCardBackgroundColor;
    }

    public static int getRecordListingCardsTextSize() {
        return recordListingCardsTextSize;
    }

    public static void setRecordListingCardsTextSize(int recordListingCardsTextSize) {
        ZCTheme.recordListingCardsTextSize = recordListingCardsTextSize;
    }

    public static int getRecordListingCardsHeight() {
        return recordListingCardsHeight;
    }

    public static void setRecordListingCardsHeight(int recordListingCardsHeight) {
        ZCTheme.recordListingCardsHeight = recordListingCardsHeight;
    }

    public static int getRecordListingDividerLeftPadding() {
        return recordListingDividerLeftPadding;
    }

    public static void setRecordListingDividerLeftPadding(int recordListingDividerLeftPadding) {
        ZCTheme.recordListingDividerLeftPadding = recordListingDividerLeftPadding;
    }

    public static String getRecordListingDividerColor() {
        return recordListingDividerColor;
    }

    public static void setRecordListingDividerColor(String recordListingDividerColor) {
        ZCTheme.recordListingDividerColor = recordListingDividerColor;
    }

    public static int getRecordListingGroupHeaderTextSize() {
        return recordListingGroupHeaderTextSize;
    }

    public static void setRecordListingGroupHeaderTextSize(int recordListingGroupHeaderTextSize) {
        ZCTheme.recordListingGroupHeaderTextSize = recordListingGroupHeaderTextSize;
    }

    public static boolean isRecordListingIsGroupHeaderTextAllCaps() {
        return recordListingIsGroupHeaderTextAllCaps;
    }

    public static void setRecordListingIsGroupHeaderTextAllCaps(boolean recordListingIsGroupHeaderTextAllCaps) {
        ZCTheme.recordListingIsGroupHeaderTextAllCaps = recordListingIsGroupHeaderTextAllCaps;
    }

    public static String getRecordListingGroupHeaderTextColor() {
        return recordListingGroupHeaderTextColor;
    }

    public static void setRecordListingGroupHeaderTextColor(String recordListingGroupHeaderTextColor) {
        ZCTheme.recordListingGroupHeaderTextColor = recordListingGroupHeaderTextColor;
    }

    public static int getRecordListingGroupHeaderTopPadding() {
        return recordListingGroupHeaderTopPadding;
    }

    public static int getRecordListingGroupHeaderBottomPadding() {
        return recordListingGroupHeaderBottomPadding;
    }

    public static void setRecordListingGroupHeaderBottomPadding(int recordListingGroupHeaderBottomPadding) {
        ZCTheme.recordListingGroupHeaderBottomPadding = recordListingGroupHeaderBottomPadding;
    }

    public static void setRecordListingGroupHeaderTopPadding(int recordListingGroupHeaderTopPadding) {
        ZCTheme.recordListingGroupHeaderTopPadding = recordListingGroupHeaderTopPadding;
    }

    /**
     * Accessor names drop the leading 'is' of the field isRecordListingGroupHeaderDividerRequired;
     * the setter's differently named parameter keeps the unqualified assignment aimed at the
     * field.
     */
    public static boolean isRecordListingGroupHeaderDividerRequired() {
        return isRecordListingGroupHeaderDividerRequired;
    }

    public static void setRecordListingGroupHeaderDividerRequired(boolean recordListingGroupHeaderDividerRequired) {
        isRecordListingGroupHeaderDividerRequired = recordListingGroupHeaderDividerRequired;
    }

    public static String getRecordListingMenuItemBackgroundColor() {
        return recordListingMenuItemBackgroundColor;
    }

    public static void setRecordListingMenuItemBackgroundColor(String recordListingMenuItemBackgroundColor) {
        ZCTheme.recordListingMenuItemBackgroundColor = recordListingMenuItemBackgroundColor;
    }

    public static int getRecordListingMenuItemDividerWidth() {
        return recordListingMenuItemDividerWidth;
    }

    public static void setRecordListingMenuItemDividerWidth(int recordListingMenuItemDividerWidth) {
        ZCTheme.recordListingMenuItemDividerWidth = recordListingMenuItemDividerWidth;
    }

    public static String getRecordListingMenuItemDividerColor() {
        return recordListingMenuItemDividerColor;
    }

    public static void setRecordListingMenuItemDividerColor(String recordListingMenuItemDividerColor) {
        ZCTheme.recordListingMenuItemDividerColor = recordListingMenuItemDividerColor;
    }

    public static int getRecordListingMenuItemTextSize() {
        return recordListingMenuItemTextSize;
    }

    public static void setRecordListingMenuItemTextSize(int recordListingMenuItemTextSize) {
        ZCTheme.recordListingMenuItemTextSize = recordListingMenuItemTextSize;
    }

    public static String getRecordListingMenuItemTextColor() {
        return recordListingMenuItemTextColor;
    }

    public static void setRecordListingMenuItemTextColor(String recordListingMenuItemTextColor) {
        ZCTheme.recordListingMenuItemTextColor = recordListingMenuItemTextColor;
    }

    public static String getRecordListingHeaderBackgroundColor() {
        return recordListingHeaderBackgroundColor;
    }

    public static void setRecordListingHeaderBackgroundColor(String recordListingHeaderBackgroundColor) {
        ZCTheme.recordListingHeaderBackgroundColor = recordListingHeaderBackgroundColor;
    }

    public static int getRecordListingHeaderItemBorderWidth() {
        return recordListingHeaderItemBorderWidth;
    }

    public static void setRecordListingHeaderItemBorderWidth(int recordListingHeaderItemBorderWidth) {
        ZCTheme.recordListingHeaderItemBorderWidth = recordListingHeaderItemBorderWidth;
    }

    public static String getRecordListingHeaderItemBorderColor() {
        return recordListingHeaderItemBorderColor;
    }

    public static void setRecordListingHeaderItemBorderColor(String recordListingHeaderItemBorderColor) {
        ZCTheme.recordListingHeaderItemBorderColor = recordListingHeaderItemBorderColor;
    }

    public static String getRecordListingHeaderItemBorderColorForBlack() {
        return recordListingHeaderItemBorderColorForBlack;
    }

    public static void setRecordListingHeaderItemBorderColorForBlack(String recordListingHeaderItemBorderColorForBlack) {
        ZCTheme.recordListingHeaderItemBorderColorForBlack = recordListingHeaderItemBorderColorForBlack;
    }

    public static String getRecordListingHeaderItemTextColor() {
        return recordListingHeaderItemTextColor;
    }

    public static void setRecordListingHeaderItemTextColor(String recordListingHeaderItemTextColor) {
        ZCTheme.recordListingHeaderItemTextColor = recordListingHeaderItemTextColor;
    }

    public static int getRecordListingHeaderMenuShadowWidth() {
        return recordListingHeaderMenuShadowWidth;
    }

    public static void setRecordListingHeaderMenuShadowWidth(int recordListingHeaderMenuShadowWidth) {
        ZCTheme.recordListingHeaderMenuShadowWidth = recordListingHeaderMenuShadowWidth;
    }

    public static String getRecordListingHeaderMenuShadowColor() {
        return recordListingHeaderMenuShadowColor;
    }

    public static void setRecordListingHeaderMenuShadowColor(String recordListingHeaderMenuShadowColor) {
        ZCTheme.recordListingHeaderMenuShadowColor = recordListingHeaderMenuShadowColor;
    }

    public static String getRecordListingHeaderNotificationTextColor() {
        return recordListingHeaderNotificationTextColor;
    }

    public static void setRecordListingHeaderNotificationTextColor(String recordListingHeaderNotificationTextColor) {
        ZCTheme.recordListingHeaderNotificationTextColor = recordListingHeaderNotificationTextColor;
    }

    public static String getRecordListingHeaderNotificationTextBackgroundColor() {
        return recordListingHeaderNotificationTextBackgroundColor;
    }

    public static void setRecordListingHeaderNotificationTextBackgroundColor(String recordListingHeaderNotificationTextBackgroundColor) {
        ZCTheme.recordListingHeaderNotificationTextBackgroundColor = recordListingHeaderNotificationTextBackgroundColor;
    }

    public static int getRecordListingHeaderNotificationTextBorderWidth() {
        return recordListingHeaderNotificationTextBorderWidth;
    }

    public static void setRecordListingHeaderNotificationTextBorderWidth(int recordListingHeaderNotificationTextBorderWidth) {
        ZCTheme.recordListingHeaderNotificationTextBorderWidth = recordListingHeaderNotificationTextBorderWidth;
    }
    public static String getRecordListingRecordMenuBackgroundColor() {
        return recordListingRecordMenuBackgroundColor;
    }

    public static void setRecordListingRecordMenuBackgroundColor(String recordListingRecordMenuBackgroundColor) {
        ZCTheme.recordListingRecordMenuBackgroundColor = recordListingRecordMenuBackgroundColor;
    }

    public static int getRecordListingRecordMenuItemBorderWidth() {
        return recordListingRecordMenuItemBorderWidth;
    }

    public static void setRecordListingRecordMenuItemBorderWidth(int recordListingRecordMenuItemBorderWidth) {
        ZCTheme.recordListingRecordMenuItemBorderWidth = recordListingRecordMenuItemBorderWidth;
    }

    public static String getRecordListingRecordMenuItemBorderColor() {
        return recordListingRecordMenuItemBorderColor;
    }

    public static void setRecordListingRecordMenuItemBorderColor(String recordListingRecordMenuItemBorderColor) {
        ZCTheme.recordListingRecordMenuItemBorderColor = recordListingRecordMenuItemBorderColor;
    }

    public static String getRecordListingRecordMenuItemTextColor() {
        return recordListingRecordMenuItemTextColor;
    }

    public static void setRecordListingRecordMenuItemTextColor(String recordListingRecordMenuItemTextColor) {
        ZCTheme.recordListingRecordMenuItemTextColor = recordListingRecordMenuItemTextColor;
    }

    public static int getRecordListingRecordMenuShadowWidth() {
        return recordListingRecordMenuShadowWidth;
    }

    public static void setRecordListingRecordMenuShadowWidth(int recordListingRecordMenuShadowWidth) {
        ZCTheme.recordListingRecordMenuShadowWidth = recordListingRecordMenuShadowWidth;
    }

    public static String getRecordListingRecordMenuHighlightedColor() {
        return recordListingRecordMenuHighlightedColor;
    }

    public static void setRecordListingRecordMenuHighlightedColor(String recordListingRecordMenuHighlightedColor) {
        ZCTheme.recordListingRecordMenuHighlightedColor = recordListingRecordMenuHighlightedColor;
    }

    public static boolean isRecordListingSelectionScreenIsCheckBoxVisibleForEachCard() {
        return recordListingSelectionScreenIsCheckBoxVisibleForEachCard;
    }

    public static void setRecordListingSelectionScreenIsCheckBoxVisibleForEachCard(boolean recordListingSelectionScreenIsCheckBoxVisibleForEachCard) {
        ZCTheme.recordListingSelectionScreenIsCheckBoxVisibleForEachCard = recordListingSelectionScreenIsCheckBoxVisibleForEachCard;
    }

    public static int getRecordListingSelectionScreenCheckBoxTriangleWidth() {
        return recordListingSelectionScreenCheckBoxTriangleWidth;
    }

    public static void setRecordListingSelectionScreenCheckBoxTriangleWidth(int recordListingSelectionScreenCheckBoxTriangleWidth) {
        ZCTheme.recordListingSelectionScreenCheckBoxTriangleWidth = recordListingSelectionScreenCheckBoxTriangleWidth;
    }

    public static int getRecordListingSelectionScreenCheckBoxTriangleHeight() {
        return recordListingSelectionScreenCheckBoxTriangleHeight;
    }

    public static void setRecordListingSelectionScreenCheckBoxTriangleHeight(int recordListingSelectionScreenCheckBoxTriangleHeight) {
        ZCTheme.recordListingSelectionScreenCheckBoxTriangleHeight = recordListingSelectionScreenCheckBoxTriangleHeight;
    }

    public static String getRecordListingSelectionScreenCheckBoxTriangleBackgroundColor() {
        return recordListingSelectionScreenCheckBoxTriangleBackgroundColor;
    }

    public static void setRecordListingSelectionScreenCheckBoxTriangleBackgroundColor(String recordListingSelectionScreenCheckBoxTriangleBackgroundColor) {
        ZCTheme.recordListingSelectionScreenCheckBoxTriangleBackgroundColor = recordListingSelectionScreenCheckBoxTriangleBackgroundColor;
    }

    public static String getRecordListingSelectionScreenSelectedCheckBoxTriangleBackgroundColor() {
        return recordListingSelectionScreenSelectedCheckBoxTriangleBackgroundColor;
    }

    public static void setRecordListingSelectionScreenSelectedCheckBoxTriangleBackgroundColor(String recordListingSelectionScreenSelectedCheckBoxTriangleBackgroundColor) {
        ZCTheme.recordListingSelectionScreenSelectedCheckBoxTriangleBackgroundColor = recordListingSelectionScreenSelectedCheckBoxTriangleBackgroundColor;
    }

    public static int getRecordListingSelectionScreenSelectedTickImageSize() {
        return recordListingSelectionScreenSelectedTickImageSize;
    }

    public static void setRecordListingSelectionScreenSelectedTickImageSize(int recordListingSelectionScreenSelectedTickImageSize) {
        ZCTheme.recordListingSelectionScreenSelectedTickImageSize = recordListingSelectionScreenSelectedTickImageSize;
    }

    public static int getRecordListingSelectionScreenSelectedCardLayoutBorderWidth() {
        return recordListingSelectionScreenSelectedCardLayoutBorderWidth;
    }

    public static void setRecordListingSelectionScreenSelectedCardLayoutBorderWidth(int recordListingSelectionScreenSelectedCardLayoutBorderWidth) {
        ZCTheme.recordListingSelectionScreenSelectedCardLayoutBorderWidth = recordListingSelectionScreenSelectedCardLayoutBorderWidth;
    }

    public static String getRecordListingSelectionScreenSelectedCardLayoutBorderColor() {
        return recordListingSelectionScreenSelectedCardLayoutBorderColor;
    }

    public static void setRecordListingSelectionScreenSelectedCardLayoutBorderColor(String recordListingSelectionScreenSelectedCardLayoutBorderColor) {
        ZCTheme.recordListingSelectionScreenSelectedCardLayoutBorderColor = recordListingSelectionScreenSelectedCardLayoutBorderColor;
    }

    /**
     * Summary tab bar border color: '#CACACA' in classic, '#C8C7CC' in flat, '#FFFFFF' in
     * material.
     */
    public static void setRecordSummaryTabBarLayoutBorderColor(String recordSummaryTabBarLayoutBorderColor) {
        ZCTheme.recordSummaryTabBarLayoutBorderColor = recordSummaryTabBarLayoutBorderColor;
    }

    public static String getRecordSummaryTabBarLayoutBorderColor() {
        return recordSummaryTabBarLayoutBorderColor;
    }

    public static void setRecordSummarySelectedTabBarBGColor(String recordSummarySelectedTabBarBGColor) {
       ZCTheme.recordSummarySelectedTabBarBGColor = recordSummarySelectedTabBarBGColor;
    }
    /**
     * The getter name starts with lowercase 'record', unlike its setter
     * setRecordSummarySelectedTabBarBGColor; callers must use this exact spelling.
     */
    public static String getrecordSummarySelectedTabBarBGColor() {
        return recordSummarySelectedTabBarBGColor;
    }

    /**
     * The backing field is public, so this setter and a direct assignment are interchangeable;
     * presets write 12, 0 or 5.
     */
    public static void setRecordSummaryLeftAndRightPaddingWidth(int recordSummaryLeftAndRightPaddingWidth) {
        ZCTheme.recordSummaryLeftAndRightPaddingWidth = recordSummaryLeftAndRightPaddingWidth;
    }

    public static int getRecordSummaryLeftAndRightPaddingWidth() {
        return recordSummaryLeftAndRightPaddingWidth;
    }

    public static String getCalendarFreeScrollViewBackgroundColor() {
        return calendarFreeScrollViewBackgroundColor;
    }

    public static void setCalendarFreeScrollViewBackgroundColor(String calendarFreeScrollViewBackgroundColor) {
        ZCTheme.calendarFreeScrollViewBackgroundColor = calendarFreeScrollViewBackgroundColor;
    }

    public static int getCalendarFreeScrollViewTextSize() {
        return calendarFreeScrollViewTextSize;
    }

    public static void setCalendarFreeScrollViewTextSize(int calendarFreeScrollViewTextSize) {
        ZCTheme.calendarFreeScrollViewTextSize = calendarFreeScrollViewTextSize;
    }

    public static String getCalendarFreeScrollViewSelectionBackgroundColor() {
        return calendarFreeScrollViewSelectionBackgroundColor;
    }

    public static void setCalendarFreeScrollViewSelectionBackgroundColor(String calendarFreeScrollViewSelectionBackgroundColor) {
        ZCTheme.calendarFreeScrollViewSelectionBackgroundColor = calendarFreeScrollViewSelectionBackgroundColor;
    }

    public static int getCalendarRecordListingWidthBetweenTitlebarToListview() {
        return calendarRecordListingWidthBetweenTitlebarToListview;
    }

    public static void setCalendarRecordListingWidthBetweenTitlebarToListview(int calendarRecordListingWidthBetweenTitlebarToListview) {
        ZCTheme.calendarRecordListingWidthBetweenTitlebarToListview = calendarRecordListingWidthBetweenTitlebarToListview;
    }

    public static int getCalendarMonthViewTextSize() {
        return calendarMonthViewTextSize;
    }

    public static void setCalendarMonthViewTextSize(int calendarMonthViewTextSize) {
        ZCTheme.calendarMonthViewTextSize = calendarMonthViewTextSize;
    }

    public static String getCalendarMonthViewSelectionCircleBackgroundColor() {
        return calendarMonthViewSelectionCircleBackgroundColor;
    }

    public static void setCalendarMonthViewSelectionCircleBackgroundColor(String calendarMonthViewSelectionCircleBackgroundColor) {
        ZCTheme.calendarMonthViewSelectionCircleBackgroundColor = calendarMonthViewSelectionCircleBackgroundColor;
    }

    public static String getCalendarMonthViewTodaySelectionColor() {
        return calendarMonthViewTodaySelectionColor;
    }

    public static void setCalendarMonthViewTodaySelectionColor(String calendarMonthViewTodaySelectionColor) {
        ZCTheme.calendarMonthViewTodaySelectionColor = calendarMonthViewTodaySelectionColor;
    }

    public static String getCalendarHeaderBackgroundColor() {
        return calendarHeaderBackgroundColor;
    }

    public static void setCalendarHeaderBackgroundColor(String calendarHeaderBackgroundColor) {
        ZCTheme.calendarHeaderBackgroundColor = calendarHeaderBackgroundColor;
    }

    public static int getCalendarHeaderItemBorderWidth() {
        return calendarHeaderItemBorderWidth;
    }

    public static void setCalendarHeaderItemBorderWidth(int calendarHeaderItemBorderWidth) {
        ZCTheme.calendarHeaderItemBorderWidth = calendarHeaderItemBorderWidth;
    }

    public static String getCalendarHeaderItemBorderColor() {
        return calendarHeaderItemBorderColor;
    }

    public static void setCalendarHeaderItemBorderColor(String calendarHeaderItemBorderColor) {
        ZCTheme.calendarHeaderItemBorderColor = calendarHeaderItemBorderColor;
    }

    public static String getCalendarHeaderItemBorderColorForBlack() {
        return calendarHeaderItemBorderColorForBlack;
    }

    public static void setCalendarHeaderItemBorderColorForBlack(String calendarHeaderItemBorderColorForBlack) {
        ZCTheme.calendarHeaderItemBorderColorForBlack = calendarHeaderItemBorderColorForBlack;
    }

    public static String getCalendarHeaderItemTextColor() {
        return calendarHeaderItemTextColor;
    }

    public static void setCalendarHeaderItemTextColor(String calendarHeaderItemTextColor) {
        ZCTheme.calendarHeaderItemTextColor = calendarHeaderItemTextColor;
    }

    public static int getCalendarHeaderMenuShadowWidth() {
        return calendarHeaderMenuShadowWidth;
    }

    public static void setCalendarHeaderMenuShadowWidth(int calendarHeaderMenuShadowWidth) {
        ZCTheme.calendarHeaderMenuShadowWidth = calendarHeaderMenuShadowWidth;
    }

    public static String getCalendarHeaderMenuShadowColor() {
        return calendarHeaderMenuShadowColor;
    }

    public static void setCalendarHeaderMenuShadowColor(String calendarHeaderMenuShadowColor) {
        ZCTheme.calendarHeaderMenuShadowColor = calendarHeaderMenuShadowColor;
    }

    public static String getCalendarHeaderNotificationTextColor() {
        return calendarHeaderNotificationTextColor;
    }

    public static void setCalendarHeaderNotificationTextColor(String calendarHeaderNotificationTextColor) {
        ZCTheme.calendarHeaderNotificationTextColor = calendarHeaderNotificationTextColor;
    }

    public static String getCalendarHeaderNotificationTextBackgroundColor() {
        return calendarHeaderNotificationTextBackgroundColor;
    }

    public static void setCalendarHeaderNotificationTextBackgroundColor(String calendarHeaderNotificationTextBackgroundColor) {
        ZCTheme.calendarHeaderNotificationTextBackgroundColor = calendarHeaderNotificationTextBackgroundColor;
    }

    public static String getBulkActionScreenSelectionColor() {
        return bulkActionScreenSelectionColor;
    }

    public static void setBulkActionScreenSelectionColor(String bulkActionScreenSelectionColor) {
        ZCTheme.bulkActionScreenSelectionColor = bulkActionScreenSelectionColor;
    }

    public static String getBulkActionScreencheckBoxColor() {
        return bulkActionScreencheckBoxColor;
    }

    public static void setBulkActionScreencheckBoxColor(String bulkActionScreencheckBoxColor) {
        ZCTheme.bulkActionScreencheckBoxColor = bulkActionScreencheckBoxColor;
    }

    /**
     * Returns the public fontStyle, which no preset changes.
     */
    public static String getFontStyle() {
        return fontStyle;
    }

    public static void setFontStyle(String fontStyle) {
        ZCTheme.fontStyle = fontStyle;
    }

    /**
     * Split across two lines but otherwise the same plain setter; every preset writes '#444444',
     * equal to the declaration.
     */
    public static void
    setRecordSummaryTableViewTitleIconsColor(String recordSummaryTableViewTitleIconsColor) {
        ZCTheme.recordSummaryTableViewTitleIconsColor = recordSummaryTableViewTitleIconsColor;
    }

    public static String getRecordSummaryTableViewTitleIconsColor() {
        return recordSummaryTableViewTitleIconsColor;
    }
    /**
     * Classic, flat and material write '#e0e0e0', '#E0E0EA' and '#efefef'.
     */
    public static void setGridViewTableHeaderBgColor(String gridViewTableHeaderBgColor) {
        ZCTheme.gridViewTableHeaderBgColor = gridViewTableHeaderBgColor;
    }

    public static String getGridViewTableHeaderBgColor() {
        return gridViewTableHeaderBgColor;
    }
    /**
     * Called only by the material preset; classic and flat leave the value as it was.
     */
    public static void setRecordListingCardElevation(int recordListingCardElevation) {
        ZCTheme.recordListingCardElevation = recordListingCardElevation;
    }

    public static int getRecordListingCardElevation() {
        return recordListingCardElevation;
    }
    /**
     * The name begins with 'ser' rather than 'set', so callers must use that spelling; the
     * matching getter uses the usual 'get' prefix.
     */
    public static void serRecordlistingGroubyHeaderBackgroundColorForList(String recordlistingGroubyHeaderBackgroundColorForList) {
        ZCTheme.recordlistingGroubyHeaderBackgroundColorForList = recordlistingGroubyHeaderBackgroundColorForList;
    }

    public static String getRecordlistingGroubyHeaderBackgroundColorForList() {
        return recordlistingGroubyHeaderBackgroundColorForList;
    }
    /**
     * Returns the public appTheme, starting at 1; no other method in this class reads or changes
     * it.
     */
    public static int getAppTheme() {
        return appTheme;
    }

    public static void setAppTheme(int appTheme) {
        ZCTheme.appTheme = appTheme;
    }

    /**
     * The margins come only from these four setters or their declarations (5, 5, 5 and 7 at the
     * bottom); setLayoutType does not change them.
     */
    public static int getRecordListingCardViewLeftMargin(){
        return recordListingCardViewLeftMargin;
    }

    public static void setRecordListingCardViewLeftMargin(int recordListingCardViewLeftMargin){
        ZCTheme.recordListingCardViewLeftMargin=recordListingCardViewLeftMargin;
    }

    public static int getRecordListingCardViewTopMargin(){
        return recordListingCardViewTopMargin;
    }

    public static void setRecordListingCardViewTopMargin(int recordListingCardViewTopMargin){
        ZCTheme.recordListingCardViewTopMargin =recordListingCardViewTopMargin;
    }

    public static int getRecordListingCardViewRightMargin(){
        return recordListingCardViewRightMargin;
    }

    public static void setRecordListingCardViewRightMargin(int recordListingCardViewRightMargin){
        ZCTheme.recordListingCardViewRightMargin =recordListingCardViewRightMargin;
    }

    public static int getRecordListingCardViewBottomMargin(){
        return recordListingCardViewBottomMargin;
    }

    public static void setRecordListingCardViewBottomMargin(int recordListingCardViewBottomMargin){
        ZCTheme.recordListingCardViewBottomMargin =recordListingCardViewBottomMargin;
    }

    /**
     * Stored independently of the layout; neither setLayoutType nor the dashboard overlay reads or
     * writes it.
     */
    public static void setSectionsLayoutAvailable(boolean isSectionsLayoutAvailable) {
        ZCTheme.isSectionsLayoutAvailable = isSectionsLayoutAvailable;
    }

    public static boolean isSectionsLayoutAvailable() {
        return isSectionsLayoutAvailable;
    }

    /**
     * Nested holder for offline-mode title bar colors. Its fields are private and static with no
     * setters, so they are read only through the getOfflineMode* methods of the outer class and
     * keep their declared values; the class declares no methods of its own.
     */
    public static class OfflineTheme{
        // Title Bar Color Changes
        private static String titleBarColor = "#000000";
        /**
         * Title text, menu icon, cancel and done colors all share '#ffffff', distinct only from
         * the title bar color declared just above.
         */
        private static String titleTextColor = "#ffffff";
        private static String menuIconColor = "#ffffff";

        //Title Bar Left Button Changes
        private static String cancelButtonColor = "#ffffff";

        //Title Bar Right Button Changes
        private static String doneButtonColor = "#ffffff";
    }
}
