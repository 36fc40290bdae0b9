/*
 * Animation that updates a SwipeRefreshLayout on every frame according to a type code. Type 0
 * passes the interpolated time to setAnimationProgress and type 1 passes its complement. Type 2
 * moves the target between two offsets while shrinking the spinner arrow from full size to zero.
 * Any other type hands the time to the layout's e method.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {
   public final int animationType;
   public final SwipeRefreshLayout refreshLayout;

   public SwipeRefreshAnimation(SwipeRefreshLayout refreshLayout, int animationType) {
      this.animationType = animationType;
      this.refreshLayout = refreshLayout;
   }

   public final void applyTransformation(float interpolatedTime, Transformation transformation) {
      switch (this.animationType) {
         case 0:
            this.refreshLayout.setAnimationProgress(interpolatedTime);
            return;
         case 1:
            this.refreshLayout.setAnimationProgress(1.0F - interpolatedTime);
            return;
         case 2:
            SwipeRefreshLayout layout = this.refreshLayout;
            // Worked example: with v = 100, an end target of 40 and time 0.5, the new position is
            // 100 + (int)(-60 * 0.5) = 70. Subtracting the current top turns that into the
            // relative shift setTargetOffsetTopAndBottom expects.
            int endTarget = layout.x - Math.abs(layout.w);
            int from = layout.v;
            layout.setTargetOffsetTopAndBottom(from + (int)((endTarget - from) * interpolatedTime) - layout.t.getTop());
            LoadingSpinnerDrawable spinner = layout.z;
            float scale = 1.0F - interpolatedTime;
            ProgressRingState ring = spinner.ring;
            // The arrow scale runs from 1 down to 0 over the animation. It is assigned only when
            // it changes, but the spinner is invalidated on every frame.
            if (scale != ring.arrowScale) {
               ring.arrowScale = scale;
            }

            spinner.invalidateSelf();
            return;
         default:
            this.refreshLayout.e(interpolatedTime);
      }
   }
}
