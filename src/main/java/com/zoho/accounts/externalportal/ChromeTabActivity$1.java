package com.zoho.accounts.externalportal;

/**
 * Holds the activity for the tab utility's service callback.
 */
class ChromeTabActivity$1 implements ChromeTabUtil.ServiceCallback {
    public final ChromeTabActivity activity;

    public ChromeTabActivity$1(ChromeTabActivity paramChromeTabActivity) {
        this.activity = paramChromeTabActivity;
    }
}
