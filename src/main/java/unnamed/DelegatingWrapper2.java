/*
 * Holds a non-null CaptureResult2 as a FilterOption; a null source fails at the constructor's
 * getClass call.
 */
package unnamed;

public final class DelegatingWrapper2 implements FilterOption {

    public final CaptureResult2 source;

    public DelegatingWrapper2(CaptureResult2 source) {
        super();
        source.getClass();
        this.source = source;
    }
}
