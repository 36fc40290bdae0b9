/*
 * Acts as a suspend function over an AppticsDB. It runs an AppticsDeviceSessionCallable in a
 * transaction on the host of the object returned by e(), cast to LocalDatabase.
 */
package unnamed

import com.zoho.apptics.core.AppticsDB

class AppticsDbSuspendLambda (
    private val owner: AppticsDeviceInfo,
    private val caseIndex: Int
) : suspend (AppticsDB) -> Any? {

    override suspend fun invoke(appticsDB: AppticsDB): Any? {
        val sessionDAO = appticsDB.e()
        // Case index 0 or 1 passes 0 to the callable and returns the transaction result; any other
        // index passes 1 and returns Unit, dropping the result.
        return when (caseIndex) {
            0, 1 -> {
                CoroutineScopes2.runInTransactionWithFlag(
                    scope = sessionDAO.host as LocalDatabase,
                    tryTransaction = true,
                    callable = AppticsDeviceSessionCallable(sessionDAO, owner, 0)
                )
            }

            else -> {
                CoroutineScopes2.runInTransactionWithFlag(
                    scope = sessionDAO.host as LocalDatabase,
                    tryTransaction = true,
                    callable = AppticsDeviceSessionCallable(sessionDAO, owner, 1)
                )
                Unit
            }
        }
    }
}
