/*
 * Holds one shared ComposableLambda3, built at class load around ConfigValues.INSTANCE, as
 * DEFAULT_CONFIG.
 */
package unnamed;

public abstract class ConstantsHolder2 {
    public static final ComposableLambda3 DEFAULT_CONFIG = new ComposableLambda3(127448943, false, ConfigValues.INSTANCE);
}
