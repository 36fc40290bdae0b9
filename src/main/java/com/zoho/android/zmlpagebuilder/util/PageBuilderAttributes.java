/*
 * Translates the attribute names used in page markup into constants and back. A static block fills
 * two maps from every constant at class load. getTagType(String) returns UNKNOWN for a name no
 * constant carries, and getTagType(constant) returns an empty string when the constant has no
 * name. Two names are each shared by two constants, and the name-to-constant map keeps only the
 * later constant for each.
 */
package com.zoho.android.zmlpagebuilder.util;

import java.util.HashMap;
import java.util.Map;

public enum PageBuilderAttributes {
    UNKNOWN (null),
    ID_ATTRIBUTE ("id"),
    SECTION_SEQUENCE_ATTRIBUTE ("seq"),
    VALUE_SECTION_ATTRIBUTE ("section"),
    /**
     * Shares the name "value" with VALUE_ATTRIBUTE further down, so a string lookup of "value"
     * yields VALUE_ATTRIBUTE, never this constant.
     */
    SECTION_VALUE_ATTRIBUTE ("value"),
    MARGIN_TOP_ATTRIBUTE ("marginTop"),
    MARGIN_LEFT_ATTRIBUTE ("marginLeft"),
    MARGIN_RIGHT_ATTRIBUTE ("marginRight"),
    MARGIN_BOTTOM_ATTRIBUTE ("marginBottom"),
    LEFT_OF_ATTRIBUTE ("leftOf"),
    RIGHT_OF_ATTRIBUTE ("rightOf"),
    BELOW_ATTRIBUTE ("below"),
    ABOVE_ATTRIBUTE ("above"),
    FG_COLOR_ATTRIBUTE ("color"),
    SIZE_ATTRIBUTE ("size"),
    WIDTH_ATTRIBUTE ("width"),
    HEIGHT_ATTRIBUTE ("height"),
    MENU_ACTION_NAME_ATTRIBUTE ("name"),
    /**
     * Shares "action" with ACTION_TYPE_ATTRIBUTE, which is put into the map later, so a string
     * lookup of "action" returns ACTION_TYPE_ATTRIBUTE.
     */
    MENU_ACTION_TYPE_ATTRIBUTE ("action"),
    TXT_ALIGN_ATTRIBUTE ("textAlign"),
    CORNER_RADIUS_ATTRIBUTE ("cornerRadius"),
    BG_COLOR_ATTRIBUTE ("bgColor"),
    FIELDS_ATTRIBUTE ("fields"),
    VERTICAL_ALIGN_ATTRIBUTE ("vAlign"),
    HORIZONTAL_ALIGN_ATTRIBUTE ("hAlign"),
    MIN_HEIGHT_ATTRIBUTE ("minHeight"),
    PADDING_LEFT_ATTRIBUTE ("paddingLeft"),
    PADDING_RIGHT_ATTRIBUTE ("paddingRight"),
    PADDING_TOP_ATTRIBUTE ("paddingTop"),
    PADDING_BOTTOM_ATTRIBUTE ("paddingBottom"),
    BG_IMAGE_ATTRIBUTE ("bgImage"),
    VALUE_ATTRIBUTE ("value"),
    BOLD_ATTRIBUTE ("bold"),
    ITALICS_ATTRIBUTE ("italic"),
    TYPE_ATTRIBUTE ("type"),
    IMAGE_TYPE_ATTRIBUTE ("imageType"),
    PADDING_ATTRIBUTE ("padding"),
    MARGIN_ATTRIBUTE ("margin"),
    IS_FONT_AWESOME_ATTRIBUTE ("isFontAwesome"),
    TITLE_ATTRIBUTE ("title"),
    TITLE_BG_ATTRIBUTE ("titleBgColor"),
    IS_SOLID ("isSolid"),
    TITLE_COLOR_ATTRIBUTE ("titleColor"),
    TITLE_SIZE_ATTRIBUTE ("titleSize"),
    DEVICE_CONFIG_ATTRIBUTE ("deviceConfig"),
    DISPLAY_TYPE ("displayType"),
    IS_CARD ("isCard"),
    FONT_FAMILY_ATTRIBUTE ("fontFamily"),
    LINK_NAME_ATTRIBUTE ("linkName"),
    APP_LINK_NAME_ATTRIBUTE ("appLinkName"),
    TARGET_ATTRIBUTE ("target"),
    NUM_OF_COLUMNS ("numofcolumns"),
    BORDER_LEFT_ATTRIBUTE ("borderLeft"),
    BORDER_RIGHT_ATTRIBUTE ("borderRight"),
    BORDER_TOP_ATTRIBUTE ("borderTop"),
    BORDER_BOTTOM_ATTRIBUTE ("borderBottom"),
    BORDER_ATTRIBUTE ("border"),
    BORDER_WIDTH_ATTRIBUTE ("borderWidth"),
    DIVIDER_ATTRIBUTE ("divider"),
    DIVIDER_WIDTH_ATTRIBUTE ("dividerWidth"),
    NUM_OF_LINES_ATTRIBUTE ("numOfLines"),
    BTN_TEXT_ATTRIBUTE ("text"),
    BTN_TEXT_COLOR_ATTRIBUTE ("btnTextColor"),
    BTN_TYPE_ATTRIBUTE ("btnType"),
    ACTION_TYPE_ATTRIBUTE ("action"),
    ACTION_PARAM_ATTRIBUTE ("parameters"),
    FORM_ATTRIBUTE ("form"),
    REPORT_ATTRIBUTE ("report"),
    PAGE_ATTRIBUTE ("page"),
    COMPONENT_LINK_NAME_ATTRIBUTE ("componentLinkName"),
    FN_NAME_ATTRIBUTE ("functionName"),
    LINK_ATTRIBUTE ("url"),
    IS_HEADER_SCROLLABLE_ATTRIBUTE ("isHeaderScrollable"),
    BAR_HEIGHT_ATTRIBUTE ("barHeight"),
    MAX_PROGRESS_ATTRIBUTE ("maxProgress"),
    CURRENT_PROGRESS_ATTRIBUTE ("currentProgress"),
    OUTER_COLOR_ATTRIBUTE ("outer"),
    INNER_COLOR_ATTRIBUTE ("inner"),
    TAB_TEXT_ATTRIBUTE ("tabText"),
    LEGEND_POSITION_ATTRIBUTE ("legendPos"),
    IS_EXTERNAL_DATA ("isExternalData"),
    ZC_HEADER ("zc_Header"),
    ZC_SUCCESS_MSG ("zc_SuccMsg"),
    ZC_NEXT_URL ("zc_NextUrl"),
    ZC_QUERY_PARAM ("searchString"),
    TITLE_FONT_FAMILY ("titleFontFamily"),
    GRAPH_X_TITLE ("xtitle"),
    GRAPH_Y_TITLE ("ytitle"),
    GRAPH_STACKED_GROUP_COUNT ("stackGroup"),
    PAGE_PRINT ("print"),
    PAGE_PDF ("pdf");

