/*
 * Packs many small deferred actions into one Runnable. The int `kind` picks a branch in `run`, and
 * `target` and `payload` carry that branch's two operands. Each branch casts them to the types it
 * expects without checking, so a `kind` that does not match its objects fails with
 * ClassCastException only when the runnable executes. Kinds 27 and 28 serve network monitoring:
 * NetworkStatusMonitor.getInstance posts kind 27 on a background executor to register a
 * connectivity receiver, and kind 28 maps the active network to an int state for that monitor.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Surface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;
import com.ortiz.touch.TouchImageView;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.NewThemeSearchBottomSheetFragment;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.report.kanban.KanbanFragment;
import com.zoho.creator.ui.report.kanban.NewThemeKanbanColumnFragment;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;
import com.zoho.quartz.recorder.QuartzRecorderService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

public final class DelayedActionRunnable implements Runnable {
    /**
     * Selects the branch in `run`. Values 0 to 28 have their own case, and any other value reaches
     * the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Callers must pair the kind with `target` and `payload` objects of the types that branch
     * casts to; nothing here checks them.
     */
    public DelayedActionRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Shortcut for the column reveal animation. It fixes kind 6 and stores the view as `payload`
     * and the column fragment as `target`, which is the order case 6 reads them in.
     */
    public DelayedActionRunnable(View view, NewThemeKanbanColumnFragment newThemeKanbanColumnFragment) {
        this.kind = 6;
        this.payload = view;
        this.target = newThemeKanbanColumnFragment;
    }

    private final void noOp() {
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BaseFieldView formContext = (FormContext) target;
                // Passes false together with the field type and link name read from the form
                // context's field.
                formContext.updateFieldState((View) payload, false, formContext.getZcField().fieldType, formContext.getZcField().linkName);
                break;
            case 1:
                UrlRequest urlRequest = (UrlRequest) target;
                // The payload's delegate supplies host, label and target for the browser call,
                // while the URL and extras come from the request.
                ParcelableInstruction parcelableInstruction = (ParcelableInstruction) ((DelegateHolder) payload).delegate;
                ZCBaseUtil.openUrlInBrowser(parcelableInstruction.host, urlRequest.url, parcelableInstruction.label, parcelableInstruction.target, 2701, urlRequest.requestExtras);
                break;
            case 2:
                ActionHost actionHost = (ActionHost) target;
                Intent intent = (Intent) payload;
                actionHost.activity.startActivity(intent);
                break;
            case 3:
                WebViewBridge webViewBridge = (WebViewBridge) target;
                Intent bridgeIntent = (Intent) payload;
                Context context = webViewBridge.activity;
                // Calling getClass on the activity makes a null activity fail with
                // NullPointerException before startActivity is reached.
                context.getClass();
                context.startActivity(bridgeIntent);
                break;
            case 4:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) payload;
                int ignored = JobInfoSchedulerService.a;
                // Reports the job as finished and passes false, so the platform does not
                // reschedule it.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                break;
            case 5:
                KanbanFragment kanbanFragment = (KanbanFragment) target;
                kanbanFragment.setCardVisibility(true, (NewThemeKanbanColumnFragment) payload);
                break;
            case 6:
                View view = (View) payload;
                KanbanColumnFragment columnFragment = (NewThemeKanbanColumnFragment) target;
                // The header view and the list both start one view height above their rest
                // position so they slide down together. For a 120 px view, each starts at -120 and
                // animates to 0 over 250 ms with deceleration.
                view.setTranslationY(-view.getHeight());
                columnFragment.getRecyclerView().setTranslationY(-view.getHeight());
                columnFragment.getRecyclerView().animate().translationY(0.0f).setDuration(250L).setInterpolator(new DecelerateInterpolator()).start();
                // The view also fades to full opacity during the same slide.
                view.animate().translationY(0.0f).alpha(1.0f).setDuration(250L).setInterpolator(new DecelerateInterpolator()).start();
                break;
            case 7:
                VariantHolder variantHolder = (VariantHolder) target;
                SetResultHolder resultHolder = (SetResultHolder) payload;
                HashSet hashSet = new HashSet();
                if (variantHolder != null) {
                    hashSet.addAll((LinkedHashSet) variantHolder.target);
                }
                ((SetResultHandler) resultHolder.handler).getClass();
                break;
            case 8:
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) target;
                Observer observer = (Observer) payload;
                ValueHolder currentValue = (ValueHolder) ((EventLiveData2) multiTypeHolder.primary).getCurrentValue();
                // With no current value yet, the observer is not called at all; kind 9 reports an
                // error in the same situation.
                if (currentValue != null) {
                    observer.onSuccess(currentValue.value);
                }
                break;
            case 9:
                MultiTypeHolder completerSource = (MultiTypeHolder) target;
                FutureCompleterHolder futureCompleterHolder = (FutureCompleterHolder) payload;
                ValueHolder initialValue = (ValueHolder) ((EventLiveData2) completerSource.primary).getCurrentValue();
                // Completes the future either way: with an IllegalStateException when no value has
                // been stored, otherwise with the stored value.
                if (initialValue == null) {
                    futureCompleterHolder.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else {
                    futureCompleterHolder.setValue(initialValue.value);
                }
                break;
            case 10:
                // The entry's key is the observer to notify, and the entry's value is not used
                // here.
                Map.Entry entry = (Map.Entry) target;
                ValueHolder valueHolder = (ValueHolder) payload;
                ((Observer) entry.getKey()).onSuccess(valueHolder.value);
                break;
            case 11:
                RecorderEventDispatcher eventDispatcher = (RecorderEventDispatcher) target;
                ArrayList arrayList = (ArrayList) payload;
                // Every registered recorder service receives the same event list object, in
                // listener order.
                Iterator iterator = eventDispatcher.listeners.iterator();
                while (iterator.hasNext()) {
                    ((QuartzRecorderService) iterator.next()).saveEvents(arrayList);
                }
                break;
            case 12:
                AbstractMapReportFragment abstractMapReportFragment = (AbstractMapReportFragment) target;
                ViewComponent viewComponent = (ViewComponent) payload;
                AsyncProperties asyncProperties = abstractMapReportFragment.createAsyncProperties(1005);
                // Reloads the map report's records through its view model and passes whether the
                // fragment's context is in online mode.
                ReportViewModel.loadRecords(abstractMapReportFragment.getViewModel(), viewComponent, ZCBaseUtil.isOnlineMode(abstractMapReportFragment.getFragmentContext()), asyncProperties, true, null, 48);
                break;
            case 13:
                break;
            case 14:
                MaterialButton materialButton = (MaterialButton) target;
                Runnable runnable = (Runnable) payload;
                int[] stateSet = MaterialButton.N;
                // The payload runnable runs first, and only afterwards does the button request a
                // new layout.
                runnable.run();
                LinearLayout.LayoutParams layoutParams = materialButton.C;
                if (layoutParams != null) {
                    materialButton.setLayoutParams(layoutParams);
                    materialButton.C = null;
                    materialButton.z = -2.1474836E9f;
                }
                materialButton.requestLayout();
                break;
            case 15:
                MediaLoadTask loadTask = (MediaLoadTask) target;
                FormatReader formatReader = (FormatReader) payload;
                // The load runs on the thread executing this runnable, and its result is published
                // through resultRef because `run` returns nothing.
                loadTask.resultRef.set(loadTask.load(formatReader, loadTask.loadOptions, 0));
                break;
            case 16:
                // Kinds 16 to 20 each pass one metrics event type to the matching static report
                // method, with the manager as `target`.
                MediaMetricsManager2.reportTrackChangeEvent((MediaMetricsManager2) target, (TrackChangeEvent) payload);
                break;
            case 17:
                MediaMetricsManager2.reportNetworkEvent((MediaMetricsManager2) target, (NetworkEvent) payload);
                break;
            case 18:
                MediaMetricsManager2.reportPlaybackErrorEvent((MediaMetricsManager2) target, (PlaybackErrorEvent) payload);
                break;
            case 19:
                MediaMetricsManager2.reportPlaybackMetrics((MediaMetricsManager2) target, (PlaybackMetrics) payload);
                break;
            case 20:
                MediaMetricsManager2.reportPlaybackStateEvent((MediaMetricsManager2) target, (PlaybackStateEvent) payload);
                break;
            // Kinds 21 and 22 run in opposite directions: in 21 the target consumes the payload,
            // and in 22 the payload listener receives the target.
            case 21:
                ((ResultConsumer2) target).accept((LoadListener) payload);
                break;
            case 22:
                PlaybackResult playbackResult = (PlaybackResult) target;
                ((ResultListener3) payload).onResult(playbackResult);
                break;
            case 23:
                Surface surface = (Surface) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                // The Surface is released before its SurfaceTexture.
                surface.release();
                surfaceTexture.release();
                break;
            case 24:
                PreviewFragment previewFragment = (PreviewFragment) target;
                Bitmap bitmap = (Bitmap) payload;
                TouchImageView touchImageView = previewFragment.previewImageView;
                // A null view field is reported by name through
                // MediaUtils2.throwUninitializedProperty. The following `throw null` makes sure
                // the branch never continues with a null view.
                if (touchImageView == null) {
                    MediaUtils2.throwUninitializedProperty("previewImageView");
                    throw null;
                }
                touchImageView.setImageBitmap(bitmap);
                View previewView = previewFragment.previewImageView;
                if (previewView == null) {
                    MediaUtils2.throwUninitializedProperty("previewImageView");
                    throw null;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the image appears and the progress
                // bar is removed once the bitmap is set.
                previewView.setVisibility(0);
                View previewProgressBar = previewFragment.progressBar;
                if (previewProgressBar == null) {
                    MediaUtils2.throwUninitializedProperty("progressBar");
                    throw null;
                }
                previewProgressBar.setVisibility(8);
                break;
            case 25:
                MultiImagePreviewFragment multiImagePreviewFragment = (MultiImagePreviewFragment) target;
                Bitmap multiImageBitmap = (Bitmap) payload;
                // Follows the same steps as kind 24, using the multi-image preview's imageView and
                // progressBar fields.
                TouchImageView multiImageView = multiImagePreviewFragment.imageView;
                if (multiImageView == null) {
                    MediaUtils2.throwUninitializedProperty("imageView");
                    throw null;
                }
                multiImageView.setImageBitmap(multiImageBitmap);
                View imageView = multiImagePreviewFragment.imageView;
                if (imageView == null) {
                    MediaUtils2.throwUninitializedProperty("imageView");
                    throw null;
                }
                imageView.setVisibility(0);
                View multiImageProgressBar = multiImagePreviewFragment.progressBar;
                if (multiImageProgressBar == null) {
                    MediaUtils2.throwUninitializedProperty("progressBar");
                    throw null;
                }
                multiImageProgressBar.setVisibility(8);
                break;
            case 26:
                ExecutorHolder executorHolder = (ExecutorHolder) target;
                UpdateEvent2 updateEvent = (UpdateEvent2) payload;
                // Forwards the update event to the holder's listener on the thread running this
                // runnable.
                executorHolder.updateListener.onUpdate(updateEvent);
                break;
            case 27:
                NetworkStatusMonitor networkStatusMonitor = (NetworkStatusMonitor) target;
                Context registerContext = (Context) payload;
                // Listens for the platform connectivity-change broadcast. The receiver is created
                // with kind 7 and holds the monitor as its target.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                registerContext.registerReceiver(new SwitchingBroadcastReceiver(networkStatusMonitor, 7), intentFilter);
                break;
            case 28:
                SwitchingBroadcastReceiver switchingBroadcastReceiver = (SwitchingBroadcastReceiver) target;
                Context statusContext = (Context) payload;
                // The receiver's target is the monitor whose state this branch updates.
                NetworkStatusMonitor statusMonitor = (NetworkStatusMonitor) switchingBroadcastReceiver.target;
                ConnectivityManager connectivityManager = (ConnectivityManager) statusContext.getSystemService("connectivity");
                // Network type 9 keeps 7; leaving the "unknown" block without a result gives 0.
                int networkType = 7;
                resolved:
                {
                    unknown:
                    {
                        // A missing ConnectivityManager skips the mapping and ends at 0, and so
                        // does a SecurityException from getActiveNetworkInfo.
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo;
                            try {
                                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            } catch (SecurityException e) {
                                break unknown;
                            }
                            // No active network, or an active network that is not connected, maps
                            // to 1.
                            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                                networkType = 1;
                                break resolved;
                            }
                            int type = activeNetworkInfo.getType();
                            // Types 0, 4 and 5 go on to the subtype switch. Type 1 gives 2, type 6
                            // gives 5, and any type not otherwise handled gives 8.
                            if (type != 0) {
                                if (type == 1) {
                                    networkType = 2;
                                    break resolved;
                                }
                                if (type != 4 && type != 5) {
                                    if (type == 6) {
                                        networkType = 5;
                                    } else if (type != 9) {
                                        networkType = 8;
                                    }
                                    break resolved;
                                }
                            }
                            // For example, subtype 2 gives 3, subtype 15 gives 4, subtype 13 gives
                            // 5, and an unlisted subtype such as 16 gives 6.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    networkType = 3;
                                    break resolved;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break resolved;
                                case 13:
                                    networkType = 5;
                                    break resolved;
                                case 18:
                                    networkType = 2;
                                    break resolved;
                                case 20:
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        networkType = 9;
                                        break resolved;
                                    }
                                    // Below API 29, subtype 20 leaves only the switch, then drops
                                    // out of the unknown block and ends at 0.
                                    break;
                                default:
                                    networkType = 6;
                                    break resolved;
                            }
                        }
                    }
                    networkType = 0;
                }
                // On API 31 and later, a result of 5 is not stored directly;
                // NetworkTypeCompat.updateForDisplayInfo takes over with the context and the
                // monitor.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    NetworkTypeCompat.updateForDisplayInfo(statusContext, statusMonitor);
                } else {
                    // setState notifies listeners only on its first call or when the value
                    // changes.
                    statusMonitor.setState(networkType);
                }
                break;
            // Any kind not matched above, including negative values and values over 28, shows the
            // search fragment's bottom sheet on its parent fragment manager under the tag
            // operatorsBottomSheet.
            default:
                ((NewThemeSearchBottomSheetFragment) target).show(((NewThemeSearchFragment) payload).getParentFragmentManager(), "operatorsBottomSheet");
                break;
        }
    }
}
