/*
 * Throwing helpers: each one always raises IllegalArgumentException or IllegalStateException with
 * the given message and never returns normally.
 */
package unnamed;

public abstract class Failures {
   public static final void failIllegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final void failIllegalState(String message) {
      throw new IllegalStateException(message);
   }
}
