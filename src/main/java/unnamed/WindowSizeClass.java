/*
 * A width size class whose equality and hash depend only on value. Any instance built with 0, 1 or
 * 2 therefore equals COMPACT, MEDIUM or EXPANDED, and toString names it by that match.
 */
package unnamed;

public final class WindowSizeClass {
   public static final WindowSizeClass COMPACT = new WindowSizeClass(0);
   public static final WindowSizeClass MEDIUM = new WindowSizeClass(1);
   public static final WindowSizeClass EXPANDED = new WindowSizeClass(2);
   public final int value;

   public WindowSizeClass(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (other != null) {
            Class otherClass = other.getClass();
            // An exact class comparison rather than instanceof, so only WindowSizeClass instances
            // with the same value are equal.
            if (WindowSizeClass.class == otherClass && this.value == ((WindowSizeClass)other).value) {
               result = true;
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.value;
   }

   @Override
   public final String toString() {
      String name;
      if (this.equals(COMPACT)) {
         name = "COMPACT";
      } else if (this.equals(MEDIUM)) {
         name = "MEDIUM";
      } else if (this.equals(EXPANDED)) {
         name = "EXPANDED";
      } else {
         // Values outside 0 to 2 print as UNKNOWN; for example, new WindowSizeClass(5) gives
         // "WindowWidthSizeClass: UNKNOWN".
         name = "UNKNOWN";
      }

      return "WindowWidthSizeClass: ".concat(name);
   }
}
