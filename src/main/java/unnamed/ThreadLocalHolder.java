package unnamed;

/**
 * Holds a default index of 0 set at class load.
 */
public abstract class ThreadLocalHolder {
   public static final int defaultIndex;

   static {
      defaultIndex = 0;
      // Thread-local slots created at class load; the array is not kept
      ThreadLocal[] locals = new ThreadLocal[4];
      for (int i = 0; i < 4; i++) {
         locals[i] = new ThreadLocal<>();
      }
   }
}
