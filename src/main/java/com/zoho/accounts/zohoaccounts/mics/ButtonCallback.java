/*
 * Button actions a handler must support: close, open a URL, or open a deep link.
 */
package com.zoho.accounts.zohoaccounts.mics;

public interface ButtonCallback {
    void close();

    void openUrl(String url);

    void openDeepLink(String deepLink);
}
