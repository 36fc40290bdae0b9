/*
 * A page component that describes a text item: size, colour, alignment, style and line count for
 * the main text, the same four settings for an optional prefix and suffix, and a value of any
 * type. Every setting is a string or a TextStyle, so turning them into sizes, colours or line
 * limits is left to the code that renders the text.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import com.zoho.android.zmlpagebuilder.util.TextStyle;

public class ZCPageText extends ZCPageComponent {
    private String txtSize;
    private String txtColor;
    private String txtAlignment;
    private TextStyle textStyle;
    /**
     * Kept as a string, so a line limit is never parsed or checked here.
     */
    private String numOfLines;
    /**
     * The prefix group of value, size, colour and style mirrors the main text settings for a
     * string shown before the value.
     */
    private String prefixValue;
    private String prefixSize;
    private String prefixColor;
    private TextStyle prefixTextStyle;
    /**
     * The suffix group matches the prefix group, for a string shown after the value.
     */
    private String suffixValue;
    private String suffixSize;
    private String suffixColor;
    private TextStyle suffixTextStyle;
    /**
     * Declared as Object so it can hold any kind of value; it is not set in the constructor and
     * stays null until setValue is called.
     */
    private Object value;
    /**
     * Separate from txtAlignment, and the constructor leaves it null rather than empty.
     */
    private String textAlign;

    /**
     * Makes three separate TextStyle objects, so changing the prefix style does not change the
     * main or suffix style.
     */
    public ZCPageText(int type){
        super(type);
        this.txtSize = "";
        this.txtColor = "";
        this.txtAlignment = "";
        this.textStyle = new TextStyle();
        this.numOfLines = "";
        this.prefixValue = "";
        this.prefixSize = "";
        this.prefixColor = "";
        this.prefixTextStyle = new TextStyle();
        this.suffixValue = "";
        this.suffixSize = "";
        this.suffixColor = "";
        this.suffixTextStyle = new TextStyle();
    }

    /**
     * Gives the same text as ZCPageComponent; none of the text settings or the value are added.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public String getTxtSize() {
        return txtSize;
    }

    public void setTxtSize(String txtSize) {
        this.txtSize = txtSize;
    }

    public String getTxtColor() {
        return txtColor;
    }

    public void setTxtColor(String txtColor) {
        this.txtColor = txtColor;
    }

    public String getTxtAlignment() {
        return txtAlignment;
    }

    public void setTxtAlignment(String txtAlignment) {
        this.txtAlignment = txtAlignment;
    }

    /**
     * Accepts any object, null included; readers must check its type before using it.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public String getNumOfLines() {
        return numOfLines;
    }

    public void setNumOfLines(String numOfLines) {
        this.numOfLines = numOfLines;
    }

    public String getPrefixValue() {
        return prefixValue;
    }

    public void setPrefixValue(String prefixValue) {
        this.prefixValue = prefixValue;
    }

    public String getPrefixSize() {
        return prefixSize;
    }

    public void setPrefixSize(String prefixSize) {
        this.prefixSize = prefixSize;
    }

    public String getPrefixColor() {
        return prefixColor;
    }

    public void setPrefixColor(String prefixColor) {
        this.prefixColor = prefixColor;
    }

    public String getSuffixValue() {
        return suffixValue;
    }

    public void setSuffixValue(String suffixValue) {
        this.suffixValue = suffixValue;
    }

    public String getSuffixSize() {
        return suffixSize;
    }

    public void setSuffixSize(String suffixSize) {
        this.suffixSize = suffixSize;
    }

    public String getSuffixColor() {
        return suffixColor;
    }

    public void setSuffixColor(String suffixColor) {
        this.suffixColor = suffixColor;
    }

    /**
     * Stores the given style itself, so sharing one TextStyle between components shares its
     * changes.
     */
    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public void setPrefixTextStyle(TextStyle prefixTextStyle) {
        this.prefixTextStyle = prefixTextStyle;
    }

    public TextStyle getPrefixTextStyle() {
        return prefixTextStyle;
    }

    public void setSuffixTextStyle(TextStyle suffixTextStyle) {
        this.suffixTextStyle = suffixTextStyle;
    }

    public TextStyle getSuffixTextStyle() {
        return suffixTextStyle;
    }
}
