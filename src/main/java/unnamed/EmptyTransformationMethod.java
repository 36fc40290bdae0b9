/*
 * Creates a single instance once, during class initialization, and keeps it in the static field
 * instance.
 */
package unnamed;

public final class EmptyTransformationMethod extends DiffCallbackBase {
    public static final EmptyTransformationMethod instance;

    static {
        EmptyTransformationMethod emptyTransformationMethod = new EmptyTransformationMethod();
        instance = emptyTransformationMethod;
    }
}
