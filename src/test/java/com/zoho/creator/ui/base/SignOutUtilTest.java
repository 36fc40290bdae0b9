package com.zoho.creator.ui.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import com.zoho.creator.app.LogoutHelper;
import com.zoho.creator.ui.base.staterestoration.SessionManagement;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.BidiCache;

/**
 * Signing out as the settings screen does it (SignOutUtil.signOut with a LogoutHelper): the
 * preferences are cleared off the main thread, then the stored login is wiped and the listener
 * hears of the finished logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SignOutUtilTest {

    @Test
    public void signOutClearsTheStoredLogin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZCBaseUtil.applicationContext = activity.getApplication(); // as at app start
        SessionManagement.persistence = new BidiCache(activity.getApplication());
        activity.getSharedPreferences("Login", 0).edit().putString("ZUID", "1234").commit();
        activity.getSharedPreferences("CUSTOMERPORTAL", 0).edit().putBoolean("AUTHGEN", true).commit();
        AtomicBoolean loggedOut = new AtomicBoolean(false);

        SignOutUtil.signOut(new LogoutHelper(activity, () -> loggedOut.set(true)));

        // The background step runs on the task executor; its result is posted to the main looper.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!loggedOut.get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(loggedOut.get());
        assertFalse(activity.getSharedPreferences("Login", 0).contains("ZUID"));
        assertFalse(activity.getSharedPreferences("CUSTOMERPORTAL", 0).contains("AUTHGEN"));
    }
}
