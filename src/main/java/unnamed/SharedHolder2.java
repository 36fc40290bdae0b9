/*
 * Holds one shared NullableValueFactory, built once at class load around a new VisualDataRegistry.
 */
package unnamed;

public abstract class SharedHolder2 {
    public static final NullableValueFactory instance;

    static {
        VisualDataRegistry visualDataRegistry0 = new VisualDataRegistry(24);
        instance = new NullableValueFactory(visualDataRegistry0);
    }
}
