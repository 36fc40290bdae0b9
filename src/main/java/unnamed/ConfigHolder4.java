/*
 * Pairs a ConnectionResult, which must not be null, with an integer code.
 */
package unnamed;

public final class ConfigHolder4 {
    public final ConnectionResult connectionResult;
    public final int code;

    public ConfigHolder4(ConnectionResult connectionResult, int i) {
        BaseAuthHandler.requireNonNull(connectionResult);
        this.connectionResult = connectionResult;
        this.code = i;
    }
}
