/*
 * Bundles many unrelated callbacks behind one holder: each interface method casts the shared
 * delegate field to the type it needs and forwards to it. The kind field picks the branch in
 * onSuccess2, onError and dismissDialog, and picks the object that the kind-only constructor
 * creates. A holder therefore serves only the methods that match the delegate it was built with; a
 * call that casts the delegate to another type fails with ClassCastException. Some state outlives
 * a call: applyStateChanges rewrites its pointer map, the latch opens on success, cancel or
 * failure, and computeStickyHeader reuses the ItemSettings passed back to it.
 */
package unnamed;

import android.graphics.Region;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.CreatorAndroidApp;
import com.zoho.creator.customviews.customrecyclerview.CustomLinearLayoutManager;
import com.zoho.creator.ui.base.compose.common.ui.ErrorHandlingActions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class DelegateHolder implements HttpCallback, ResultCallback10, LogoutListener2, WebViewFactory, ErrorHandlingActions, Searchable, IndexedMapSource, ChoiceFieldListener, LogoutCallback, HolderContract, AnimationSpecs, ActionContract, FlingAnimator, CallbackContract, TaskFailureListener, TaskCanceledListener, TaskCompleteListener2 {
    /**
     * Chosen by the caller or fixed by the typed constructors: 17 for a SectionedAdapter, 12 for a
     * HashMap, 22 for the spring spec array.
     */
    public final int kind;
    /**
     * Untyped target of every forwarded call; it stays null when the (int, boolean) constructor is
     * used.
     */
    public Object delegate;

    /**
     * Kind 14 gets a Region for setRegion. Kind 29 gets a CountDownLatch of count 1 for the latch
     * callbacks. Every other kind gets an empty LongSparseMap, which applyStateChanges reads and
     * updates.
     */
    public DelegateHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.delegate = new Region();
                return;
            case 29:
                // A count of 1 lets the first of onCanceled, onFailure or the default onSuccess2
                // branch release the waiters; later countDown calls change nothing.
                this.delegate = new CountDownLatch(1);
                return;
            default:
                this.delegate = new LongSparseMap(null);
                return;
        }
    }

    public DelegateHolder(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public DelegateHolder(SectionedAdapter sectionedAdapter) {
        this.kind = 17;
        // getClass throws NullPointerException on a null adapter before it is stored.
        sectionedAdapter.getClass();
        this.delegate = sectionedAdapter;
    }

    public DelegateHolder(int kind, boolean noDelegate) {
        this.kind = kind;
    }

    public DelegateHolder(HashMap hashMap) {
        this.kind = 12;
        // Same null check; getMapAt and getSize read this map.
        hashMap.getClass();
        this.delegate = hashMap;
    }

    /**
     * Builds one SpringFloatSpec per threshold, all sharing dampingRatio and stiffness; with three
     * thresholds, get(2) returns the spec built from thresholds.get(2).
     */
    public DelegateHolder(float dampingRatio, float stiffness, ValueVector thresholds) {
        this.kind = 22;
        int size = thresholds.size();
        SpringFloatSpec[] specs = new SpringFloatSpec[size];
        for (int index = 0; index < size; index++) {
            specs[index] = new SpringFloatSpec(dampingRatio, stiffness, thresholds.get(index));
        }
        this.delegate = specs;
    }

    /**
     * Runs a decay animation, with the delegate used as the DecaySpec, from a fresh state at 0
     * that carries the given velocity.
     */
    @Override
    public final Object fling(FlingScope flingScope, Float value, Float velocity, UnaryFunction onProgress, CoroutineContinuation continuation) {
        float floatValue = value.floatValue();
        float floatValue2 = velocity.floatValue();
        FloatAnimationState animationState = AnimationStates.create(28, 0.0f, floatValue2);
        float abs = Math.abs(floatValue);
        // The magnitude of value takes the sign of velocity: value -120 with velocity 500 passes
        // 120, and velocity 0 passes 0.
        Object result = DecayAnimations.animateDecay(flingScope, Math.signum(floatValue2) * abs, floatValue, animationState, (DecaySpec) this.delegate, onProgress, continuation);
        // The suspension marker is returned as is so the caller's coroutine can suspend; any other
        // result is the finished AnimationOutcome.
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return (AnimationOutcome) result;
    }

    /**
     * Kind 1 accepts a Void result and does nothing. Kind 10 ends the recording with the error
     * code and cause already pending on the session. Any other kind counts the latch down.
     */
    @Override
    public final void onSuccess2(Object obj) {
        switch (this.kind) {
            case 1: {
                Void ignored = (Void) obj;
                return;
            }
            case 10: {
                List list = (List) obj;
                MediaUtils2.truncateTag("Recorder");
                MediaPlayerSession mediaPlayerSession = (MediaPlayerSession) this.delegate;
                mediaPlayerSession.finishRecording(mediaPlayerSession.pendingErrorCode, mediaPlayerSession.pendingErrorCause);
                return;
            }
            default:
                ((CountDownLatch) this.delegate).countDown();
                return;
        }
    }

    /**
     * Posts HideProgressTask variant 1 to the logout screen's UI thread; onLogoutSuccess posts
     * variant 0 the same way.
     */
    @Override
    public final void runOnMainThread() {
        ((LogoutTask) this.delegate).screen.activity.runOnUiThread(new HideProgressTask(this, 1));
    }

    /**
     * Creates the provider through the factory delegate and passes it through
     * ErrorDataHolder.castToBoundary with the provider interface class; getStatics and
     * getWebkitToCompatConverter follow the same pattern.
     */
    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) ErrorDataHolder.castToBoundary(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    /**
     * Computes the header to pin over the list for the section that holds the first visible item,
     * and returns null when there is nothing to pin. The caller should pass back the previous
     * result so its holder is reused and rebound only when the section changes. The offset is 0 or
     * negative and shifts the header up as the next section's header arrives.
     */
    public final ItemSettings computeStickyHeader(RecyclerView recyclerView, CustomLinearLayoutManager customLinearLayoutManager, ItemSettings itemSettings) {
        SectionedAdapter sectionedAdapter = (SectionedAdapter) this.delegate;
        recyclerView.getClass();
        // A position of -1 is taken to mean that no item is visible.
        if (customLinearLayoutManager.findFirstVisibleItemPosition() == -1) {
            return null;
        }
        // Layout positions go through resolvePosition before any section lookup.
        int firstVisible = sectionedAdapter.resolvePosition(customLinearLayoutManager.findFirstVisibleItemPosition());
        int lastVisible = sectionedAdapter.resolvePosition(customLinearLayoutManager.findLastVisibleItemPosition());
        int firstCompletelyVisible = sectionedAdapter.resolvePosition(customLinearLayoutManager.findFirstCompletelyVisibleItemPosition());
        SectionOffset section = sectionedAdapter.getSectionInfo(firstVisible);
        int sectionStart = section.sectionStart;
        // No sticky header is needed while the section's own header is fully visible or the
        // adapter is empty.
        if (sectionStart == firstCompletelyVisible || sectionedAdapter.getItemCount() == 0) {
            return null;
        }
        int viewType = SectionedAdapter.headerViewTypeKey;
        // A new holder is made when nothing was passed in or the passed settings carry another
        // view type; boundPosition -1 then makes the bind check below rebind it.
        if (itemSettings == null || itemSettings.viewType != viewType) {
            itemSettings = new ItemSettings();
            itemSettings.boundPosition = -1;
            itemSettings.viewType = -1;
            itemSettings.headerHolder = sectionedAdapter.createHeaderHolder(sectionStart);
            itemSettings.viewType = viewType;
            itemSettings.boundPosition = -1;
        }
        // Rebinding happens only when the header position or the section info changed, so
        // scrolling inside one section reuses the bound holder.
        if (itemSettings.boundPosition != sectionStart || !MediaUtils2.areEqual(itemSettings.section, section)) {
            HeaderViewHolder holder = itemSettings.headerHolder;
            holder.getClass();
            sectionedAdapter.bindHeaderHolder(holder, sectionStart);
            itemSettings.section = section;
            itemSettings.boundPosition = sectionStart;
        }
        RecyclerView.ViewHolder headerHolder = itemSettings.headerHolder;
        headerHolder.getClass();
        // Reset on each call so that a push offset from an earlier frame does not linger.
        itemSettings.offset = 0.0f;
        // The next header follows this header and its items: a section starting at 10 with 4 items
        // puts the next header at 15.
        int nextSectionStart = sectionStart + section.itemCount + 1;
        if (firstVisible <= nextSectionStart && nextSectionStart <= lastVisible) {
            // The child index is relative to the first visible position: first visible 12 and next
            // header 15 give child 3.
            int childIndex = nextSectionStart - firstVisible;
            // If the computed position is not a section start, an error is logged and the offset
            // stays 0.
            if (sectionedAdapter.getSectionInfo(nextSectionStart).sectionStart != nextSectionStart) {
                Log.e("Stick Layout Builder", "Wrong calculation.. Next section position is wrong");
            } else {
                View childAt = recyclerView.getChildAt(childIndex);
                if (childAt != null) {
                    int measuredHeight = headerHolder.itemView.getMeasuredHeight();
                    int top = childAt.getTop();
                    // the next section's header pushes the sticky header upwards
                    if (1 <= top && top <= measuredHeight) {
                        // With a 60-pixel header and the next header's top at 25, the offset
                        // becomes -35; a top of 0 or 61 leaves it at 0.
                        itemSettings.offset = childAt.getTop() - headerHolder.itemView.getMeasuredHeight();
                    }
                }
            }
        }
        return itemSettings;
    }

    /**
     * Reads the token from the "Login" preferences in private mode; returns null when none is
     * stored.
     */
    public final String getAuthToken() {
        return ((CreatorAndroidApp) this.delegate).getSharedPreferences("Login", 0).getString("zohoAuthToken", null);
    }

    /**
     * A null error throws at getClass. Otherwise the continuation resumes with the error wrapped
     * in ResultFailure, while resumeWith2 passes a successful result unwrapped.
     */
    @Override
    public final void resumeWithException(HttpCall httpCall, Throwable error) {
        error.getClass();
        ((Continuation3) this.delegate).resumeWith(new ResultFailure(error));
    }

    /**
     * Each call advances the matcher past the previous match, so repeated calls walk through
     * successive matches.
     */
    @Override
    public final boolean find() {
        return ((Matcher) this.delegate).find();
    }

    /**
     * Pairs each pane's current pointer data with its previous data, which the delegate
     * LongSparseMap keeps by pointer id across calls. Returns the new changes together with the
     * state holder. Calls must come in event order, because each call rewrites that map.
     */
    public final FontInfo applyStateChanges(StateHolder5 stateHolder5, AndroidComposeViewHolder androidComposeViewHolder) {
        long previousUptime;
        long previousPosition;
        boolean previousDown;
        LongSparseMap previousData = (LongSparseMap) this.delegate;
        List panes = (List) stateHolder5.state;
        LongSparseMap changes = new LongSparseMap(panes.size());
        int size = panes.size();
        for (int index = 0; index < size; index++) {
            Pane pane = (Pane) panes.get(index);
            long id = pane.id;
            TimeWindow timeWindow = (TimeWindow) previousData.get(id);
            // A pointer not seen before reports its own uptime and position as the previous ones,
            // with previous down set to false.
            if (timeWindow == null) {
                previousUptime = pane.uptime;
                previousPosition = pane.position;
                previousDown = false;
            } else {
                // Here startMs holds the stored uptime, endMs the stored screen position and
                // isInclusive the stored down flag; the position is converted to local coordinates
                // at this call.
                long startMs = timeWindow.startMs;
                long endMs = timeWindow.endMs;
                boolean isInclusive = timeWindow.isInclusive;
                long localPosition = androidComposeViewHolder.screenToLocal(endMs);
                previousUptime = startMs;
                previousPosition = localPosition;
                previousDown = isInclusive;
            }
            long changeId = pane.id;
            changes.put(changeId, new CallbackItem(changeId, pane.uptime, pane.position, pane.down, pane.pressure, previousUptime, previousPosition, previousDown, pane.pointerType, pane.historical, pane.scrollDelta, pane.originalPosition, pane.buttons, pane.metaState));
            // Pointers that are still down are remembered with their screen position; lifted ones
            // are dropped so that a later press starts fresh.
            if (pane.down) {
                previousData.put(id, new TimeWindow(pane.uptime, pane.screenPosition, pane.down));
            } else {
                previousData.remove(id);
            }
        }
        return new FontInfo(changes, stateHolder5);
    }

    /**
     * The index is boxed to an Integer key, so this is a key lookup and not a position; a missing
     * key yields null.
     */
    @Override
    public final LinkedHashMap getMapAt(int index) {
        return (LinkedHashMap) ((HashMap) this.delegate).get(index);
    }

    @Override
    public final int getSize() {
        return ((HashMap) this.delegate).size();
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) ErrorDataHolder.castToBoundary(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) ErrorDataHolder.castToBoundary(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getWebkitToCompatConverter());
    }

    /**
     * Replaces the region with the given rectangle; needs a holder built with kind 14.
     */
    public final void setRegion(ScrollCaptureRect scrollCaptureRect) {
        ((Region) this.delegate).set(scrollCaptureRect.left, scrollCaptureRect.top, scrollCaptureRect.right, scrollCaptureRect.bottom);
    }

    /**
     * Kind 1 shuts down the runtime held by the AddressParts delegate and resets that holder; any
     * other kind ends the in-progress recording with an error code.
     */
    @Override
    public final void onError(Throwable error) {
        switch (this.kind) {
            case 1: {
                AddressParts addressParts = (AddressParts) this.delegate;
                ResetRunnable resetRunnable = new ResetRunnable(addressParts, 6);
                // The reset runs on the main thread. It runs directly when already there;
                // otherwise it is posted and awaited for up to 30000 ms. A timeout throws
                // IllegalStateException and an interrupt throws ErrorCodeException with code 10.
                if (TypeConverters.isMainThread()) {
                    resetRunnable.run();
                } else {
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    boolean post = new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(9, resetRunnable, countDownLatch));
                    DragCallback.check("Unable to post to main thread", post);
                    try {
                        if (!countDownLatch.await(30000L, TimeUnit.MILLISECONDS)) {
                            throw new IllegalStateException("Timeout to wait main thread execution");
                        }
                    } catch (InterruptedException e) {
                        throw new ErrorCodeException(10, e);
                    }
                }
                CameraRuntime runtime = (CameraRuntime) addressParts.runtime;
                PendingResult shutdownResult;
                if (runtime != null) {
                    runtime.getClass();
                    CameraConfigHolder configHolder = runtime.configHolder;
                    configHolder.getClass();
                    // Cleanup is queued on the runtime's config executor before the state change
                    // below.
                    ExecutorUtils.execute(configHolder.executor, new ProviderCleanupTask(addressParts, 5));
                    CameraRuntime currentRuntime = (CameraRuntime) addressParts.runtime;
                    currentRuntime.getClass();
                    Object lock = currentRuntime.lock;
                    synchronized (lock) {
                        // Under the runtime lock, pending handler callbacks posted with the retry
                        // token are removed first.
                        currentRuntime.handler.removeCallbacksAndMessages("retry_token");
                        int ordinal = currentRuntime.state.ordinal();
                        // Ordinal 0 shuts down with a completed result and 1 throws. Ordinals 2
                        // and 3 stop the scheduler thread and build a new shutdown future. Higher
                        // ordinals return the existing future.
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                            }
                            if (ordinal == 2 || ordinal == 3) {
                                currentRuntime.state = InitState.SHUTDOWN;
                                CameraRuntime.stopThread(currentRuntime.schedulerThread);
                                currentRuntime.shutdownResult = CallbackFutures.build(new ShutdownOperation(currentRuntime, 10));
                            }
                            shutdownResult = currentRuntime.shutdownResult;
                        } else {
                            currentRuntime.state = InitState.SHUTDOWN;
                            shutdownResult = CompletedResult.DONE;
                        }
                    }
                } else {
                    shutdownResult = CompletedResult.DONE;
                }
                shutdownResult.getClass();
                // Clears the init task, stores the shutdown result and empties the use case and
                // owner collections together under the holder's lock, and only then clears the
                // configuration.
                synchronized (addressParts.lock) {
                    addressParts.initTask = null;
                    addressParts.shutdownTask = shutdownResult;
                    ((HashMap) addressParts.useCases).clear();
                    ((HashSet) addressParts.owners).clear();
                }
                addressParts.configure(null, null);
                return;
            }
            default: {
                MediaPlayerSession mediaPlayerSession = (MediaPlayerSession) this.delegate;
                // A recording must be in progress when this branch runs.
                DragCallback.check("In-progress recording shouldn't be null", mediaPlayerSession.inProgressRecording != null);
                mediaPlayerSession.inProgressRecording.getClass();
                Objects.toString(error);
                MediaUtils2.truncateTag("Recorder");
                // Code 6 when a pending source exists, 8 when pendingSource is null.
                int errorCode = 6;
                if (mediaPlayerSession.pendingSource == null) {
                    errorCode = 8;
                }
                mediaPlayerSession.finishRecording(errorCode, error);
                return;
            }
        }
    }

    @Override
    public final String[] getFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    /**
     * Kind 5 dismisses an action sheet; any other kind dismisses a space list bottom sheet.
     */
    @Override
    public final void dismissDialog() {
        switch (this.kind) {
            case 5:
                ((ActionSheetFragment) this.delegate).dismiss();
                return;
            default:
                ((SpaceListBottomSheetFragment) this.delegate).dismiss();
                return;
        }
    }

    /**
     * The paging state must actually be a ChoiceField; it is cast and reported to the view
     * delegate as the selected choice.
     */
    @Override
    public final void attach(ChoicePagingState choicePagingState) {
        SingleChoiceFieldView.onChoiceSelected((SingleChoiceFieldView) this.delegate, (ChoiceField) choicePagingState);
    }

    /**
     * Builds a new DeferredAction over the fragment on each call; getSecondaryAction returns null.
     */
    @Override
    public final Function0 getPrimaryAction() {
        EntriesFragment entriesFragment = (EntriesFragment) this.delegate;
        return new DeferredAction(entriesFragment, 15);
    }

    @Override
    public final void resumeWith2(HttpCall httpCall, HttpResult httpResult) {
        ((Continuation3) this.delegate).resumeWith(httpResult);
    }

    /**
     * Cancel and failure release the latch just as success does, so a waiter is freed by whichever
     * outcome comes first.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void onLogoutSuccess() {
        ((LogoutTask) this.delegate).screen.activity.runOnUiThread(new HideProgressTask(this, 0));
    }

    @Override
    public final Function0 getSecondaryAction() {
        return null;
    }

    /**
     * Indexes the spring spec array; an index outside the threshold count throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final FloatSpec get(int index) {
        return ((SpringFloatSpec[]) this.delegate)[index];
    }
}
