/*
 * Bridges a payload wrapper to the platform's View receive-content API. The payload is converted
 * to ContentInfo and offered to the view, and whatever the view hands back is wrapped again.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ReceiveContentCompat {
   public static String[] getReceiveMimeTypes(View view) {
      return view.getReceiveContentMimeTypes();
   }

   /**
    * Returns null when the view hands nothing back, and the original payload when the view returns
    * the very same object. Otherwise it returns a new wrapper around the remainder.
    */
   public static Wrapper2 performReceiveContent(View view, Wrapper2 payload) {
      Wrapper2 ret;
      ContentInfo info = payload.compat.toContentInfo();
      // Throws NullPointerException if the conversion yields null.
      ContentInfo checked = (ContentInfo) Objects.requireNonNull(info);

      ContentInfo received = view.performReceiveContent((ContentInfo) checked);
      if (received == null) {
         ret = null;
      } else {
         // the view consumed nothing: hand back the original payload
         if (received == info) {
            ret = payload;
         } else {
            ret = new Wrapper2(new DragDataBuilderApi31(received));
         }
      }
      return ret;
   }
}
