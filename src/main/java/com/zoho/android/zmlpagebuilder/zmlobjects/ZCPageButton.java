/*
 * A ZML button component that adds its own text, text size, text colour, button type and TextStyle
 * on top of the shared settings in ZCPageComponent.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import com.zoho.android.zmlpagebuilder.util.TextStyle;

public class ZCPageButton extends ZCPageComponent {
    private String btnTxtSize = "";
    private String btnTxtColor = "";
    private String btnTxt = "";
    /**
     * Defaults to "flat" when the markup sets no type; every other text field here defaults to an
     * empty string.
     */
    private String btnType = "flat";
    /**
     * A fresh TextStyle is created for each button, so getTextStyle returns a non-null object
     * unless null is passed to setTextStyle.
     */
    private TextStyle textStyle = new TextStyle();


    public ZCPageButton(int compType) {
        super(compType);
    }

    @Override
    public String toString() {
        // No button-specific fields are added, so the output matches the base component's text.
        String toString = super.toString();
        return toString;
    }

    public String getBtnTxtSize() {
        return btnTxtSize;
    }

    public void setBtnTxtSize(String btnTxtSize) {
        this.btnTxtSize = btnTxtSize;
    }

    public String getBtnTxtColor() {
        return btnTxtColor;
    }

    public void setBtnTxtColor(String btnTxtColor) {
        this.btnTxtColor = btnTxtColor;
    }

    public String getBtnTxt() {
        return btnTxt;
    }

    public void setBtnTxt(String btnTxt) {
        this.btnTxt = btnTxt;
    }

    public String getBtnType() {
        return btnType;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }

    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }
}
