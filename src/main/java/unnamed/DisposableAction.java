/*
 * A Disposable2 whose kind, fixed at construction, chooses how target is torn down. The kinds
 * cover destroying queued WebViews, unregistering a launcher, dismissing dialogs, removing a
 * window view, finishing an action mode, closing a sink, cancelling continuations or jobs,
 * releasing a session, decrementing a counter, and clearing references or tokens. The kind must
 * match the target's real type, or the cast throws ClassCastException. Any kind outside 0 to 14
 * treats the target as a JobHandle and cancels it.
 */
package unnamed;

import android.view.ActionMode;
import android.webkit.WebView;

import androidx.lifecycle.runtime.R;

public final class DisposableAction implements Disposable2 {

    public final int kind;
    public final Object target;

    public DisposableAction(final Object target, final int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void dispose() {
        final Object target = this.target;
        switch (this.kind) {
            case 0: {
                final WebViewFactory webViewFactory = (WebViewFactory) target;
                final WebViewQueue initializationQueue = webViewFactory.initializationQueue;
                // isLoaded works as a once-only flag, so a second dispose does nothing. The queue
                // is copied and then cleared, and the loop walks the copy.
                if (!webViewFactory.isLoaded) {
                    webViewFactory.isLoaded = true;
                    final Iterable snapshot = ListUtils3.toList(initializationQueue);
                    initializationQueue.clear();
                    for (final WebView webView : (Iterable<WebView>) snapshot) {
                        // Each WebView stops loading, is pointed at about:blank, has its history
                        // cleared and is only then destroyed, in that order.
                        webView.stopLoading();
                        webView.loadUrl("about:blank");
                        webView.clearHistory();
                        webView.destroy();
                    }
                }
                return;
            }
            case 1: {
                final ActivityResultLauncher activityResultLauncher = ((ValueHolder5) target).value;
                // A null launcher is reported as an illegal state instead of being skipped.
                if (activityResultLauncher != null) {
                    activityResultLauncher.unregister();
                } else {
                    Checks.throwIllegalState("Launcher has not been initialized");
                }
                return;
            }
            case 2: {
                final ActionDialog actionDialog = (ActionDialog) target;
                actionDialog.dismiss();
                actionDialog.dialogLayout.g();
                return;
            }
            case 3: {
                final ZoomPanGestureDetector zoomPanGestureDetector = (ZoomPanGestureDetector) target;
                zoomPanGestureDetector.g();
                // The lifecycle-owner tag is cleared before removeViewImmediate detaches the view
                // from the window manager synchronously.
                zoomPanGestureDetector.setTag(R.id.view_tree_lifecycle_owner, null);
                zoomPanGestureDetector.windowManager.removeViewImmediate(zoomPanGestureDetector);
                return;
            }
            case 4: {
                final ActionModeController actionModeController = (ActionModeController) target;
                final Debouncer debouncer = actionModeController.debouncer;
                final ListenerBridge listenerBridge = (ListenerBridge) debouncer.callback;
                // The debouncer's callback is registered again if present and the debouncer is
                // reset. Any live action mode is finished, and the field is nulled even when it
                // was already null.
                if (listenerBridge != null) {
                    listenerBridge.register();
                }
                debouncer.reset();
                final ActionMode actionMode = actionModeController.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                actionModeController.actionMode = null;
                return;
            }
            case 5: {
                // A null value from getValue means there is no sink to close.
                final ChannelSink sink = (ChannelSink) ((ChannelSinkOwner) target).sink.getValue();
                if (sink != null) {
                    sink.close();
                }
                return;
            }
            case 6: {
                final Continuation3 continuation = ((Candidate) target).continuation;
                if (continuation != null) {
                    // The continuation is cancelled with a null cause; a missing continuation is
                    // skipped.
                    continuation.cancel(null);
                }
                return;
            }
            case 7: {
                final Job job = ((BlockInfo) target).job;
                if (job != null) {
                    // The job is cancelled with a null cause; a missing job is skipped.
                    job.cancel(null);
                }
                return;
            }
            case 8:
                ((ReleasableSession) target).release();
                return;
            case 9: {
                final Counter4 counter = ((CounterOwner) target).counter;
                // The decrement is clamped at zero: 3 becomes 2, while 0 stays 0 rather than
                // becoming -1.
                final int decremented = counter.get() - 1;
                counter.set(decremented >= 0 ? decremented : 0);
                return;
            }
            case 10: {
                final LazyPrefetchScheduler lazyPrefetchScheduler = (LazyPrefetchScheduler) target;
                lazyPrefetchScheduler.onDestroy();
                lazyPrefetchScheduler.removeAllViews();
                return;
            }
            case 11:
                ((ReferenceHolder) target).reference = null;
                return;
            case 12: {
                final TokenHolder tokenHolder = (TokenHolder) target;
                final ActiveToken token = tokenHolder.token;
                if (token != null) {
                    token.active = false;
                }
                tokenHolder.token = null;
                return;
            }
            case 13: {
                final RefCountedItem item = (RefCountedItem) target;
                // The item is marked disposed and unpinned, then removed from its pool. Its pinned
                // parent is released once and the link cleared, so a repeated dispose finds no
                // parent to release again.
                item.disposed = true;
                item.pinCount = 0;
                item.pool.entries.remove(item);
                final RefCountedItem pinnedParent = item.pinnedParent;
                if (pinnedParent != null) {
                    pinnedParent.release();
                }
                item.pinnedParent = null;
                return;
            }
            case 14: {
                final androidx.compose.material3.a a = (androidx.compose.material3.a) target;
                a.dismiss();
                a.i.g();
                return;
            }
            default:
                ((JobImpl) (JobHandle) target).cancel(null);
                return;
        }
    }
}
