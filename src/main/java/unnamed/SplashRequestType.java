package unnamed;

/**
 * The kinds of work the splash runs, each with its own loader and error views
 * (com.zoho.creator.app.SplashPropertiesFactory.createProperties, matched by ordinal): the start-up
 * work of a signed-in user, the sign-in itself, and opening a deep link.
 */
public enum SplashRequestType {
    INITIAL_PROCESS,
    LOGIN_PROCESS,
    DEEP_LINKING
}
