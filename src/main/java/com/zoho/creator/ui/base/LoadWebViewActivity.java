/*
 * Shows a URL from the launching intent in a WebView screen, with a toolbar title that follows the
 * page title unless the intent supplies a custom one. onCreate reads the intent flags and may hand
 * external-notification links to a custom tab and finish. Otherwise it themes the screen,
 * normalizes the URL toward https, and wires nested client, chrome-client and download-listener
 * objects, each holding a reference back to the activity and reading its public fields.
 * Geolocation prompts from the page are parked in two static fields until
 * LocationPermissionCallback answers them. In the portal confirm-password flow, cookies are
 * cleared first and each page start is checked for portal URLs, which stop loading and report a
 * portal id.
 */
package com.zoho.creator.ui.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;

import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.base.theme.ContextExtensions;
import com.zoho.creator.ui.base.util.CustomToolBarUtil;
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil;
import com.zoho.creator.ui.base.util.GenericIcon;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity;

import com.zoho.creator.framework.model.ZCApplication;
import unnamed.FontConfig;

public class LoadWebViewActivity extends ZCAppBasedUIContainerActivity {
    /**
     * Written by GeolocationChromeClient when a page asks for location and cleared by
     * LocationPermissionCallback once answered; being static, there is one pending request across
     * all instances of this activity.
     */
    public static String geolocationOrigin;
    public static GeolocationPermissions.Callback geolocationCallback;
    public WebView webView;
    /**
     * Holds the normalized URL after onCreate; the open-in-browser action reuses it.
     */
    public String url = "";
    /**
     * When true, PageWebViewClient shows the progress overlay on each page start and hides it on
     * finish; the portal forgot-password screen forces it on.
     */
    public boolean showProgressBar = false;
    /**
     * Stays null on the portal forgot-password screen, and PageWebViewClient checks for null
     * before updating the title.
     */
    public ZCCustomTextView titleTextView =  null;
    public boolean isNotification = false;
    public boolean isExternalNotification = false;
    public boolean isPortalForgotScreen=false;
    public boolean isFromPortalConfirmPassword = false;
    /**
     * Id used to recognise portal URLs; PageWebViewClient may overwrite it with an id parsed from
     * a login or portal URL.
     */
    public String customerPortalMobileAppId = null;
    /**
     * When non-null, the toolbar keeps this title and page titles are never applied.
     */
    public String customTitle = null;
    public boolean showOpenInBrowserMenu = true;
    /**
     * Created near the end of onCreate; null means no location module, and geolocation requests
     * are then refused with a toast.
     */
    public LocationProviderInterface locationProvider = null;  

    @Override
    public final void onLocationSettingChanged(boolean isLocAccessEnabled, boolean isGPSEnabled) {
        //Do Nothing
    }

