/*
 * Passes items from an upstream source to a downstream subscriber on a scheduler. Items are
 * buffered in a queue of up to prefetch entries, and emission stops when downstream demand runs
 * out. The inherited AtomicInteger is a work-in-progress counter. drain schedules run only when it
 * rises from zero, and run keeps looping while further drain calls have bumped it. Upstream demand
 * is refilled in batches of limit items, either as run emits them or as a fused downstream polls
 * them. Terminal state is kept in done, error and cancelled, and checkTerminated or run act on it
 * before disposing the scheduler.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class FlowableObserveOnSubscriber extends AtomicInteger implements Subscriber, Runnable, SourceBase, Subscription {
    public final Subscriber downstream;
    public volatile boolean cancelled;
    public volatile boolean done;
    /**
     * Refill threshold, three quarters of prefetch rounded up. For example, prefetch 128 gives 128
     * - 32 = 96, and prefetch 1 gives 1.
     */
    public final int limit;
    public final int prefetch;
    /**
     * Either a BoundedQueue of its own or, when fused with an upstream instance, that instance
     * itself.
     */
    public PollableQueue queue;
    public final DelayedRunnableScheduler scheduler;
    public Subscription upstream;
    public Throwable error;
    public final AtomicLong requested;
    public boolean outputFused;
    /**
     * 2 means items are polled straight from a fused upstream instance. run also has a branch for
     * 1. Only 2 is assigned in this class.
     */
    public int sourceMode;
    /**
     * Items emitted, or polled, since the last upstream request, carried across run calls.
     */
    public long produced;
    public FlowableObserveOnSubscriber(Subscriber subscriber, DelayedRunnableScheduler worker, int prefetch) {
        this.scheduler = worker;
        this.prefetch = prefetch;
        this.requested = new AtomicLong();
        this.limit = prefetch - (prefetch >> 2);
        this.downstream = subscriber;
    }

    @Override
    public final void onSubscribe(Subscription in) {
        Subscriber subscriber;
        if (SubscriptionChecks.validateSubscription(this.upstream, in)) {
            this.upstream = in;
            // When the upstream is another instance of this class, its queue is read directly
            // instead of copying items into a second buffer.
            boolean qs = in instanceof FlowableObserveOnSubscriber;
            subscriber = this.downstream;
            int prefetch = this.prefetch;
            if (qs) {
                FlowableObserveOnSubscriber source = (FlowableObserveOnSubscriber) in;
                // Marks the upstream as output-fused, so its run only signals and this instance
                // polls it.
                source.outputFused = true;
                this.sourceMode = 2;
                this.queue = source;
                // Downstream gets its subscription before upstream is asked for items, so it can
                // request or cancel before any item arrives.
                subscriber.onSubscribe(this);
                ((FlowableObserveOnSubscriber) in).request(prefetch);
                return;
            }
            // The queue holds prefetch items, matching the prefetch requested upstream.
            this.queue = new BoundedQueue(prefetch);
            subscriber.onSubscribe(this);
            in.request(prefetch);
        }
    }
    @Override
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            drain();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // An error after termination goes to ImageUtils.deliverError instead of being signalled
        // downstream a second time.
        if (this.done) {
            ImageUtils.deliverError(throwable);
            return;
        }
        this.error = throwable;
        this.done = true;
        drain();
    }

    @Override
    public final void onNext(Object obj) {
        if (this.done) {
            return;
        }
        // In fused mode the item already sits in the upstream instance's queue, so onNext only
        // triggers a drain.
        if (this.sourceMode != 2) {
            // A full queue means upstream sent more than was requested. Upstream is cancelled and
            // a QueueOverflowException is recorded as the terminal error, which the drain that
            // follows delivers.
            if (!this.queue.offer(obj)) {
                this.upstream.cancel();
                this.error = new QueueOverflowException("Queue is full?!");
                this.done = true;
            }
        }
        drain();
    }

    @Override
    public final void request(long j) {
        if (SubscriptionChecks.validateRequest(j)) {
            // Demand is added to requested before draining, so the loop sees the new limit.
            ApiRequestHelper.addRequested(this.requested, j);
            drain();
        }
    }

    @Override
    public final void cancel() {
        if (this.cancelled) {
            return;
        }
        this.cancelled = true;
        this.upstream.cancel();
        this.scheduler.dispose();
        // The queue is cleared here only if no drain is running. Otherwise the running loop sees
        // cancelled and clears it itself.
        if (getAndIncrement() == 0) {
            this.queue.clear();
        }
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final boolean offer(Object obj) {
        // Items enter only through onNext, never through offer.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final int requestFusion() {
        // After fusion, run only wakes downstream and downstream pulls items through poll.
        this.outputFused = true;
        return 2;
    }

    /**
     * Returns true when the loop must stop. Cancellation clears the queue. A recorded error is
     * delivered as soon as done is set, even with items still queued. Completion waits until the
     * queue is also empty.
     */
    public final boolean checkTerminated(boolean d, boolean empty, Subscriber a) {
        if (this.cancelled) {
            clear();
            return true;
        }
        if (d) {
            Throwable th = this.error;
            if (th != null) {
                this.cancelled = true;
                clear();
                a.onError(th);
                this.scheduler.dispose();
                return true;
            } else if (empty) {
                this.cancelled = true;
                a.onComplete();
                this.scheduler.dispose();
                return true;
            }
        }
        return false;
    }

    public final void drain() {
        // Only the call that raises the counter from zero schedules run. Later calls only add to
        // the count, which the running loop picks up.
        if (getAndIncrement() != 0) {
            return;
        }
        this.scheduler.schedule(this);
    }

    @Override
    public final Object poll() {
        // Used by a fused downstream. Each item counts toward the refill, and the limit-th poll
        // requests another limit items upstream. For example, with limit 96 the 96th poll requests
        // 96 and resets produced to 0.
        Object poll = this.queue.poll();
        if (poll == null) {
            return poll;
        }
        if (this.sourceMode != 1) {
            long produced = this.produced + 1L;
            if (produced == this.limit) {
                this.produced = 0L;
                this.upstream.request(produced);
                return poll;
            }
            this.produced = produced;
        }
        return poll;
    }

    @Override
    public final void run() {
        if (this.outputFused) {
            int missed = 1;
            do {
                if (this.cancelled) {
                    return;
                }
                // done is read before the signal, so anything queued before termination can still
                // be polled before onError or onComplete.
                boolean boolD = this.done;
                // In fused mode a null onNext is only a wake-up; downstream pulls the items
                // itself.
                this.downstream.onNext(null);
                if (boolD) {
                    this.cancelled = true;
                    Throwable th = this.error;
                    Subscriber subscriber = this.downstream;
                    if (th != null) {
                        subscriber.onError(th);
                    } else {
                        subscriber.onComplete();
                    }
                    this.scheduler.dispose();
                    return;
                }
                // Subtracting the handled count leaves any drain calls made meanwhile, and the
                // loop runs again for them.
                missed = addAndGet(-missed);
            } while (missed != 0);
            return;
        }
        if (this.sourceMode == 1) {
            Subscriber physicallySendMessage = this.downstream;
            PollableQueue q = this.queue;
            long emitted = this.produced;
            int missed = 1;
            while (true) {
                long r = this.requested.get();
                // Synchronous mode: a null poll means the source is finished, so downstream
                // completes at once without waiting for done.
                while (emitted != r) {
                    Object onNext;
                    try {
                        onNext = q.poll();
                    } catch (Throwable th) {
                        ErrorChecks.throwIfFatal(th);
                        this.cancelled = true;
                        this.upstream.cancel();
                        physicallySendMessage.onError(th);
                        this.scheduler.dispose();
                        return;
                    }
                    if (this.cancelled) {
                        return;
                    }
                    if (onNext == null) {
                        this.cancelled = true;
                        physicallySendMessage.onComplete();
                        this.scheduler.dispose();
                        return;
                    } else {
                        physicallySendMessage.onNext(onNext);
                        emitted++;
                    }
                }
                if (this.cancelled) {
                    return;
                }
                // With demand used up and nothing left, the source counts as finished and
                // downstream completes.
                if (q.isEmpty()) {
                    this.cancelled = true;
                    physicallySendMessage.onComplete();
                    this.scheduler.dispose();
                    return;
                }
                // If no drain arrived during the pass, emitted is saved and the counter is
                // lowered. Otherwise the pass repeats with the new count.
                int missed2 = get();
                if (missed == missed2) {
                    this.produced = emitted;
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    missed = missed2;
                }
            }
        } else {
            Subscriber physicallySendMessage = this.downstream;
            PollableQueue q = this.queue;
            long emitted = this.produced;
            int missed = 1;
            while (true) {
                long r = this.requested.get();
                while (emitted != r) {
                    // done is read before polling, so an empty poll after it reliably means all
                    // items were delivered.
                    boolean datBoolean = this.done;
                    boolean empty = false;

                    Object onNext;
                    try {
                        onNext = q.poll();
                        if (onNext == null) {
                            empty = true;
                        }

                    } catch (Throwable th) {
                        ErrorChecks.throwIfFatal(th);
                        this.cancelled = true;
                        this.upstream.cancel();
                        q.clear();
                        physicallySendMessage.onError(th);
                        this.scheduler.dispose();
                        return;
                    }
                    if (this.checkTerminated(datBoolean, empty, physicallySendMessage)) {
                        return;
                    }
                    if (empty) {
                        break;
                    }
                    physicallySendMessage.onNext(onNext);
                    emitted++;
                    if (emitted == this.limit) {
                        // After limit emissions the same number is requested upstream, and
                        // requested is lowered unless it is Long.MAX_VALUE. For example, r = 100
                        // and limit 96 leave 4 requested and ask upstream for 96 more.
                        if (r != Long.MAX_VALUE) {
                            r = this.requested.addAndGet(-emitted);
                        }
                        this.upstream.request(emitted);
                        emitted = 0;
                    }
                }
                // Completion or error is also checked when demand is used up, so a terminal signal
                // does not wait for more requests.
                if (emitted == r && this.checkTerminated(this.done, q.isEmpty(), physicallySendMessage)) {
                    return;
                }
                int missed2 = get();
                if (missed == missed2) {
                    this.produced = emitted;
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    missed = missed2;
                }
            }
        }
    }
}
