/*
 * Application class that runs five setup steps at start: account OAuth, HTTP and preference
 * context, graphics and gallery cache, Stetho, and initDocScannerEngine. Each step is a public
 * static method guarded by its own static flag, so other entry points can call the same methods
 * with any Application, and a repeat call returns at once. onCreate calls them in a fixed order
 * and logs how long they took.
 */
package com.zoho.sheet.android.integration.doclisting;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zoho.accounts.zohoaccounts.IAMConfig;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.sheet.android.graphite.Graphite;
import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.integration.utils.PreferencesUtilPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.utils.StethoUtil;

public class SheetAppControllerPreview extends Application {

    static final String TAG = SheetAppControllerPreview.class.getSimpleName();

    /**
     * A flag is set only after its step's calls return, so a step that throws is attempted again
     * on the next call.
     */
    static boolean oAuthInitialized = false;
    static boolean okhttpInitialized = false;
    static boolean modulesInitialized = false;
    static boolean analyticsInitialized = false;
    static boolean docScannerInitialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        ZSLoggerPreview.LOGD(SheetAppControllerPreview.class.getSimpleName(), "onCreate called :O SHOULD NOT HAVE BEEN CALLED");
        long start = System.currentTimeMillis();
        initOAuth(SheetAppControllerPreview.this);
        initOkhttp(SheetAppControllerPreview.this);
        initModules(SheetAppControllerPreview.this);
        initAnalytics(SheetAppControllerPreview.this);
        initDocScannerEngine(SheetAppControllerPreview.this);
        // Elapsed wall-clock time in milliseconds; for example, a start of 1000 and an end of 1240
        // logs 240.
        Log.d(TAG, "onCreate: application " + (System.currentTimeMillis() - start));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public static void initOAuth(Application someApplication) {
        if (oAuthInitialized) {
            return;
        }
        // The comma-separated string lists the scopes passed to the SDK's init.
        IAMOAuth2SDK.getInstance(someApplication.getApplicationContext()).init("ZohoSheet.clientAPI.READ,ZohoSheet.clientAPI.UPDATE,ZohoPC.files.ALL,ZohoChat.Chats.ALL,ZohoContacts.contactapi.ALL,ZohoContacts.photoapi.READ,ZohoSheet.dataAPI.READ,ZohoSearch.securesearch.READ", false);
        IAMConfig.Builder.getBuilder().isMigratedFromV2(true);
        oAuthInitialized = true;
    }

    public static void initOkhttp(Application someApplication) {
        if (okhttpInitialized) {
            return;
        }
        // Sets up the shared spreadsheet holder, the default shared preferences and the HTTP
        // request helper from the application context.
        SpreadsheetHolderPreview.getInstance().setApplicationContext(someApplication.getApplicationContext());
        PreferencesUtilPreview.setSharedPreferences(PreferenceManager.getDefaultSharedPreferences(someApplication.getApplicationContext()));

        OkHttpRequest.setContext(someApplication.getApplicationContext());
        okhttpInitialized = true;
    }

    public static void initModules(Application someApplication) {
        if (modulesInitialized) {
            return;
        }
        Graphite.initWith(someApplication);
        // The gallery cache receives the system ActivityManager, fetched from the application
        // context.
        SpreadsheetHolderPreview.getInstance().initGalleryCache((ActivityManager) someApplication.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
        modulesInitialized = true;
    }

    public static void initAnalytics(Application someApplication) {
        if (analyticsInitialized) {
            return;
        }

        StethoUtil.initStetho(someApplication);
        analyticsInitialized = true;

    }

    public static void initDocScannerEngine(Application someApplication) {
        if (docScannerInitialized) {
            return;
        }
    }
}
