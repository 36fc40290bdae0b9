/*
 * Holds two shared LazyValue instances, built from ValueFactory with the arguments 10 and 12.
 */
package unnamed;

public abstract class DefaultSpecs {
    public static final LazyValue tenSpec;
    public static final LazyValue twelveSpec;

    static {
        ValueFactory valueFactory = new ValueFactory(10);
        tenSpec = new LazyValue(valueFactory);
        twelveSpec = new LazyValue(new ValueFactory(12));
    }
}
