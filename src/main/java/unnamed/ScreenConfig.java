/*
 * Pairs a coroutine scope with its own MultiTableInsertionAdapter, created with 20 for each
 * instance.
 */
package unnamed;

public final class ScreenConfig {
    public final CoroutineScope config;
    public final MultiTableInsertionAdapter buffer;

    public ScreenConfig(CoroutineScope config) {
        super();
        this.config = config;
        this.buffer = new MultiTableInsertionAdapter(20);
    }
}
