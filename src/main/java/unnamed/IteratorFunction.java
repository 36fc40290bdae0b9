/*
 * Function reference object that maps an IterableSource argument to its iterator.
 */
package unnamed;

public final class IteratorFunction extends FunctionReference2 implements UnaryFunction {
    /**
     * Shared instance that names the iterator method together with its JVM descriptor.
     */
    public final static IteratorFunction ITERATOR =
            new IteratorFunction(1, 0, IterableSource.class, "iterator", "iterator()Ljava/util/Iterator;");

    public IteratorFunction(int value, int unboxedValById, Class callbacks, String fragment, String uri) {
        super(value, unboxedValById, callbacks, fragment, uri);
    }

    @Override
    public Object invoke(final Object ins) {
        final IterableSource p0 = (IterableSource) ins;
        // getClass() rejects a null argument with a NullPointerException.
        p0.getClass();

        return p0.iterator();
    }
}
