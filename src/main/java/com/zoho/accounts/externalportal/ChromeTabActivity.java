/*
 * Opens the URL from its intent in a custom tab, falling back to WebViewActivity when no browser
 * offering the custom tabs service can be bound. onCreate reads the URL, toolbar colour and
 * isUserClosing extras, collects browsers that handle web links and also provide that service,
 * picks the default one or else the first, and binds through ChromeTabUtil. TabServiceCallback
 * publishes the activity as IAMClientSDK.chromeTabActivity once connected. onDestroy unbinds,
 * clears that reference and reports user_cancelled to the SDK token callback while isUserClosing
 * is true.
 */
package com.zoho.accounts.externalportal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

public class ChromeTabActivity extends AppCompatActivity {
  /**
   * Assigned after the binding attempt, even on the fallback path, so onDestroy can unbind; null
   * again after destroy.
   */
  public ChromeTabUtil tabUtil = null;
  /**
   * Nothing in this class sets it to true; when it is true, the next onResume closes the activity.
   */
  public boolean shouldFinish = false;
  /**
   * While true, onDestroy reports user_cancelled. The fallback to the web view clears it so that
   * the switch is not reported as a cancel.
   */
  public boolean isUserClosing = true;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chrome_tab);
    Intent intent = getIntent();
    this.isUserClosing = (intent.getBooleanExtra("isUserClosing", true));
    String url = intent.getStringExtra("com.zoho.accounts.url");
    // A missing or empty URL finishes at once; isUserClosing then still holds the extra's value
    // (true by default), so onDestroy reports a cancel.
    if (url != null && !url.isEmpty()) {
      // -1 means no colour was passed; the theme's colorPrimary is then looked up by name in the
      // app's own package.
      int color = intent.getIntExtra("com.zoho.accounts.color", -1);
      ChromeTabUtil.ServiceCallback callback = new TabServiceCallback(this);
      ChromeTabUtil util = new ChromeTabUtil();
      util.activity = this;
      util.url = url;
      if (color != -1) {
        util.toolbarColor = color;
      } else {
        util.toolbarColor = getColor(getResources().getIdentifier("colorPrimary", "color", getPackageName()));
      }
      util.listener = callback;
      if (util.client == null) {
        util.connection = new ChromeTabServiceConnection(util);
        // Collect the installed browsers that support custom tabs
        Context activityContext = util.activity;
        ArrayList<CustomTabBrowser> browsers = new ArrayList<>();
        if (activityContext != null) {
          PackageManager packageManager = activityContext.getPackageManager();
          // Any https URI serves to find the apps that handle web links; it is never opened.
          Uri uri = Uri.parse("https://www.portal.example");
          Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
          // MATCH_ALL lists every handler, while MATCH_DEFAULT_ONLY yields the handler used by
          // default, which marks the preferred browser below.
          List<ResolveInfo> resolvedActivities = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL);
          ResolveInfo defaultInfo = packageManager.resolveActivity(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);
          if (resolvedActivities != null && !resolvedActivities.isEmpty()) {
            for (ResolveInfo info : resolvedActivities) {
              Intent serviceIntent = new Intent();
              serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
              serviceIntent.setPackage(info.activityInfo.packageName);
              // Only handlers that also answer the custom tabs service action are kept as
              // candidate browsers.
              if (packageManager.resolveService(serviceIntent, 0) != null) {
                ActivityInfo defaultActivity;
                String defaultPackage;
                if (defaultInfo != null && (defaultActivity = defaultInfo.activityInfo) != null) {
                  defaultPackage = defaultActivity.packageName;
                } else {
                  defaultPackage = null;
                }
                if (defaultPackage != null && defaultPackage.equals(info.activityInfo.packageName)) {
                  String browserPackage = info.activityInfo.packageName;
                  CustomTabBrowser browser = new CustomTabBrowser();
                  browser.packageName = browserPackage;
                  browser.isDefault = true;
                  browsers.add(browser);
                  continue;
                }
                String browserPackage = info.activityInfo.packageName;
                CustomTabBrowser browser = new CustomTabBrowser();
                browser.isDefault = false;
                browser.packageName = browserPackage;
                browsers.add(browser);
              }
            }
          }
        }
        // Prefer the default browser, otherwise the first one found
        String packageName;
        if (!browsers.isEmpty()) {
          packageName = null;
          for (CustomTabBrowser browser : browsers) {
            "com.android.chrome".equals(browser.packageName);
            // The first default entry in list order wins; with no default, the first browser
            // collected is used.
            if (browser.isDefault && packageName == null) {
              packageName = browser.packageName;
            }
          }
          if (packageName == null) {
            packageName = browsers.get(0).packageName;
          }
        } else {
          packageName = null;
        }
        try {
          // Fall back to the in-app web view when no custom tabs service can be bound
          if (packageName == null || !CustomTabsClient.bindCustomTabsService(util.activity, packageName, util.connection)) {
            util.unbindCustomTabsService();
            util.connection = null;
            ChromeTabActivity activity = util.activity;
            if (activity != null) {
              activity.isUserClosing = false;
              activity.finish();
            }
            Context applicationContext = util.activity.getApplicationContext();
            String tabUrl = util.url;
            Intent webViewIntent = new Intent(applicationContext, WebViewActivity.class);
            // The web view starts from the application context because this activity is finishing,
            // and starting an activity from a non-activity context requires
            // FLAG_ACTIVITY_NEW_TASK.
            webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webViewIntent.putExtra("com.zoho.accounts.url", tabUrl);
            applicationContext.startActivity(webViewIntent);
            util.activity = null;
          }
        } catch (Exception e) {
        }
      }
      this.tabUtil = util;
    } else {
      finish();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (this.tabUtil != null) {
      this.tabUtil.unbindCustomTabsService();
      this.tabUtil = null;
    }
    // Cleared on every destroy so the SDK no longer refers to this finished activity.
    IAMClientSDK.chromeTabActivity = null;
    if (isUserClosing) {
      if (IAMClientSDK.tokenCallback != null) {
        IAMClientSDK.tokenCallback.onError(IAMErrorCodes.user_cancelled);
      }
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (this.shouldFinish) {
      this.finish();
    }
  }

  /**
   * Holds the activity for the tab utility's service callback; once the tab service is connected
   * the activity is the one the SDK returns to after a redirect.
   */
  static final class TabServiceCallback implements ChromeTabUtil.ServiceCallback {
    public final ChromeTabActivity activity;

    public TabServiceCallback(ChromeTabActivity paramChromeTabActivity) {
      this.activity = paramChromeTabActivity;
    }

    @Override
    public void onServiceConnected() {
      IAMClientSDK.chromeTabActivity = activity;
    }
  }
}
