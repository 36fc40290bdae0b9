/*
 * Holds one shared NullableValueFactory built around a ValueProducer created with argument 21.
 */
package unnamed;

public abstract class SharedConfig {

    public static final NullableValueFactory defaultOptions = new NullableValueFactory(new ValueProducer(21));
}
