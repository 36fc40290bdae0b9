/*
 * Wraps a failure cause together with a handled flag kept as a volatile int, 1 or 0, so the static
 * updater can change it atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HandledFailure {
   // the updater looks up the volatile field by its name
   public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(HandledFailure.class, "_handled$volatile");
   public final Throwable cause;
   private volatile int _handled$volatile;

   public HandledFailure(boolean handled, Throwable cause) {
      this.cause = cause;
      // Kept as an int because AtomicIntegerFieldUpdater works only on volatile int fields.
      this._handled$volatile = handled ? 1 : 0;
   }

   @Override
   public final String toString() {
      return this.getClass().getSimpleName() + "[" + this.cause + "]";
   }
}
