package com.zoho.creator.zml.android;

/**
 * Settings a ZML page is parsed and laid out with: list-item mode (a report record's quick view),
 * dark theme, the page's dark mode, and the theme and link colours.
 */
public class ZMLBuilderProperties {

    private boolean isListItemView = false;
    private boolean isDarkTheme = false;
    private boolean isPageDarkModeEnabled = false;
    private int themeColor = 0xFF000000;
    private int linkTextColor = 0xFF0000EE;

    public boolean isListItemView() {
        return isListItemView;
    }

    public void setListItemView(boolean listItemView) {
        isListItemView = listItemView;
    }

    public boolean isDarkTheme() {
        return isDarkTheme;
    }

    public void setDarkTheme(boolean darkTheme) {
        isDarkTheme = darkTheme;
    }

    public boolean isPageDarkModeEnabled() {
        return isPageDarkModeEnabled;
    }

    public void setPageDarkModeEnabled(boolean pageDarkModeEnabled) {
        isPageDarkModeEnabled = pageDarkModeEnabled;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public int getLinkTextColor() {
        return linkTextColor;
    }

    public void setLinkTextColor(int linkTextColor) {
        this.linkTextColor = linkTextColor;
    }
}
