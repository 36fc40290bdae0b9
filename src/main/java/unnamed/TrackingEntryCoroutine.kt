/*
 * Runs a tracking or stats DAO task for one row and timestamp through DatabaseRunner, passing true
 * each time.
 */
package unnamed

import com.zoho.apptics.core.AppticsDB

suspend fun trackingEntryCoroutine(db: AppticsDB, rowId: Int, timeStamp: Long) {
    val dao = db.f()
    DatabaseRunner.execute(dao.database, true, TrackingDaoTask(dao, timeStamp, rowId, 1))
}

suspend fun statsEntryCoroutine(db: AppticsDB, rowId: Int, timeStamp: Long) {
    val dao = db.h()
    DatabaseRunner.execute(dao.database, true, StatsDaoTask(dao, timeStamp, rowId, 0))
}
