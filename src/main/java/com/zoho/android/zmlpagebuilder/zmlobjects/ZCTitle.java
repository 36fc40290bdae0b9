package com.zoho.android.zmlpagebuilder.zmlobjects;

import com.zoho.android.zmlpagebuilder.util.TextStyle;

/**
 * Title shown above a panel, graph, embed, external module or tab. Colours are kept as the raw
 * attribute strings and start empty. The size is a FontSizeMappingEnum level; it starts at "5",
 * the level an unknown size is drawn at, so row building can compare it as a number.
 */
public class ZCTitle {
    private String title = "";
    private String titleColor = "";
    private String titleBgColor = "";
    private String titleSize = "5";
    private TextStyle textStyle = new TextStyle();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public String getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(String titleSize) {
        this.titleSize = titleSize;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    @Override
    public String toString() {
        return "title: " + title + ";titleSize: " + titleSize;
    }
}
