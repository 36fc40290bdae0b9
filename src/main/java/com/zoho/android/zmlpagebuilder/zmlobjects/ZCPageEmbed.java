/*
 * Plain holder for one embed's parsed values. Callers fill it through the setters and read it back
 * through the getters, and no method does more than that.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

/**
 * An embedded web view: either a link (URL-decoded) or inline HTML from the node's character
 * data (a DSP embed). The HTML value starts empty, never null.
 */
public class ZCPageEmbed {
    private String htmlValue = "";
    /**
     * Tells readers whether htmlValue is a link or inline HTML; it is false until set, so an embed
     * counts as a link by default.
     */
    private boolean isDSPEmbed = false;
    /**
     * Width and height stay raw strings and are not parsed here; both are empty until set.
     */
    private String width = "";
    private String height = "";
    /**
     * The title stays null until set, so readers must check for null; whether it shows is a
     * separate flag, false by default.
     */
    private ZCTitle title = null;
    private boolean isTitleEnabled = false;

    public String getHtmlValue() {
        return htmlValue;
    }

    public void setHtmlValue(String htmlValue) {
        this.htmlValue = htmlValue;
    }

    public boolean isDSPEmbed() {
        return isDSPEmbed;
    }

    public void setDSPEmbed(boolean DSPEmbed) {
        isDSPEmbed = DSPEmbed;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public ZCTitle getTitle() {
        return title;
    }

    public void setTitle(ZCTitle title) {
        this.title = title;
    }

    public boolean isTitleEnabled() {
        return isTitleEnabled;
    }

    public void setTitleEnabled(boolean titleEnabled) {
        isTitleEnabled = titleEnabled;
    }

    /**
     * Leaves out size and title, so a log line shows only the content and its kind.
     */
    @Override
    public String toString() {
        return "embed: " + htmlValue + " isDSPEmbed: " + isDSPEmbed;
    }
}
