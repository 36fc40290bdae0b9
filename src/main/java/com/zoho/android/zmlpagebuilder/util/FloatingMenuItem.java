package com.zoho.android.zmlpagebuilder.util;

import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageAction;

/**
 * One action of a page's floating menu: its label, the code point of its icon glyph and the
 * action run on a tap.
 */
public class FloatingMenuItem {
    private final String label;
    private final String iconUnicode;
    private final ZCPageAction pageAction;

    public FloatingMenuItem(String label, String iconUnicode, ZCPageAction pageAction) {
        this.label = label;
        this.iconUnicode = iconUnicode;
        this.pageAction = pageAction;
    }

    public String getLabel() {
        return label;
    }

    public String getIconUnicode() {
        return iconUnicode;
    }

    public ZCPageAction getPageAction() {
        return pageAction;
    }
}
