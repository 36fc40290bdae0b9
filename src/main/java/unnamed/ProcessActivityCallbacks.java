/*
 * Process-wide activity callbacks that keep the shared ProcessLifecycleTracker's counts of started
 * and resumed activities and feed lifecycle events to its registry.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class ProcessActivityCallbacks extends ActivityLifecycleAdapter {
   final ProcessLifecycleTracker dispatcher;

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      // Below API 29, the report fragment already on the activity is pointed at the tracker's
      // callback. From API 29 up, onActivityPreCreated registers per-activity callbacks instead.
      if (Build.VERSION.SDK_INT < 29) {
         int sentinel = LifecycleReportFragment.sentinel;
         Fragment reportFragment = activity.getFragmentManager()
                 .findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
         ((LifecycleReportFragment) reportFragment).callback = this.dispatcher.reportCallback;
      }

   }

   @Override
   public void onActivityPaused(Activity activity) {
      this.dispatcher.resumedCount--;
      // When the last resumed activity pauses, the tracker's delayed runnable is posted 700 ms
      // later rather than run at once.
      if (this.dispatcher.resumedCount == 0) {
         Handler handler = this.dispatcher.handler;

         handler.postDelayed(this.dispatcher.delayedRunnable, 700L);
      }

   }

   @Override
   public void onActivityPreCreated(Activity activity, Bundle bundle) {
      ActivityHelper.registerCallbacks(activity, new PostActivityCallbacks(this.dispatcher));
   }

   @Override
   public void onActivityStopped(Activity activity) {
      this.dispatcher.startedCount--;
      // ON_STOP is sent only when the started count falls to zero with changingConfigurations set.
      // stopSent records this, so the next first start sends ON_START.
      if (this.dispatcher.startedCount == 0 && this.dispatcher.changingConfigurations) {
         this.dispatcher.registry.handleEvent(ResponseSink.ON_STOP);
         this.dispatcher.stopSent = true;
      }

   }

   public ProcessActivityCallbacks(ProcessLifecycleTracker dispatcher) {
      this.dispatcher = dispatcher;
   }
}
