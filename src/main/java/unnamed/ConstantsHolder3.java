package unnamed;

/**
 * Holds only the shared Companion instance, created once when the class loads.
 */
public abstract class ConstantsHolder3 {
    public static final ConstantProvider Companion = new ConstantProvider();
}