    /**
     * Reads intent flags first, because the external-notification branch may finish the activity
     * before any layout is built; the rest configures theme, toolbar, cookies and WebView
     * settings, then loads the URL.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("EXTERNAL_NOTIFICATION", false)) {
            isExternalNotification = true;
        }
        if(!intent.getBooleanExtra("INTENT_SHOW_OPEN_IN_MENU", true)){
            showOpenInBrowserMenu = false;
        }
        if (isExternalNotification) {
            ZCBaseUtilKt.initSystemLocale(false);
            PackageManager packageManager = this.getPackageManager();
            try {
                packageManager.getPackageInfo("com.android.chrome", 0); // throws NameNotFoundException if not installed
                // Reaching here means the package lookup succeeded, so the link opens in a custom
                // tab and the activity finishes; the return keeps the rest of onCreate from
                // running on a finishing activity.
                if(getIntent().getExtras() != null){
                    String linkString = getIntent().getExtras().getString("URL_STRING", "");
                    ZCBaseUtil.openInCustomTabWithCloseOption(this, null, linkString, true);
                }
                finish();
                return;
            } catch (PackageManager.NameNotFoundException e) {
                //Do nothing. Proceed with opening LoadWebView
            }
        }
        isPortalForgotScreen = getIntent().getBooleanExtra("INTENT_IS_PORTAL_FORGOT_SCREEN", false);
        showProgressBar = getIntent().getBooleanExtra("INTENT_SHOW_PROGRESS_BAR", false);
        if(getIntent().getBooleanExtra("notification", false)){
            isNotification = true;
        }
        // Notification launches get the title-bar theme; other launches restore the default font
        // settings whenever line spacing is not 1.
        if (isNotification) {
            ContextExtensions.applyTitleBarTheme(this);
        } else {
            if (FontConfig.lineSpacing != 1) {
                FontConfig.resetDefaults();
            }
        }
        // Uses the app's theme colour when an application is available, otherwise a fixed default
        // value.
        ZCApplication systemAppDetails = getZCApplication();
        if(systemAppDetails != null){
            ZCBaseUtil.applyThemeToActivity(systemAppDetails.getThemeColor(), this, false);
        }else{
            ZCBaseUtil.applyThemeToActivity(1, this, false);
        }
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_load_webview, false, 28));
        Toolbar toolbar = (Toolbar) findViewById(R.id.activityToolBar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        RelativeLayout progressLayout = findViewById(R.id.relativelayout_progressbar);
        // The forgot-password screen has no toolbar and shows its own heading instead; the 16dp
        // padding is scaled by screen density, so a density of 2.0 gives 32px on each side.
        if(isPortalForgotScreen){
            showProgressBar = true;
            toolbar.setVisibility(View.GONE);
            float mScale = this.getResources().getDisplayMetrics().density;

            LinearLayout linearLayout=(LinearLayout)findViewById(R.id.root_parent_layout);
            linearLayout.setBackgroundColor(Color.WHITE);
            int padding_in_dp =16; //16dp converted to corresponding pixels
            int padding_in_px = (int)(padding_in_dp * mScale);
            linearLayout.setPadding(padding_in_px,padding_in_px,padding_in_px,padding_in_px);
            TextView textView=findViewById(R.id.webview_Title_TextView);
            textView.setText(R.string.customerportal_label_passwordreset);
            textView.setTextSize(22);
            textView.setTextColor(Color.parseColor("#27B4E7"));
            textView.setVisibility(View.VISIBLE);
        }else{
            // Regular screens get the shared custom toolbar, whose back area closes the screen and
            // shows a close icon for notifications.
            ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, "", -1);
            CustomToolBarUtil.applyToolbarStyle(this, toolbar, false, true);
            RelativeLayout relativeLayout = toolbar.findViewById(R.id.backCancelActionLayout);
            if (isNotification) {
                CustomToolBarUtil.getUIActionHelper(relativeLayout).setIcon(GenericIcon.ICON_CLOSE);
            }
            relativeLayout.setOnClickListener(new CloseClickListener(this));
            customTitle = getIntent().getStringExtra("INTENT_CUSTOM_TITLE");
            titleTextView = toolbar.findViewById(R.id.actionBarTitle);
            titleTextView.setHorizontallyScrolling(true);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            String customTitle = this.customTitle;
            if (customTitle != null) {
                titleTextView.setText(customTitle);
            }
        }
        // The toolbar's custom title view replaces the default action bar title, home button and
        // logo.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setElevation(0);
        // Cookies are accepted so that session cookies set by pages persist and can be forwarded
        // with downloads by FileDownloadListener.
        CookieManager.getInstance().setAcceptCookie(true);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // File and content URLs are disabled while JavaScript, DOM storage and pop-up windows are
        // enabled for web apps.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        String temp = getIntent().getExtras().getString("URL_STRING", "");
        if (temp == null || temp.isEmpty()) {
            temp = "about:blank"; // Default to a blank page if URL is null or empty
        }
        // Validate the scheme to prevent unintended schemes like mailto, tel, file, etc.
        String scheme = Uri.parse(temp).getScheme();
        if (!"https".equals(scheme) && !"http".equals(scheme)) {
            temp = "about:blank"; // Default to a safe blank page for invalid schemes
        }
        url = temp;
        if (!url.startsWith("about:")) {
            if (!(url.startsWith("https://") || url.startsWith("http://"))) {
                url = "https://" + url;
            } else if (!url.startsWith("https://")) {
                if (url.startsWith("http://")) {
                    url = url.replaceFirst("http://", "https://");
                }
            }
        }

        isFromPortalConfirmPassword=getIntent().getBooleanExtra("IS_FROM_PORTAL_CONFIRM_PASSWORD", false);
        customerPortalMobileAppId= getIntent().getStringExtra("CUSTOMERPORTALMOBILEAPPID");

        // Clears all cookies so the confirm-password page starts without an existing session.
        if(isFromPortalConfirmPassword){
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeExpiredCookie();
        }

        // The provider is created before the page loads so that a geolocation prompt from the
        // first page can find it.
        locationProvider = createLocationProvider(null); // For Geo Location
        webView.loadUrl(url);
        webView.setWebViewClient(new PageWebViewClient(this, progressLayout));
        webView.setWebChromeClient(new GeolocationChromeClient(this));
        webView.setDownloadListener(new FileDownloadListener(this));
    }

    /**
     * Adds the open-in-browser item only outside both portal screens and when the intent allows
     * it; returning true shows the menu even when nothing was added.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (!isFromPortalConfirmPassword && !isPortalForgotScreen && showOpenInBrowserMenu) {
            getMenuInflater().inflate(R.menu.navigation_menu, menu);
            MenuItem menuItem = menu.getItem(0);
            menuItem.setActionView(R.layout.layout_for_menu_icon);
            RelativeLayout downloadDataOffline = (RelativeLayout) menuItem.getActionView();
            ZCCustomTextView imageIcon = (ZCCustomTextView) downloadDataOffline.findViewById(R.id.actionbar_menu_image);
            imageIcon.setText(getString(R.string.icon_open_in_browser));
            menuItem.setVisible(true);
            imageIcon.setTextColor(Color.WHITE);
            downloadDataOffline.setOnClickListener(new OfflineDownloadClickListener(this));
        }
        return true;
    }

    /**
     * Only external-notification launches reset the font settings here, matching the locale setup
     * they received in onCreate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (isExternalNotification) {
            FontConfig.resetDefaults();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isPermissionEnabled = grantResults.length > 0;
        for(int resultCode : grantResults){
            if(resultCode != PackageManager.PERMISSION_GRANTED){
                isPermissionEnabled = false;
                break;
            }
        }

        // Permissions count as granted only if every result is granted; an empty result array, a
        // cancelled request, counts as denied.
        if(requestCode == 208 && isPermissionEnabled){
            // A granted runtime permission re-runs the provider's check, which ends in
            // LocationPermissionCallback and answers any pending page request.
            if(locationProvider != null){
                locationProvider.checkLocationPermission(this, null, false, new LocationPermissionCallback(this));
                return;
            }
            ZCToast.makeText(LoadWebViewActivity.this, R.string.location_error_locationmodulenotavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drives the progress overlay and toolbar title from page load events, keeps every navigation
     * in this WebView and, in the confirm-password flow, intercepts portal URLs.
     */
    private static final class PageWebViewClient extends WebViewClient {
        public final LoadWebViewActivity activity;
        public final RelativeLayout progressLayout;

