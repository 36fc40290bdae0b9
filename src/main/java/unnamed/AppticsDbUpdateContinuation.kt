/*
 * Runs one database step for an AppticsJwtInfo request. Update types 2 and 3 load device info by
 * altId when useAltId is set, else by primaryId, and return it; any other type hands the request
 * to queryAsync and returns Unit.
 */
package unnamed

import com.zoho.apptics.core.AppticsDB

class AppticsDbUpdateContinuation(
    private val request: AppticsJwtInfo,
    private val updateType: Int,
) : suspend (AppticsDB) -> Any? {
    override suspend fun invoke(database: AppticsDB): Any? {
        when (updateType) {
            2, 3 -> {
                val deviceDao = database.e()
                val s = if (request.useAltId) {
                    request.altId
                } else {
                    request.primaryId
                }
                return deviceDao.loadDeviceInfoById(s)
            }
            else -> {
                database.i().queryAsync(request)
                return Unit
            }
        }

    }
}
