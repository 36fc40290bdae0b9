/*
 * Runs one app-related call for appInfo, chosen by stateIndex. Branches 0, 1 and 3 return the
 * repository's result directly. Branch 2 swallows only ApiException and returns Unit. Branch 4
 * logs any non-cancellation failure and returns Unit. The default branch returns fetchAppInfo's
 * result on success, or Unit after logging a failure.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

class ResourceSupplier(
    private val stateIndex: Int,
    private val appInfo: AppDetails,
) {
    suspend fun run() = when (stateIndex) {
        0 -> {
            val appActionsRepository = CreatorApiClient.instance.appActionsRepository
            appActionsRepository.query(appInfo)
        }
        1 -> {
            val appActionsRepository2 = CreatorApiClient.instance.appActionsRepository
            appActionsRepository2.fetch(appInfo)
        }
        2 -> {
            try {
                val creatorApiClient = CreatorApiClient.instance
                // Null fields are passed as empty strings rather than failing the call.
                val username = appInfo.username ?: ""
                val templateType = appInfo.templateType ?: ""
                creatorApiClient.prepareApp(username, templateType)
            } catch (unused: ApiException) {
            }
            Unit
        }
        3 -> {
            val appActionsRepository3 = CreatorApiClient.instance.appActionsRepository
            appActionsRepository3.load(appInfo)
        }
        4 -> {
            try {
                val creatorApiClient2 = CreatorApiClient.instance
                val repository = creatorApiClient2.appInfoRepository()
                repository.fetchAppInfo(appInfo, true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                val msg = ErrorMessages.join("Exception while fetching app info ::: ", e.message)
                val logger = Logger9.shared
                val level = LogLevel3.Error
                val emitter = logger.config
                // Logs only when the configured minimum level is at or below Error.
                if (emitter.minLevel.compareTo(level) <= 0) {
                    logger.log(level, "Acme App", msg, null)
                }
            }
            Unit
        }
        else -> {
            try {
                val creatorApiClient3 = CreatorApiClient.instance
                val repository2 = creatorApiClient3.appInfoRepository()
                repository2.fetchAppInfo(appInfo, true)
            } catch (e: CancellationException) {
                throw e
            } catch (th: Throwable) {
                val msg2 = ErrorMessages.join("Exception while fetching app info ::: ", th.message)
                val logger2 = Logger9.shared
                val level2 = LogLevel3.Error
                val emitter2 = logger2.config
                if (emitter2.minLevel.compareTo(level2) <= 0) {
                    logger2.log(level2, "Acme App", msg2, null)
                }
                Unit
            }
        }
    }
}
