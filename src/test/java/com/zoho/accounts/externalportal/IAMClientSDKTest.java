/*
 * Exercises IAMClientSDK against a local SignInServer that holds one account. setUp clears the
 * SDK's static singleton, current user and token callback and the database helper's statics. It
 * then starts the server and initialises the SDK with the server's URL. Sign-in starts a
 * ChromeTabActivity whose URL extra SignInServer.browse follows to a redirect, and that redirect
 * is handed to handleRedirect inside a created activity. Token work ends asynchronously, so tests
 * wait on a Recorder through await, which pumps the main looper. tearDown stops the server and
 * closes any database a test opened.
 */
package com.zoho.accounts.externalportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.accounts.externalportal.database.TokenTable;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.accounts.standin.SignInServer;

import java.util.HashMap;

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
 * The help-desk portal sign-in (IAMClientSDK) against the sign-in stand-in server: sign in through
 * the browser and the redirect, get a valid token, refresh it, remote (JWT) sign-in, and the SDK's
 * error paths for a refused sign-in and a revoked refresh token; a pick in the account chooser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class IAMClientSDKTest {

    /**
     * The same scheme goes to initialize and to SignInServer.browse, so the redirect the page
     * produces uses the scheme the SDK was set up with.
     */
    private static final String REDIRECT = "deskportal://";
    /**
     * Key under which tokens are saved and later looked up by getValidToken and getTokenTable.
     */
    private static final String PORTAL = "portal1";

    private SignInServer server;
    private IAMClientSDK sdk;

    /** Records the last outcome a callback received. */
    static final class Recorder implements IAMTokenCallback {
        /**
         * Only the latest token and error are kept; a later callback overwrites an earlier one.
         * onCancel records nothing, so a cancel leaves done false until await gives up.
         */
        IAMToken token;
        IAMErrorCodes error;

        @Override
        public void onToken(IAMToken token) {
            this.token = token;
        }

        @Override
        public void onError(IAMErrorCodes error) {
            this.error = error;
        }

        @Override
        public void onCancel() {
        }

        /**
         * Serves as await's stop condition: true once either a token or an error has arrived.
         */
        boolean done() {
            return token != null || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // These statics outlive a single test in the same JVM. Clearing them before getInstance
        // keeps an earlier test's SDK, user, callback or database from carrying over.
        IAMClientSDK.instance = null;
        IAMClientSDK.currentUser = null;
        IAMClientSDK.tokenCallback = null;
        DBHelper.instance = null;
        DBHelper.database = null;
        server = new SignInServer("cid-1", "secret-1",
                new SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee")).start();
        sdk = IAMClientSDK.getInstance(RuntimeEnvironment.getApplication());
        sdk.initialize(server.url(), REDIRECT, "cid-1", "secret-1", PORTAL, "desk");
    }

    @After
    public void tearDown() {
        server.stop();
        // The database is still null when a test never touched storage, for example when sign-in
        // was refused early.
        if (DBHelper.database != null) {
            DBHelper.database.close();
        }
    }

    /** Runs the main looper until the callback has an outcome (background tasks post to it). */
    private static void await(Recorder r) throws InterruptedException {
        // Polls at most 200 times with a 25 ms sleep each, about five seconds, then returns
        // without failing; the caller's assertions report a missing outcome. The sleep lets
        // background work progress, and idling the main looper runs whatever that work posted.
        for (int i = 0; i < 200 && !r.done(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts sign-in, lets the "browser" walk the sign-in page and hands the redirect to the SDK. */
    private Recorder signIn() throws Exception {
        Recorder r = new Recorder();
        Application app = RuntimeEnvironment.getApplication();
        sdk.startSignIn(app, r, server.url() + "/portal/signin", 0, new HashMap<String, String>());
        // getNextStartedActivity pops the intent startSignIn launched. It must target
        // ChromeTabActivity, and its URL extra is the page browse follows.
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals(ChromeTabActivity.class.getName(), tab.getComponent().getClassName());
        String redirect = SignInServer.browse(tab.getStringExtra("com.zoho.accounts.url"), REDIRECT);
        // Wrapping the redirect in an ACTION_VIEW intent gives handleRedirect an activity whose
        // data carries the redirect URI.
        Activity redirectActivity = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create().get();
        sdk.handleRedirect(redirectActivity);
        await(r);
        return r;
    }

    @Test
    public void signsInThroughTheBrowserAndStoresTheUser() throws Exception {
        Recorder r = signIn();
        assertNotNull(r.token);
        assertEquals(IAMErrorCodes.OK, r.token.status);
        assertTrue(sdk.isUserLoggedIn());
        assertEquals("ann@example.com", IAMClientSDK.currentUser.getEmail());
    }

    @Test
    public void tappingAnAccountInTheChooserMakesItTheCurrentUser() throws Exception {
        signIn();
        // Cleared after sign-in, so the assertion below passes only if tapping the chooser's row
        // sets the user again.
        IAMClientSDK.currentUser = null;
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        AccountChooserBottomSheetDialog chooser = new AccountChooserBottomSheetDialog();
        chooser.show(host.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = chooser.requireView().findViewById(R.id.rvAccountsList);
        // The RecyclerView is measured and laid out by hand, exactly 1080 wide and at most 1920
        // tall, so that it has a child row for getChildAt(0) to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("7001", IAMClientSDK.currentUser.getZuid());
        // The chooser is no longer added, so the pick also dismissed it.
        assertFalse(chooser.isAdded());
    }

    @Test
    public void getValidTokenReturnsTheStoredToken() throws Exception {
        String first = signIn().token.token;
        Recorder r = new Recorder();
        sdk.getValidToken(PORTAL, "7001", r);
        await(r);
        // The token was not near expiry, so getValidToken returns the access token sign-in
        // produced.
        assertEquals(first, r.token.token);
    }

    @Test
    public void getValidTokenRefreshesANearlyExpiredToken() throws Exception {
        // The short accessTokenLifetime makes the stored token count as nearly expired, so
        // getValidToken refreshes it. The new token must differ from the first and must also be
        // the one saved in the token table.
        server.accessTokenLifetime = 1000L;
        String first = signIn().token.token;
        Recorder r = new Recorder();
        sdk.getValidToken(PORTAL, "7001", r);
        await(r);
        assertNotNull(r.token);
        assertNotEquals(first, r.token.token);
        assertEquals(r.token.token, DBHelper.getInstance(sdk.context).getTokenTable(PORTAL, "7001").token);
    }

    @Test
    public void refusedSignInReportsAccessDenied() throws Exception {
        // With userApproves false the server refuses; the SDK reports access_denied and no user is
        // signed in.
        server.userApproves = false;
        Recorder r = signIn();
        assertEquals(IAMErrorCodes.access_denied, r.error);
        assertTrue(!sdk.isUserLoggedIn());
    }

    @Test
    public void revokedRefreshTokenReportsTheServersError() throws Exception {
        server.accessTokenLifetime = 1000L;
        signIn();
        // Revoking the stored refresh token on the server makes the refresh forced by the short
        // lifetime fail. The SDK passes on the server's invalid_mobile_code.
        TokenTable stored = DBHelper.getInstance(sdk.context).getTokenTable(PORTAL, "7001");
        server.revoke(stored.refreshToken);
        Recorder r = new Recorder();
        sdk.getValidToken(PORTAL, "7001", r);
        await(r);
        assertEquals(IAMErrorCodes.invalid_mobile_code, r.error);
    }

    @Test
    public void refreshTokenAsyncSignsInWithAJwt() throws Exception {
        // The server accepts only this JWT. refreshTokenAsync exchanges it for a token and sets
        // the current user with no browser step.
        server.acceptJwt("jwt-abc");
        Recorder r = new Recorder();
        sdk.refreshTokenAsync("jwt-abc", r, PORTAL, true);
        await(r);
        assertNotNull(r.token);
        assertEquals("7001", IAMClientSDK.currentUser.getZuid());
    }

    @Test
    public void getValidTokenForAUserWithoutTokensReportsNoUser() throws Exception {
        Recorder r = new Recorder();
        // No sign-in ran in this test, so nothing is stored for user 7001 and the callback gets
        // no_user.
        sdk.getValidToken(PORTAL, "7001", r);
        await(r);
        assertEquals(IAMErrorCodes.no_user, r.error);
    }
}
