/*
 * Asks the platform review service to show an in-app review and reports the result to a
 * TaskListener. The review client is built lazily through a provider. If the client has no service
 * binding, a failed task carrying an error Status is made locally; otherwise the call is posted to
 * the service's handler and its pending task is used. Either way the listener is attached through
 * TaggedListenerAdapter.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.zoho.creator.ui.base.TaskListener;

import java.util.HashMap;
import java.util.Locale;

public final class InAppReviewManager {
    public final HostActivity context;
    public final LazyValue reviewerProvider;
    public final LazyValue managerProvider;
    public final boolean enabled;
    public long lastRequestTime;

    /**
     * Both providers wrap a ContextProviderFactory (mode 0 for the manager, mode 1 for the
     * reviewer), so nothing is built until getValue is first called.
     */
    public InAppReviewManager(HostActivity context, boolean isEnabled) {
        this.context = context;
        this.enabled = isEnabled;
        ContextProviderFactory managerLambda = new ContextProviderFactory(this, 0);
        this.managerProvider = new LazyValue(managerLambda);
        ContextProviderFactory reviewerLambda = new ContextProviderFactory(this, 1);
        this.reviewerProvider = new LazyValue(reviewerLambda);
    }

    public final void requestReview(TaskListener listener) {
        Object[] arr = new Object[1];
        // The first call to getValue creates the manager; later calls reuse it.
        ReviewServiceClient manager = ((MainThreadHandler) this.managerProvider.getValue()).callbacks;
        arr[0] = manager.packageName;
        PlayLogger log = ReviewServiceClient.LOGGER;
        log.info("requestInAppReview (%s)", arr);
        ServiceBinding service = manager.service;
        Task4 task;
        // A missing binding is turned into a failed task rather than an exception, so the listener
        // is still called. The message is logged only when the "PlayCore" tag allows ERROR (level
        // 6).
        if (service == null) {
            Object[] some = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayLogger.format(log.tag, "Play Store app is either not installed or not the official version", some));
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = -1;
            HashMap hashMap = ReviewErrorMessages.MESSAGES;
            Integer num = -1;
            // With error code -1 the text reads "Review Error(-1): " followed by the mapped
            // message and code name when MESSAGES has -1, and nothing after the colon otherwise.
            String formatted = String.format(locale, "Review Error(%d): %s", errorCode,
                    !hashMap.containsKey(num) ? ""
                    : StringFormatter.concat((String) hashMap.get(num),
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                    (String) ReviewErrorMessages.CODE_NAMES.get(num), ")"));
            Status status = new Status(-1, formatted, null, null);
            task = TaskFactory.failed(new StatusException(status));
        } else {
            ErrorSink source = new ErrorSink();
            ReviewRequestCallback bridge = new ReviewRequestCallback(manager, source, source);
            ServiceCallRunnable runnable = new ServiceCallRunnable(service, source, source, bridge);
            // The request runs on the service's own handler; ErrorSink is both the result and the
            // error target, and its task is returned right away while still pending.
            service.handler().post(runnable);
            task = source.task;
        }
        // Tag 7 selects how TaggedListenerAdapter passes the outcome on to the caller's listener.
        task.addListener(new TaggedListenerAdapter(listener, 7));
    }
}
