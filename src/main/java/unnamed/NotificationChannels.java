/*
 * Deletes five notification channels by id, "1000" through "1004", through the app's
 * NotificationManager.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zoho.creator.app.CreatorAndroidApp;

public abstract class NotificationChannels {
    public static void deleteLegacyChannels(CreatorAndroidApp context) {
        // The notification channel APIs exist only from Android O (API 26), so on older devices
        // this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationManager manager = (NotificationManager) systemService;
            manager.deleteNotificationChannel("1000");
            manager.deleteNotificationChannel("1001");
            manager.deleteNotificationChannel("1002");
            manager.deleteNotificationChannel("1003");
            manager.deleteNotificationChannel("1004");
        }
    }
}
