/*
 * Holds a view only through a WeakReference, so this object does not keep the view from being
 * garbage-collected; a null view fails in the constructor.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewHolder {
   public final WeakReference viewRef;

   public WeakViewHolder(View view) {
      super();
      view.getClass();
      this.viewRef = new WeakReference(view);
   }
}
