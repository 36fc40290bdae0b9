/*
 * Pairs a FieldPresenter with a mutable count that starts at 1.
 */
package unnamed;

public final class SourceCursor {

    public final FieldPresenter presenter;
    public int count;

    public SourceCursor(FieldPresenter wrappedSourceCursor) {
        this.presenter = wrappedSourceCursor;
        this.count = 1;
    }
}
