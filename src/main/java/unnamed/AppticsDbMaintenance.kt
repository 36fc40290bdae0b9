/*
 * Hands DAO callables to RoomCalls.executor, each with that DAO's own database and true as
 * arguments.
 */
package unnamed

import com.zoho.apptics.core.AppticsDB

class AppticsDbMaintenance(private val db: AppticsDB, private val mode: Int) {
    suspend fun run() {
        val executor = RoomCalls.executor
        // Mode 0 runs only the l() DAO's callable; any other mode runs e(), l(), then i(), in that
        // order.
        if (mode == 0) {
            val stateDao = db.l()
            executor.execute(stateDao.database, true, StateDaoCallable(stateDao, 1))
            return
        }
        val sessionDao = db.e()
        executor.execute(sessionDao.database, true, DaoCallable(sessionDao, 1))
        val stateDao = db.l()
        executor.execute(stateDao.database, true, StateDaoCallable(stateDao, 1))
        val networkDao = db.i()
        executor.execute(networkDao.database, true, DaoCallable(networkDao, 6))
    }
}
