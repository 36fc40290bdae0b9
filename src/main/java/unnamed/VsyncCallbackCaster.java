/*
 * Casts any object to Choreographer.VsyncCallback, throwing ClassCastException otherwise.
 */
package unnamed;

import android.view.Choreographer;

public final class VsyncCallbackCaster {
   public static Choreographer.VsyncCallback asVsyncCallback(Object callback) {
      return (Choreographer.VsyncCallback)callback;
   }
}
