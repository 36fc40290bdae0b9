/*
 * Receives a loaded Bitmap, sets it as the large icon on the stored notification builder, and
 * posts the built notification under the stored id.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

public final class NotificationIconCallback implements UnaryFunction {
    public final NotificationBuilder builder;
    public final Context context;
    public final int notificationId;

    public NotificationIconCallback(NotificationBuilder builder, Context context, int notificationId) {
        this.builder = builder;
        this.context = context;
        this.notificationId = notificationId;
    }

    @Override
    public final Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        NotificationBuilder notificationBuilder = this.builder;
        notificationBuilder.setLargeIcon(bitmap);
        // Sets flag 8 on the builder before building the notification.
        notificationBuilder.setFlag(8, true);
        ((NotificationManager) this.context.getSystemService("notification")).notify(this.notificationId, notificationBuilder.build());
        return null;
    }
}
