/*
 * Holds a shared LazyValue built over StaticValueFactory(13); the static block also creates four
 * more LazyValues whose references are not kept.
 */
package unnamed;

public abstract class FactoryHolder2 {
    public static final LazyValue defaultFactory;

    static {
        defaultFactory = new LazyValue(new StaticValueFactory(13));
        new LazyValue(new StaticValueFactory(14));
        new LazyValue(new StaticValueFactory(15));
        new LazyValue(new StaticValueFactory(16));
        new LazyValue(new StaticValueFactory(17));
    }
}
