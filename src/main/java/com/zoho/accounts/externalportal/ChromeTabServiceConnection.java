/*
 * Opens the shared URL in a Custom Tab once the custom tabs service binds, then prepares the
 * service and unbinds. Every piece of state lives in the ChromeTabUtil passed in: the connected
 * callback stores the client, creates a session if none exists and launches the URL with the
 * stored toolbar colour. If no activity can handle that intent, it starts WebViewActivity with the
 * URL instead. Afterwards it warms up the client, sends a launch hint and calls
 * unbindCustomTabsService, which clears the client, session, connection and listener.
 */
package com.zoho.accounts.externalportal;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;

class ChromeTabServiceConnection extends CustomTabsServiceConnection {

    private final ChromeTabUtil tabUtil;
    public ChromeTabServiceConnection(ChromeTabUtil tabUtil) {
        this.tabUtil = tabUtil;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {

        // Nothing happens without a listener; unbindCustomTabsService nulls it, so a connect
        // callback after an unbind does no work.
        if (tabUtil.listener == null) {
            return;
        }
        // The client is stored before the listener runs, so the listener can already read it.
        tabUtil.client = client;
        tabUtil.listener.onServiceConnected();
        try {
            if (tabUtil.client == null) {
                tabUtil.session = null;
            }
            else if (tabUtil.session == null) {
                // The session is created only when none exists and is reused otherwise; its
                // navigation callback ignores every event.
                tabUtil.session = tabUtil.client.newSession(new CustomTabsCallback() {
                    @Override
                    public void onNavigationEvent(int navigationEvent, Bundle extras) {
                    }
                });
            }
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(tabUtil.session)
                    .setShowTitle(true)
                    .setToolbarColor(tabUtil.toolbarColor)
                    .build();
            // setFlags replaces the intent's flags rather than adding to them, so CLEAR_TOP is the
            // only flag left on the launch intent.
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            customTabsIntent.launchUrl(tabUtil.activity, Uri.parse(tabUtil.url));
        } catch (ActivityNotFoundException e) {
            // No custom tabs capable browser, fall back to the in-app web view
            Context context = tabUtil.activity.getApplicationContext();
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start an activity from it.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.zoho.accounts.url", tabUtil.url);
            context.startActivity(intent);
        }
        // Warmup goes through the client parameter, not tabUtil.client, and passes zero as flags.
        client.warmup(0L);
        if (tabUtil.client == null) {
            tabUtil.session = null;
        }
        else if (tabUtil.session == null) {
            tabUtil.session = tabUtil.client.newSession(new CustomTabsCallback() {
                @Override
                public void onNavigationEvent(int navigationEvent, Bundle extras) {
                }
            });
        }
        if (tabUtil.session != null) {
            // The hint passes no extras and no list of other likely URLs.
            tabUtil.session.mayLaunchUrl(Uri.parse(tabUtil.url), null, null);
        }
        // Unbinding nulls client, session, connection and listener, so each bind serves a single
        // launch.
        tabUtil.unbindCustomTabsService();
    }
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only client and activity are cleared here; session, connection and listener keep their
        // values.
        tabUtil.client = null;
        tabUtil.activity = null;
    }

}
