/*
 * Queries the event DAO when the variant is 0 and the log DAO for any other variant, over the
 * range's ids and timestamp.
 */
package unnamed

import com.zoho.apptics.core.AppticsDB

internal suspend fun queryCoroutine(db: AppticsDB, range: SyncRange, variant: Int): Any =
    if (variant == 0) {
        db.getEventDao().query(range.startId, range.endId, 0, range.timestamp)
    } else {
        db.getLogDao().query(range.startId, range.endId, 0, range.timestamp)
    }
