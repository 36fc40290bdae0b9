package com.zoho.creator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.zoho.accounts.standin.SignInServer;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.accounts.zohoaccounts.AccountsHandler;
import com.zoho.accounts.zohoaccounts.ChromeTabActivity;
import com.zoho.accounts.zohoaccounts.DBHelper;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.AccessTokenResponse;
import unnamed.SignInFailure;

/**
 * The launcher and the sign-in through the sign-in stand-in: the splash shows its sign-in; the
 * sign-in button (and, on the China server, the accepted privacy policy) opens the sign-in page in
 * the browser, whose redirect OAuthLoginProvider hands to the sign-in SDK; a refused sign-in comes
 * back as the SDK's access_denied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SplashSignInTest {

    private static final String REDIRECT = "creatorapp://";

    private SignInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        IAMOAuth2SDKImpl.reset();
        reset(DBHelper.class);
        reset(AccountsHandler.class);
        app = RuntimeEnvironment.getApplication();
        // The app's start (skipped here) hands the UI base its application context and helper.
        ZCBaseUtil.applicationContext = app;
        ZCBaseDelegate.register(UIProjectHelper.class, new ProjectHelperImpl());
        // A device without the Play Store, as TestCreatorAndroidApp makes it for the app's own Application.
        shadowOf(app).declareActionUnbindable("com.google.android.play.core.install.BIND_INSTALL_SERVICE");
        server = new SignInServer("creator-mobile", "unused-secret",
                new SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee")).start();
        // The sign-in SDK reaches the stand-in through its accounts-server setting.
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", server.url(), REDIRECT,
                "ZohoCreator.meta.ALL", false);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // A signed-in SDK would make a later test's app start-up read the user from the server.
        IAMOAuth2SDKImpl.reset();
        reset(DBHelper.class);
        reset(AccountsHandler.class);
    }

    /** Clears the sign-in SDK's stored singletons between tests (their reset is package-private). */
    private static void reset(Class<?> type) throws Exception {
        java.lang.reflect.Method reset = type.getDeclaredMethod("reset");
        reset.setAccessible(true);
        reset.invoke(null);
    }

    /** The browser the sign-in opened, through the SDK's ChromeTabActivity when it starts that first. */
    private Intent nextBrowserIntent() {
        Intent browser = shadowOf(app).getNextStartedActivity();
        if (browser.getComponent() != null && ChromeTabActivity.class.getName().equals(browser.getComponent().getClassName())) {
            Robolectric.buildActivity(ChromeTabActivity.class, browser).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            browser = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser;
    }

    /** The browser step: walks the sign-in page the splash opened and returns its redirect to the app. */
    private void completeBrowserStep(SplashScreen splash) throws Exception {
        Intent browser = nextBrowserIntent();
        assertTrue(browser.getDataString(), browser.getDataString().startsWith(server.url() + "/oauth/v2/mobile/auth"));
        String redirect = SignInServer.browse(browser.getDataString(), REDIRECT);
        // The redirect comes back to the app's redirect activity.
        Robolectric.buildActivity(HandleRedirectActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create();
        for (int i = 0; i < 200 && !OAuthLoginProvider.INSTANCE.isUserSignedIn(app)
                && splash.getSplashViewModel().errorState.getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theSplashStartsAndShowsTheSignIn() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_sign_in_container).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.relativelayout_splashprogress).getVisibility());
    }

    @Test
    public void acceptingThePrivacyPolicyOpensTheSignIn() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(R.id.splash_sign_in_china_button).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        privacy.findViewById(R.id.privacy_alert_dialog_agree_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("BAIHUI", 0).getBoolean("ISBAIHUI", false));
        nextBrowserIntent();
    }

    @Test
    public void signingInThroughTheStandInGetsAToken() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(R.id.splash_sign_in_button).performClick();
        completeBrowserStep(splash);
        assertTrue(OAuthLoginProvider.INSTANCE.isUserSignedIn(app));
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> OAuthLoginProvider.INSTANCE.fetchToken(app, continuation));
        assertTrue(String.valueOf(result), result instanceof AccessTokenResponse);
        assertEquals("Zoho-oauthtoken " + ((AccessTokenResponse) result).token,
                ((AccessTokenResponse) result).headers.get("Authorization"));
    }

    @Test
    public void aRefusedSignInComesBackAsAccessDenied() throws Exception {
        server.userApproves = false;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(R.id.splash_sign_in_button).performClick();
        completeBrowserStep(splash);
        // The failure's dialog, opened while the redirect was handled, settles as the user sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignInFailure.ACCESS_DENIED, splash.getSplashViewModel().errorState.getValue());
        assertFalse(OAuthLoginProvider.INSTANCE.isUserSignedIn(app));
    }
}
