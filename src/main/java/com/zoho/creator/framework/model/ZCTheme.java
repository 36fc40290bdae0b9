package com.zoho.creator.framework.model;

/**
 * The theme settings of the current framework. The settings themselves are the static state of the older
 * {@link com.zoho.creator.jframework.ZCTheme}, which this class extends; it adds the single INSTANCE the callers
 * reach the settings through, and the form-button and dark-theme settings.
 */
public class ZCTheme extends com.zoho.creator.jframework.ZCTheme {

    public static final ZCTheme INSTANCE = new ZCTheme();

    // Button position: 0 centre, 1 left, 2 right, 3 full width.
    private static int buttonPosition = 0;
    // Minimum button width as a percentage of the device width; 0 leaves the button its own width.
    private static int buttonWidth = 0;
    // Button corners: 1 rounded by 4 dp, 2 a pill, anything else square.
    private static int buttonShape = 1;
    // "theme" or a "#rrggbb" colour.
    private static String buttonPrimaryColor = "theme";
    private static String buttonSecondaryColor = "theme";
    private static int recordListingCardCornerRadius = 0;
    private static boolean darkThemeApplied = false;

    public static int getButtonPosition() {
        return buttonPosition;
    }

    public static void setButtonPosition(int buttonPosition) {
        ZCTheme.buttonPosition = buttonPosition;
    }

    public static int getButtonWidth() {
        return buttonWidth;
    }

    public static void setButtonWidth(int buttonWidth) {
        ZCTheme.buttonWidth = buttonWidth;
    }

    public static int getButtonShape() {
        return buttonShape;
    }

    public static void setButtonShape(int buttonShape) {
        ZCTheme.buttonShape = buttonShape;
    }

    public static String getButtonPrimaryColor() {
        return buttonPrimaryColor;
    }

    public static void setButtonPrimaryColor(String buttonPrimaryColor) {
        ZCTheme.buttonPrimaryColor = buttonPrimaryColor;
    }

    public static String getButtonSecondaryColor() {
        return buttonSecondaryColor;
    }

    public static void setButtonSecondaryColor(String buttonSecondaryColor) {
        ZCTheme.buttonSecondaryColor = buttonSecondaryColor;
    }

    public static int getRecordListingCardCornerRadius() {
        return recordListingCardCornerRadius;
    }

    public static void setRecordListingCardCornerRadius(int recordListingCardCornerRadius) {
        ZCTheme.recordListingCardCornerRadius = recordListingCardCornerRadius;
    }

    public static boolean isDarkThemeApplied() {
        return darkThemeApplied;
    }

    public static void setDarkThemeApplied(boolean darkThemeApplied) {
        ZCTheme.darkThemeApplied = darkThemeApplied;
    }
}
