/*
 * Binds a coroutine scope to a helper and to a listener, which receives this instance once the
 * scope is stored.
 */
package unnamed;

public final class LazyBinding {
    public final CreatorHttpHelper handlers = new CreatorHttpHelper(26);
    public final CoroutineScope source;
    public final MultiTableInsertionAdapter listener;

    public LazyBinding(CoroutineScope coroutineScope) {
        this.source = coroutineScope;
        this.listener = new MultiTableInsertionAdapter(this, 19);
    }
}
