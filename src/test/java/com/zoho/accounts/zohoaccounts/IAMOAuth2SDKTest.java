/*
 * Exercises IAMOAuth2SDK against a local SignInServer holding one account with a locale and time
 * zone. setUp and tearDown both reset the SDK implementation, the database helper and the accounts
 * handler, so no state crosses tests; setUp then starts the server and calls init with its URL.
 * Sign-in calls presentAccountChooser, which starts ChromeTabActivity. That activity, driven
 * through tabController, opens the page as a VIEW intent, and SignInServer.browse follows it to
 * the redirect given to handleRedirection. Asynchronous results are awaited by polling a condition
 * while idling the main looper.
 */
package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zoho.accounts.standin.SignInServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.HostActivity;

/**
 * The sign-in SDK (IAMOAuth2SDK) against the sign-in stand-in server: sign in through the browser
 * and the redirect, get, refresh and enhance the token, sign out (revoke), the data-centre
 * switch, and the SDK's own error paths for a refused sign-in and a revoked refresh token; the
 * account chooser's remove button and the privacy screen's accept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class IAMOAuth2SDKTest {

    /**
     * Passed both to init and to browse, so the redirect the page produces carries the scheme the
     * SDK expects.
     */
    private static final String REDIRECT = "creatorapp://";

    private SignInServer server;
    private IAMOAuth2SDK sdk;
    private Application app;

    /** Records the last outcome a token callback received. */
    static final class Recorder extends IAMTokenCallback {
        /**
         * Keeps only the latest token or error code. done tells await when either has arrived.
         */
        IAMToken token;
        IAMErrorCodes error;

        @Override
        public void onTokenFetchComplete(IAMToken token) {
            this.token = token;
        }

        @Override
        public void onTokenFetchFailed(IAMErrorCodes errorCode) {
            this.error = errorCode;
        }

        boolean done() {
            return token != null || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The same three resets also run in tearDown, so a failing test cannot leave a signed-in
        // user or open database for the next one.
        IAMOAuth2SDKImpl.reset();
        DBHelper.reset();
        AccountsHandler.reset();
        app = RuntimeEnvironment.getApplication();
        server = new SignInServer("cid-1", "unused-secret",
                new SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee", "fr_FR", "Europe/Paris")).start();
        sdk = IAMOAuth2SDK.getInstance(app);
        // The client id matches the one the server was started with; the other arguments are
        // passed as given.
        sdk.init("cid-1", "Creator", server.url(), REDIRECT, "ZohoCreator.meta.ALL", false);
    }

    @After
    public void tearDown() {
        server.stop();
        IAMOAuth2SDKImpl.reset();
        DBHelper.reset();
        AccountsHandler.reset();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of a 25 ms sleep followed by idling the main looper, about five
        // seconds. It returns quietly at the bound, leaving the test's assertions to fail.
        for (int i = 0; i < 200 && !done.get(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A local one-method interface, so await accepts both method references such as r::done and
     * lambdas over result arrays.
     */
    interface BooleanSupplier {
        boolean get();
    }

    /**
     * Opens the chooser; the SDK starts the sign-in tab's host (ChromeTabActivity), which opens
     * the page in the browser (no custom tabs service under Robolectric: the deferred plain tab).
     */
    private org.robolectric.android.controller.ActivityController<ChromeTabActivity> tabController;

    /**
     * Builds the tab activity from the exact intent the SDK started, then idles 600 ms so its
     * deferred browser launch runs. After that, the browser intent is next in the started-activity
     * queue. The controller is kept in a field so tests can later pause, resume, give a new intent
     * to, and destroy the same activity.
     */
    private ChromeTabActivity openSignInTab(Recorder r) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        sdk.presentAccountChooser(activity, r);
        Intent host = shadowOf(app).getNextStartedActivity();
        assertEquals(ChromeTabActivity.class.getName(), host.getComponent().getClassName());
        tabController = Robolectric.buildActivity(ChromeTabActivity.class, host).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        return tabController.get();
    }

    /** Opens the chooser, lets the "browser" walk the sign-in page and hands the redirect back. */
    private Recorder signIn() throws Exception {
        Recorder r = new Recorder();
        ChromeTabActivity tab = openSignInTab(r);
        // This intent is the browser's VIEW intent; its data string is the sign-in URL that browse
        // walks.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String redirect = SignInServer.browse(browser.getDataString(), REDIRECT);
        Activity redirectActivity = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create().get();
        sdk.handleRedirection(redirectActivity);
        await(r::done);
        return r;
    }

    @Test
    public void signsInThroughTheBrowserAndGetsAToken() throws Exception {
        Recorder r = signIn();
        assertNotNull(r.token);
        assertEquals(IAMErrorCodes.OK, r.token.getStatus());
        assertTrue(sdk.isUserSignedIn());
        assertEquals("ann@example.com", sdk.getCurrentUser().getEmail());
        // getTokenFromBG returns the same access token the callback received, which shows the
        // token was stored for the current user.
        assertEquals(r.token.getToken(), sdk.getTokenFromBG(sdk.getCurrentUser()).getToken());
    }

    /** Robolectric has no Android keystore, so the secure preferences cannot take the key pair. */
    @Test
    public void aPrivateKeyTheSecurePrefsCannotTakeStaysOutOfThePlainPrefs() throws Exception {
        // After key generation the plain preferences hold no private key, yet an
        // encrypt-then-decrypt round trip still returns the original text.
        CryptoUtil.generateKeyPairIfMissing(app);
        assertNull(PreferenceHelper.getString(app, IAMConstants.PREF_PRIVATEKEY));
        assertEquals("client-secret", CryptoUtil.decryptRsa(app, CryptoUtil.encryptRsa(app, "client-secret")));
    }

    @Test
    public void theRedirectClosesTheSignInTabWithoutACancel() throws Exception {
        Recorder r = new Recorder();
        ChromeTabActivity tab = openSignInTab(r);
        String redirect = SignInServer.browse(shadowOf(app).getNextStartedActivity().getDataString(), REDIRECT);
        sdk.handleRedirection(Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create().get());
        // handleRedirection finishes the tab at once, before the token arrives. No cancel is
        // reported, since a token follows.
        assertTrue(tab.isFinishing());
        await(r::done);
        assertNotNull(r.token);
    }

    @Test
    public void closingTheSignInTabReportsUserCancelled() throws Exception {
        Recorder r = new Recorder();
        ChromeTabActivity tab = openSignInTab(r);
        // The user comes back from the browser without signing in.
        tabController.pause().resume();
        // Pausing and resuming without a redirect is how the tab sees the user come back. It
        // finishes itself, and by the time it is destroyed the callback holds user_cancelled.
        assertTrue(tab.isFinishing());
        tabController.pause().stop().destroy();
        assertEquals(IAMErrorCodes.user_cancelled, r.error);
        assertFalse(sdk.isUserSignedIn());
    }

    @Test
    public void switchingTheDataCentreReopensTheSignInAtItsServer() throws Exception {
        Recorder r = new Recorder();
        ChromeTabActivity tab = openSignInTab(r);
        // The browser intent is discarded so that the next started activity is the one the
        // receiver launches.
        shadowOf(app).getNextStartedActivity();
        // A receiver intent with the url_for extra 0 starts BottomSheetHostActivity. Clicking item
        // 1 in its list leads to the sign-in being reopened at DataCenter.CHINA's server.
        new CustomTabReceiver().onReceive(app, new Intent().putExtra("com.zoho.accounts.url_for", 0));
        BottomSheetHostActivity host = Robolectric.buildActivity(BottomSheetHostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(host.list).performItemClick(1);
        // The intent started by the pick reaches the existing tab as a new intent. The resume then
        // finishes the tab, and after destroy a fresh ChromeTabActivity is started with the new
        // server's mobile auth URL.
        tabController.newIntent(shadowOf(app).getNextStartedActivity()).pause().resume();
        assertTrue(tab.isFinishing());
        tabController.pause().stop().destroy();
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChromeTabActivity.class.getName(), reopened.getComponent().getClassName());
        assertTrue(reopened.getStringExtra("com.zoho.accounts.url").startsWith(DataCenter.CHINA.url + "/oauth/v2/mobile/auth"));
        // Switching servers is not a cancel, so the callback receives no error.
        assertNull(r.error);
    }

    @Test
    public void removeAccountWithNoAccountPickedKeepsTheUser() throws Exception {
        signIn();
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The chooser is created with null as its last argument, so no account is picked. Tapping
        // remove then leaves the user signed in and the sheet still shown.
        AccountChooserBottomSheetDialog chooser = AccountChooserBottomSheetDialog.Companion.newInstance(host, new Recorder(), null);
        chooser.show(host.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        chooser.requireView().findViewById(R.id.remove_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sdk.isUserSignedIn());
        assertTrue(chooser.isAdded());
    }

    @Test
    public void acceptingThePrivacyScreenStoresTheConsentAndCloses() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        PrivacyPolicyDialogFragment privacy = PrivacyPolicyDialogFragment.Companion.newInstance(null, null, "privacy_screen");
        privacy.show(host.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        // The checkbox is ticked before accept is clicked. Afterwards the privacy_policy
        // preference reads true and the dialog is gone.
        privacy.requireView().findViewById(R.id.checkbox).performClick();
        privacy.requireView().findViewById(R.id.accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PreferenceHelper.getBooleanFromStoredPref(app, "privacy_policy"));
        assertFalse(privacy.isAdded());
    }

    @Test
    public void anExpiredTokenIsRefreshed() throws Exception {
        // With a zero lifetime the stored access token counts as expired. getTokenFromBG must
        // therefore refresh, returning status OK and a token different from the first.
        server.accessTokenLifetime = 0L;
        String first = signIn().token.getToken();
        IAMToken refreshed = sdk.getTokenFromBG(sdk.getCurrentUser());
        assertEquals(IAMErrorCodes.OK, refreshed.getStatus());
        assertNotEquals(first, refreshed.getToken());
    }

    @Test
    public void getTokenOnTheMainThreadIsRefused() throws Exception {
        signIn();
        // Robolectric runs tests on the main thread, so getToken does not fetch and returns a
        // token whose status is main_thread_exception.
        assertEquals(IAMErrorCodes.main_thread_exception, sdk.getToken(sdk.getCurrentUser()).getStatus());
    }

    @Test
    public void enhanceTokenGetsATokenWithTheNewScopes() throws Exception {
        String first = signIn().token.getToken();
        // One-element arrays let the anonymous callbacks store a result that the lambda given to
        // await can read. Both callbacks store the token, so the status check below tells success
        // from failure.
        final IAMToken[] result = new IAMToken[1];
        sdk.enhanceToken(null, sdk.getCurrentUser(), new EnhanceTokenCallback() {
            @Override
            public void onTokenFetchComplete(IAMToken token) {
                result[0] = token;
            }

            @Override
            public void onTokenFetchFailed(IAMToken token) {
                result[0] = token;
            }
        });
        await(() -> result[0] != null);
        assertEquals(IAMErrorCodes.OK, result[0].getStatus());
        assertNotEquals(first, result[0].getToken());
    }

    @Test
    public void signOutRevokesTheTokenAndRemovesTheUser() throws Exception {
        signIn();
        String zuid = sdk.getCurrentUser().getZuid();
        // Stays null until either listener fires, then holds true for success and false for
        // failure.
        final Boolean[] outcome = new Boolean[1];
        sdk.logoutAndRemoveCurrentUser(new IAMOAuth2SDK.OnLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                outcome[0] = true;
            }

            @Override
            public void onLogoutFailed() {
                outcome[0] = false;
            }
        });
        await(() -> outcome[0] != null);
        assertTrue(outcome[0]);
        assertFalse(sdk.isUserSignedIn());
        // Logout removes the user's database record as well as the signed-in state.
        assertNull(DBHelper.getInstance(app).getUser(zuid));
    }

    @Test
    public void refusedSignInReportsAccessDenied() throws Exception {
        server.userApproves = false;
        Recorder r = signIn();
        assertEquals(IAMErrorCodes.access_denied, r.error);
        assertFalse(sdk.isUserSignedIn());
    }

    @Test
    public void aRevokedRefreshTokenSignsTheUserOut() throws Exception {
        server.accessTokenLifetime = 0L;
        signIn();
        UserData user = sdk.getCurrentUser();
        // The stored refresh token is revoked and the access token is already expired, so
        // getTokenFromBG's refresh fails with invalid_mobile_code. The SDK then drops the current
        // user and their database record.
        server.revoke(DBHelper.getInstance(app).getToken(user.getZuid(), DBHelper.TYPE_REFRESH_TOKEN).token);
        assertEquals(IAMErrorCodes.invalid_mobile_code, sdk.getTokenFromBG(user).getStatus());
        assertNull(sdk.getCurrentUser());
        assertNull(DBHelper.getInstance(app).getUser(user.getZuid()));
    }

    @Test
    public void theProfileAndPhotoAreFetched() throws Exception {
        signIn();
        final Object[] photo = new Object[1];
        sdk.getCurrentUser().getPhoto(app, new UserData.PhotoFetchCallback() {
            @Override
            public void photoFetched(android.graphics.Bitmap bitmap) {
                photo[0] = bitmap;
            }

            @Override
            public void cachedPhoto(android.graphics.Bitmap bitmap) {
                photo[0] = bitmap;
            }

            @Override
            public void photoFetchFailed(String statusMessage) {
                photo[0] = statusMessage;
            }
        });
        // Waits for both the photo callback and the profile fetch, which is seen when the
        // account's time zone arrives. The locale is then checked, and the photo must be a Bitmap;
        // if it is not, the failure message shows whatever was stored, such as an error text.
        await(() -> photo[0] != null && "Europe/Paris".equals(sdk.getCurrentUser().getTimeZone()));
        assertEquals("fr_FR", sdk.getCurrentUser().getLocale());
        assertTrue(String.valueOf(photo[0]), photo[0] instanceof android.graphics.Bitmap);
    }

    @Test
    public void aLocationMapsToItsDataCentresServer() throws Exception {
        // Two entries map locations to server URLs. transformURL returns the server_url of the
        // matching location, so "eu" gives the eu URL, while "in" matches no entry and gets the
        // default passed in.
        JSONArray meta = new JSONArray("[{\"location\":\"us\",\"server_url\":\"https://accounts.us.example\"},"
                + "{\"location\":\"eu\",\"server_url\":\"https://accounts.eu.example\"}]");
        assertEquals("https://accounts.eu.example", sdk.transformURL(meta, "eu", "https://default.example"));
        assertEquals("https://default.example", sdk.transformURL(meta, "in", "https://default.example"));
    }
}
