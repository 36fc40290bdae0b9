/*
 * Signs a user in and then opens the next screen. There are two ways in. When OAuth is off, a
 * WebView loads the sign-in page and getCookie pulls the auth token and the zidp, dcl_pfx, dcl_bd
 * and is_pfx values out of its cookies on each page start. When OAuth is on, the OAuth provider's
 * account chooser is shown, and its callback is used instead. Either way startAsyncTask runs a
 * ZCAsyncTask with this activity as the ZCTaskInvoker: doInBackground logs in and loads the user,
 * application and sections, and onPostExecute clears cookies and user data and chooses and
 * launches the destination activity. The cookie fields, zohoUser and the error fields are written
 * by the earlier steps and read by the later ones, and the opened flag keeps the task from being
 * started twice.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.CommonInterfaceForJAnalyticsUtil;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.report.base.DetailViewListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the task invoker for navListTask. It keeps the state shared between the WebView
 * callbacks, the background login and the post-login navigation.
 */
public class ZohoCreatorLogin extends ZCBaseActivity implements ZCTaskInvoker {
    /**
     * Filled from the zidp cookie in getCookie. onPostExecute removes every cookie when it is "F",
     * "Y" or "G" or contains "P". The empty default matches none of these, so nothing extra is
     * cleared.
     */
    private String zidp = "";
    private WebView wvLoginPage;
    private String signInUrl;
    /**
     * Set from the IAMAUTHTOKEN or clientauthtoken cookie, or for a portal from
     * clientnativeauthtoken. A non-empty value makes onPageStarted call onSuccess, and
     * doInBackground passes it to login when OAuth is off.
     */
    private String authtoken;
    private LinearLayout exceedAuthInfoLayout = null;
    private TextView descriptionTextview_pt1 = null;
    private TextView descriptionTextview_pt2 = null;
    private TextView descriptionTextview_pt2_content = null;
    private TextView descriptionTextview_pt3 = null;
    private TextView descriptionTextview_pt3_content = null;
    private TextView descriptionTextview_pt4 = null;



    private TextView infoAbtAuth = null;
    private RelativeLayout topLayout = null;
    private ZOHOUser zohoUser = null;
    /**
     * These three cookie values are passed unchanged to login. dclPfx starts as null while the
     * other two start empty.
     */
    private String dclPfx = null;
    private String dclbd = "";
    private String isPfx = "";
    private boolean isShowCrouton;
    /**
     * When true, onPostExecute wipes local user data only if the signed-in email differs from the
     * one stored earlier.
     */
    private boolean isInvalidTicketLogin = false;
    /**
     * Set once the background task is started. onSuccess checks it so that later page starts still
     * carrying the token don't start a second task.
     */
    private boolean opened=false;
    /**
     * Still unfinished tasks are cancelled on back press and on destroy. hideprogressbar does
     * nothing while this task exists and has not finished.
     */
    ZCAsyncTask navListTask=null;
    boolean isCustomerPortal = false;
    TextView signUpTextView = null;
    TextView loginTextView = null;
    boolean selfSignup = false;

    private String lastLoadedURL;
    /**
     * Set true in onCreate when the device locale starts with "zh". doInBackground then sends
     * analytics event 11001 with the server type.
     */
    boolean isUserLanguageIsChinease = false;


    /**
     * Holds the message of a type 5 ZCException from loading sections. While it is non-empty,
     * deep-link navigation is skipped, and it is forwarded to the next screen as
     * ERROR_MESSAGE_INDIVIDUAL_APP.
     */
    private String errorMessageForIndividualApp = null;
    /**
     * Set by doInBackground on a type 11 error in the bookings service. onPostExecute then resets
     * it and shows the error page instead of navigating.
     */
    private boolean isBookingsAccountErrorOccurred = false;


