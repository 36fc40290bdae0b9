/*
 * Holds the settings of a panel: its sections, an optional title with an on/off flag, a background
 * colour string or bitmap, an alignment string, a layout and a card flag. It only stores and
 * returns these values; deciding how they combine on screen is left to the code that reads them.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ZCPagePanel {
    private List<ZCPageSection> sections;
    private ZCTitle title;
    private String bgColor;
    /**
     * An in-memory bitmap, so a panel keeps the decoded image alive for as long as the panel
     * itself is referenced.
     */
    private Bitmap bgImage;
    private String alignment;
    private boolean isTitleEnabled;
    private ZCPageLayout pageLayout;
    private boolean isCard;

    /**
     * Empty strings stand for unset colour and alignment, while title, image and layout start
     * null; a reader must handle both the empty and the null cases.
     */
    public ZCPagePanel(){
        this.sections = new ArrayList<>();
        this.title = null;
        this.bgColor = "";
        this.bgImage = null;
        this.alignment = "";
        this.isTitleEnabled = false;
        this.pageLayout = null;
        // Panels default to card style, unlike ZCPageList whose card flag starts false.
        this.isCard = true;
    }

    /**
     * Replaces the list reference, so a null argument leaves getSections returning null instead of
     * the empty default.
     */
    public void setSections(List<ZCPageSection> sections) {
        this.sections = sections;
    }

    public List<ZCPageSection> getSections() {
        return sections;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public ZCPageLayout getPageLayout() {
        return pageLayout;
    }

    public void setPageLayout(ZCPageLayout pageLayout) {
        this.pageLayout = pageLayout;
    }

    public boolean isTitleEnabled() {
        return isTitleEnabled;
    }

    public void setTitleEnabled(boolean titleEnabled) {
        isTitleEnabled = titleEnabled;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public ZCTitle getTitle() {
        return title;
    }

    public void setTitle(ZCTitle title) {
        this.title = title;
    }

    public Bitmap getBgImage() {
        return bgImage;
    }

    public void setBgImage(Bitmap bgImage) {
        this.bgImage = bgImage;
    }

    public boolean isCard() {
        return isCard;
    }

    public void setCard(boolean card) {
        isCard = card;
    }
}
