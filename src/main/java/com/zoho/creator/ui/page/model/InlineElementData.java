package com.zoho.creator.ui.page.model;

import org.jsoup.nodes.Element;

/**
 * An element of an HTML page shown inline (zc_mobileview="inline") when the page is split, with
 * the page's style and meta markup it needs to render alone.
 */
public class InlineElementData {

    private final Element element;
    private final String styleString;

    public InlineElementData(Element element, String styleString) {
        this.element = element;
        this.styleString = styleString;
    }

    public Element getElement() {
        return element;
    }

    public String getStyleString() {
        return styleString;
    }
}
