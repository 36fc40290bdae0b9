package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;

import unnamed.DeferredTarget;
import unnamed.TabServiceConnection;

/**
 * The sign-in page's custom tab for ChromeTabActivity: binds to the chosen browser's custom tabs
 * service and opens the page in a session of it, or, when no browser could be bound, opens the
 * page as a plain custom tab (the deferred flush).
 */
public class CustomTabManager implements DeferredTarget {

    /**
     * Told when the tab is about to open, so the SDK knows the activity that hosts it.
     */
    public interface ServiceCallback {
        void onServiceConnected();
    }

    public Context context;
    public String url;
    public int urlFor;
    public int toolbarColor;
    public ServiceCallback delegate;
    public CustomTabsCallback callback;
    public CustomTabsClient client;
    public CustomTabsSession session;
    public TabServiceConnection serviceConnection;
    public String browserPackage;

    /** The browser's service is bound: the page opens in a session that reports its navigation. */
    public void onServiceConnected(CustomTabsClient client) {
        this.client = client;
        client.warmup(0L);
        if (session == null) {
            session = client.newSession(callback);
        }
        openTab(session);
    }

    /**
     * Starts the sign-in again from the SDK (after a data-centre change the page is built anew
     * for the chosen server): url_for 1 is the sign-up page, 0 the sign-in page.
     */
    public void launch(Activity activity) {
        IAMOAuth2SDKImpl sdk = IAMOAuth2SDKImpl.getInstance(activity);
        if (urlFor == 1) {
            sdk.internalPresentSignUpScreen(activity, IAMOAuth2SDKImpl.getTokenCallback(), null, null, null);
        } else {
            sdk.presentLoginScreen(activity, IAMOAuth2SDKImpl.getTokenCallback(), null);
        }
    }

    @Override
    public void update(boolean force) {
        flush();
    }

    /** No browser's service could be bound: the page opens as a plain custom tab. */
    @Override
    public void flush() {
        if (context == null) {
            return;
        }
        openTab(null);
        if (context instanceof ChromeTabActivity) {
            // No session reports the tab's navigation, so the tab counts as launched now.
            ((ChromeTabActivity) context).wasLaunched = true;
        }
    }

    private void openTab(CustomTabsSession tabSession) {
        if (delegate != null) {
            delegate.onServiceConnected();
        }
        CustomTabsIntent.Builder builder = tabSession != null ? new CustomTabsIntent.Builder(tabSession) : new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.setShowTitle(true).setToolbarColor(toolbarColor).build();
        if (browserPackage != null) {
            customTabsIntent.intent.setPackage(browserPackage);
        }
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }
}
