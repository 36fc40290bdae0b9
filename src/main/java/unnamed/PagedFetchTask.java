/*
 * Supplies futures for a range of items, given by start and count, each completed by a coroutine
 * launched in the source's scope. The two fetch methods differ only in the mode passed to
 * FetchPageLambda (1 or 0) and in the class first stored as the holder's tag.
 */
package unnamed;

public final class PagedFetchTask implements FuturePairSource {
    public final int count;
    public final int start;
    public final CaptureSessionHolder source;

    public PagedFetchTask(CaptureSessionHolder source, int start, int count) {
        this.source = source;
        this.start = start;
        this.count = count;
    }

    @Override
    public final ListenableFuture fetchPrimary() {
        CaptureSessionHolder state = this.source;
        CoroutineScope4 viewModelScope = state.scopeOwner.scope;
        // The holder ties the future to the coroutine: FetchPageLambda receives it, and its tag
        // begins as a class marker before being replaced by what launch returns.
        FutureCompleterHolder holder = new FutureCompleterHolder();
        holder.result = new SettableSignal();
        final CompleterFuture future = new CompleterFuture(holder);
        holder.future = future;
        holder.tag = AccountMapper.class;
        try {
            holder.tag = CoroutineLauncher.launch(viewModelScope, null, null, new FetchPageLambda(holder, null, state, this.start, this.count, 1), 3);
        } catch (Exception e) {
            future.setFailure(e);
        }
        return future;
    }

    @Override
    public final ListenableFuture fetchSecondary() {
        CaptureSessionHolder state = this.source;
        CoroutineScope4 viewModelScope = state.scopeOwner.scope;
        FutureCompleterHolder holder = new FutureCompleterHolder();
        holder.result = new SettableSignal();
        final CompleterFuture future = new CompleterFuture(holder);
        holder.future = future;
        // Matches fetchPrimary apart from the MediaUtils3 tag and mode 0.
        holder.tag = MediaUtils3.class;
        try {
            holder.tag = CoroutineLauncher.launch(viewModelScope, null, null, new FetchPageLambda(holder, null, state, this.start, this.count, 0), 3);
        } catch (Exception e) {
            future.setFailure(e);
        }
        return future;
    }
}
