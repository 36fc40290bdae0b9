/*
 * Holds a rule's style as raw strings and passes the component type straight to the
 * ZCPageComponent constructor.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

/**
 * A horizontal rule. Type, size and colour stay empty unless the markup sets them.
 */
public class ZCPageLine extends ZCPageComponent {
    /**
     * None of these strings is parsed or checked here; a size such as "2" stays text until a
     * reader converts it.
     */
    private String type = "";
    private String lineSize = "";
    private String lineColor = "";

    public ZCPageLine(int compType) {
        super(compType);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLineSize() {
        return lineSize;
    }

    public void setLineSize(String lineSize) {
        this.lineSize = lineSize;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }
}
