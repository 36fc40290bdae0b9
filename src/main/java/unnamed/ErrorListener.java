/*
 * Adapts one stored target object to many callback interfaces, with an integer kind that picks the
 * behaviour. Each interface method casts the target to the type it expects and forwards the call.
 * Methods that serve several target types switch on kind, and any kind they do not list goes to
 * their default branch, so a kind that does not match the target's real type fails with
 * ClassCastException when the method is called. The other methods ignore kind and assume a single
 * target type. The two final fields are the only state, and no call order is required.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.tasks.Task;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.webview.FrameMessageReplier;
import com.zoho.creator.ui.base.webview.ZCWebViewFeature;
import com.zoho.creator.ui.report.base.ReportLoaderState;
import com.zoho.creator.ui.scanner.ZCBarCodeScannerActivityClassicTheme;
import com.zoho.creator.ui.scanner.ZCBarCodeScannerActivityNewTheme;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

public final class ErrorListener implements EventCallback, LoaderToggle, SeiConsumer, CriticalSection, Transformer2, PdfCallback, TaskListener, Consumer2, TaskFailureListener, TaskCanceledListener, FrameMessageReplier, ResultListener3, EventListener.Factory {
   /**
    * Selector read by the switching methods; the listed cases are 3, 8, 9, 12, 14, 15 and 16, and
    * every other value takes each method's default branch.
    */
   public final int kind;

   /**
    * Object every callback forwards to, cast inside each method to the type that method expects.
    */
   public final Object target;

   /**
    * Fixes kind at 6, which no switch lists, and keeps only target; owner is not stored. transform
    * is the method whose cast matches this target type.
    */
   public ErrorListener(CaptureOwner owner, VideoStreamHolder target) {
      this.kind = 6;
      this.target = target;
   }

   /**
    * Shows or hides the loader overlay on the view with id loaderViewId in the state's activity.
    * The getClass calls throw NullPointerException if the activity or view is missing, and the
    * view must be a RelativeLayout or the cast fails.
    */
   @Override
   public void setProgressVisible(boolean visible) {
      ReportLoaderState state = (ReportLoaderState) target;
      int viewId = state.loaderViewId;
      HostActivity activity = state.activity;
      if (visible) {
         activity.getClass();
         View view = activity.findViewById(viewId);
         view.getClass();
         ZCBaseUtil.showLoaderOnView(activity, (RelativeLayout) view);
      } else {
         activity.getClass();
         View view = activity.findViewById(viewId);
         view.getClass();
         ZCBaseUtil.hideLoaderOnView((RelativeLayout) view);
      }
   }

   /**
    * Ignores kind; the error must be a VideoException and the target an ErrorSink.
    */
   @Override
   public void accept(Object error) {
      ((ErrorSink) this.target).report((VideoException) error);
   }

   /**
    * Kind 14 and kind 15 each go to their own location handler; every other kind treats the target
    * as a SwitchedFunction2.
    */
   @Override
   public void dispatch(Object value) {
      int classId = this.kind;
      Object target = this.target;
      switch (classId) {
         case 14:
            ((LocationEventHandler) target).invoke(value);
            return;
         case 15:
            ((LocationWatchHandler) target).invoke(value);
            return;
         default:
            ((SwitchedFunction2) target).invoke(value);
            return;
      }
   }

   /**
    * Notifies the emitter's listener before running the action, and skips whichever of the two is
    * null.
    */
   @Override
   public void onEvent(Action2 action, ComponentsSourceInfo info) {
      Function1 listener = ((ComponentsEmitter) this.target).listener;
      if (listener != null) {
         listener.invoke(info);
      }
      if (action != null) {
         action.perform();
      }
   }

   /**
    * Passes the stored EventListener and the call to the library helper and returns whatever it
    * produces.
    */
   @Override
   public EventListener create(Call call) {
      return _UtilJvmKt.b((EventListener) this.target, call);
   }

   /**
    * Kind 3 resets upload bookkeeping, and every other kind reschedules uploads. In Android
    * SQLite, endTransaction in the finally block rolls back both statements unless
    * setTransactionSuccessful was reached, so the delete and the timestamp update succeed or fail
    * together.
    */
   @Override
   public Object execute() {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 3:
            EventStore store = (EventStore) ((MetricsUploadState) target).eventStore;
            SQLiteDatabase database = store.getDatabase();
            database.beginTransaction();
            try {
               database.compileStatement("DELETE FROM log_event_dropped").execute();
               // The timestamp is a number from the store's clock, appended straight into the
               // statement text.
               database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            return null;
         default:
            // For the default kind, second holds the event store and third holds the upload
            // scheduler. Each context returned by the query gets one upload with attempt number 1.
            ActionCallback2 target2 = (ActionCallback2) target;
            Iterable contexts = (Iterable) ((EventStore) target2.second).runQuery(new TransportQueryHelper(18));
            // reschedule an upload for every stored transport context
            for (TransportContext context : (Iterable<TransportContext>) contexts) {
               ((UploadScheduler) target2.third).scheduleUpload(context, 1, false);
            }
            return null;
      }
   }

   /**
    * Kind 12 routes the picked gallery image to the classic-theme scanner, and any other kind
    * routes it to the new-theme scanner.
    */
   @Override
   public void onUriResult(Object uri) {
      int classId = this.kind;
      Object target = this.target;
      switch (classId) {
         case 12:
            ZCBarCodeScannerActivityClassicTheme.onGalleryImagePicked((ZCBarCodeScannerActivityClassicTheme) target, (Uri) uri);
            return;
         default:
            ZCBarCodeScannerActivityNewTheme.onGalleryImagePicked((ZCBarCodeScannerActivityNewTheme) target, (Uri) uri);
            return;
      }
   }

   /**
    * Posts the message through the holder's proxy only when the web-message-listener feature is
    * supported; otherwise it throws the exception that unsupported() builds.
    */
   public void postToWebView(String message) {
      ReplyProxyHolder holder = (ReplyProxyHolder) this.target;
      List scriptFiles = ZCWebViewFeature.scriptFiles;
      holder.getClass();
      if (WebViewFeatureSupport.WEB_MESSAGE_LISTENER.isSupported()) {
         holder.proxy.postMessage(message);
      } else {
         throw WebViewFeatureSupport.unsupported();
      }
   }

   /**
    * Forwards the timestamp and buffer to the SEI consumer, together with the reader's track
    * outputs.
    */
   @Override
   public void applyBlock(long timeUs, ParsableBuffer buffer) {
      ColorResources.consumeSei(timeUs, buffer, (TrackOutput[]) ((SeiReader) this.target).outputs);
   }

   /**
    * Offers the latest image to the consumer. When no image is available, nothing happens.
    */
   @Override
   public void onResult(ImageEvent event) {
      ImageAnalysisBridge bridge = (ImageAnalysisBridge) this.target;
      event.getClass();
      try {
         ImageProxy image = event.acquireLatestImage();
         if (image != null) {
            bridge.consumer.offer(image);
            return;
         }
      } catch (IllegalStateException e) {
         // An IllegalStateException from acquiring the image is swallowed, and it is logged only
         // when error logging is enabled.
         if (StringUtils3.isErrorEnabled()) {
            Log.e("CXCP", "Failed to acquire latest image");
         }
      }
   }

   /**
    * The completed task's result is not read. Kind 8 finishes the wakeful intent, kind 9 completes
    * the completer with null, and other kinds cancel the ScheduledFuture without interrupting it.
    */
   @Override
   public void onComplete(Task task) {
      int classId = this.kind;
      Object target = this.target;
      switch (classId) {
         case 8:
            DelayKt.completeWakefulIntent((Intent) target);
            return;
         case 9:
            ((CompletionHolder) target).completer.setResult(null);
            return;
         default:
            ((ScheduledFuture) target).cancel(false);
            return;
      }
   }

   /**
    * Kind 16 handles a failed location-settings check on a LocationTracker; every other kind stops
    * a FusedLocationProvider request and reports the failure.
    */
   @Override
   public void onFailure(Exception error) {
      int classId = this.kind;
      Object target = this.target;
      switch (classId) {
         case 16:
            LocationTracker tracker = (LocationTracker) target;
            if (error instanceof ResolvableException) {
               try {
                  if (false) {
                     throw (IntentSender.SendIntentException) null;
                  }
                  // Marked as resolving before the launch, and reset to false if sending the
                  // resolution intent fails.
                  tracker.resolvingGps = true;
                  Activity activity = tracker.activity;
                  activity.getClass();
                  // Records on the activity's own intent that the enable-GPS dialog was shown.
                  activity.getIntent().putExtra("isGPSEnableDialogShownToUser", true);
                  // ask the user to enable GPS through the resolution intent
                  PendingIntent resolution = ((ResolvableException) error).status.resolution;
                  resolution.getClass();
                  IntentSender sender = resolution.getIntentSender();
                  sender.getClass();
                  SenderRequest request = new SenderRequest(sender, null, 0, 0);
                  ActivityResultLauncher launcher = tracker.gpsLauncher;
                  // The launcher must be initialized before a failure arrives; otherwise this
                  // throws instead of launching.
                  if (launcher == null) {
                     StringUtils3.throwUninitializedProperty("gpsLauncher");
                     throw null;
                  }
                  launcher.launch(request);
               } catch (IntentSender.SendIntentException e) {
                  tracker.resolvingGps = false;
                  tracker.onGpsUnavailable();
               }
            } else {
               tracker.resolvingGps = false;
               tracker.onGpsUnavailable();
            }

            // Reached by the launch path, the send-failure path and the non-resolvable path alike,
            // so fetching is cleared after every kind-16 failure that does not throw.
            tracker.fetching = false;
            return;
         default:
            // Clears the requesting flag and removes updates before logging and notifying, so the
            // provider is idle when onLocationFailed runs.
            FusedLocationProvider provider = (FusedLocationProvider) target;
            provider.requesting = false;
            provider.removeUpdates();
            Log.e("ZC Location", "getCurrentLocation failed: " + error.getMessage());
            provider.onLocationFailed();
            return;
      }
   }

   /**
    * Tags the session with the completer's hash, then registers a stream-update callback. It also
    * registers a cancellation listener that shares the same done flag, so both sides see whether
    * the update already finished.
    */
   @Override
   public Object transform(FutureCompleter completer) {
      VideoStreamHolder holder = (VideoStreamHolder) this.target;
      Integer hash = completer.hashCode();
      ((MutableTagBundle) holder.sessionBuilder.tagBundle).tags.put("androidx.camera.video.VideoCapture.streamUpdate", hash);
      // Shared flag, starting false, read and set by both the callback and the cancellation
      // listener.
      AtomicBoolean done = new AtomicBoolean(false);
      StreamUpdateCallback callback = new StreamUpdateCallback(done, completer, holder);
      completer.addCancellationListener(new TaskRunnable4(done, holder, callback, 27), CursorUtils.directExecutor());
      holder.sessionBuilder.addCallback(callback);
      // The returned label is only descriptive. For example, a completer hash of 255 gives the tag
      // name followed by [0xff].
      return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", Integer.valueOf(completer.hashCode()));
   }

   /**
    * General constructor: kind must match the target's type for whichever switching method will be
    * called.
    */
   public ErrorListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