    /**
     * Name-to-constant and constant-to-name tables. The first has one entry per distinct name, so
     * it holds fewer entries than there are constants; the second has one entry per constant.
     */
    private static Map<String, PageBuilderAttributes> attrStringTypeMap = new HashMap<>();
    private static Map<PageBuilderAttributes, String> attrTypeMap = new HashMap<>();

    static
    {
        for (PageBuilderAttributes type : PageBuilderAttributes.values())
        {
            // values() runs in declaration order, so for a repeated name the later constant
            // overwrites the earlier one. UNKNOWN is stored under a null key, which HashMap
            // permits.
            attrStringTypeMap.put(type.attributeType, type);
            attrTypeMap.put(type, type.attributeType);
        }
    }

    /**
     * Exact, case-sensitive match: "marginTop" gives MARGIN_TOP_ATTRIBUTE, while "margintop" gives
     * UNKNOWN. Because of the null key, a null name also resolves to UNKNOWN.
     */
    public static PageBuilderAttributes getTagType(String type) {
        PageBuilderAttributes toReturn = attrStringTypeMap.get(type);

        if (toReturn == null)
            toReturn = UNKNOWN;

        return toReturn;
    }

    /**
     * Reverse lookup. UNKNOWN is mapped to a null name, which is replaced by an empty string here;
     * a null argument also finds no entry and gives an empty string.
     */
    public static String getTagType(PageBuilderAttributes type) {
        String toReturn = attrTypeMap.get(type);

        if (toReturn == null)
            toReturn = "";

        return toReturn;
    }

    private String attributeType;

    PageBuilderAttributes (String type) {
        this.attributeType = type;
    }
}
