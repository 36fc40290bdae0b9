package com.zoho.accounts.externalportal;

public class CustomTabBrowser{
    public String packageName;
    public boolean isDefault;
    /**
     * Only packageName is compared; isDefault is ignored. A different type throws ClassCastException, and
     * a null packageName on this side throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        CustomTabBrowser customTabBrowser = (CustomTabBrowser) obj;
        return this.packageName.equals(customTabBrowser == null ? null : customTabBrowser.packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
