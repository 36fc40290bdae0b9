package com.zoho.android.zmlpagebuilder.zmlobjects;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich text: a run of text components shown one after another, in document order.
 */
public class ZCPageRichText {
    private List<ZCPageText> textValues = new ArrayList<>();

    public List<ZCPageText> getTextValues() {
        return textValues;
    }

    public void setTextValues(List<ZCPageText> textValues) {
        this.textValues = textValues;
    }

    @Override
    public String toString() {
        return "textValues: " + textValues;
    }
}
