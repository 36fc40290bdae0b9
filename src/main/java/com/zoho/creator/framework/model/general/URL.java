package com.zoho.creator.framework.model.general;

/** A URL field's value in a report: the address, its title and its link name. */
public class URL {

    private final String url;
    private final String urlTitle;
    private final String urlLinkName;

    public URL(String url, String urlTitle, String urlLinkName) {
        this.url = url;
        this.urlTitle = urlTitle;
        this.urlLinkName = urlLinkName;
    }

    public URL(String url) {
        this(url, null, null);
    }

    public String getUrl() { return url; }

    public String getUrlTitle() { return urlTitle; }

    public String getUrlLinkName() { return urlLinkName; }
}
