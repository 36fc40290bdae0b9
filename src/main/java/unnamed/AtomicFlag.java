/*
 * Boolean flag stored as a volatile int (1 or 0) so it can be changed atomically through the
 * shared VALUE_UPDATER. The constructor and setValue write the value directly, while tryAcquire
 * can only move it from false to true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AtomicFlag {
   public static final AtomicIntegerFieldUpdater VALUE_UPDATER;
   private volatile int _value;

   static {
      AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(AtomicFlag.class, "_value");
      VALUE_UPDATER = updater;
   }

   public AtomicFlag(boolean initialValue) {
      byte flag;
      if (initialValue) {
         flag = 1;
      } else {
         flag = 0;
      }

      this._value = flag;
   }

   public final boolean tryAcquire() {
      // Only one caller can succeed while the flag is false; once it is set, this returns false
      // and leaves the value unchanged.
      return VALUE_UPDATER.compareAndSet(this, 0, 1);
   }

   public final boolean isValue() {
      return this._value != 0;
   }

   public final void setValue(boolean value) {
      byte flag;
      if (value) {
         flag = 1;
      } else {
         flag = 0;
      }

      this._value = flag;
   }

   @Override
   public final String toString() {
      return String.valueOf(this.isValue());
   }
}
