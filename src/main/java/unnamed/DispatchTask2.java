/*
 * Runs one of several deferred actions, chosen by kind, on the objects held in receiver and
 * payload, with argument as an integer parameter. Each constructor fixes kind, and run casts the
 * fields to the types that kind expects, so a mismatched pairing fails with ClassCastException.
 * Some kinds repost the same instance to keep polling: the swipe kind until animations settle, and
 * the Kanban scroll kind while its auto-scroller stays active. The other kinds act once, for
 * example by applying a typeface, filling one slot of a combined future or forwarding camera state
 * callbacks.
 */
package unnamed;

import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.creator.ui.report.kanban.KanbanFragment;
import com.zoho.creator.ui.report.kanban.KanbanFragment2;
import com.zoho.creator.ui.report.kanban.KanbanView;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public final class DispatchTask2 implements Runnable {
    public final Object payload;
    public final Object receiver;
    /**
     * Not final, unlike the other fields; kind 4 starts it at -1, which run treats as nothing to
     * do.
     */
    public int argument;
    public final int kind;

    /**
     * Kind 4 task. The no-argument Handler binds to the calling thread's Looper, so this must be
     * built on a thread that has one.
     */
    public DispatchTask2(final KanbanFragment2 fragment2) {
        this.kind = 4;
        this.receiver = fragment2;
        this.argument = -1;
        this.payload = new Handler();
    }

    @Override
    public final void run() {
        // Determine the specified task flow based on internal identification
        switch (this.kind) {
            // Kind 0: payload is the Typeface and argument is the style passed to setTypeface.
            case 0: {
                final Typeface typeface = (Typeface) this.payload;
                final TextView textView = (TextView) this.receiver;
                textView.setTypeface(typeface, this.argument);
                break;
            }
            case 1: {
                // Kind 1: calls the behavior's A method with the view, argument and false.
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.payload;
                final View view = (View) this.receiver;
                final int argument = this.argument;
                final int bottomSheetState = BottomSheetBehavior.j2;
                bottomSheetBehavior.A(view, argument, false);
                break;
            }
            case 2: {
                final SwipeAnimation animation = (SwipeAnimation) this.receiver;
                final RecyclerView.ViewHolder viewHolder = animation.viewHolder;
                final SwipeHelper swipeHelper = (SwipeHelper) this.payload;

                RecyclerView recyclerView = swipeHelper.recyclerView;
                // Kind 2: the swipe result goes out only if the RecyclerView exists, its s flag is
                // set, the animation was not cancelled and the holder still has an adapter
                // position (-1 means none). Otherwise the task is dropped.
                if (recyclerView != null && recyclerView.s && !animation.cancelled && viewHolder.getAbsoluteAdapterPosition() != -1) {
                    RecyclerView.ItemAnimator itemAnimator = swipeHelper.recyclerView.getItemAnimator();
                    // While the item animator reports g() or any recorded swipe animation is
                    // unfinished, the task reposts itself to the RecyclerView and checks again
                    // later. Once every animation has finished, onSwiped receives the holder and
                    // argument.
                    if (itemAnimator == null || !itemAnimator.g()) {
                        int i = 0;
                        while (true) {
                            ArrayList items = swipeHelper.animations;
                            int n = items.size();
                            if (i >= n) {
                                swipeHelper.callback.onSwiped(viewHolder, this.argument);
                                return;
                            }
                            if (!((SwipeAnimation) items.get(i)).finished) {
                                break;
                            }
                            ++i;
                        }
                    }
                    swipeHelper.recyclerView.post(this);
                }
                break;
            }
            case 3:
                {
                    // Kind 3: scrolls the Kanban list horizontally by argument pixels and reposts
                    // with a 1 ms delay, repeating as long as kanbanView.autoScroller.active stays
                    // true.
                    final KanbanFragment screen = (KanbanFragment) this.receiver;
                    KanbanView kanbanView = screen.kanbanView;
                    if (kanbanView == null) {
                        // throwUninitializedProperty reports the unset property, and the throw
                        // null after it makes sure the branch never goes on with a null value.
                        StringUtils3.throwUninitializedProperty("kanbanView");
                        throw null;
                    }
                    if (kanbanView.autoScroller.active) {
                        RecyclerView recyclerView = screen.recyclerView;
                        if (recyclerView == null) {
                            StringUtils3.throwUninitializedProperty("recyclerView");
                            throw null;
                        }
                        recyclerView.scrollBy(this.argument, 0);
                        ((Handler) this.payload).postDelayed((Runnable)this, 1L);
                    } else {
                        // Once the auto-scroller is inactive, the loop ends: autoScrolling is
                        // cleared and nothing is reposted.
                        screen.autoScrolling = false;
                    }
                    break;
                }
            case 4: {
                // Kind 4: the pager switches only if argument still equals hoveredTabIndex, so a
                // hover that has moved to another tab in the meantime is ignored. It also switches
                // only when the pager is not already showing that tab.
                if (this.argument != -1) {
                    final KanbanFragment2 fragment2 = (KanbanFragment2) this.receiver;
                    if (this.argument == fragment2.hoveredTabIndex && fragment2.pagerAdapter != null) {
                        ViewPager viewPager = fragment2.kanbanViewPager;
                        if (viewPager == null) {
                            StringUtils3.throwUninitializedProperty("kanbanViewPager");
                            throw null;
                        }
                        if (viewPager.getCurrentItem() != fragment2.hoveredTabIndex) {
                            viewPager = fragment2.kanbanViewPager;
                            if (viewPager == null) {
                                StringUtils3.throwUninitializedProperty("kanbanViewPager");
                                throw null;
                            }
                            viewPager.w(fragment2.hoveredTabIndex, true);
                        }
                    }
                }
                break;
            }
            case 5: {
                // Kind 5: argument is this input future's slot in the results list.
                final CombinedFuture combinedFuture = (CombinedFuture) this.payload;
                final int index = this.argument;
                final Future future = (PendingFuture) this.receiver;
                boolean failFast = combinedFuture.failFast;
                final AtomicInteger remaining = combinedFuture.remainingCount;
                final ArrayList results = combinedFuture.results;
                // A value is stored only while the combined future is still pending and its
                // results list exists.
                if (!combinedFuture.isDone() && results != null) {
                    try {
                        ColorResources.checkState("Tried to set value from future which is not done", future.isDone());
                        results.set(index, StringUtils3.awaitUninterruptibly(future));
                    }
                    catch (final CancellationException ex) {
                        // With failFast, a cancelled input cancels the combined future and a
                        // failed input fails it with the underlying cause. Without failFast the
                        // slot keeps its previous content, while an Error fails the combined
                        // future in every case.
                        if (failFast) {
                            combinedFuture.cancel(false);
                        }
                    }
                    catch (final ExecutionException ex) {
                        if (failFast) {
                            combinedFuture.completer.setException(ex.getCause());
                        }
                    }
                    catch (final RuntimeException cause) {
                        if (failFast) {
                            combinedFuture.completer.setException(cause);
                        }
                    }
                    catch (final Error error) {
                        combinedFuture.completer.setException(error);
                    }
                    finally {
                        // The countdown runs in finally, so every input is counted even when it
                        // failed. Example: with three inputs, the third decrement reaches 0 and
                        // the completer gets a copy of results. If results is null by then,
                        // checkState is given the condition that the combined future is done.
                        final int decrementAndGet = remaining.decrementAndGet();
                        ColorResources.checkState("Less than 0 remaining futures", decrementAndGet >= 0);
                        if (decrementAndGet == 0) {
                            final ArrayList current = combinedFuture.results;
                            if (current != null) {
                                combinedFuture.completer.set(new ArrayList<>(current));
                            }
                            else {
                                ColorResources.checkState(null, combinedFuture.isDone());
                            }
                        }
                    }
                }
                else {
                    // This point is reached when the combined future finished early or has no
                    // results list; the condition passed to checkState is failFast.
                    ColorResources.checkState("Future was done before all dependencies completed", failFast);
                }
                break;
            }
            case 6:
                // Kind 6: argument picks the callback. Values 3 to 6 call session callbacks
                // (onConfigured, onConfigureFailed, onReady, onActive) with a CameraCaptureSession
                // payload. Values 0 to 2 call device callbacks (onDisconnected, onOpened,
                // onClosed) with a CameraDevice payload, and any other value calls the session's
                // onClosed.
                switch (this.argument) {
                    default: {
                        final CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.payload;
                        final int c3 = SharedSessionStateCallback.NO_FLAGS;
                        ((CameraCaptureSession.StateCallback) this.receiver).onClosed(cameraCaptureSession);
                        break;
                    }
                    case 6: {
                        final CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.payload;
                        final int c2 = SharedSessionStateCallback.NO_FLAGS;
                        ((CameraCaptureSession.StateCallback) this.receiver).onActive(cameraCaptureSession);
                        break;
                    }
                    case 5: {
                        final CameraCaptureSession cameraCaptureSession2 = (CameraCaptureSession) this.payload;
                        final int c4 = SharedSessionStateCallback.NO_FLAGS;
                        ((CameraCaptureSession.StateCallback) this.receiver).onReady(cameraCaptureSession2);
                        break;
                    }
                    case 4: {
                        final CameraCaptureSession cameraCaptureSession3 = (CameraCaptureSession) this.payload;
                        final int c5 = SharedSessionStateCallback.NO_FLAGS;
                        ((CameraCaptureSession.StateCallback) this.receiver).onConfigureFailed(cameraCaptureSession3);
                        break;
                    }
                    case 3: {
                        final CameraCaptureSession cameraCaptureSession4 = (CameraCaptureSession) this.payload;
                        final int c6 = SharedSessionStateCallback.NO_FLAGS;
                        ((CameraCaptureSession.StateCallback) this.receiver).onConfigured(cameraCaptureSession4);
                        break;
                    }
                    case 2: {
                        final CameraDevice cameraDevice4 = (CameraDevice) this.payload;
                        final int no_FLAGS = SharedCameraStateCallback.NO_FLAGS;
                        ((CameraDevice.StateCallback) this.receiver).onClosed(cameraDevice4);
                        break;
                    }
                    case 1: {
                        final CameraDevice cameraDevice5 = (CameraDevice) this.payload;
                        final int no_FLAGS2 = SharedCameraStateCallback.NO_FLAGS;
                        ((CameraDevice.StateCallback) this.receiver).onOpened(cameraDevice5);
                        break;
                    }
                    case 0: {
                        final CameraDevice cameraDevice6 = (CameraDevice) this.payload;
                        final int no_FLAGS3 = SharedCameraStateCallback.NO_FLAGS;
                        ((CameraDevice.StateCallback) this.receiver).onDisconnected(cameraDevice6);
                        break;
                    }
                }
                break;
            // Any kind outside 0 to 6 reports a device error, passing argument to onError as the
            // error code.
            default: {
                final CameraDevice cameraDevice7 = (CameraDevice) this.payload;
                final int no_FLAGS4 = SharedCameraStateCallback.NO_FLAGS;
                ((CameraDevice.StateCallback) this.receiver).onError(cameraDevice7, this.argument);
                break;
            }
        }
    }

    public DispatchTask2(final Object receiver, final Object payload, final int argument, final int kind) {
        super();
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * Sets the same four fields as the four-argument constructor, with the parameters in a
     * different order.
     */
    public DispatchTask2(final int argument, final int kind, final Object payload, final Object receiver, final boolean b) {
        this.kind = kind;
        this.payload = payload;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Kind 5 task that links one PendingFuture to its slot index in a CombinedFuture.
     */
    public DispatchTask2(final CombinedFuture payload, final int argument, final PendingFuture receiver) {
        this.kind = 5;
        this.payload = payload;
        this.argument = argument;
        this.receiver = receiver;
    }

    /**
     * Kind 3 task: argument is the horizontal scroll step and the Handler drives the repeat.
     */
    public DispatchTask2(final KanbanFragment receiver, final int argument, final Handler payload) {
        this.kind = 3;
        this.receiver = receiver;
        this.argument = argument;
        this.payload = payload;
    }
}
