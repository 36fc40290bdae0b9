/*
 * Translates the element names of page markup, such as the panel, row and column elements in the
 * sample below, into constants and back. Two maps filled once at class load serve the lookups. An
 * unmatched name returns UNKNOWN, and a constant without a name returns an empty string.
 */
package com.zoho.android.zmlpagebuilder.util;

import java.util.HashMap;
import java.util.Map;

//<body>
//
//                        <panel id="ABC" value="someid">
//
//
//
//                                <pr>
//
//                                        <pc seq="1" width="20%">
//
//
//                                        <text></text>
//
//
//                                        </pc>
//
//
//                                </pr>
//
//
//
//
//                                </panel>
//
//</body>

public enum PageBuilderTags {
    UNKNOWN (null),
    ZML_TAG("zml"),
    HEAD_TAG("head"),
    BODY_TAG("body"),
    ROW_TAG ("row"),
    COLUMN_TAG ("column"),
    PANEL_TAG ("panel"),
    PAGE_TAG ("page"),
    LAYOUT_TAG ("layout"),
    LIST_TAG ("list"),
    TEXT_TAG ("text"),
    PREFIX_TEXT_TAG ("prefix"),
    SUFFIX_TEXT_TAG ("suffix"),
    PANEL_VALUES_TAG ("values"),
    LAYOUT_GROUP_TAG ("group"),
    CHART_TAG ("chart"),
    IMAGE_TAG ("image"),
    MENUS_TAG ("menus"),
    HEADER_MENU_TAG ("header"),
    NAVIGATION_MENU_TAG ("navigation"),
    ITEM_TAG ("item"),
    FOOTER_MENU_TAG ("footer"),
    ACTION_TAG ("action"),
    DATA_TAG ("data"),
    ON_TAP ("ontap"),
    ON_LONG_PRESS ("onlongpress"),
    ON_LEFT_SWIPE ("onleftswipe"),
    ON_RIGHT_SWIPE ("onrightswipe"),
    PANEL_ROW_TAG ("pr"),
    PANEL_COLUMN_TAG ("pc"),
    RICHTEXT_TAG ("richtext"),
    EMBED_TAG ("embed"),
    FORM_TAG ("form"),
    REPORT_TAG ("report"),
    CUSTOM_MODULE_TAG ("custom"),
    TABLE_TAG ("table"),
    TABLE_HEADER_TAG ("th"),
    TAB_VIEW_TAG ("tabview"),
    TABLE_ROW_TAG ("tr"),
    TABLE_COLUMN_TAG ("tc"),
    LINE_TAG ("line"),
    DSP_TAG ("dsp"),
    BUTTON_TAG ("button"),
    PROGRESS_TAG ("progress"),
    SPACER_TAG ("spacer");

    /**
     * Each tag name is distinct, so every constant has its own entry in both maps. UNKNOWN sits
     * under a null key.
     */
    private static Map<String, PageBuilderTags> typeMap = new HashMap<>();
    private static Map<PageBuilderTags, String> layoutTypeMap = new HashMap<>();

    static
    {
        for (PageBuilderTags type : PageBuilderTags.values())
        {
            typeMap.put(type.tagType, type);
            layoutTypeMap.put(type, type.tagType);
        }
    }

    /**
     * Case-sensitive: "pr" gives PANEL_ROW_TAG, while "PR" or any unlisted name gives UNKNOWN. A
     * null name also resolves to UNKNOWN through the null key.
     */
    public static PageBuilderTags getTagType(String type) {
        PageBuilderTags toReturn = typeMap.get(type);

        if (toReturn == null)
            toReturn = UNKNOWN;

        return toReturn;
    }

    /**
     * Gives the markup name, e.g. "row" for ROW_TAG. UNKNOWN's null name and a null argument both
     * come back as an empty string.
     */
    public static String getTagType(PageBuilderTags type) {
        String toReturn = layoutTypeMap.get(type);

        if (toReturn == null)
            toReturn = "";

        return toReturn;
    }

    private String tagType;

    PageBuilderTags (String type) {
        this.tagType = type;
    }
}
