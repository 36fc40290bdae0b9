/*
 * Holds fixed string values for page content: chart type names, button styles, component kinds,
 * typeface names, content sizing modes, link targets and display types.
 */
package com.zoho.android.zmlpagebuilder.util;

public class PageConstants {
    /**
     * Chart type names keep their spaces and capitals, e.g. "Stacked Percentage Bar", so an equals
     * or switch comparison against them must match spaces and case exactly.
     */
    public static final String SCATTER_CHART = "Scatter";
    public static final String LINE_CHART = "Line";
    public static final String AREA_CHART = "Area";
    public static final String BAR_CHART = "Bar";
    public static final String BAR_STACKED_CHART = "Stacked Bar";
    public static final String BAR_STACKED_PERCENTAGE_CHART = "Stacked Percentage Bar";
    public static final String COLUMN_CHART = "Column";
    public static final String COLUMN_STACKED_CHART = "Stacked Column";
    public static final String COLUMN_STACKED_PERCENTAGE_CHART = "Stacked Percentage Column";
    public static final String AREA_STACKED_CHART = "Stacked Area";
    public static final String PIE_CHART = "Pie";
    public static final String DONUT_CHART = "Donut";
    public static final String SEMI_DONUT_CHART = "Semi Donut";
    public static final String WEB_CHART = "Web";
    public static final String WEB_STACKED_CHART = "Stacked Web";
    public static final String FUNNEL_CHART = "Funnel";

    public static final String LINK_BTN = "link";
    public static final String ROUNDED_BTN = "rounded";
    public static final String SQUARE_BTN = "flat";
    public static final String FORM = "form";
    public static final String REPORT = "report";
    public static final String PAGE = "page";

    /**
     * These four names match, in the same mixed case, the font names that
     * TypefaceManager.getTypefacePath recognises. Any other spelling, such as "Lato" or "roboto",
     * falls through to its regular default key.
     */
    public static final String TYPEFACE_DEFAULT = "default";
    public static final String TYPEFACE_LATO = "lato";
    public static final String TYPEFACE_ROBOTO = "Roboto";
    public static final String TYPEFACE_ROBOTOSLAB = "Robotoslab";

    public static final String CONTENT_TYPE_FILL = "fill";
    public static final String CONTENT_TYPE_FIT = "fit";
    public static final String CONTENT_TYPE_AUTO = "auto";
    public static final String CONTENT_TYPE_PERCENT = "percent";

    /**
     * Link target values. The popup value has no "-window" suffix, unlike the other two, so
     * comparisons must use the constant rather than a guessed form.
     */
    public static final String OPEN_URL_SAME_WINDOW = "same-window";
    public static final String OPEN_URL_NEW_WINDOW = "new-window";
    public static final String OPEN_URL_POPUP_WINDOW = "popup";

    public static final  String DISPLAY_TYPE_CARD = "card";
    public static final  String DISPLAY_TYPE_PLAIN = "plain";

}
