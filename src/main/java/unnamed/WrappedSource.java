/*
 * A SourceState that carries a single CallbackItem as its source.
 */
package unnamed;

public final class WrappedSource extends SourceState {
    public final CallbackItem source;

    public WrappedSource(final CallbackItem source) {
        this.source = source;
    }
}
