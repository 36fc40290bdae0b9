/*
 * Holds two shared static instances, created once when the class loads.
 */
package unnamed;

public abstract class DefaultComponents {
    public static final NullableValueFactory mainFactory = new NullableValueFactory(new DefaultValueLambda(2));
    public static final ComposeLambda6 idGenerator = new ComposeLambda6(21);
}
