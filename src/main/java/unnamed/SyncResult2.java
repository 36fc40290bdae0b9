/*
 * Enumerates four result values in ordinal order: OK, TRANSIENT_ERROR, FATAL_ERROR and
 * INVALID_PAYLOAD.
 */
package unnamed;

public enum SyncResult2 {
    OK,
    TRANSIENT_ERROR,
    FATAL_ERROR,
    INVALID_PAYLOAD;

    SyncResult2() {
    }
}
