/*
 * An immutable hyperlink over a piece of text: URL, label, inclusive start and end character
 * positions, and whether it binds to the text content or to the whole cell. The public
 * constructors pass the URL through EngineUtils.constructURL and derive the end index from the
 * label length. toCellBoundLink copies an existing link as cell-bound and keeps its URL and
 * indexes as they are.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.EngineUtils;

import java.util.logging.Logger;

public class Link {
    private static final Logger LOGGER = Logger.getLogger(Link.class.getName());
    
    private final String url;
    private final String label;
    private final int startIndex;//inclusive
    /**
     * Mostly endIndex will be startIndex + label.length() - 1.
     * Whenever label length is 0, endIndex is the given startIndex.
     */
    private final int endIndex;//inclusive
    private final BindingType bindingType;

    public static enum BindingType {
        CELL,
        CONTENT;
    }

    public Link(String url, String label, int startIndex) {
        this(url, label, startIndex, BindingType.CONTENT);
    }

    public Link(String url, String label, int startIndex, BindingType bindingType) {
        // For example, start 3 with label "abc" gives an end of 3 + 2 = 5, and an empty label
        // gives an end of 3. A null label throws NullPointerException here.
        this(EngineUtils.constructURL(url), label, startIndex, startIndex + Math.max(0, label.length() - 1), bindingType);
    }

    /**
     * Private, so an explicit end index is only set when copying an existing link whose URL is
     * already built.
     */
    private Link(final String url, final String label, int startIndex, int endIndex, final BindingType bindingType) {
        this.url = url;
        this.label = label;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.bindingType = bindingType;
    }
    
    @Override
    public String toString() {
        return "URL : " + getUrl() + " ; Label : " + getLabel() + " ; startIndex : " + getStartIndex() + " ; endIndex: " + getEndIndex() + " ; bindingType: " + getBindingType();
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public BindingType getBindingType() {
        return bindingType;
    }

    public static Link toCellBoundLink(final Link trailingLink) {
        return new Link(trailingLink.getUrl(), trailingLink.getLabel(), trailingLink.getStartIndex(), trailingLink.getEndIndex(), BindingType.CELL);
    }
}
