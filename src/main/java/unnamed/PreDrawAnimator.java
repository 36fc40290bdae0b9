/*
 * One-shot pre-draw listener that animates a view in a DragLinearLayout from its old y position to
 * its new layout top. On the first pre-draw it unregisters itself and builds an ObjectAnimator on
 * "y" from startY to the view's current top. It sets the duration from the distance travelled,
 * attaches a listener and starts the animation.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jmedeisis.draglinearlayout.DragLinearLayout;

public final class PreDrawAnimator implements ViewTreeObserver.OnPreDrawListener {
   public final DragLinearLayout layout;
   public final ViewTreeObserver observer;
   public final View view;
   public final float startY;
   public final int index;

   public PreDrawAnimator(DragLinearLayout layout, ViewTreeObserver observer, View view, float startY, int index) {
      this.layout = layout;
      this.observer = observer;
      this.view = view;
      this.startY = startY;
      this.index = index;
   }

   @Override
   public final boolean onPreDraw() {
      // Removing the listener first stops later frames from starting another animation.
      this.observer.removeOnPreDrawListener(this);
      View view = this.view;
      float top = (float) view.getTop();
      float currentY = this.startY;
      float[] values = new float[]{currentY, top};
      ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", values);
      float distance = (float) view.getTop() - currentY;
      int layoutStatic = DragLinearLayout.o;
      // Duration is |distance| × 150 / nominalDistanceScaled, clamped to 150–300 ms. For example,
      // a distance of 30 with a scale of 20 gives 225 ms, while a distance of 10 gives 75 ms,
      // which is raised to 150.
      ObjectAnimator timedAnimator = animator.setDuration(Math.min(300L,
              Math.max(150L, (long) (Math.abs(distance) * 150.0F / this.layout.nominalDistanceScaled))));
      timedAnimator.addListener(new AnimatorListener(this, timedAnimator, false, 4));
      timedAnimator.start();
      // Returning true lets this frame draw.
      return true;
   }
}
