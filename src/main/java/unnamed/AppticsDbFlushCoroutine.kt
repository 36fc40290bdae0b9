package unnamed

import com.zoho.apptics.core.AppticsDB

private suspend fun AppticsDB.appticsDbFlush(sink: SessionStats, variant: Int) {
    val dao = crashDao()
    // variant 0 runs callable mode 1, variant 1 runs mode 0
    val worker = TransactionCallable2(dao, sink, if (variant == 0) 1 else 0)
    // The flag is true and the transaction runs against the crash DAO's own database.
    CoroutineScopes2.executor.runInTransactionWithFlag(dao.database, true, worker)
}
