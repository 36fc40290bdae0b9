package unnamed;

public interface Startable {

    // Evaluated when the interface is initialized, which also initializes the startup state.
    boolean INITIALIZED = initialize();

    /**
     * The value is always true; reading the instance forces the startup state to initialize.
     */
    static boolean initialize() {
        StartupState instance = StartupState.INSTANCE;
        return true;
    }
}
