/*
 * Hosts sign-in in a browser custom tab and turns the tab's closing into a result for the SDK's
 * token callback. onCreate builds the sign-in URL, picks a browser that offers a custom tabs
 * service and binds to it. Once wasLaunched is true, onResume decides why the user came back and
 * finishes. onDestroy then reports closeReason, relaunches the tab, or marks the browser as
 * problematic and presents login again. closeReason and resultPending are shared state: the
 * error_code extra, onResume and CustomTabReceiver write them, and onDestroy reads them.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.browser.customtabs.CustomTabsClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BrowserInfo;
import unnamed.ChromeTabCallback;
import unnamed.HostActivity;
import unnamed.TabServiceConnection;
import unnamed.DeferredRunnable;

public class ChromeTabActivity extends HostActivity {
    /**
     * One of the two urlFor values, 0 and 1, for which onDestroy relaunches the tab when
     * closeReason is user_change_dc.
     */
    public static final int DEFAULT_URL_FOR = 0;
    /**
     * Read from the url_for extra and -1 when that extra is absent, so no relaunch happens for a
     * missing value.
     */
    public int urlFor;

    public CustomTabManager customTabSession = null;

    /**
     * Starts false, and onResume does nothing until it is true.
     */
    public boolean wasLaunched = false;
    /**
     * When true, onDestroy skips the problematic-browser branch and takes the cleanup path.
     */
    public boolean keepSession = false;
    /**
     * onDestroy reports a failure or relaunches only while this is true.
     */
    public boolean resultPending = true;
    /**
     * The reason onDestroy passes to onTokenFetchFailed, unless the reason is user_change_dc,
     * which triggers a relaunch instead.
     */
    public IAMErrorCodes closeReason = IAMErrorCodes.user_cancelled;
    /**
     * Set by onNewIntent and cleared by onResume, which treats a new intent as a user_change_dc
     * close.
     */
    public boolean newIntentReceived = false;

    /**
     * Handles configuring the Activity.
     *
     * @param savedInstanceState {@inheritDoc}
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chrome_tab);

        IAMConfig.getInstance().getClass();

        Intent qIntent = getIntent();

        // The default of -1 means neither relaunch case in onDestroy applies.
        urlFor = qIntent.getIntExtra("com.zoho.accounts.url_for", -1);

        // Cleared again in onDestroy when a failure is reported.
        IAMOAuth2SDKImpl.getInstance(this).setLoginInProgress(true);
        // Defaults to true, so a state value is prepared unless the caller passes false.
        boolean recover = qIntent.getBooleanExtra("com.zoho.accounts.url.state.parameter", true);

        HashMap<String, String> queryParameters = new HashMap<>();
        if(recover) queryParameters.put("state", IAMOAuth2SDKImpl.getInstance(this).setAndGetStateForRedirection(this, urlFor));

        if (getIntent().hasExtra("error_code")) {
            // Replaces the default close reason. onResume may still overwrite it before onDestroy
            // reads it.
            closeReason = Util.getErrorCode(getIntent().getStringExtra("error_code"));
        }

        String authUrl = qIntent.getStringExtra("com.zoho.accounts.url");
        if (authUrl != null) {
            Uri uri = Uri.parse(authUrl);
            String state = uri.getQueryParameter("state");
            // A state already present in the caller's URL is kept, and the prepared one is
            // appended only when none exists.
            if (state == null) {
                uri = IAMOAuth2SDKImpl.appendParamMap(uri, queryParameters);
                authUrl = uri.toString();
            }
        }

        // For a null or empty URL, the activity finishes at once. onDestroy then sees no session
        // and resultPending true, so the callback gets closeReason, user_cancelled unless
        // error_code set it.
        if (authUrl != null && !authUrl.isEmpty()) {
            int urlFor = this.urlFor;
            // -2 marks an absent colour, and the fallback is the app's colour resource named
            // colorPrimary.
            int colorPrimary = getIntent().getIntExtra("com.zoho.accounts.color", -2);
            if(colorPrimary == -2) colorPrimary = getIntent().getIntExtra("com.zoho.accounts.color", -2);
            ChromeTabCallback chromeTabCallback = new ChromeTabCallback(this);
            TabServiceCallback tabServiceCallback = new TabServiceCallback(this);
            CustomTabManager tab = new CustomTabManager();
            tab.context = this;
            tab.url = authUrl;
            tab.urlFor = urlFor;
            if (colorPrimary != -2) {
                tab.toolbarColor = colorPrimary;
            } else {
                // getIdentifier returns 0 when no such resource exists, and getColor(0) then
                // throws Resources.NotFoundException.
                tab.toolbarColor = getColor(getResources().getIdentifier("colorPrimary", "color", getPackageName()));
            }
            tab.delegate = tabServiceCallback;
            tab.callback = chromeTabCallback;
            if (tab.client == null) {
                // Pick a browser that supports custom tabs, preferring the default one, and bind to it
                tab.serviceConnection = new TabServiceConnection(tab);
                Context context = tab.context;
                ArrayList<BrowserInfo> browsers = new ArrayList<>();
                String browserPackage = null;
                if (context != null) {
                    PackageManager packageManager = context.getPackageManager();
                    // The probe URI is only used to list apps that handle https links; it is never
                    // opened.
                    Uri probeUri = Uri.parse("https://www.portal.example");
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, probeUri);
                    // MATCH_ALL lists every handler, while resolveActivity with MATCH_DEFAULT_ONLY
                    // gives the one used by default.
                    List<ResolveInfo> resolvedActivities = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL);
                    ResolveInfo defaultActivity = packageManager.resolveActivity(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolvedActivities != null && !resolvedActivities.isEmpty()) {
                        for (ResolveInfo info : resolvedActivities) {
                            Intent serviceIntent = new Intent();
                            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                            serviceIntent.setPackage(info.activityInfo.packageName);
                            // Only packages that expose a custom tabs service become candidates.
                            if (packageManager.resolveService(serviceIntent, 0) != null) {
                                ActivityInfo activityInfo;
                                String defaultPackage;
                                if (defaultActivity != null && (activityInfo = defaultActivity.activityInfo) != null) {
                                    defaultPackage = activityInfo.packageName;
                                } else {
                                    defaultPackage = null;
                                }
                                if (defaultPackage != null && defaultPackage.equals(info.activityInfo.packageName)) {
                                    // The default browser's package is added through the
                                    // two-argument constructor, and every other package through
                                    // the one-argument one.
                                    browsers.add(new BrowserInfo(info.activityInfo.packageName, 0));
                                    continue;
                                }
                                browsers.add(new BrowserInfo(info.activityInfo.packageName));
                            }
                        }
                    }
                }
                // A package that onDestroy recorded as problematic is removed from the candidates
                // before choosing.
                String problematicBrowser = Util.getFromStoredPref(context, "problematic_browser");
                if (problematicBrowser != null) {
                    browsers.remove(new BrowserInfo(problematicBrowser));
                }
                if (!browsers.isEmpty()) {
                    for (BrowserInfo browser : browsers) {
                        "com.android.chrome".equals(browser.packageName);
                        // The first default-flagged candidate wins, else the first in query order.
                        // For candidates [A, B(default)] B is chosen; for [A, C] A is chosen.
                        if (browser.isDefault && browserPackage == null) {
                            browserPackage = browser.packageName;
                        }
                    }
                    IAMConfig.getInstance().getClass();
                    if (browserPackage == null) {
                        browserPackage = browsers.get(0).packageName;
                    }
                }
                tab.browserPackage = browserPackage;
                try {
                    // When no browser was found or binding is refused, a DeferredRunnable is
                    // posted to the main thread after 500 ms.
                    if (browserPackage == null || !CustomTabsClient.bindCustomTabsService(tab.context, browserPackage, tab.serviceConnection)) {
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).postDelayed(new DeferredRunnable(tab, 26), 500L);
                    }
                } catch (Exception e) {
                    // A binding exception is logged and onCreate still keeps the session below.
                    Log.logNonFatalToJanalytics(e);
                }
            }
            customTabSession = tab;
        } else {
            IAMConfig.getInstance().getClass();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            CustomTabManager session;
            // isChangingConfigurations excludes a recreation such as rotation. This branch runs
            // only for a session whose context is null.
            if (!isChangingConfigurations() && !keepSession && (session = customTabSession) != null && session.context == null) {
                // Remember the browser as problematic and retry the login
                Util.storeToPref(this, "problematic_browser", session.browserPackage);
                if (customTabSession.browserPackage != null) {
                    IAMConfig.getInstance().getClass();
                    if (IAMOAuth2SDKImpl.getTokenCallback() != null) {
                        IAMOAuth2SDKImpl manager = IAMOAuth2SDKImpl.getInstance(this);
                        // The token callback is passed on so that a new login attempt reports to
                        // the same listener.
                        manager.presentLoginScreen(this, IAMOAuth2SDKImpl.getTokenCallback(), null);
                    }
                }
            } else {
                // The normal path overwrites the problematic-browser record with an empty string.
                Util.storeToPref(this, "problematic_browser", "");
                if (customTabSession != null) {
                    TabServiceConnection serviceConnection = customTabSession.serviceConnection;
                    if (serviceConnection != null) {
                        try {
                            // unbindService throws when the connection is not bound; the exception
                            // is caught so the fields below are still cleared.
                            customTabSession.context.unbindService(serviceConnection);
                        }catch(Exception e){Log.logNonFatalToJanalytics(e);}
                        customTabSession.client = null;
                        customTabSession.session = null;
                        customTabSession.serviceConnection = null;
                    }
                    customTabSession = null;
                }
                // Clearing this makes CustomTabReceiver's feedback path find no activity.
                IAMOAuth2SDKImpl.getInstance(this).chromeTabActivity = null;
                if (resultPending) {
                    IAMErrorCodes authError = closeReason;
                    if (authError != IAMErrorCodes.user_change_dc) {
                        // The app's sign-in request (OAuthLoginProvider) is the SDK's token
                        // callback, so it hears the close reason there.
                        IAMTokenCallback pendingCallback = IAMOAuth2SDKImpl.getTokenCallback();
                        if (pendingCallback != null) {
                            pendingCallback.onTokenFetchFailed(authError);
                        }
                        IAMOAuth2SDKImpl.getInstance(getApplicationContext()).setLoginInProgress(false);
                    } else {
                        Intent customTabsIntent = getIntent();
                        // getIntent returns the latest intent, because onNewIntent replaces it.
                        int urlFor = customTabsIntent.getIntExtra("com.zoho.accounts.url_for", -1);
                        CustomTabManager tab = customTabSession;
                        // customTabSession was set to null above, so a fresh manager carrying
                        // urlFor is built here.
                        if (tab == null) {
                            tab = new CustomTabManager();
                            tab.urlFor = urlFor;
                        }
                        // Only urlFor 0 or 1 relaunches; any other value, including -1, ends
                        // without a callback.
                        if (urlFor == 0 || urlFor == 1) {
                            tab.launch(this);
                        }
                    }
                }
            }
        } catch (Exception e) {
            getApplicationContext();
            Log.logNonFatalToJanalytics(e);

            // Any failure during teardown reaches the callback as chrome_tab_dismissed with the
            // exception attached as its trace.
            IAMErrorCodes error = IAMErrorCodes.chrome_tab_dismissed;
            error.setTrace(e);
            if (IAMOAuth2SDKImpl.getTokenCallback() != null) {
                IAMOAuth2SDKImpl.getTokenCallback().onTokenFetchFailed(error);
            }

            finish();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls would still return the launching intent.
        setIntent(intent);
        newIntentReceived = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (wasLaunched) {
            // A new intent or an earlier user_change_dc leads here. If the user pressed back with
            // no new intent, the else branch sets user_cancelled, and onDestroy then reports that.
            if (newIntentReceived || closeReason == IAMErrorCodes.user_change_dc) {
                // A feedback close keeps user_feedback as the reason, so onDestroy reports it as a
                // failure rather than relaunching.
                if(closeReason == IAMErrorCodes.user_feedback){
                    IAMConfig.getInstance().getClass();
                    finish();
                    return;
                }
                newIntentReceived = false;
                // Setting user_change_dc makes onDestroy relaunch the tab for urlFor 0 or 1.
                closeReason = IAMErrorCodes.user_change_dc;
                resultPending = true;
                IAMConfig.getInstance().getClass();
                finish();
            } else {
                closeReason = IAMErrorCodes.user_cancelled;
                resultPending = true;
                IAMConfig.getInstance().getClass();
                finish();
            }
        }
    }

    /**
     * Tells the SDK which activity hosts the sign-in tab once the tab is about to open.
     */
    static final class TabServiceCallback implements CustomTabManager.ServiceCallback {
        /**
         * The activity that onServiceConnected registers with the SDK.
         */
        public final ChromeTabActivity activity;

        TabServiceCallback(ChromeTabActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onServiceConnected() {
            // CustomTabReceiver reads this reference to close the tab on feedback, and onDestroy
            // clears it.
            IAMOAuth2SDKImpl.getInstance(activity).chromeTabActivity = activity;
        }
    }
}
