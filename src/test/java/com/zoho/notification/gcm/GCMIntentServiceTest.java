/*
 * Runs under the DemoGCM application so the test can cast it to GCMApplication and set its
 * notification mode. The first test feeds a RECEIVE intent with badge and msg extras through the
 * service's start command. It polls the shadow notification manager until something appears, then
 * checks that the notification's content intent targets GCMActivity. The second test turns
 * notifications off on GCMNotification and calls onMessage directly, expecting nothing to be
 * posted.
 */
package com.zoho.notification.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zoho.notification.activities.GCMActivity;
import com.zoho.notification.application.DemoGCM;
import com.zoho.notification.application.GCMApplication;
import com.zoho.notification.util.GCMNotification;
import com.zoho.notification.util.Mode;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The push-notification job: a GCM message delivered to the app's GCMIntentService, in
 * notification-bar mode, is parsed by the application and shown as a status bar notification that
 * opens the application's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DemoGCM.class)
public class GCMIntentServiceTest {

    @Test
    public void messageInNotificationBarModeIsShown() throws Exception {
        GCMApplication app = (GCMApplication) RuntimeEnvironment.getApplication();
        // UPDATE_NOTIFICATION_BAR is the mode whose messages go to the status bar, and it is the
        // only mode these tests use.
        app.setNotificationMode(Mode.UPDATE_NOTIFICATION_BAR);

        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("badge", "1");
        message.putExtra("msg", "New record added");
        // startCommand hands the intent to the service the way the system would. The test then
        // polls, because the notification is not awaited here.
        Robolectric.buildService(GCMIntentService.class, message).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Up to 50 checks 50 ms apart, about 2.5 seconds, stopping once any notification is seen.
        for (int i = 0; i < 50 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shown = shadowOf(nm).getAllNotifications();
        }
        assertEquals(1, shown.size());
        // Tapping it opens the screen the application names for the message.
        Intent opened = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(GCMActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void messageIsNotShownWhenNotificationsAreTurnedOff() throws Exception {
        GCMApplication app = (GCMApplication) RuntimeEnvironment.getApplication();
        app.setNotificationMode(Mode.UPDATE_NOTIFICATION_BAR);
        // Notifications are turned off on the GCMNotification instance before the message is
        // delivered.
        GCMNotification.INSTANCE.enableNotifications(false);

        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("badge", "1");
        message.putExtra("msg", "New record added");
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class, message).create().get();
        // onMessage is called directly on the test thread rather than through startCommand, and
        // the count is read right after with no polling.
        service.onMessage(app, message);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
