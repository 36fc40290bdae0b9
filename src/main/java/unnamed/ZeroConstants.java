package unnamed;

/**
 * Loading this class also forces the secondary factory to initialize.
 */
public abstract class ZeroConstants {
    public static final int NONE;

    static {
        NONE = 0;
        // Reading the value forces its lazy initialization.
        Factory value = (Factory) DefaultFactories.secondaryFactory.getValue();
    }
}
