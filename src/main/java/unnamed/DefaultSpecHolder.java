/*
 * Exposes the shared DefaultSpec.INSTANCE singleton as a constant that every implementer inherits.
 */
package unnamed;

public interface DefaultSpecHolder {
    public static final DefaultSpec DEFAULT_SPEC = DefaultSpec.INSTANCE;
}
