/*
 * Receives load events for a media period, maps the window index and period into the outer
 * coordinates held by periodInfo, and reposts each event as a task on the dispatcher's message
 * pool. Every listener method calls toWindowAndPeriod first and drops the event when it returns
 * null, so nothing is posted for periods outside this holder's windows. The tasks run later on the
 * pool, not inside the listener call.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class MediaEventForwarder implements SessionEventListener, MediaSourceListener {
   public final PeriodHolder periodInfo;
   public final StatusOwner dispatcher;

   public MediaEventForwarder(StatusOwner dispatcher, PeriodHolder periodInfo) {
      this.dispatcher = dispatcher;
      this.periodInfo = periodInfo;
   }

   /**
    * Returns a pair of the shifted window index and the rewritten period, or null when a non-null
    * period matches none of periodInfo.windows by windowIndex. A null period is not looked up:
    * with windowIndex 2 and windowOffset 3 the result is (5, null).
    */
   public final Pair toWindowAndPeriod(int windowIndex, StateBundle mediaPeriod) {
   Pair<Object, Object> windowAndPeriod;

      StateBundle mediaPeriodHolder = null;
      if (mediaPeriod != null) {
         int i = 0;
         while (i < periodInfo.windows.size()) {
            StateBundle mediaPeriodHolder2 = (StateBundle) periodInfo.windows.get(i);
            if (mediaPeriodHolder2.windowIndex != mediaPeriod.windowIndex) {
               i++;
            } else {
               int unused = Constants.INIT_FLAG;
               // The new period id carries periodInfo.uid alongside the period's own uid.
               windowAndPeriod = Pair.create(periodInfo.uid, mediaPeriod.periodUid);
               mediaPeriodHolder = mediaPeriod.withPeriodId(windowAndPeriod);
               break;
            }
         }
         // Only reached as null when the loop ran out without a matching window.
         if (mediaPeriodHolder == null) {
            return null;
         }
      }
      // The offset is added even when mediaPeriod is null.
      return Pair.create(windowIndex + periodInfo.windowOffset, mediaPeriodHolder);
   }

   @Override
   public final void onLoadError(int windowIndex, StateBundle mediaPeriodHolder, UriCacheEntry loadEventInfo, x6a mediaLoadData, IOException exception, boolean wasCanceled) {
      Pair windowAndPeriod = toWindowAndPeriod(windowIndex, mediaPeriodHolder);
      // A null pair means the period is not in this holder, so the event is dropped.
      if (windowAndPeriod != null) {
         StatusOwner statusSender = dispatcher;
         ((MessagePool) statusSender.messagePool).post(new LoadErrorTask(1,this, windowAndPeriod, loadEventInfo, mediaLoadData, exception, wasCanceled));
      }
   }


   @Override
   public final void onLoadCanceled(int windowIndex, StateBundle mediaPeriodHolder, UriCacheEntry loadEventInfo, x6a mediaLoadData, int reason) {
      Pair windowAndPeriod = toWindowAndPeriod(windowIndex, mediaPeriodHolder);
      if (windowAndPeriod != null) {
         ((MessagePool) dispatcher.messagePool).post(new NavigationTask(this, windowAndPeriod, loadEventInfo, mediaLoadData, reason, 1));
      }
   }

   @Override
   public final void onUpstreamDiscarded(int windowIndex, StateBundle mediaPeriodHolder, x6a mediaLoadData) {
      // Unlike the load callbacks, this one carries no load event info, only the media load data.
      Pair windowAndPeriod = toWindowAndPeriod(windowIndex, mediaPeriodHolder);
      if (windowAndPeriod != null) {
         ((MessagePool) dispatcher.messagePool).post(new TaskRunnable4(this, windowAndPeriod, mediaLoadData, 10));
      }
   }

   @Override
   public final void onLoadStarted(int windowIndex, StateBundle mediaPeriodHolder, UriCacheEntry loadEventInfo, x6a mediaLoadData) {
      Pair windowAndPeriod = toWindowAndPeriod(windowIndex, mediaPeriodHolder);
      if (windowAndPeriod != null) {
         ((MessagePool) dispatcher.messagePool).post(new LoadEventTask(this, windowAndPeriod, loadEventInfo, mediaLoadData, 0));
      }
   }

   @Override
   public final void onLoadCompleted(int windowIndex, StateBundle mediaPeriodHolder, UriCacheEntry loadEventInfo, x6a mediaLoadData) {
      Pair windowAndPeriod = toWindowAndPeriod(windowIndex, mediaPeriodHolder);
      if (windowAndPeriod != null) {
         ((MessagePool) dispatcher.messagePool).post(new LoadEventTask(this, windowAndPeriod, loadEventInfo, mediaLoadData, 1));
      }
   }
}
