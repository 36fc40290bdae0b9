/*
 * Opens a link by starting a view intent on the stored context. When no activity can handle it,
 * the failure becomes an IllegalArgumentException with the original exception as its cause.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UrlOpener {
   public final Context context;

   public UrlOpener(Context context) {
      super();
      this.context = context;
   }

   public final void openUrl(String link) {
      try {
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
         this.context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         // For the link "x" the message is "Can't open x."; other startActivity failures propagate
         // unchanged.
         String message = (new StringBuilder()).append("Can't open ").append(link).append('.').toString();
         throw new IllegalArgumentException(message, e);
      }
   }
}
