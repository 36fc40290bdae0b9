/*
 * Runs one user-state database operation against an AppticsDB and picks it by variant. Variants 0
 * to 2 run their callable or function in a transaction on the database behind db.l(), variant 3
 * opens the transaction on db itself, and any other value saves the user with no transaction.
 */
package unnamed

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.zoho.apptics.core.AppticsDB

class AppticsDbCoroutine(
    private val state: AppticsUserInfo,
    private val variant: Int
) {
    // The variant selects which database operation runs for the user
    suspend fun run(db: AppticsDB): Any? {
        return when (variant) {
            0 -> {
                val stateDao = db.l()
                // The second argument true asks Room to wrap the callable in a transaction; the
                // callable's value becomes the result.
                CoroutinesRoom.execute(
                    stateDao.database as RoomDatabase, true,
                    TransactionCallable(stateDao, state, 0)
                )
            }
            1, 2 -> {
                val stateDao = db.l()
                (stateDao.database as RoomDatabase).withTransaction(
                    MultiCaseFunction2(25, stateDao, state)
                )
                // Variants 1 and 2 drop the transaction's value and return Unit.
                Unit
            }
            3 -> db.withTransaction(SuspendStateMachine6(db, state, null, 4))
            else -> {
                val stateDao = db.l()
                stateDao.saveUser(state)
                Unit
            }
        }
    }
}
