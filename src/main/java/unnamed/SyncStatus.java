/*
 * Possible outcomes of a sync attempt, from success to host, network, throttling, token and data
 * errors.
 */
package unnamed;

public enum SyncStatus {

    NONE,
    SUCCESS,
    UNKNOWN_HOST,
    UNKNOWN_FAILURE,
    NETWORK_PAUSED,
    URL_THROTTLING_ERROR,
    SESSION_TOKEN_EXPIRED,
    REFRESH_TOKEN_EXPIRED,
    INVALID_UUID,
    INVALID_DATA,
    INVALID_ATTEMPT;

    /**
     * Built once from values(), so the entries follow declaration order.
     */
    private static final ObservableList entries = new EntryListImpl(values());

}
