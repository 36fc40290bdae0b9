/*
 * Holds one public static mode constant, set to zero in the class's static initializer.
 */
package unnamed;

public abstract class AppConstants {
   public static final int defaultMode;

   static {
      defaultMode = 0;
      AppConstants.class.getClassLoader();
   }
}
