/*
 * Opens the shake feedback dialog under Robolectric. The test sets the manifest metadata and
 * initialises the SDK, gives the application the library theme and starts an activity. It then
 * calls ShakeDialog.show, drains the main looper and checks the dialog held in
 * EngineImpl.alertDialog.
 */
package com.zoho.janalytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The shake-for-feedback job: after a shake the dialog is built from the shake_dialog data-binding
 * layout with its model bound, and its dismiss button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ShakeDialogTest {

    @Test
    public void shakeDialogShowsAndDismissButtonClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("com.zoho.janalytics.appname", "Creator");
        metaData.putString("com.zoho.janalytics.apitoken", "token");
        metaData.putString("com.zoho.janalytics.appmode", "0");
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = metaData;
        info.versionName = "1.0";
        Utils.initAnalytics(app);
        // Both the theme and a running activity are in place before ShakeDialog.show is called.
        app.setTheme(R.style.AppTheme);
        Robolectric.buildActivity(Activity.class).setup();

        ShakeDialog.show();
        // Idling runs any work that show queued on the main looper, so the dialog state checked
        // next is settled.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(EngineImpl.alertDialog.isShowing());
        View dismiss = EngineImpl.alertDialog.findViewById(R.id.janalytics_dismiss);
        // The click on janalytics_dismiss must close the very instance stored in
        // EngineImpl.alertDialog, since that field is read again right after.
        dismiss.performClick();
        assertFalse(EngineImpl.alertDialog.isShowing());
    }
}