        PageWebViewClient(LoadWebViewActivity loadWebViewActivity, RelativeLayout relativeLayout) {
            this.activity = loadWebViewActivity;
            this.progressLayout = relativeLayout;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (this.activity.showProgressBar) {
                this.progressLayout.setVisibility(View.GONE);
            }
            if (this.activity.titleTextView != null && this.activity.customTitle == null) {
                this.activity.titleTextView.setText(view.getTitle());
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (this.activity.showProgressBar) {
                this.progressLayout.setVisibility(View.VISIBLE);
            }
            if (this.activity.isFromPortalConfirmPassword) {
                boolean isCPURL = false;
                if (!this.activity.isFinishing()) {
                    if (this.activity.customerPortalMobileAppId != null && (url.equals("https://" + this.activity.customerPortalMobileAppId) || url.equals("http://" + this.activity.customerPortalMobileAppId) || url.equals("https://" + this.activity.customerPortalMobileAppId + "/") || url.equals("http://" + this.activity.customerPortalMobileAppId + "/"))) {
                        isCPURL = true;
                    } else {
                        String[] splitAuthorityURLs = url.split("://");
                        if (splitAuthorityURLs.length > 1) {
                            String[] splitURLs = splitAuthorityURLs[1].split("/");
                            if (splitURLs.length == 2 && splitURLs[1].equals("login")) {
                                isCPURL = true;
                                this.activity.customerPortalMobileAppId = splitAuthorityURLs[1].split("/login")[0];
                            } else if (splitURLs.length == 3 && splitURLs[1].equals("portal")) {
                                isCPURL = true;
                                if (splitURLs[0].contains(".zohocreator.")) {
                                    this.activity.customerPortalMobileAppId = splitAuthorityURLs[1];
                                }
                            } else if (splitURLs.length == 4 && splitURLs[1].equals("portal") && splitURLs[3].equals("login")) {
                                isCPURL = true;
                                if (splitURLs[0].contains(".zohocreator.")) {
                                    this.activity.customerPortalMobileAppId = splitAuthorityURLs[1].split("/login")[0];
                                }
                            }
                        }
                    }
                }
                // A recognised portal URL stops loading and passes the id to the project helper,
                // and the title update below is skipped.
                if (isCPURL) {
                    view.loadUrl("");
                    view.stopLoading();
                    UIProjectHelper uiProjectHelper = (UIProjectHelper) ZCBaseDelegate.getInstance(UIProjectHelper.class);
                    LoadWebViewActivity loadWebViewActivity = this.activity;
                    uiProjectHelper.setComponentTitle(loadWebViewActivity, loadWebViewActivity.customerPortalMobileAppId);
                    return;
                }
            }
            if (this.activity.titleTextView != null && this.activity.customTitle == null) {
                this.activity.titleTextView.setText(view.getTitle());
            }
        }
    }

