package unnamed;

/**
 * Request whose result is built lazily on first access and then reused.
 */
public final class LazyConfigRequest extends LazyRequest implements rs8 {
    public final LazyValue3 lazyValue2;
    @Override
    public final ss8 getResult() {
        return (ss8)lazyValue2.getValue();
    }

    public LazyConfigRequest(final is8 is8, final String s, final String s2, final Object o) {
        s.getClass();
        s2.getClass();
        super(is8, s, s2, o);
        // PUBLICATION mode lets concurrent first reads each compute, but only one result is kept.
        this.lazyValue2 = DragCallback.lazy(LazyMode.PUBLICATION, new LazyValueFactory(this, 25));

    }

    public LazyConfigRequest(final is8 is8, final rnc rnc) {
        rnc.getClass();
        super(is8, rnc);
        this.lazyValue2 = DragCallback.lazy(LazyMode.PUBLICATION, new LazyValueFactory(this, 25));

    }
}
