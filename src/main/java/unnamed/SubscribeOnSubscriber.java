/*
 * Subscribes to a source from whatever thread runs run, then relays that source's signals
 * downstream. run records the thread it runs on in this AtomicReference and subscribes this object
 * to the source. Requests made before the upstream subscription arrives collect in requested and
 * are flushed in onSubscribe. Later requests go upstream directly or are scheduled on the worker,
 * depending on mustRequestOnWorker and the calling thread. Completion, error and cancel all
 * dispose the worker.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnSubscriber extends AtomicReference implements Subscriber, Subscription, Runnable {
    public final Subscriber downstream;
    /**
     * Set to the negation of the constructor flag; when it is true, requestUpstream calls request
     * directly from any thread.
     */
    public final boolean mustRequestOnWorker;
    public final DelayedRunnableScheduler worker;
    public SourceFlow source;
    public final AtomicReference upstream;
    public final AtomicLong requested;

    public SubscribeOnSubscriber(Subscriber subscriber, DelayedRunnableScheduler delayedRunnableScheduler, SourceFlow sourceFlow, boolean z) {
        this.downstream = subscriber;
        this.worker = delayedRunnableScheduler;
        this.source = sourceFlow;
        this.upstream = new AtomicReference();
        this.requested = new AtomicLong();
        this.mustRequestOnWorker = !z;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // setOnce keeps only the first subscription; the stored demand is taken with getAndSet(0),
        // so the same amount cannot be forwarded again by request.
        if (SubscriptionRefs.setOnce(this.upstream, subscription)) {
            long andSet = this.requested.getAndSet(0L);
            if (andSet != 0) {
                requestUpstream(andSet, subscription);
            }
        }
    }

    public final void requestUpstream(long j, Subscription subscription) {
        // get() holds the thread run executed on; a request from that thread goes upstream
        // directly, while a request from any other thread is scheduled on the worker unless
        // mustRequestOnWorker is true.
        if (this.mustRequestOnWorker || Thread.currentThread() == get()) {
            subscription.request(j);
        } else {
            this.worker.schedule(new ScheduledRequest(j, subscription));
        }
    }

    @Override
    public final void cancel() {
        SubscriptionRefs.cancel(this.upstream);
        this.worker.dispose();
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
        this.worker.dispose();
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
        this.worker.dispose();
    }

    @Override
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }

    @Override
    public final void request(long j) {
        if (SubscriptionRefs.validate(j)) {
            AtomicReference atomicReference = this.upstream;
            Subscription subscription = (Subscription) atomicReference.get();
            if (subscription != null) {
                requestUpstream(j, subscription);
                return;
            }
            // no upstream yet: remember the amount and forward it once one arrives
            AtomicLong atomicLong = this.requested;
            ApiRequestHelper.add(atomicLong, j);
            // Re-reading upstream after the add covers an onSubscribe that ran between the first
            // read and the add; getAndSet(0) lets only one of the two paths forward the stored
            // amount.
            Subscription subscription2 = (Subscription) atomicReference.get();
            if (subscription2 != null) {
                long andSet = atomicLong.getAndSet(0L);
                if (andSet != 0) {
                    requestUpstream(andSet, subscription2);
                }
            }
        }
    }

    @Override
    public final void run() {
        lazySet(Thread.currentThread());
        SourceFlow sourceFlow = this.source;
        // Clearing source drops this object's reference to it once the subscription starts.
        this.source = null;
        sourceFlow.subscribe(this);
    }
}
