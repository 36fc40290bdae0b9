package com.zoho.creator.ui.page.model;

/**
 * A run of an HTML page's markup shown as one web view when the page is split around its inline
 * components.
 */
public class HtmlElementData {

    private final String html;

    public HtmlElementData(String html) {
        this.html = html;
    }

    public String getHtml() {
        return html;
    }
}
