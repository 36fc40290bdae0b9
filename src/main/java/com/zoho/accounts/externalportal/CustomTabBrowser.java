package com.zoho.accounts.externalportal;

public class CustomTabBrowser{
    public String url;
    public boolean isEnabled;
    /**
     * Only url is compared; isEnabled is ignored. A different type throws ClassCastException, and
     * a null url on this side throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj2) {
        CustomTabBrowser customTabBrowser = (CustomTabBrowser) obj2;
        return this.url.equals(customTabBrowser == null ? null : customTabBrowser.url);
    }
}
