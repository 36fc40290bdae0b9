/*
 * Maps each deployment environment constant to the matching Environment2 value string.
 */
package unnamed;

public final class EnvironmentUrls {

    public static String urlFor(Environment3 env) {
        switch (env) {
            case DEVELOPMENT:
                return Environment2.DEVELOPMENT.getValue();
            case STAGE:
                return Environment2.STAGE.getValue();
            case PRODUCTION:
                return Environment2.PRODUCTION.getValue();
            // Any other value is reported as an illegal state, and null is returned.
            default:
                IllegalStateHandler.reportIllegalState();
                return null;
        }
    }
}
