/*
 * Lazily computed value that may be read from several threads. Field b starts as the UNINITIALIZED
 * marker. getValue runs the initializer and publishes its result with a compare-and-swap on b, so
 * only the first published value is kept. Threads racing past the first check may each run the
 * initializer, but a losing thread returns the value another thread stored. The initializer
 * reference is dropped after a successful swap.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public final class SafeLazyImpl implements OnDemandValue, Serializable {
   public volatile a27 initializer;
   // Accessed by name "b" through the field updater and the Unsafe offset
   public volatile Object b = OutputType.UNINITIALIZED;
   public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazyImpl.class, Object.class, "b");
   public static final long VALUE_OFFSET;

   /**
    * When b is already set, it is returned at once without reading the initializer.
    */
   @Override
   public Object getValue() {
      Object value = this.b;
      OutputType uninitialized = OutputType.UNINITIALIZED;
      if (value != uninitialized) return value;
      a27 initializerValue = this.initializer;
      if (initializerValue != null) {
         Object newValue = initializerValue.invoke();
         while (true) {
            UPDATER.getClass();
            Unsafe unsafe = UnsafeAccessor.UNSAFE;

            // Succeeds only while b still holds the marker; clearing the initializer afterwards
            // releases it once the value is stored.
            if (unsafe.compareAndSwapObject(this, VALUE_OFFSET, uninitialized, newValue)) {
               this.initializer = null;
               return newValue;
            } else if (unsafe.getObjectVolatile(this, VALUE_OFFSET) != uninitialized) {
               break;
            }
         }
      }
      // Reached when the initializer is null or another thread won the swap; returns whatever b
      // holds.
      return this.b;
   }

   @Override
   public boolean isInitialized() {
      return this.b != OutputType.UNINITIALIZED;
   }

   @Override
   public String toString() {
      return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }

   static {
      long valueOffset;

      try {
         // The raw offset of field b, needed by the Unsafe compare-and-swap and volatile read in
         // getValue; a lookup failure is rethrown unchecked from class initialization.
         valueOffset = UnsafeAccessor.UNSAFE.objectFieldOffset(SafeLazyImpl.class.getDeclaredField("b"));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
      VALUE_OFFSET = valueOffset;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
