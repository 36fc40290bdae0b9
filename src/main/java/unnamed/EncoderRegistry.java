/*
 * Holds one shared StaticLocalProvider, created once during class initialization from a
 * DefaultValueLambda built with 1.
 */
package unnamed;

public abstract class EncoderRegistry {
    public static final StaticLocalProvider provider;

    static {
        DefaultValueLambda factory = new DefaultValueLambda(1);
        provider = new StaticLocalProvider(factory);
    }
}
