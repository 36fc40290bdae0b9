/*
 * Defines a zero index constant and builds a LazyValue during class initialization.
 */
package unnamed;

public abstract class SharedDefaults2 {
    public static final int ZERO_INDEX;

    static {
        ZERO_INDEX = 0;
        InstanceFactory factory = new InstanceFactory(1);
        new LazyValue(factory);
    }
}
