/*
 * Runs TransactionCallable3 with the metric DAO and the stats inside a transaction on that DAO's
 * database.
 */
package unnamed

import com.zoho.apptics.core.AppticsDB

internal suspend fun dbFlushCoroutine(db: AppticsDB, stats: EngagementStats, variant: Int) {
    val repo = db.getMetricDao()
    // Any nonzero variant is collapsed to 1.
    ApiHelper.runInTransactionWithFlag(repo.database, true, TransactionCallable3(repo, stats, if (variant == 0) 0 else 1))
}
