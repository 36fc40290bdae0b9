/*
 * Runnable that shows or hides a progress indicator when it runs. Kind 0 shows it, and any other
 * kind hides it.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.material.progressindicator.BaseProgressIndicator;

public final class DelayedVisibilityTask implements Runnable {
   public final int kind;
   public final BaseProgressIndicator indicator;

   public DelayedVisibilityTask(BaseProgressIndicator indicator, int kind) {
      this.kind = kind;
      this.indicator = indicator;
   }

   @Override
   public final void run() {
      BaseProgressIndicator indicator = this.indicator;
      switch(this.kind) {
      // The show start time is recorded only when a positive minimum hide delay is set. The value
      // 0 passed to setVisibility is View.VISIBLE.
      case 0:
         if(indicator.minHideDelay > 0) {
            indicator.lastShowStartTime = SystemClock.uptimeMillis();
         }

         indicator.setVisibility(0);
         return;
      default:
         ((IndeterminateDrawableBase)indicator.getCurrentDrawable()).setVisible(false, false, true);
         if((indicator.getProgressDrawable() == null || !indicator.getProgressDrawable().isVisible())
               && (indicator.getIndeterminateDrawable() == null || !indicator.getIndeterminateDrawable().isVisible())) {
            indicator.setVisibility(4);
         }

         // Clears the recorded show time whether or not the view was made invisible.
         indicator.lastShowStartTime = -1L;
         return;
      }
   }
}
