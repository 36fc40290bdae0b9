/*
 * Modifier node that runs a pointer-input coroutine and feeds it pointer events one pass at a
 * time. onPointerEvent starts the handler job on first use, records the event and calls
 * dispatchEvent. dispatchEvent resumes the suspended awaiters registered through awaitPointerEvent
 * whose pass matches. The awaiter list is shared between registration and dispatch under one lock,
 * and dispatch works on a snapshot of it. finishPendingEvent sends a synthetic release when the
 * last event left a pointer pressed. Detach, reset and cancel all cancel the job, so the next
 * event launches a fresh one.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputNode extends ModifierNode implements ObserverHolder, DensityConverter, PointerEventHandler {
    /**
     * Event the handler sees as current. It is set on each event's Initial pass and replaced by
     * the synthetic release event built in finishPendingEvent.
     */
    public CallbackList currentEvent;
    public PointerInputEventHandler pointerInputHandler;
    public final PrimitiveArrayList awaiters;
    /**
     * Scratch copy, filled under lock at the start of each dispatch and cleared when the dispatch
     * ends.
     */
    public final PrimitiveArrayList activeAwaiters;
    /**
     * Alias of awaiters used as the monitor, so registration and the snapshot taken in
     * dispatchEvent never interleave.
     */
    public final PrimitiveArrayList lock;
    /**
     * Last event in which some pointer had not changed to up, kept so finishPendingEvent can send
     * a release for it.
     */
    public CallbackList pendingEvent;
    public Object key1;
    public Object key2;
    public Object[] keys;
    /**
     * Job running the handler. It is null until the first event and again after
     * cancelPointerInput.
     */
    public PendingAction2 pointerInputJob;
    public long timestamp;

    public PointerInputNode(Object key1, Object key2, Object[] keys, PointerInputEventHandler pointerInputHandler) {
        this.key1 = key1;
        this.key2 = key2;
        this.keys = keys;
        this.pointerInputHandler = pointerInputHandler;
        this.currentEvent = PointerInputModifiers.defaultModifier;
        this.awaiters = new PrimitiveArrayList(new AnimationScope[16]);
        this.lock = awaiters;
        this.activeAwaiters = new PrimitiveArrayList(new AnimationScope[16]);
        this.timestamp = 0L;
    }

    @Override
    public final void onDetach() {
        cancelPointerInput();
    }

    @Override
    public final void onReset() {
        cancelPointerInput();
    }

    /**
     * Suspends until an event arrives for the awaiter's pass. The cancellable continuation is
     * wrapped in an awaiter, which is registered under lock and also runs block as a coroutine,
     * with itself as receiver and completion, started straight away. On cancellation the handler
     * receives the awaiter. getResult returns either the value or the suspension marker.
     */
    public final Object awaitPointerEvent(TwoArgFunction block, Continuation continuation) {
        Continuation3 cancellable = new Continuation3(1, ViewMetadataBuilder.intercepted(continuation));
        cancellable.initCancellability();
        AnimationScope awaiter = new AnimationScope(this, cancellable);
        synchronized (lock) {
            awaiters.add(awaiter);
            new ResumingContinuation(
                    ViewMetadataBuilder.intercepted(ViewMetadataBuilder.createCoroutineUnintercepted(awaiter, awaiter, block)),
                    CoroutineSingletons.COROUTINE_SUSPENDED).resumeWith(Unit.INSTANCE);
        }
        cancellable.invokeOnCancellation(new AwaiterCancellation(awaiter, 4));
        return cancellable.getResult();
    }

    /**
     * Resumes every awaiter waiting on this pass with event. The registered awaiters are copied
     * first under lock, so awaiters added while resuming are not visited until the next dispatch.
     */
    public final void dispatchEvent(CallbackList event, StartMode pass) {
        synchronized (lock) {
            PrimitiveArrayList all = activeAwaiters;
            PrimitiveArrayList awaiters = this.awaiters;
            all.addAll(all.size, awaiters);
        }
        try {
            Object[] awaiters;
            int size;
            int i;

            switch (pass) {
                case Initial:
                case Final:
                    awaiters = activeAwaiters.content;
                    size = activeAwaiters.size;
                    for (i = 0; i < size; ++i) {
                        AnimationScope awaiter = (AnimationScope) awaiters[i];
                        if (pass == awaiter.pass) {
                            Continuation3 continuation = awaiter.continuation;
                            if (continuation != null) {
                                // Clearing the continuation before resuming means each wait is
                                // resumed at most once, even if its awaiter is reached again.
                                awaiter.continuation = null;
                                continuation.resumeWith(event);
                            }
                        }
                    }
                    break;
                case Main:
                    // later awaiters receive the main pass first
                    i = activeAwaiters.size - 1;
                    awaiters = activeAwaiters.content;
                    size = awaiters.length;
                    if (i < size) {
                        for (; i >= 0; --i) {
                            AnimationScope awaiter = (AnimationScope) awaiters[i];
                            if (pass == awaiter.pass) {
                                Continuation3 continuation = awaiter.continuation;
                                if (continuation != null) {
                                    awaiter.continuation = null;
                                    continuation.resumeWith(event);
                                }
                            }
                        }
                    }
                    break;
                default:
                    throw new ErrorCodeException(17, false);
            }
        } finally {
            // Cleared in finally, so a resume that throws does not leave stale awaiters for the
            // next dispatch.
            activeAwaiters.clear();
        }
    }

    /**
     * Cancelling with a reset cause and dropping the job lets the next onPointerEvent launch a
     * fresh handler coroutine.
     */
    public final void cancelPointerInput() {
        Job pointerInputJob = this.pointerInputJob;
        if (pointerInputJob != null) {
            pointerInputJob.cancel(new ResetCancellation("Pointer input was reset", 2));
            this.pointerInputJob = null;
        }
    }

    @Override
    public final float getDensity() {
        // Density and font scale are read from the layout node this node belongs to, so they
        // follow that node's current values.
        return CurrencyContent.requireLayoutNode(this).density.getDensity();
    }

    @Override
    public final void onCancel() {
        cancelPointerInput();
    }

    @Override
    public final void finishPendingEvent() {
        // Acts only when the pending event still has a pressed pointer. It then builds a released
        // copy of each change and sends it through the Initial, Main and Final passes in that
        // order, as a real event would go.
        CallbackList callbackList = pendingEvent;
        if (callbackList != null) {
            List items = callbackList.changes;
            int size = items.size();
            boolean hasNonConsumedEvent = false;

            for (int i = 0; i < size; ++i) {
                if (((CallbackItem) items.get(i)).pressed) {
                    hasNonConsumedEvent = true;
                    break;
                }
            }

            if (hasNonConsumedEvent) {
                // replay the last event with every pointer released
                ArrayList consumedEventList = new ArrayList(items.size());
                int itemsSize = items.size();
                for (int i = 0; i < itemsSize; ++i) {
                    CallbackItem callbackItem = (CallbackItem) items.get(i);
                    long id = callbackItem.id;
                    long uptimeMillis = callbackItem.uptimeMillis;
                    long position = callbackItem.position;
                    float pressure = callbackItem.pressure;
                    boolean isConsumed = callbackItem.pressed;
                    int pointerType = callbackItem.type;
                    CallbackItem releasedItem = new CallbackItem(
                            id, uptimeMillis, position, false, pressure, uptimeMillis, position, isConsumed, isConsumed, pointerType,
                            0L, 1.0F, 0L
                    );
                    consumedEventList.add(releasedItem);
                }

                CallbackList consumedEvent = new CallbackList(consumedEventList, null);
                this.currentEvent = consumedEvent;
                dispatchEvent(consumedEvent, StartMode.Initial);
                dispatchEvent(consumedEvent, StartMode.Main);
                dispatchEvent(consumedEvent, StartMode.Final);
                this.pendingEvent = null;
            }
        }
    }

    @Override
    public final float getFontScale() {
        return CurrencyContent.requireLayoutNode(this).density.getFontScale();
    }

    @Override
    public final void onPointerEvent(CallbackList pointerEvent, StartMode pass, long bounds) {
        // bounds is stored in timestamp. currentEvent changes only on the Initial pass, so all
        // three passes of one event see the same current event.
        this.timestamp = bounds;
        if (pass == StartMode.Initial) {
            this.currentEvent = pointerEvent;
        }

        // The handler job starts lazily on the first event. It starts undispatched, so it runs
        // inside this call until it first suspends and can register awaiters before the dispatch
        // below.
        if (this.pointerInputJob == null) {
            this.pointerInputJob = CoroutineLauncher.launch(
                    getCoroutineScope(), null, CoroutineStart.UNDISPATCHED, new SuspendBlockRunner(this, null, 15), 1);
        }

        dispatchEvent(pointerEvent, pass);
        List items = pointerEvent.changes;
        int size = items.size();
        boolean hasChangedEvent = false;

        // Keeps the event as pending if any change did not just go up. With two pointers where
        // only one lifted, the other is still down and the event is kept; if both lifted,
        // pendingEvent becomes null.
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            } else if (!AccountMapper.changedToUpIgnoreConsumed((CallbackItem) items.get(i))) {
                hasChangedEvent = true;
                break;
            } else {
                ++i;
            }
        }

        this.pendingEvent = hasChangedEvent ? pointerEvent : null;
    }
}
