/*
 * Implements SubmitRequest by keeping the NoopEventMarker passed to its constructor in a final
 * field.
 */
package unnamed;

public final class ConverterWrapper implements SubmitRequest {
    public final NoopEventMarker wrapped;

    public ConverterWrapper(NoopEventMarker wrapped) {
        this.wrapped = wrapped;
    }
}
