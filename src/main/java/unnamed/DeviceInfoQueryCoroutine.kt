/*
 * Runs one of several Apptics database operations, chosen by kind, for the row ids given at
 * construction. Most kinds cast the receiver to AppticsDB, fetch a dao and hand a callable to
 * RoomCoroutines.execute; kind 5 instead expects an AppDao and calls pendingCount. Kinds 3 and 4
 * build their own IN query and return its result, while every other kind discards what execute
 * produces and returns Unit.
 */
package unnamed

import android.os.CancellationSignal

import com.zoho.apptics.core.AppticsDB

class DeviceInfoQueryCoroutine(private val rowIds: List<Int?>, private val kind: Int) {

    suspend operator fun invoke(value: Any): Any? {
        // Any kind outside 0 to 6 falls to the non-fatal branch, so an unknown kind never fails
        // the dispatch itself.
        when (kind) {
            0 -> {
                val dao = (value as AppticsDB).engagementDao()
                RoomCoroutines.execute(dao.db, true, EngagementRowsCallable(dao, rowIds, 1))
            }
            1 -> {
                val dao = (value as AppticsDB).deviceInfoDao()
                RoomCoroutines.execute(dao.db, true, ApiHelper(5, dao, rowIds))
            }
            2 -> {
                val dao = (value as AppticsDB).sessionDao()
                RoomCoroutines.execute(dao.db, true, ApiHelper(10, dao, rowIds))
            }
            3 -> {
                val dao = (value as AppticsDB).deviceInfoDao()
                val sb = StringBuilder()
                sb.append("SELECT anonymousId FROM AppticsDeviceInfo WHERE rowId IN (")
                val size = rowIds.size
                SqlPlaceholders.appendPlaceholders(size, sb)
                val query = BoundQuery.acquire(size, sb.append(") AND anonymousId != ''").toString())
                // Each id gets one bound argument from index 1 onward, in list order; for three
                // ids the loop binds indexes 1, 2 and 3, and a null id is bound as NULL rather
                // than skipped, so the later positions stay aligned.
                var index = 1
                for (rowId in rowIds) {
                    if (rowId == null) {
                        query.bindNull(index)
                    } else {
                        query.bindLong(index, rowId.toLong())
                    }
                    index++
                }
                return RoomCoroutines.execute(dao.db, CancellationSignal(), DeviceRecordQuery(dao, query, 5))
            }
            4 -> {
                val dao = (value as AppticsDB).deviceInfoDao()
                val sb2 = StringBuilder()
                sb2.append("SELECT deviceId FROM AppticsDeviceInfo WHERE rowId IN (")
                val size = rowIds.size
                SqlPlaceholders.appendPlaceholders(size, sb2)
                val query = BoundQuery.acquire(size, sb2.append(") AND deviceId != ''").toString())
                var index = 1
                for (rowId in rowIds) {
                    if (rowId == null) {
                        query.bindNull(index)
                    } else {
                        query.bindLong(index, rowId.toLong())
                    }
                    index++
                }
                return RoomCoroutines.execute(dao.db, CancellationSignal(), DeviceRecordQuery(dao, query, 4))
            }
            5 -> {
                // Here the receiver must be an AppDao, not an AppticsDB as in the other branches.
                pendingCount(rowIds, value as AppDao)
            }
            6 -> {
                val dao = (value as AppticsDB).crashDao()
                RoomCoroutines.execute(dao.db, true, CrashRowsCallable(dao, rowIds, 3))
            }
            else -> {
                val dao = (value as AppticsDB).nonFatalDao()
                RoomCoroutines.execute(dao.db, true, NonFatalStatsDao(dao, rowIds, 4))
            }
        }
        return Unit
    }
}
