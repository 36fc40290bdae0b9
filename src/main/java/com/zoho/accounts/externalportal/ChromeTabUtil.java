/*
 * Mutable holder shared with ChromeTabServiceConnection: the activity, toolbar colour, URL and
 * callback used to launch, plus the bound client, session and connection. unbindCustomTabsService
 * releases the binding and resets that state.
 */
package com.zoho.accounts.externalportal;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

class ChromeTabUtil {
    public ChromeTabActivity activity;
    public int toolbarColor;
    public CustomTabsServiceConnection connection;
    public CustomTabsClient client;
    public CustomTabsSession session;
    public String url;
    public ServiceCallback listener;

    /**
     * Notified once the custom tabs service is connected.
     */
    public interface ServiceCallback {
        void onServiceConnected();
    }

    public final void unbindCustomTabsService() {
        // A null connection means there is no binding or it was already released, so repeated
        // calls do nothing.
        if (connection == null) {
            return;
        }
        try {
            // Any exception from unbinding is ignored, and the fields below are cleared either
            // way.
            activity.unbindService(connection);
        } catch (Exception ignored) {
        }

        client = null;
        session = null;
        connection = null;
        listener = null;
    }
}
