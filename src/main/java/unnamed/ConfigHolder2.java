package unnamed;

/**
 * Holds one shared NullableValueFactory built from LocalProviderFactory kind 7.
 */
public abstract class ConfigHolder2 {
    public static final NullableValueFactory factory = new NullableValueFactory(new LocalProviderFactory(7));
}
