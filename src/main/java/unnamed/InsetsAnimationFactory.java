/*
 * Static helpers that build platform WindowInsetsAnimation objects and their bounds straight from
 * the given arguments; prepareCompat does nothing.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsAnimationFactory {
   public static void prepareCompat() {
   }

   /**
    * These platform constructors exist only on API level 30 and above, so callers must check the
    * SDK version before using them.
    */
   public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
      return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
   }

   public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }
}
