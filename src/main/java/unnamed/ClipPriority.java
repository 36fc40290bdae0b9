/*
 * Immutable pair of an int priority and a clipped flag. The two constructors take the same values
 * in either argument order.
 */
package unnamed;

public final class ClipPriority {
   /**
    * Both constants hold unclipped priority 0 but are separate objects, so an identity check tells
    * them apart while their field values are the same.
    */
   public static final ClipPriority DEFAULT_INSTANCE = new ClipPriority(false, 0);
   public static final ClipPriority EMPTY_INSTANCE = new ClipPriority(false, 0);
   public final int priority;
   public final boolean isClipped;

   public ClipPriority(boolean isClipped, int priority) {
      this.isClipped = isClipped;
      this.priority = priority;
   }

   public ClipPriority(int priority, boolean isClipped) {
      this.priority = priority;
      this.isClipped = isClipped;
   }
}