    /**
     * Built only when OAuth is enabled, and handed to the account chooser both at start and from
     * the Done button.
     */
    private CreatorOAuthProvider.OAuthTokenCallback oAuthTokenCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bookings error launch returns before the login layout is inflated, so none of the
        // login views below exist on this path. Phones are locked to portrait; tablets keep free
        // rotation.
        if ((MobileUtil.isBookingsService()) && getIntent().getBooleanExtra("isBookingsAccountErrorOccurred", false)) {
            ZCBaseUtil.setTheme(10, this);
            if(!ZOHOCreator.INSTANCE.isTablet(this))
                ZohoCreatorLogin.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.bookings_appdetails_error_layout);
            showBookingsErrorPageUI();
            return;
        }

        setContentView(R.layout.activity_zoho_creator_login);
        // When the helper returns true, the activity stops here and none of the login setup below
        // runs.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(this))
            return;


        // The saved portal preferences give the defaults and intent extras override them. Because
        // of the check on extras below, any launch that carries extras resets isCustomerPortal to
        // the ISCUSTOMERPORTAL extra (default false). For example, an intent holding only
        // IS_INVALID_TICKET_LOGOUT makes it false even when the saved value is true.
        SharedPreferences prefs = getSharedPreferences("CUSTOMERPORTAL", Context.MODE_PRIVATE); // No I18N
        isCustomerPortal = prefs.getBoolean("ISCUSTOMERPORTAL", false);
        selfSignup = prefs.getBoolean("PORTALSELFSIGNUP", false);
        if (getIntent().hasExtra("IS_INVALID_TICKET_LOGOUT")) {
            isInvalidTicketLogin = getIntent().getBooleanExtra("IS_INVALID_TICKET_LOGOUT", false);
        }
        if (getIntent().getExtras() != null) {
            isCustomerPortal = getIntent().getBooleanExtra("ISCUSTOMERPORTAL", false);
        }
        if (getIntent().hasExtra("SELFSIGNUP")) {
            selfSignup = getIntent().getBooleanExtra("SELFSIGNUP", false);
        }
        signUpTextView = (TextView) findViewById(R.id.portal_sign_up);
        loginTextView = (TextView) findViewById(R.id.login_text);
        // Portal mode uses its own WebView on a white background with a sign-up link that opens
        // CustomerPortalSignUpActivity. Every later use of wvLoginPage refers to whichever WebView
        // was picked here.
        if (isCustomerPortal) {
            signUpTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent signUpIntent = new Intent(ZohoCreatorLogin.this, CustomerPortalSignUpActivity.class);
                    startActivity(signUpIntent);
                }
            });
            wvLoginPage = (WebView) findViewById(R.id.login_view_portal);
            // Making the layout background in this activity white
            (findViewById(R.id.webviewparentlayout)).setBackgroundColor(Color.parseColor("#FFFFFF")); // No I18N
            // The anchor only makes the text look like a link. The tap itself is handled by the
            // click listener set above.
            String text = "<a href = \"google\">Sign Up</a>"; // No I18N
            signUpTextView.setText(Html.fromHtml(text));
            wvLoginPage.setVerticalScrollBarEnabled(false);
            wvLoginPage.setHorizontalScrollBarEnabled(false);
        } else {
            wvLoginPage = (WebView) findViewById(R.id.login_view);
        }
        wvLoginPage.setVisibility(View.VISIBLE);


        exceedAuthInfoLayout = (LinearLayout) findViewById(R.id.maxauthexceedinfolayout);


        descriptionTextview_pt1 = (TextView)findViewById(R.id.descriptionstobedone_pt1);
        descriptionTextview_pt2 = (TextView)findViewById(R.id.descriptionstobedone_pt2);
        descriptionTextview_pt2_content = (TextView)findViewById(R.id.descriptionstobedone_pt2_content);

        descriptionTextview_pt3 = (TextView)findViewById(R.id.descriptionstobedone_pt3);
        descriptionTextview_pt3_content = (TextView)findViewById(R.id.descriptionstobedone_pt3_content);
        descriptionTextview_pt4 = (TextView)findViewById(R.id.descriptionstobedone_pt4);


        Button centerButton = (Button) findViewById(R.id.centerbutton);
        TextView doneTextview = (TextView) findViewById(R.id.donetextview);
        topLayout = (RelativeLayout) findViewById(R.id.maxauthexceedtoplayout);
        ZCCustomTextView topmessageImageView = (ZCCustomTextView) findViewById(R.id.topmessageimageview);
        infoAbtAuth = (TextView) findViewById(R.id.info);
        String signinId = "Creator";



        // Steps shown when the maximum number of auth tokens is reached. Each step is split into a
        // number view and a content view so the content lines up.
        String descriptionstobedone_pt1= "1. Go to <b>Zoho Accounts</b><br>";
        String descriptionstobedone_pt2= "2. ";
        String descriptionstobedone_pt2_content= "Search for <b>\"" + signinId + "\"</b> under Service Name<br>";

        String descriptionstobedone_pt3= "3. ";
        String descriptionstobedone_pt3_content= "Remove unused sessions/authtokens<br>";
        String descriptionstobedone_pt4 = "4.Tap <b>Done</b> ";




        descriptionTextview_pt1.setText(Html.fromHtml(descriptionstobedone_pt1));
        descriptionTextview_pt2.setText(Html.fromHtml(descriptionstobedone_pt2));
        descriptionTextview_pt2_content.setText(Html.fromHtml(descriptionstobedone_pt2_content));

        descriptionTextview_pt3.setText(Html.fromHtml(descriptionstobedone_pt3));
        descriptionTextview_pt3_content.setText(Html.fromHtml(descriptionstobedone_pt3_content));
        descriptionTextview_pt4.setText(Html.fromHtml(descriptionstobedone_pt4));


        // Opens the page where the user can remove old sessions or tokens. It shows a placeholder
        // page, drops session and expired cookies, then loads the connected-apps page when OAuth
        // is on or the API token page when it is off, and hides the instruction layout.
        // onPageFinished shows the Done bar once such a page has loaded.
        centerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View V) {
                wvLoginPage.stopLoading();
                wvLoginPage.loadDataWithBaseURL("", "<html><body><p style=font-size: 50%/>Loading... Please wait</p></body></html>", "text/html", "utf-8", ""); // No I18N
                CookieManager c = CookieManager.getInstance();
                CookieSyncManager.createInstance(ZohoCreatorLogin.this);
                c.removeSessionCookie();
                c.removeExpiredCookie();
                wvLoginPage.getSettings().setUseWideViewPort(true);

                if (ZOHOCreator.INSTANCE.getOAuthImplementationEnabled()) {
                    wvLoginPage.loadUrl("https://" + ZOHOCreator.INSTANCE.getDefaultAccountsDomain() + "/u/h#sessions/userconnectedmobileapps");
                } else {
                    wvLoginPage.loadUrl("https://accounts.zoho.com/iam/ui/settings/api-tokens.jsp?&hide_signup=true&service=true");
                }
                wvLoginPage.setVisibility(View.VISIBLE);
                exceedAuthInfoLayout.setVisibility(View.GONE);
            }
        });
        // Retries sign-in after sessions were removed. With OAuth it opens the account chooser
        // again. It then clears all cookies, so getCookie cannot pick up the session used on the
        // token page, and reloads signInUrl with the Done bar hidden.
        doneTextview.setOnClickListener(new View.OnClickListener() {

            public void onClick(View V) {
                if(ZOHOCreator.INSTANCE.getOAuthImplementationEnabled()) {
                    CreatorOAuthUtil.getOAuthProvider().presentAccountChooser(ZohoCreatorLogin.this, oAuthTokenCallback, null);
                }
                wvLoginPage.loadUrl("");
                wvLoginPage.loadDataWithBaseURL("", "<html><body><p style=font-size: 50%/>Loading... Please wait</p></body></html>", "text/html", "utf-8", ""); // No I18N
                CookieManager c = CookieManager.getInstance();
                CookieSyncManager.createInstance(ZohoCreatorLogin.this);
                c.removeSessionCookie();
                c.removeExpiredCookie();

                c.removeAllCookie();
                wvLoginPage.getSettings().setUseWideViewPort(true);
                wvLoginPage.loadUrl(signInUrl);
                wvLoginPage.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
            }
        });

        // Shows an overlay that repeats the removal steps; its button only hides the overlay
        // again. The views and listener are set up again on each tap.
        topmessageImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View V) {


                final FrameLayout frameLay = (FrameLayout) findViewById(R.id.authremovalframelayout);
                frameLay.setVisibility(View.VISIBLE);
                TextView descriptionstobedone_pt1= (TextView)findViewById(R.id.descriptionsonframelayout_pt1);
                TextView descriptionstobedone_pt1_content= (TextView)findViewById(R.id.descriptionsonframelayout_pt1_content);
                TextView descriptionstobedone_pt2= (TextView)findViewById(R.id.descriptionsonframelayout_pt2);
                TextView descriptionstobedone_pt2_content= (TextView)findViewById(R.id.descriptionsonframelayout_pt2_content);
                TextView descriptionstobedone_pt3= (TextView)findViewById(R.id.descriptionsonframelayout_pt3);



                String signinId = "Creator";



                String descriptiononframlayout_pt1= "1. ";
                String descriptiononframlayout_pt1_content= "Search for <b>\"" + signinId + "\"</b> under Service Name<br>";

                String descriptiononframlayout_pt2= "2. ";
                String descriptiononframlayout_pt2_content= "Remove unused sessions/authtokens<br>";
                String descriptiononframlayout_pt3 = "3. Tap <b>Done</b> ";


                descriptionstobedone_pt1.setText(Html.fromHtml(descriptiononframlayout_pt1));
                descriptionstobedone_pt1_content.setText(Html.fromHtml(descriptiononframlayout_pt1_content));
                descriptionstobedone_pt2.setText(Html.fromHtml(descriptiononframlayout_pt2));
                descriptionstobedone_pt2_content.setText(Html.fromHtml(descriptiononframlayout_pt2_content));
                descriptionstobedone_pt3.setText(Html.fromHtml(descriptiononframlayout_pt3));

                Button removalButton = (Button) findViewById(R.id.authremovalbutton);
                removalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameLay.setVisibility(View.GONE);
                    }
                });
            }
        });


        // The sign-in pages need JavaScript.
        wvLoginPage.getSettings().setJavaScriptEnabled(true);
        wvLoginPage.requestFocus(8);
        final SignInWebChromeClient chromeClient = new SignInWebChromeClient();
        wvLoginPage.setWebChromeClient(chromeClient);
        // Resources.getSystem gives the device locale, not any locale the app has set for itself.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.login_settings_layout);

        // The server-choice menu appears only for "zh" locales outside the complete OAuth flow.
        // The baihui item stores ISBAIHUI true and turns the CN domain on, and any other item
        // stores false and turns it off. The sign-in URL is then worked out again for the chosen
        // domain, using the portal URL when the portal id is non-zero, and reloaded.
        if (locale.toString().startsWith("zh") && !MobileUtil.IS_COMPLETE_OAUTH_FLOW) { // check for chineese
            final ZCCustomTextView img = (ZCCustomTextView) findViewById(R.id.settings_icon);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(ZohoCreatorLogin.this, img);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.login_settings_popup, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {

                            final SharedPreferences baihui = getSharedPreferences("BAIHUI", MODE_PRIVATE); // No I18N

                            if (menuItem.getItemId() == R.id.baihui) {
                                SharedPreferences.Editor isBaihuiEditor = baihui.edit();
                                isBaihuiEditor.putBoolean("ISBAIHUI", true); // No I18N
                                isBaihuiEditor.commit();
                                ZOHOCreator.toggleCreatorDomainForCNServer(true);
                            } else {
                                SharedPreferences.Editor isBaihuiEditor = baihui.edit();
                                isBaihuiEditor.putBoolean("ISBAIHUI", false); // No I18N
                                isBaihuiEditor.commit();
                                ZOHOCreator.toggleCreatorDomainForCNServer(false);
                            }

                            wvLoginPage.getSettings().setJavaScriptEnabled(true);
                            wvLoginPage.requestFocus(8);
                            final SignInWebChromeClient chromeClient = new SignInWebChromeClient();
                            wvLoginPage.setWebChromeClient(chromeClient);

                            signInUrl = ZOHOCreator.INSTANCE.getLoginURL(false);
                            wvLoginPage.setWebViewClient(new SignInWebViewClient());
                            if (ZOHOCreator.getPortalID() != 0) {
                                signInUrl = ZOHOCreator.INSTANCE.getPortalLoginURL();
                            } else {
                                signInUrl = ZOHOCreator.INSTANCE.getLoginURL(false);
                            }
                            // Loading an empty URL first stops the current page before the new
                            // sign-in URL starts.
                            wvLoginPage.loadUrl("");
                            wvLoginPage.loadUrl(signInUrl);

                            return false;
                        }

                    });
                    popup.show();
                }
            });
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
            isUserLanguageIsChinease = false;
        }

        // Each start reapplies the saved server choice for "zh" locales. Other locales drop the
        // saved flag and turn the CN domain off, so a later "zh" start falls back to false. An
        // UnsupportedOperationException from checkDevice is only reported as analytics event
        // 11002, and sign-in goes on.
        if (locale.toString().startsWith("zh")) { // check for chineese
            final SharedPreferences baihui = getSharedPreferences("BAIHUI", MODE_PRIVATE); // No I18N
            if (baihui.getBoolean("ISBAIHUI", false)) {
                ZOHOCreator.toggleCreatorDomainForCNServer(true);
            } else {
                ZOHOCreator.toggleCreatorDomainForCNServer(false);
            }
            try {
                ZCreatorApplication.checkDevice(this);
            }
            catch (UnsupportedOperationException e) {
                ZOHOCreator.INSTANCE.addJAnalyticsEvent(11002);
            }
            isUserLanguageIsChinease = true;
        } else {
            final SharedPreferences baihui = getSharedPreferences("BAIHUI", MODE_PRIVATE); // No I18N
            baihui.edit().remove("ISBAIHUI").commit(); // No I18N
            ZOHOCreator.toggleCreatorDomainForCNServer(false);


        }

        // Removing all cookies before any page loads means getCookie sees only cookies set during
        // this sign-in, so no earlier token can trigger onSuccess.
        CookieManager c = CookieManager.getInstance();
        CookieSyncManager.createInstance(ZohoCreatorLogin.this);
        c.removeAllCookie();

        // Without OAuth the WebView does the whole sign-in: the portal login URL is used when a
        // portal id is set, otherwise the normal login URL. The stored group and child positions
        // are reset to 0.
        if (!ZOHOCreator.INSTANCE.getOAuthImplementationEnabled()) {

            signInUrl = ZOHOCreator.INSTANCE.getLoginURL(false);
            wvLoginPage.setWebViewClient(new SignInWebViewClient());
            if (ZOHOCreator.getPortalID() != 0) {
                signInUrl = ZOHOCreator.INSTANCE.getPortalLoginURL();

            }
            wvLoginPage.loadUrl(signInUrl);
            wvLoginPage.requestFocus(View.FOCUS_DOWN);

            ZCBaseUtil.setUserObject("GROUPPOSITION", 0);
            ZCBaseUtil.setUserObject("CHILDPOSITION", 0);

        } else {

            // A completed fetch stores the user and starts the background task. A user cancel
            // closes the activity, and any other error is handled only while the activity is not
            // already finishing.
            oAuthTokenCallback = new CreatorOAuthProvider.OAuthTokenCallback() {
                @Override
                public void onTokenFetchInitiated() {

                }

                @Override
                public void onTokenFetchComplete(Bundle data) {
                    CreatorOAuthUtil.getOAuthProvider().setZohoUserFromUserData(getApplicationContext());
                    startAsyncTask();
                }

                @Override
                public void onTokenFetchFailed(CreatorOAuthProvider.OAuthErrorCode oAuthErrorCode) {
                    if (CreatorOAuthProvider.OAuthErrorCode.USER_CANCELLED.equals(oAuthErrorCode)) {
                        finish();
                    } else if (!isFinishing()) {
                        MobileUtil.handleOAuthError(ZohoCreatorLogin.this, oAuthErrorCode);
                    }
                }
            };

            // In the token-exceeded flow with nobody signed in, the instruction layout is shown
            // instead of the chooser. The WebViewClient is still set so the pages opened by the
            // buttons are watched. An already signed-in user simply finishes the activity.
            if (getIntent().getBooleanExtra("IS_OAUTH_TOKEN_EXCEED_FLOW", false) && !CreatorOAuthUtil.getOAuthProvider().isUserSignedIn(getApplicationContext())) {
                wvLoginPage.setWebViewClient(new SignInWebViewClient());
                wvLoginPage.setVisibility(View.GONE);
                hideprogressbar();
                exceedAuthInfoLayout.setVisibility(View.VISIBLE);
                infoAbtAuth.setText(R.string.loginscreen_label_loginexceededinstruction);
            } else {
                if (CreatorOAuthUtil.getOAuthProvider().isUserSignedIn(getApplicationContext())) {
                    finish();
                } else {
                    CreatorOAuthUtil.getOAuthProvider().presentAccountChooser(this, oAuthTokenCallback, null);
                }
            }
        }
    }

    /**
     * Renders the bookings error page, either from onCreate's error launch or from onPostExecute.
     * It also cancels navListTask if one was started.
     */
    public void showBookingsErrorPageUI() {
        View mainFrameLayout = findViewById(R.id.bookings_error_layout_container);
        String intentKey = getIntent().getStringExtra("ExceptionToHandle");
        ZCException exceptionToHandle=null;


        // The exception comes through the shared user-object store under the key named by the
        // intent. It is removed after reading, so it is used once. When the key is missing or
        // holds something else, null is passed on.
        if (intentKey != null && ZCBaseUtil.getUserObject(intentKey) instanceof ZCException) {


            exceptionToHandle = (ZCException) ZCBaseUtil.getUserObject(intentKey);
            ZCBaseUtil.removeUserObject(intentKey);



        }

        MobileUtil.updateErrorPageUIForBookings(mainFrameLayout, this, exceptionToHandle);
        if (navListTask != null) {
            navListTask.cancelAsyncTask();
        }
    }

    /**
     * Watches each page the sign-in WebView loads: it reads cookies for a token on page start and
     * adjusts the layout on page finish.
     */
    private class SignInWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Callbacks that arrive after finish() are ignored so no views change and no second
            // task starts.
            if (isFinishing()) {
                return;
            }
            lastLoadedURL = url;
            // For this one login host the page is fitted to the screen and pinch zoom is allowed,
            // without the on-screen zoom buttons.
            if(url.contains("login.zodoor.com/")) {
                WebSettings webSettings= view.getSettings();
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
            }
            try {
                // Cookies are read on every page start, except that in portal mode the accounts
                // signin page itself is skipped. Any exception from reading cookies or splitting
                // strings is caught below and only logged.
                if(!url.contains(ZOHOCreator.INSTANCE.getDefaultAccountsDomain()+"/accounts/signin") && (isCustomerPortal)) {
                    getCookie(url);
                }
                else if(!isCustomerPortal)
                {
                    getCookie(url);
                }

                // Once a token has been found, loading stops and onSuccess takes over.
                if (authtoken != null && authtoken.length() > 0) {
                    wvLoginPage.stopLoading();
                    onSuccess(url);
                } else {
                    // The error code is the text between the first and second '='. For example, a
                    // URL ending in "?error=USER_NOT_CONFIRMED" gives "USER_NOT_CONFIRMED". The
                    // token-limit code swaps the WebView for the instruction layout, and the
                    // unconfirmed code only shows a toast.
                    if (url.contains("error")) {
                        String errStr = url.split("=")[1];
                        if (errStr.equals("EXCEEDED_MAXIMUM_ALLOWED_AUTHTOKENS")) {
                            wvLoginPage.stopLoading();
                            wvLoginPage.loadDataWithBaseURL("", "<html><body><p style=font-size: 50%/>Loading... Please wait</p></body></html>", "text/html", "utf-8", ""); // No I18N
                            view.setVisibility(View.GONE);
                            exceedAuthInfoLayout.setVisibility(View.VISIBLE);
                            infoAbtAuth.setText(R.string.loginscreen_label_loginexceededinstruction);
                        } else if (errStr.equals("USER_NOT_CONFIRMED")) {
                            String accountNotConfirmedErrorMessage  = getString(R.string.loginscreen_accountnotconfirmed_error);
                            ZCToast toast = ZCToast.makeText(ZohoCreatorLogin.this, accountNotConfirmedErrorMessage,  1);
                            toast.show();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (isFinishing()) {
                return;
            }


            // The Done bar is shown once the user is on the token or sessions page. The first
            // check also requires an IAMAGENTTICKET cookie for that URL.
            if((url.contains("https://accounts.zoho.com/iam/ui/settings/api-tokens.jsp") || url.contains("/u/h#sessions/userconnectedmobileapps"))
                    && CookieManager.getInstance().getCookie(url) != null
                    && CookieManager.getInstance().getCookie(url).contains("IAMAGENTTICKET"))
            {

                topLayout.setVisibility(View.VISIBLE);

            }
            if(url.contains("https://accounts.zoho.com/ui/settings/api-tokens.jsp") || url.contains("/u/h#sessions/userconnectedmobileapps")) {
                topLayout.setVisibility(View.VISIBLE);
            }


            // The listener is set again after every finished page. It reloads signInUrl with the
            // progress bar shown and the network error view hidden.
            findViewById(R.id.imageViewReloadForNetworklogin).setOnClickListener(new View.OnClickListener() {

                public void onClick(View V) {
                    findViewById(R.id.progressBarForWebViewLoad).setVisibility(View.VISIBLE);
                    findViewById(R.id.networkerrorlayoutlogin).setVisibility(View.GONE);
                    wvLoginPage.loadUrl(signInUrl);
                }
            });
            // The portal shows its login label and, when self sign-up is allowed, the sign-up
            // link. The progress bar is hidden after 400 ms so the page has time to draw. Other
            // modes hide it at once.
            if (isCustomerPortal) {
                loginTextView.setVisibility(View.VISIBLE);
                wvLoginPage.setVisibility(View.VISIBLE);
                if (selfSignup) {
                    signUpTextView.setVisibility(View.VISIBLE);
                    String text = "<a href = \"google\">Sign Up</a>"; // No I18N
                    signUpTextView.setText(Html.fromHtml(text));
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        hideprogressbar();
                    }
                }, 400);
            } else {
                hideprogressbar();
            }

        }
    }

    /**
     * Leaves JavaScript alerts to the default WebChromeClient handling.
     */
    final class SignInWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {

            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * An empty token reloads the sign-in page. Otherwise the WebView is hidden and the task starts
     * only the first time, which the opened flag ensures.
     */
    private void onSuccess(String url) {

        if (TextUtils.isEmpty(authtoken)) {
            wvLoginPage.loadUrl(signInUrl);
        } else {

            if(!opened)
            {
                opened=true;
                wvLoginPage.setVisibility(View.GONE);

                // From Android M the permission helper is asked first. When it returns false, the
                // task is started later from onRequestPermissionsResult with request code 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


                    if (AppPermissionsUtil.requestAppPermissionIfRequired(ZohoCreatorLogin.this, null, 103, 1, true, false, null, null)) {
                        startAsyncTask();
                    }

                } else {


                    startAsyncTask();

                }


            }
        }
    }
    @Override
    public void onPostExecute() {
        MobileUtil.setIsFromSplash(false);
        MobileUtil.setIsFromLogin(true);

        CookieSyncManager.createInstance(this);
        CookieManager c = CookieManager.getInstance();
        c.removeSessionCookie();
        c.removeExpiredCookie();

        // These zidp values also remove the persistent cookies, not only the session and expired
        // ones.
        if (zidp.equals("F") || zidp.equals("Y")
                || zidp.equals("G") || zidp.contains("P")) {
            c.removeAllCookie();

        }


        // A bookings account error shows the error page in place, and no activity is launched.
        if(      (MobileUtil.isBookingsService()) && isBookingsAccountErrorOccurred) {
            isBookingsAccountErrorOccurred=false;
            showBookingsErrorPageUI();

        }else {



            ZOHOCreator.getPortalID();
            // After an invalid-ticket logout, data is wiped only when both emails are non-empty
            // and differ. For example, a stored email differing from the current first email wipes
            // components, files, the records database and shortcuts, while an empty stored value
            // keeps everything. A normal login always clears accessed components and shortcuts but
            // keeps stored files.
            if(isInvalidTicketLogin) {
                try {
                    ZOHOUser logginUser = ZOHOCreator.getZohoUser(ZCBaseUtil.isNetworkAvailable(this));
                    if (logginUser != null) {
                        String lastLoggedInPreferenceName = "LoginPreferences"; // No I18N
                        String lastLoggedInUserNameKey = "PREVIOUS_LOGIN_USER_NAME"; // No I18N
                        SharedPreferences preferences = getSharedPreferences(lastLoggedInPreferenceName, MODE_PRIVATE);
                        String previouslyLoggedInEmailId = preferences.getString(lastLoggedInUserNameKey, "");
                        if (logginUser.getEmailAddresses().size() > 0) {
                            String currentLoginEmail = logginUser.getEmailAddresses().get(0);
                            if (previouslyLoggedInEmailId.length() != 0 && currentLoginEmail != null && currentLoginEmail.length() != 0 && !previouslyLoggedInEmailId.equals(currentLoginEmail)) {

                                // Remove user specific data
                                MobileUtil.deleteAccessedComponents(this);
                                MobileUtil.deleteStoredFiles(this);
                                ZOHOCreator.INSTANCE.setRecordsDBHelper(new RecordsDBHelper(this));
                                AppShortcutsUtil.removeAllShortcuts(this);

                            }
                        }
                    }
                } catch (ZCException e) {
                    e.printStackTrace();
                }
            } else {
                // Clear user specific data
                MobileUtil.deleteAccessedComponents(this);
                AppShortcutsUtil.removeAllShortcuts(this);
            }

            Intent intent;

            // Any of these three extras means the login was started from inside another flow, so
            // the app is marked as not stand-alone.
            if (getIntent().getBooleanExtra("GETAUTHTOKENFROMSECTIONLIST", false) ||
                    getIntent().getBooleanExtra("ISHTTPS", false) || getIntent().getBooleanExtra("ISZOHOCREATOR", false)
            ) {

                MobileUtil.setIsStandAloneApp(false);

            }

            // Outside individual apps the destination is the main dashboard, or the application
            // dashboard when started from a section list. Individual apps always reach the second
            // branch, so destClass is set on every path.
            Class destClass = null;

            if (!ZCBaseUtil.isIndividualMobileCreatorApp(this)) {
                 destClass = ZohoCreatorDashBoardActivity.class;

                if(getIntent().getBooleanExtra("GETAUTHTOKENFROMSECTIONLIST", false))
                { destClass = ApplicationDashboardActivityKt.class; }
            }
            else if (ZCBaseUtil.isIndividualMobileCreatorApp(this) || ZCreatorApplication.isCodeSignedApp) {
                destClass = ApplicationDashboardActivityKt.class;


            }


            // A deep link opens its component directly only when loading gave no individual-app
            // error. With no matching component, reportLoadType stays 1 and the dashboard chosen
            // above is kept. Load types 2 and 3 go to the detail list instead.
            if (getIntent().getBooleanExtra("DEEPLINKING_LOAD_SCREEN_SEPERATELY", false) &&
                    (errorMessageForIndividualApp==null || errorMessageForIndividualApp.isEmpty())) {
                //Deeplink Direct NavTo

                ZCComponent component = ApplicationDashboardUtil.INSTANCE.getComponentFromLinkName(ZOHOCreator.INSTANCE.getCurrentSectionList(),getIntent().getStringExtra("DEEPLINKING_COMPONENT_LINK_NAME"),getIntent().getStringExtra("DEEPLINKING_QUERY_STRING"),false);
                short reportLoadType = 1;

                if (component != null) {
                    destClass = ZCBaseUtil.chooseActivity(component.getType());
                    ZOHOCreator.INSTANCE.setCurrentComponent(component);

                    reportLoadType = getIntent().getShortExtra("DEEPLINKING_REPORT_LOAD_TYPE", (short)1);
                }
                if (reportLoadType == 2 || reportLoadType == 3) {
                    destClass = DetailViewListActivity.class;

                }


                ZCTheme.INSTANCE.setLayoutType(1);
            }






            intent = new Intent(this, destClass);

            // The signed-in user set by doInBackground travels to the next screen as the ZOHOUSER
            // parcelable.
            Bundle zohoCreatorUserInfoBundle = new Bundle();
            zohoCreatorUserInfoBundle.putParcelable("ZOHOUSER", zohoUser); // No I18N

            if(getIntent().getStringExtra("REMFRAGMENT")!=null)
                intent.putExtra("REMFRAGMENT", getIntent().getStringExtra("REMFRAGMENT"));

            // The launch and deep-link extras are forwarded unchanged, with their own defaults
            // when missing.
            intent.putExtra("IS_OPEN_DASHBOARD_ON_BACK_PRESS", getIntent().getBooleanExtra("IS_OPEN_DASHBOARD_ON_BACK_PRESS", false));
            intent.putExtra("DEEPLINKING_COMPONENT_LINK_NAME", getIntent().getStringExtra("DEEPLINKING_COMPONENT_LINK_NAME"));
            intent.putExtra("DEEPLINKING_QUERY_STRING", getIntent().getStringExtra("DEEPLINKING_QUERY_STRING"));
            intent.putExtra("FROM_LINK_URL", getIntent().getBooleanExtra("FROM_LINK_URL", false));
            intent.putExtra("ISHTTPS", getIntent().getBooleanExtra("ISHTTPS", false));
            intent.putExtra("ISZOHOCREATOR", getIntent().getBooleanExtra("ISZOHOCREATOR", false));
            intent.putExtra("GETAUTHTOKENFROMSECTIONLIST",getIntent().getBooleanExtra("GETAUTHTOKENFROMSECTIONLIST",false));

            if (ZCBaseUtil.isIndividualMobileCreatorApp(this) || ZCreatorApplication.isCodeSignedApp){
                intent.putExtra("ERROR_MESSAGE_INDIVIDUAL_APP",errorMessageForIndividualApp);
            }

            // Clearing the task removes this login screen from the back stack, so Back cannot
            // return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtras(zohoCreatorUserInfoBundle);

            showAnalyticsConsentScreenAndStartNextActivity(this, intent, zohoUser);
        }
    }

    /**
     * Starts the next activity and finishes the caller only when the consent dialog's OnDismiss
     * fires. The activity comes in as an argument, so no fields of this class are read.
     */
    static void showAnalyticsConsentScreenAndStartNextActivity(final Activity activity, final Intent intent, ZOHOUser user) {

        CreatorJAnalyticsUtil.Companion.setUserInstanceAndShowConsentDialog(activity, user, new CommonInterfaceForJAnalyticsUtil.AnalyticsUserConsentDialog() {
            @Override
            public void OnDismiss() {
                activity.startActivity(intent);
                activity.finish();
            }
        });

    }

    @Override
    public void doInBackground() throws ZCException {
        try {



            // A portal inside an individual app picks the default domain: the local one when the
            // server domain contains "local", otherwise the production one.
            if (isCustomerPortal) {

                if (ZCBaseUtil.isIndividualMobileCreatorApp(this)) {
                    if(ZOHOCreator.getCreatorServerDomain()!= null && ZOHOCreator.getCreatorServerDomain().contains("local")) {
                        ZOHOCreator.INSTANCE.setDefaultCreatorDomain("appcreator.localzoho.com"); //No I18N
                    } else {
                        ZOHOCreator.INSTANCE.setDefaultCreatorDomain("appcreator.zoho.com"); //No I18N
                    }
                }
            }

            // Without OAuth the cookie values collected by getCookie log the user in. With OAuth
            // the user already exists and only its details are filled and kept in zohoUser.
            if (!ZOHOCreator.INSTANCE.getOAuthImplementationEnabled()) {
                ZOHOCreator.INSTANCE.login(authtoken, true, dclPfx, dclbd, isPfx);
            } else {
                ZOHOUser logginUser = ZOHOCreator.getZohoUser(ZCBaseUtil.isNetworkAvailable(this));
                if (logginUser != null) {

                    logginUser.setZohoUserDetailsForOAuth(ZCBaseUtil.isNetworkAvailable(this));
                    // set user obj to global
                    zohoUser = logginUser;
                }
            }


            // The Server value is "CN" only when the prefixed domain contains the CN creator
            // domain, and "ZOHO" in every other case, including a null domain.
            if(isUserLanguageIsChinease) {
                String emailId = "ZOHO";
                ZOHOUser logginUser = ZOHOCreator.getZohoUser(ZCBaseUtil.isNetworkAvailable(this));
                if (logginUser != null) {
                    List<String> emailAddresses = logginUser.getEmailAddresses();
                    if (emailAddresses != null && emailAddresses.size() > 0) {
                        emailId = emailAddresses.get(0);
                    }
                }
                String chineaseServer = "CN";
                if(!(ZCBaseUtil.getCreatorServerDomainWithPrefix() != null && ZCBaseUtil.getCreatorServerDomainWithPrefix().contains("creator.zoho.com.cn"))) {
                    chineaseServer = "ZOHO";
                }
                HashMap<String, String> map = new HashMap<String, String>(2);
                map.put("Server", chineaseServer);
                ZOHOCreator.INSTANCE.addJAnalyticsEvent(11001, map);
            }

            SharedPreferences prefs = getSharedPreferences("Login", MODE_PRIVATE); // No I18N

            // The preference flag makes this event go out only once, on the first login against
            // the CN server.
            if (ZCBaseUtil.getCreatorServerDomainWithPrefix() != null && ZOHOCreator.getCreatorServerDomain().equalsIgnoreCase("creator.zoho.com.cn")) {
                if(!prefs.getBoolean("IS_CHINEASE_SERVER_USER_NOTIFIED_TO_JANALYTICS", false)) {
                    SharedPreferences.Editor editor = prefs.edit();
                    ZOHOCreator.INSTANCE.addJAnalyticsEvent(11001);
                    editor.putBoolean("IS_CHINEASE_SERVER_USER_NOTIFIED_TO_JANALYTICS", true);
                    editor.commit();
                }
            }

            // A portal records that an auth token was created, stores the portal domain, loads the
            // user and registers for notifications. Other logins delete old profile pictures,
            // where a failure is only logged, and then run the initial post-login work before
            // loading zohoUser.
            if (isCustomerPortal) {
                SharedPreferences pref = getSharedPreferences("CUSTOMERPORTAL", MODE_PRIVATE); // No I18N
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("AUTHGEN", true); // No I18N
                editor.putString("CREATOR_SERVER_DOMAIN", ZOHOCreator.INSTANCE.getPortalDomain()); // No I18N
                editor.commit();
                ZOHOCreator.getZohoUser(ZCBaseUtil.isNetworkAvailable(this));
                ZCreatorApplication.delegate.registerNotification();
            } else {
                String url2 = ZOHOCreator.getProperty("production"); // No I18N
                if (url2 == null) {
                    MobileUtil.setInitialTask(this,null);

                }
                try {
                    File sdcardPathRoot = getExternalFilesDir(null);
                    String path = ZCBaseUtil.getUserProfilePicFileLocation(this);
                    File prevImg = new File(sdcardPathRoot, path);
                    if (prevImg.isDirectory() && prevImg.listFiles() != null) {
                        File[] files = prevImg.listFiles();
                        for (File f : files) {
                            f.delete();
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

                MobileUtil.doInitialWorkAfterLogin(this);

                zohoUser = ZOHOCreator.getZohoUser(ZCBaseUtil.isNetworkAvailable(this));

            }


            // Each login gets a new records database helper.
            ZOHOCreator.INSTANCE.setRecordsDBHelper(new RecordsDBHelper(this));
            ZCApplication deepLinkedZCApplication = null; //For Deeplinking/Code Signing
            // An application passed with a section-list launch becomes the current application and
            // also forces the section load below.
            if (getIntent().getBooleanExtra("GETAUTHTOKENFROMSECTIONLIST", false)) {

                deepLinkedZCApplication = getIntent().getParcelableExtra("DEEPLINKING_ZC_APPLICATION");
                ZOHOCreator.INSTANCE.setCurrentApplication(deepLinkedZCApplication);
            }




            // Sections are loaded for individual, code-signed or deep-linked apps; bookings first
            // fetches its own app. A type 5 error keeps its message and stores the still-empty
            // list. A bookings type 11 error returns before any list is stored. Other errors are
            // rethrown to the outer catch.
            if (ZCBaseUtil.isIndividualMobileCreatorApp(this) || ZCreatorApplication.isCodeSignedApp || (deepLinkedZCApplication!=null)) {
                List<ZCSection> sectionList = new ArrayList<ZCSection>();

                zohoUser = ZOHOCreator.getZohoUser(ZCBaseUtil.isNetworkAvailable(this));
                try {

                    if(MobileUtil.isBookingsService())
                    {
                        ZCApplication bksApp = ZOHOCreator.INSTANCE.getAppDetailsForBookingsService(false);
                        ZOHOCreator.INSTANCE.setCurrentApplication(bksApp);
                    }


                    ZCApplication selectedApplication = ZOHOCreator.INSTANCE.getCurrentApplication();

                    sectionList = ZOHOCreator.getSelectedApplicationDetails(selectedApplication,
                            ZCBaseUtil.isNetworkAvailable(this));
                } catch (ZCException e) {
                    if (e.getType() == 5) {
                        errorMessageForIndividualApp=e.getMessage();
                    }
                    else if ( ((MobileUtil.isBookingsService()) ) && e.getType() == 11) {


                        isBookingsAccountErrorOccurred=true;
                        return;


                    }

                    else
                    throw e;

                }
                ZOHOCreator.INSTANCE.setCurrentSectionList(sectionList);
            }
        } catch (ZCException exception) {
            exception.printStackTrace();
            if ((exception.getType() != 2) && exception.getType() != 10) {
                throw exception;
            }

        }
    }

    @Override
    public int getProgressBarId() {
        return 0;
    }



    @Override
    public int getReloadPageId() {
        return 0;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Collects login values from the cookie header into fields. A field is overwritten only when
     * its cookie appears, so values from earlier page starts are kept.
     */
    private void getCookie(String url) {
        String userAuthToken = "";
        CookieManager c = CookieManager.getInstance();
        // Third-party cookies are allowed so cookies set by the accounts pages inside the WebView
        // can be read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            c.setAcceptThirdPartyCookies(wvLoginPage,true);
        }

        // With a portal id, the cookies come from the root of the matching accounts domain instead
        // of the page URL. Any domain that matches none of the first three falls to the last URL.
        if(ZOHOCreator.getPortalID() != 0 ) {

            if (ZOHOCreator.INSTANCE.getDefaultAccountsDomain().contains("accounts.zoho.com")) {
                url = "https://accounts.zoho.com/";

            } else if (ZOHOCreator.INSTANCE.getDefaultAccountsDomain().contains("accounts.localzoho.com")) {
                url = "https://accounts.localzoho.com/";

            } else if (ZOHOCreator.INSTANCE.getDefaultAccountsDomain().contains("accounts.zoho.eu")) {
                url = "https://accounts.zoho.eu/";

            } else {
                url = "https://accounts.localzoho.eu/";

            }

        }

        String cookie = c.getCookie(url);
        if (!TextUtils.isEmpty(cookie)) {
            // The header is split on ';' and each value is the text after the first '='. For
            // example, " IAMAUTHTOKEN=abc" gives "abc". IAMAGENTTICKET_un is tested before
            // IAMAGENTTICKET because the longer name contains the shorter. The native token
            // replaces authtoken only for portals.
            String[] temp = cookie.split(";");
            for (String ar : temp) {

                if (ar.contains("IAMAUTHTOKEN")
                    || ar.contains("clientauthtoken")) {
                    userAuthToken = ar.split("=")[1];
                    authtoken = userAuthToken;
                } else if (ar.contains("zidp")) {
                    zidp = ar.split("=")[1];
                } else if (ar.contains("IAMAGENTTICKET_un")) {
                    String agentTicketUN = ar.split("=")[1];
                } else if (ar.contains("IAMAGENTTICKET")) {
                    String agentTicket = ar.split("=")[1];
                } else if (ar.contains("clientnativeauthtoken")
                           || ar.contains("clientauthtoken")) {
                    String nativeAuthToken = ar.split("=")[1];
                    if (ZOHOCreator.getPortalID()!=0) {
                        authtoken = nativeAuthToken;
                    }
                }
                else if(ar.contains("dcl_pfx=")) {
                    dclPfx = ar.split("=")[1];
                } else if(ar.contains("dcl_bd=")) {
                    dclbd = ar.split("=")[1];
                } else if(ar.contains("is_pfx=")) {
                    isPfx = ar.split("=")[1];
                }

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void setShowCrouton(boolean mShowCrouton) {
        this.isShowCrouton = mShowCrouton;
    }

    @Override
    public boolean getShowCrouton() {
        return isShowCrouton;
    }

    /**
     * Returns false when there is no active network or it is not connected. hideprogressbar uses
     * it to choose between the login and network error layouts.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onToggleOfflineAndOnlineMode(boolean offline, boolean isOfflineReportsFetched) {

    }

    @Override
    public void onBackPressed() {

        if(navListTask!=null && !(navListTask.getStatus()==AsyncTask.Status.FINISHED)) {
            navListTask.cancel(true);
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration theNewConfig) {
        super.onConfigurationChanged(theNewConfig);
    }

    @Override
    public void onResume() {
        // The flag is put on the intent before super.onResume, so it is already there while the
        // base activity resumes.
        getIntent().putExtra("IS_SHAKE_FEEDBACK_DISABLED", true);
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {

                findViewById(R.id.progressBarForWebViewLoad).setVisibility(View.VISIBLE);

                startAsyncTask();
            }

        }

    }

    /**
     * Swaps the login layout for the progress bar and starts the background login. Setting opened
     * here also covers the OAuth callback path, which does not go through onSuccess.
     */
    private void startAsyncTask() {

        // The views are looked up with null checks because they exist only in the login layout,
        // not in the bookings error layout.
        if(findViewById(R.id.layoutForWebViewLogin)!=null && findViewById(R.id.progressBarForWebViewLoad)!=null) {
            findViewById(R.id.layoutForWebViewLogin).setVisibility(View.GONE);
            findViewById(R.id.progressBarForWebViewLoad).setVisibility(View.VISIBLE);
            findViewById(R.id.networkerrorlayoutlogin).setVisibility(View.GONE);
        }

        navListTask=new ZCAsyncTask(this);
        setShowCrouton(true);
        navListTask.executeOnCustomSerialExecutor();
        opened=true;

    }

    /**
     * Does nothing while the login task is running, so the progress bar stays up during login.
     * Otherwise it shows the login layout when online and the network error layout when offline.
     */
    void hideprogressbar()
    {
        if(navListTask==null || navListTask.getStatus()==AsyncTask.Status.FINISHED)
        {
            findViewById(R.id.progressBarForWebViewLoad).setVisibility(View.GONE);
            if (isNetworkAvailable()) {
                findViewById(R.id.layoutForWebViewLogin).setVisibility(View.VISIBLE);
                findViewById(R.id.networkerrorlayoutlogin).setVisibility(View.GONE);
            }
            else {
                findViewById(R.id.layoutForWebViewLogin).setVisibility(View.GONE);
                findViewById(R.id.networkerrorlayoutlogin).setVisibility(View.VISIBLE);
            }


        }

    }
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Cancelling an unfinished task stops the background login once the activity is gone.
        if(navListTask!=null && !(navListTask.getStatus()==AsyncTask.Status.FINISHED)) {
            navListTask.cancel(true);
        }


    }


}