    /**
     * Stores the page's geolocation request in the static fields before checking permission,
     * because the answer can come later from a different callback path.
     */
    private static final class GeolocationChromeClient extends WebChromeClient {
        public final LoadWebViewActivity activity;

        GeolocationChromeClient(LoadWebViewActivity loadWebViewActivity) {
            this.activity = loadWebViewActivity;
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            LoadWebViewActivity.geolocationOrigin = origin;
            LoadWebViewActivity.geolocationCallback = callback;
            final LoadWebViewActivity loadWebViewActivity = this.activity;
            LocationProviderInterface provider = loadWebViewActivity.locationProvider;
            if (provider != null) {
                provider.checkLocationPermission(loadWebViewActivity, null, false, new LocationPermissionCallback(loadWebViewActivity));
            } else {
                ZCToast.makeText(loadWebViewActivity, R.string.location_error_locationmodulenotavailable, Toast.LENGTH_SHORT).show();
                // Without a location provider the request is denied at once, and false for retain
                // means the answer is not remembered.
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Hands WebView downloads to DownloadManagerDelegate, forwarding the WebView's cookies and
     * user agent so that the request carries the page's session.
     */
    private static final class FileDownloadListener implements DownloadListener {
        public final LoadWebViewActivity activity;

        FileDownloadListener(LoadWebViewActivity loadWebViewActivity) {
            this.activity = loadWebViewActivity;
        }

        @Override
        public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The guessed file name is used for both constructor arguments of the request.
            String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
            DownloadManagerDelegate.Request request = new DownloadManagerDelegate.Request(filename, filename);
            String cookies = CookieManager.getInstance().getCookie(url);
            request.getHeaders().put("cookie", cookies);
            request.getHeaders().put("User-Agent", userAgent);
            DownloadManagerDelegate.Companion.getInstance(this.activity).downloadFile(url, request);
        }
    }

    /**
     * Answers the pending page geolocation request with the provider's permission result, whether
     * the check started from the chrome client or from onRequestPermissionsResult.
     */
    private static final class LocationPermissionCallback implements AppPermissionRequestCallback {
        public final LoadWebViewActivity activity;

        LocationPermissionCallback(LoadWebViewActivity loadWebViewActivity) {
            this.activity = loadWebViewActivity;
        }

        @Override
        public final void onPermissionDenied() {
            answerGeolocationRequest(false);
        }

        @Override
        public final void onPermissionGranted() {
            // Records the grant on the activity and asks the provider to turn on GPS before
            // allowing the page.
            this.activity.locationPermissionGranted = true;
            this.activity.locationProvider.enableGPSIfNotEnabled();
            answerGeolocationRequest(true);
        }

        /**
         * Clears both static fields before invoking the callback, so each stored request is
         * answered at most once; nothing happens when no request is pending.
         */
        private static void answerGeolocationRequest(boolean allow) {
            GeolocationPermissions.Callback callback = LoadWebViewActivity.geolocationCallback;
            String origin = LoadWebViewActivity.geolocationOrigin;
            if (callback != null && origin != null) {
                LoadWebViewActivity.geolocationCallback = null;
                LoadWebViewActivity.geolocationOrigin = null;
                callback.invoke(origin, allow, false);
            }
        }
    }

    /**
     * Opens the activity's normalized url in another app picked from a chooser.
     */
    private static final class OfflineDownloadClickListener implements View.OnClickListener {
        public final LoadWebViewActivity activity;

        OfflineDownloadClickListener(LoadWebViewActivity loadWebViewActivity) {
            this.activity = loadWebViewActivity;
        }

        @Override
        public final void onClick(View view) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(this.activity.url));
            this.activity.startActivity(Intent.createChooser(browserIntent, this.activity.getResources().getString(R.string.generalinfo_choosermessage_choosetocompleteaction)));
        }
    }

    /**
     * Sends toolbar back or close taps through onBackPressed, as the system back button does.
     */
    private static final class CloseClickListener implements View.OnClickListener {
        public final LoadWebViewActivity activity;

        CloseClickListener(LoadWebViewActivity loadWebViewActivity) {
            this.activity = loadWebViewActivity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.onBackPressed();
        }
    }
}
