/*
 * Adds a sync timestamp and a sync session object to CursorUtil.
 */
package unnamed;

public final class OfflineSyncState extends CursorUtil {

    public long syncTimestamp;
    public CallbackItem syncSession;

}
