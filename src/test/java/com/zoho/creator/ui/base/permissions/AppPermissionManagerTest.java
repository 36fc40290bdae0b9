/*
 * Exercises AppPermissionManager on a Robolectric activity, where permissions start denied unless
 * granted through the application's shadow. addPermission returns true only when a permission is
 * queued. checkAllGranted returns true on a first request and false once that permission was asked
 * and its state saved. savePermissionState stores what was asked, and a later manager on the same
 * activity reads it back.
 */
package com.zoho.creator.ui.base.permissions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Runtime permissions: a denied permission that was never asked may be requested; once asked and
 * denied without a rationale it counts as denied for good (the settings path); a granted one is
 * never queued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AppPermissionManagerTest {

    @Test
    public void firstRequestIsAllowedThenDenialIsPermanent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AppPermissionManager first = new AppPermissionManager(activity, null);
        assertTrue(first.addPermission(Manifest.permission.CAMERA));
        assertTrue(first.checkAllGranted());
        // Saves that CAMERA was asked, which the second manager below reads.
        first.savePermissionState(activity);

        AppPermissionManager second = new AppPermissionManager(activity, null);
        assertTrue(second.addPermission(Manifest.permission.CAMERA));
        // Still denied and already asked, with no rationale shown, so the denial now counts as
        // permanent.
        assertFalse(second.checkAllGranted());
    }

    @Test
    public void mediaPartnerAskedBeforeCountsAsAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AppPermissionManager first = new AppPermissionManager(activity, null);
        assertTrue(first.addPermission(Manifest.permission.READ_MEDIA_IMAGES));
        assertTrue(first.checkAllGranted());
        first.savePermissionState(activity);

        AppPermissionManager second = new AppPermissionManager(activity, null);
        // READ_MEDIA_VIDEO was never asked itself, yet it counts as asked because
        // READ_MEDIA_IMAGES was saved as asked.
        assertTrue(second.addPermission(Manifest.permission.READ_MEDIA_VIDEO));
        assertFalse(second.checkAllGranted());
    }

    @Test
    public void grantedPermissionIsNotQueued() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Grants CAMERA on the application's shadow, so the permission check reports it as
        // granted.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // A permission that is already granted returns false and is not queued.
        assertFalse(new AppPermissionManager(activity, null).addPermission(Manifest.permission.CAMERA));
    }
}
