/*
 * Runs a ZCBaseActivity subclass under Robolectric and checks what the base class does on start
 * and when a permission result arrives. Each test builds ToolbarActivity with setup(), which
 * drives it through create, start and resume, so the current-activity reference and the theme are
 * already in place when the asserts run. The permission tests make a request through
 * AppPermissionsUtil.checkAndRequestPermission with a request code. They then call
 * onRequestPermissionsResult by hand with that same code, as no permission dialog is shown here.
 */
package com.zoho.creator.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The base screen: a ZCBaseActivity subclass starts with the app theme built from its style, shows
 * its toolbar, becomes the current activity, and hands a runtime-permission answer to the caller's
 * callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZCBaseActivityTest {

    public static class ToolbarActivity extends ZCBaseActivity {
        Toolbar toolbar;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The style is set before super.onCreate so it is already the activity's theme while
            // the base class's onCreate runs; the first test checks the theme object built there.
            setTheme(R.style.ZohoCreatorNewTheme);
            super.onCreate(savedInstanceState);
            toolbar = new Toolbar(this);
            setContentView(toolbar);
            // Installing the toolbar as the support action bar is what gives the title call on the
            // next line an action bar to work on.
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Orders");
        }
    }

    @Test
    public void screenStartsThemedWithItsToolbar() {
        ToolbarActivity activity = Robolectric.buildActivity(ToolbarActivity.class).setup().get();

        // setup() has run through resume, so the base class's static current-activity reference
        // must be this exact instance.
        assertSame(activity, ZCBaseActivity.getCurrentActivity());
        assertNotNull(activity.theme);
        // The style sets no app colour, so the theme falls back to the first preset colour.
        assertEquals(activity.getColor(R.color.theme_color_one), activity.theme.getColorPrimary());
    }

    @Test
    public void permissionAnswerReachesTheRequestCallback() {
        ToolbarActivity activity = Robolectric.buildActivity(ToolbarActivity.class).setup().get();
        // A one-element array lets the lambda set a flag, since Java lambdas can capture only
        // effectively final locals.
        final boolean[] granted = {false};
        AppPermissionRequestCallback callback = () -> granted[0] = true;

        // Request code 7 links this request to the result delivered below. No permission has been
        // granted yet, so the call returns false and marks code 7 as pending.
        boolean alreadyGranted = AppPermissionsUtil.checkAndRequestPermission(activity, null,
                AppPermissionsUtil.PERMISSION_CAMERA, 7, false, false, null, callback);
        assertFalse(alreadyGranted);
        assertTrue(AppPermissionsUtil.isPermissionRequestPending(7));

        // Delivering the same code 7 with a GRANTED entry routes the answer to the stored callback
        // and clears the pending mark.
        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(granted[0]);
        assertFalse(AppPermissionsUtil.isPermissionRequestPending(7));
    }

    @Test
    public void cancelledPermissionRequestIsNotAGrant() {
        ToolbarActivity activity = Robolectric.buildActivity(ToolbarActivity.class).setup().get();
        final boolean[] granted = {false};
        AppPermissionRequestCallback callback = () -> granted[0] = true;

        AppPermissionsUtil.checkAndRequestPermission(activity, null,
                AppPermissionsUtil.PERMISSION_CAMERA, 8, false, false, null, callback);
        // An interrupted request comes back with empty arrays.
        activity.onRequestPermissionsResult(8, new String[0], new int[0]);

        // Empty arrays carry no GRANTED entry, so the grant lambda never runs and the flag stays
        // false.
        assertFalse(granted[0]);
    }
}
