/*
 * Data holder for one embedded application component, with no logic beyond its getters and
 * setters. Every string field starts empty, so a getter returns "" rather than null until its
 * setter runs. The title alone starts null, and whether it is shown is kept in its own flag.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

/**
 * A form, report or other component of an application shown inside the page. The type is the
 * tag it came from; the query string is built from the node's attributes.
 */
public class ZCPageExternalModule {
    private String type = "";
    private String id = "";
    private String linkName = "";
    private String appLinkName = "";
    /**
     * Holds the finished query string as one value; nothing here splits, joins or encodes it.
     */
    private String queryParams = "";
    /**
     * The background colour and image stay raw attribute strings, empty until set.
     */
    private String bgColor = "";
    private String bgImage = "";
    /**
     * Unlike the string fields, this is null until set, so callers must check it before reading
     * the title's text or style.
     */
    private ZCTitle title = null;
    private boolean isTitleEnabled = false;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getAppLinkName() {
        return appLinkName;
    }

    public void setAppLinkName(String appLinkName) {
        this.appLinkName = appLinkName;
    }

    public String getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(String queryParams) {
        this.queryParams = queryParams;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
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
     * Includes the type, both link names and the query string, but leaves out the id, background
     * and title.
     */
    @Override
    public String toString() {
        return "type: " + type + " appLinkName: " + appLinkName + " linkName: " + linkName + " queryParams: " + queryParams;
    }
}
