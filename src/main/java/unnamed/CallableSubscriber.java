/*
 * Runs a Callable as one inner source of a merging subscriber. subscribeActual signals
 * subscription with a disposable guard, calls the source once, and feeds the outcome to the parent
 * MergeSubscriber. A thrown error is recorded in the parent's shared error holder. If the guard
 * was disposed or the holder rejects the error, it goes to ImageUtils.deliverError instead. A
 * non-null value is emitted straight downstream when this thread wins the parent's work counter
 * and demand exists; otherwise it is queued for the drain loop. A null result is handled as a
 * source that completed without a value.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class CallableSubscriber implements Callable {
    public final Callable source;
    public CallableSubscriber(Callable source) {
        this.source = source;
    }
    public final void subscribeActual(InnerSourceObserver emitter) {
        TaskRunnable2 task = PoolHolder.bufferPool;
        // The guard lets the downstream cancel this inner source, and each later step is skipped
        // once it reports disposed.
        RunnableHandle guard = new RunnableHandle(task, 1);
        ObserverHelper.notifySubscribed(emitter, guard);
        if (!guard.isDisposed()) {

            Object generated;
            try {
                generated = this.source.call();

            } catch (Throwable exception) {
                CoroutineLauncher.throwIfFatal(exception);
                if (!guard.isDisposed()) {
                    MergeSubscriber main = emitter.parent;
                    DisposableSet subscriber = main.set;
                    // Removing the emitter from the parent's set first means disposing the set
                    // below no longer touches this finished source.
                    subscriber.delete(emitter);
                    // When the error is accepted, the whole merge is torn down: upstream is
                    // cancelled, the remaining inner sources are disposed, and the active count is
                    // lowered before drain runs.
                    if (main.errors.tryAddThrowable(exception)) {
                        main.upstream.cancel();
                        subscriber.dispose();
                        main.active.decrementAndGet();
                        main.drain();
                        return;
                    } else {
                        ImageUtils.deliverError(exception);
                        return;
                    }

                } else {
                    ImageUtils.deliverError(exception);
                    return;
                }
            }

            if (!guard.isDisposed()) {

                MergeSubscriber parent = emitter.parent;

                if (generated != null) {
                    parent.set.delete(emitter);
                    // The parent doubles as an atomic work counter. Only a caller that moves it
                    // from 0 to 1 may emit directly; any other caller queues the value and bumps
                    // the counter so the current owner drains it.
                    if (parent.get() != 0 || !parent.compareAndSet(0, 1)) {
                        ValueQueue queue = parent.getOrCreateQueue();
                        synchronized (queue) {
                            queue.offer(generated);
                        }

                        parent.active.decrementAndGet();
                        // A non-zero previous count means another thread owns the emission loop
                        // and will pick up the queued value.
                        if (parent.getAndIncrement() != 0) {
                            return;
                        }

                    } else {
                        // The flag is 1 when this was the last active inner source, which together
                        // with an empty queue allows the terminal signal.
                        int lastActive = parent.active.decrementAndGet() == 0 ? 1 : 0;
                        // With no outstanding demand the value cannot be emitted yet, so it waits
                        // in the queue.
                        if (parent.requested.get() == 0L) {
                            ValueQueue waitingQueue = parent.getOrCreateQueue();
                            synchronized (waitingQueue) {
                                waitingQueue.offer(generated);

                            }

                        } else {
                            parent.downstream.onNext(generated);
                            ValueQueue waitingQueue = (ValueQueue) parent.queue.get();
                            // Example: the last source has finished and the queue is empty, so the
                            // errors are terminated and onError or onComplete is sent. The method
                            // returns with the work counter still held, so nothing emits
                            // afterwards.
                            if (lastActive != 0 && (waitingQueue == null || waitingQueue.isEmpty())) {
                                Throwable exception = parent.errors.terminate();
                                Subscriber target = parent.downstream;
                                if (exception != null) {
                                    target.onError(exception);

                                } else {
                                    target.onComplete();
                                }

                                return;
                            }

                            // The emitted value consumes one unit of demand.
                            ApiRequestHelper.subtractRequested(parent.requested, 1L);
                            // With bounded concurrency, a finished inner source frees a slot, so
                            // one more upstream item is requested.
                            if (parent.maxConcurrency != Integer.MAX_VALUE) {
                                parent.upstream.request(1L);
                            }
                        }


                        // If the counter drops back to zero, emission is over. A non-zero result
                        // means other threads signalled work meanwhile, so the drain loop
                        // continues.
                        if (parent.decrementAndGet() == 0) {
                            return;
                        }
                    }

                    parent.drainLoop();
                    return;

                } else {

                    int priority = parent.maxConcurrency;
                    AtomicInteger count = parent.active;
                    parent.set.delete(emitter);
                    if (parent.get() == 0 && parent.compareAndSet(0, 1)) {
                        int lastActive = count.decrementAndGet() == 0 ? 1 : 0;
                        ValueQueue queue = (ValueQueue) parent.queue.get();
                        // This is the same terminal check as the value path: the last active
                        // source plus an empty queue ends the stream.
                        if (lastActive != 0 && (queue == null || queue.isEmpty())) {
                            Throwable exception = parent.errors.terminate();
                            Subscriber target = parent.downstream;
                            if (exception != null) {
                                target.onError(exception);
                            } else {
                                target.onComplete();
                            }

                        } else {
                            if (priority != Integer.MAX_VALUE) {
                                parent.upstream.request(1L);
                            }

                            if (parent.decrementAndGet() != 0) {
                                parent.drainLoop();
                            }
                        }

                    } else {
                        // This caller lost the race for the work counter, so it only records
                        // completion, frees a slot and leaves the rest to drain.
                        count.decrementAndGet();
                        if (priority != Integer.MAX_VALUE) {
                            parent.upstream.request(1L);
                        }

                        parent.drain();
                    }
                }
            }
        }
    }
    @Override
    public final Object call() throws Exception {
        return this.source.call();
    }
}
