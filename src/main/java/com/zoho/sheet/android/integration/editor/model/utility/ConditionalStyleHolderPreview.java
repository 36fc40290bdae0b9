/*
 * Holds one of three kinds of conditional-format result, chosen by which constructor is used. The
 * first carries a mapped style name, the second carries colours and a text-hidden flag, and the
 * third carries icon settings. Each constructor sets exactly one of the three kind flags, and the
 * fields of the other kinds keep their defaults (null or false), so callers should check the flag
 * before reading fields.
 */
package com.zoho.sheet.android.integration.editor.model.utility;

public class ConditionalStyleHolderPreview {

    boolean isConditionalStyle;
    boolean isColorScaleStyle;
    boolean isIconSetStyle;

    /**
     * Set only by the single-argument constructor.
     */
    String mappedstylename;

    String bgColor;
    String textColor;
    boolean hideCellContent;
    String iconStyle;
    boolean defaultIconSize;
    boolean textHidden;

    public ConditionalStyleHolderPreview(String style) {
        this.mappedstylename = style;
        this.isConditionalStyle = true;
    }

    /**
     * Overload is chosen by argument types: two strings and a boolean select this colour-scale
     * form, while a string followed by two booleans selects the icon-set form.
     */
    public ConditionalStyleHolderPreview(String bgColor, String textColor, boolean textHidden) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textHidden = textHidden;
        this.isColorScaleStyle = true;
    }

    public ConditionalStyleHolderPreview(String iconStyle, boolean hideCellContent, boolean defaultIconSize) {
        this.iconStyle = iconStyle;
        this.hideCellContent = hideCellContent;
        this.defaultIconSize = defaultIconSize;
        this.isIconSetStyle = true;
    }


    public boolean isConditionalStyle() {
        return isConditionalStyle;
    }

    public String getMappedstylename() {
        return mappedstylename;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public boolean isTextHidden() {
        return textHidden;
    }

    public boolean isColorScaleStyle() {
        return isColorScaleStyle;
    }

    public boolean isHideCellContent() {
        return hideCellContent;
    }

    public boolean isDefaultIconSize() {
        return defaultIconSize;
    }

    public boolean isIconSetStyle() {
        return isIconSetStyle;
    }

    public String getIconStyle() {
        return iconStyle;
    }
}
