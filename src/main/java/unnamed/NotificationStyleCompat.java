/*
 * Notification style that applies either big-text formatting (type 0) or inbox formatting (other
 * types) to a platform notification builder, with content holding the text or the list of lines to
 * match.
 */
package unnamed;

import android.app.Notification;

import java.util.ArrayList;

public final class NotificationStyleCompat extends NotificationStyle {

    public final int styleType;
    public Object content;

    /**
     * Only type 1 starts with an empty line list; type 0 expects content to be set to a
     * CharSequence before apply.
     */
    public NotificationStyleCompat(int i) {
        super();
        this.styleType = i;
        switch (i) {
            case 1:
                this.content = new ArrayList();
                break;
            default:
                break;
        }
    }

    @Override
    public final void apply(AnnotationRequest annotationRequest) {
        switch (this.styleType) {
            case 0:
                Notification.Builder builder = (Notification.Builder) annotationRequest.builder;
                CharSequence charSequence = this.bigContentTitle;
                new Notification.BigTextStyle(builder).setBigContentTitle(charSequence).bigText((CharSequence) this.content);
                return;
            default:
                Notification.Builder builder2 = (Notification.Builder) annotationRequest.builder;
                Notification.InboxStyle contentTitle = new Notification.InboxStyle(builder2).setBigContentTitle(bigContentTitle);
                // Each stored line is added in list order.
                for (CharSequence line : (ArrayList<CharSequence>) this.content) {
                    contentTitle.addLine(line);
                }
                return;
        }
    }

    @Override
    public final String getStyleName() {
        // The returned name identifies the androidx compat style class that matches the type.
        switch (this.styleType) {
            case 0:
                return "androidx.core.app.NotificationCompat$BigTextStyle";
            default:
                return "androidx.core.app.NotificationCompat$InboxStyle";
        }
    }
}
