/*
 * Transition callback that hands out a fixed rectangle as the epicenter.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback {
   public final int id;
   public final Rect rect;

   public EpicenterRectCallback(int id, Rect rect) {
      this.id = id;
      this.rect = rect;
   }

   @Override
   public final Rect onGetEpicenter(Transition transition) {
      int id = this.id;
      Rect rect = this.rect;
      // With id 0 the rect is returned as is, even when empty; any other id turns an empty rect
      // into null.
      switch (id) {
         case 0:
            break;
         default:
            if (rect.isEmpty()) {
               rect = null;
            }
            break;
      }
      return rect;
   }
}
