/*
 * Shares one NullableValueFactory, built over a CacheSettings created with 10, as
 * DEFAULT_DELEGATE.
 */
package unnamed;

public abstract class ProgressDefaults {
    public static final NullableValueFactory DEFAULT_DELEGATE = new NullableValueFactory(new CacheSettings(10));
}
