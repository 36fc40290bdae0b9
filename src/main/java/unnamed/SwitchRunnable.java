/*
 * Packs many small UI and player tasks into one Runnable, chosen by caseId and applied to a single
 * stored target. Most cases cast the target and make one call, such as starting an animator,
 * showing a view, running pending actions, or closing, releasing or refreshing something. A few
 * keep state across runs: the 100 ms progress tick posts itself again, and the idle tracker counts
 * time. The typed constructors fix caseId to 16, 25 or 26, while the general one accepts any
 * caseId. The target must therefore be of the type its case casts to, or run throws
 * ClassCastException.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.app.R;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.CustomPopupWindow;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;

public final class SwitchRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    /**
     * Fixes caseId 16, whose branch refreshes the holder's controller. Only the holder is stored
     * as target.
     */
    public SwitchRunnable(ControllerHolder controllerHolder, ControllerConfig controllerConfig) {
        this.caseId = 16;
        this.target = controllerHolder;
    }

    public SwitchRunnable(py5 player, int i) {
        this.caseId = 25;
        this.target = player;
    }

    public SwitchRunnable(py5 player, xac message) {
        this.caseId = 26;
        this.target = message;
    }

    /**
     * caseId is stored as given, with no check. Any value not matched by a case goes to the
     * default branch, which expects a RefreshCoordinator.
     */
    public SwitchRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z;
        float f;
        int i = this.caseId;
        int i2 = 0;
        Object obj = this.target;
        switch (i) {
            case 0:
                // A null layout is skipped. The value 0 is View.VISIBLE.
                if (((LinearLayout) obj) != null) {
                    ((LinearLayout) obj).setVisibility(0);
                    return;
                }
                return;
            case 1:
                ComposeView composeView = (ComposeView) obj;
                float height = composeView.getHeight();
                // Start above the visible area, then slide down into place.
                if (height > 0.0f) {
                    composeView.setTranslationY(-height);
                }
                composeView.animate().translationY(0.0f).alpha(1.0f).setDuration(300L).start();
                return;
            case 2:
                CustomPopupWindow.runDeferred((CustomPopupWindow) obj);
                return;
            case 3:
                ((AnimatorSet) obj).start();
                return;
            case 4:
                ((ValueAnimator) obj).start();
                return;
            case 5:
                int sharedCount = CustomRecyclerView.sharedCount;
                CustomRecyclerView customRecyclerView = (CustomRecyclerView) obj;
                androidx.recyclerview.widget.e itemAnimator = customRecyclerView.getItemAnimator();
                // Pending actions run only when there is no item animator or when its h call with
                // the finished listener returns false. Each action is removed right after it
                // performs, so one that throws leaves the rest queued.
                if (itemAnimator == null || !itemAnimator.h(customRecyclerView.animationFinishedListener)) {
                    Iterator it = customRecyclerView.pendingActions.iterator();
                    while (it.hasNext()) {
                        ((PendingAction) it.next()).perform();
                        it.remove();
                    }
                    return;
                }
                return;
            case 6:
                // Advances playback progress by one 100 ms tick.
                ProgressTicker progressTicker = (ProgressTicker) obj;
                // Each run adds 100 ms. millisSinceUpdate builds up until it reaches 1000, for
                // example after ten ticks, and then resets and calls updateTime.
                progressTicker.progress++;
                progressTicker.elapsedMillis += 100;
                int accumulated = progressTicker.millisSinceUpdate + 100;
                progressTicker.millisSinceUpdate = accumulated;
                if (accumulated / 1000 >= 1) {
                    progressTicker.millisSinceUpdate = 0;
                    progressTicker.updateTime();
                }
                // The next tick is posted only while state is 2 and progress is below maxProgress.
                // Reaching maxProgress, or state 5, stops the ticker and updates the time once
                // more.
                if (progressTicker.state == 2 && progressTicker.progress < progressTicker.maxProgress) {
                    progressTicker.handler.postDelayed(progressTicker.tickRunnable, 100L);
                }
                if (progressTicker.progress >= progressTicker.maxProgress || progressTicker.state == 5) {
                    progressTicker.stop();
                    progressTicker.updateTime();
                }
                ((SeekBar) ((ControlsBinding) progressTicker.controls.binding).seekBar).setProgress(progressTicker.progress, true);
                return;
            case 7:
                ComposeFieldHolder composeFieldHolder = (ComposeFieldHolder) obj;
                composeFieldHolder.setShouldAnimateBorder(false);
                return;
            case 8:
                zj4 eventCollector = (zj4) obj;
                eventCollector.M(eventCollector.H(), 1028, new n24(29));
                eventCollector.f.d();
                return;
            case 9:
                IdleTimeoutTracker tracker = (IdleTimeoutTracker) obj;
                // Marks a refresh as pending once 300000 ms (five minutes) have built up, then
                // restarts the count. Shorter spans change nothing.
                if (tracker.elapsedMillis >= 300000) {
                    ((ScreenState) tracker.owner.screen).refreshPending = true;
                    tracker.elapsedMillis = 0L;
                    return;
                }
                return;
            case 10:
                a27 callback = (a27) ((ResultHolder2) obj).callback;
                // A null callback means nothing runs.
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 11:
                androidx.fragment.app.g fragmentController = (androidx.fragment.app.g) obj;
                // Hands the controller to each entry of the list in c, in list order.
                Iterator operations = ((ArrayList) fragmentController.c).iterator();
                while (operations.hasNext()) {
                    ((up4) operations.next()).a.c(fragmentController);
                }
                return;
            case 12:
                ((ob2) obj).d(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                return;
            case 13:
                ((ResourceHandle) obj).close();
                return;
            case 14:
                RefreshScheduler scheduler = (RefreshScheduler) obj;
                // pending is set before dispatch so that dispatch sees the request.
                scheduler.pending = true;
                scheduler.dispatch();
                return;
            case 15:
                ((androidx.media3.ui.a) obj).d(false);
                return;
            case 16:
                ((ControllerHolder) obj).controller.refresh();
                return;
            case 17:
                ((ViewEventListener) obj).onStop();
                return;
            case 18:
                ((SessionHolder) obj).session.invalidate();
                return;
            case 19:
                kd5 dropdownDelegate = (kd5) obj;
                // The popup state is read once, and that same value goes to both s and m so they
                // agree.
                boolean popupShowing = dropdownDelegate.h.isPopupShowing();
                dropdownDelegate.s(popupShowing);
                dropdownDelegate.m = popupShowing;
                return;
            case 20:
                UpdateBatcher batcher = (UpdateBatcher) obj;
                // dirty is set before flush so that flush treats the batch as changed.
                batcher.dirty = true;
                batcher.flush();
                return;
            case 21:
                AbstractMap map = (EntryMap) ((ActionInvoker3) obj).entries;
                // A null entries map is skipped. Otherwise every value is released, while the map
                // itself keeps its entries.
                if (map != null) {
                    Iterator it3 = map.values().iterator();
                    while (it3.hasNext()) {
                        ((Releasable) it3.next()).release();
                    }
                    return;
                }
                return;
            case 22:
                ((DelayedAction) obj).execute();
                return;
            case 23:
                FeedbackBottomSheetFragment2 feedbackFragment = (FeedbackBottomSheetFragment2) obj;
                TextView textView = feedbackFragment.errorSuccessStatusTextView;
                // Each view field and the viewModel are checked before use. A missing one ends the
                // run with an exception before any later step.
                if (textView == null) {
                    ug8.j0("errorSuccessStatusTextView");
                    throw null;
                }
                // Shows the success message in the theme color, then passes 0 to the view model's
                // statusEvent.
                textView.setText(feedbackFragment.getString(R.string.feedback_messsage_success));
                TextView textView2 = feedbackFragment.errorSuccessStatusTextView;
                if (textView2 == null) {
                    ug8.j0("errorSuccessStatusTextView");
                    throw null;
                }
                textView2.setTextColor(ZCBaseUtil.getThemeColor(feedbackFragment.getContext()));
                FeedbackViewModel feedbackViewModel = feedbackFragment.viewModel;
                if (feedbackViewModel != null) {
                    feedbackViewModel.statusEvent.k(0);
                    return;
                } else {
                    ug8.j0("viewModel");
                    throw null;
                }
            case 24:
                iy5 player = (iy5) obj;
                nq audioState = player.D;
                Context context = player.f;
                String deviceInfo = atg.a;
                // An id of -1 is stored as 0, and any other id is stored unchanged in audioState.g
                // and boxed for the notify task.
                int audioSessionId = v31.m(context).generateAudioSessionId();
                Integer sessionId = (Integer) (audioState.g = audioSessionId == -1 ? 0 : audioSessionId);
                ge1 notifyTask = new ge1(audioState, sessionId, 0);
                zjf handlerWrapper = (zjf) audioState.d;
                // The notify task is handed over only if the handler's looper thread is still
                // alive. Otherwise the new id is kept but no task is posted.
                if (handlerWrapper.a.getLooper().getThread().isAlive()) {
                    handlerWrapper.c(notifyTask);
                    return;
                }
                return;
            case 25:
                zj4 eventCollector2 = ((py5) obj).w;
                eventCollector2.M(eventCollector2.H(), 1034, new n24(18));
                return;
            case 26:
                xac message = (xac) obj;
                try {
                    synchronized (message) {
                    }
                    try {
                        // message.a(true) sits in finally, so it runs even when delivery throws.
                        // An ox5 raised here is logged and then passed to u07.q.
                        message.a.a(message.c, message.d);
                    } finally {
                        message.a(true);
                    }
                } catch (ox5 e) {
                    ao2.w("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    u07.q(e);
                }
                return;
            case 27:
                ((RippleDrawable) obj).setState(new int[0]);
                return;
            case 28:
                // Sizes the sliding indicator to half the parent and moves it under the selected view type.
                ExportSettingsFragment exportSettingsFragment = (ExportSettingsFragment) obj;
                // Layout direction 1 is right-to-left. It flips the sign so the indicator moves
                // left instead of right.
                if (exportSettingsFragment.getResources().getConfiguration().getLayoutDirection() != 1) {
                    z = false;
                } else {
                    z = true;
                }
                if (z) {
                    i2 = -1;
                } else {
                    i2 = 1;
                }
                View view = exportSettingsFragment.viewTypeParent;
                if (view == null) {
                    ug8.j0("viewTypeParent");
                    throw null;
                }
                // The shift is half the parent's width with the direction sign. A 600 px parent
                // gives 300 in left-to-right and -300 in right-to-left.
                int width = (view.getWidth() / 2) * i2;
                View view2 = exportSettingsFragment.slidingView;
                if (view2 == null) {
                    ug8.j0("slidingView");
                    throw null;
                }
                View view3 = exportSettingsFragment.viewTypeParent;
                if (view3 == null) {
                    ug8.j0("viewTypeParent");
                    throw null;
                }
                int width2 = view3.getWidth() / 2;
                View view4 = exportSettingsFragment.viewTypeParent;
                if (view4 == null) {
                    ug8.j0("viewTypeParent");
                    throw null;
                }
                // The indicator is half as wide as the parent and just as tall.
                view2.setLayoutParams(new FrameLayout.LayoutParams(width2, view4.getHeight()));
                View view5 = exportSettingsFragment.slidingView;
                if (view5 == null) {
                    ug8.j0("slidingView");
                    throw null;
                }
                ReportExportSettings reportExportSettings = exportSettingsFragment.viewModel;
                if (reportExportSettings != null) {
                    // Only view type 2 moves the indicator to the second half. Any other type
                    // leaves it at 0.
                    if (reportExportSettings.exportSettings.viewType == 2) {
                        f = width;
                    } else {
                        f = 0.0f;
                    }
                    view5.setTranslationX(f);
                    return;
                }
                ug8.j0("viewModel");
                throw null;
            default:
                RefreshCoordinator coordinator = (RefreshCoordinator) obj;
                ((TaskScheduler) coordinator.scheduler).schedule(new CoordinatorTask(coordinator, 5), true);
                return;
        }
    }
}
