/*
 * Schedules prefetching of a lazy-list item through the handler inside the current request. It
 * returns the new request handle, or zd5.a when no request is active.
 */
package unnamed;

public final class LazyPrefetchScheduler {
    public u21 currentRequest;
    public int lastIndex = -1;
    public int lastOffset = -1;
    public final c27 itemProvider;
    public int prefetchCount;
    public final MultiTypeHolder requestPool = new MultiTypeHolder(29);

    public LazyPrefetchScheduler(c27 itemProvider) {
        this.itemProvider = itemProvider;
    }

    public final g99 schedulePrefetch(int index, long constraints, boolean precompose, c27 scopeProvider) {
        u21 current = this.currentRequest;
        // Without a current request nothing is queued and the shared zd5.a result is returned.
        if (current != null) {
            ygc innerRequest = (ygc) current.e;
            xgc request = new xgc(current, index, this.requestPool, scopeProvider);
            request.d = new wr3(constraints);
            // For an s70 handler, priority 1 is used when precompose is true and 0 otherwise. Its
            // c flag makes sure it is posted only once, and while c stays set, later requests only
            // join the queue. Other handlers receive the request directly.
            if (innerRequest instanceof s70) {
                // Queue the request with its priority and post the dispatcher once.
                if (precompose) {
                    s70 dispatcher = (s70) innerRequest;
                    dispatcher.b.add(new PrefetchMessage(1, request));
                    if (!dispatcher.c) {
                        dispatcher.c = true;
                        dispatcher.a.post(dispatcher);
                    }
                } else {
                    s70 dispatcher2 = (s70) innerRequest;
                    dispatcher2.b.add(new PrefetchMessage(0, request));
                    if (!dispatcher2.c) {
                        dispatcher2.c = true;
                        dispatcher2.a.post(dispatcher2);
                    }
                }
            } else {
                innerRequest.a(request);
            }
            // Records the index under a trace label.
            f20.b0(index, "compose:lazy:schedule_prefetch:index");
            return request;
        }
        return zd5.a;
    }
}
