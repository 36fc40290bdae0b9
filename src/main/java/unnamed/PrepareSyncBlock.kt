/*
 * Runs one row lookup against the Apptics database, chosen by queryType, and returns its result.
 * Types 0, 3, 4 and any other value bind rowId into a prepared SQL query and run a callable
 * through CoroutineScopes2.queryRunner.runInTransaction with a fresh CancellationSignal; types 1
 * and 2 call loadDeviceInfoByRowId directly.
 */
package unnamed

import android.os.CancellationSignal
import com.zoho.apptics.core.AppticsDB

class PrepareSyncBlock(
    private val rowId: Int,
    private val queryType: Int,
) : suspend (AppticsDB) -> Any? {
    override suspend fun invoke(database: AppticsDB): Any? {
        val helper = CoroutineScopes2.queryRunner
        when (queryType) {
            0 -> {
                val deviceDao = database.e()
                // Finds device rows other than rowId that no EngagementStats, CrashStats,
                // NonFatalStats, ANRStats, FeedbackEntity or PNStats row refers to through
                // deviceRowId.
                val query = PreparedQuery.acquire(1, "\n        SELECT d.rowId FROM AppticsDeviceInfo d\n        WHERE d.rowId != ?\n        AND d.rowId NOT IN (SELECT DISTINCT deviceRowId FROM EngagementStats)\n        AND d.rowId NOT IN (SELECT DISTINCT deviceRowId FROM CrashStats)\n        AND d.rowId NOT IN (SELECT DISTINCT deviceRowId FROM NonFatalStats)\n        AND d.rowId NOT IN (SELECT DISTINCT deviceRowId FROM ANRStats)\n        AND d.rowId NOT IN (SELECT DISTINCT deviceRowId FROM FeedbackEntity)\n        AND d.rowId NOT IN (SELECT DISTINCT deviceRowId FROM PNStats)\n        ")
                // SQL bind indices start at 1, so index 1 fills the single ? placeholder with
                // rowId widened to Long.
                query.bindLong(1, rowId.toLong())
                val signal = CancellationSignal()
                return helper.runInTransaction(deviceDao.database as LocalDatabase, signal, DeviceRecordQuery(deviceDao, query, 3))
            }
            1, 2 -> {
                return database.e().loadDeviceInfoByRowId(rowId)
            }
            3 -> {
                val engagementDao = database.f()
                val query = PreparedQuery.acquire(1, "SELECT * FROM EngagementStats WHERE rowId = ?")
                query.bindLong(1, rowId.toLong())
                val signal = CancellationSignal()
                return helper.runInTransaction(engagementDao.database as LocalDatabase, signal, EngagementQueryCallable(engagementDao, query, 2))
            }
            4 -> {
                val userDao = database.l()
                val query = PreparedQuery.acquire(1, "SELECT * FROM AppticsUserInfo WHERE rowId = ?")
                query.bindLong(1, rowId.toLong())
                val signal = CancellationSignal()
                return helper.runInTransaction(userDao.database as LocalDatabase, signal, UserQueryCallable(userDao, query, 1))
            }
            else -> {
                val heatmapDao = database.h()
                val query = PreparedQuery.acquire(1, "SELECT * FROM HeatmapStats WHERE rowId = ?")
                query.bindLong(1, rowId.toLong())
                val signal = CancellationSignal()
                // This branch reads roomDatabase from its DAO where the others read database; each
                // is cast to LocalDatabase, which throws if the DAO holds another type.
                return helper.runInTransaction(heatmapDao.roomDatabase as LocalDatabase, signal, SessionStatsQuery(heatmapDao, query, 2))
            }
        }
    }
}
