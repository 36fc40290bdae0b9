/*
 * Either runs an authenticated sync or delivers a loaded value, depending on which constructor
 * built the object. The sync reads device info from the device store and returns any failed store
 * result unchanged. It can prepare and look up a user, then switches to newer device info when the
 * current one is stale. With that info it fetches a token and calls the callback, resets stored
 * data on invalid-data errors, and retries once if the session token has expired. Delivery loads
 * from the holder's query with the counter's current value and passes the result to the sink.
 */
package unnamed

import kotlinx.coroutines.withContext

class AuthRetryCoroutine private constructor(
    private val variant: Int,
    private val owner: ExceptionApi?,
    private val index: Int,
    private val attempt: Int,
    private val callback: UnaryFunction?,
    private val sink: ResultSink?,
    private val queryHolder: QueryHolder?,
    private val counterOwner: CounterOwner?
) {
    /**
     * Selects variant 0 and leaves the delivery fields null, so only runSync may run for this
     * object.
     */
    constructor(owner: ExceptionApi, index: Int, attempt: Int, callback: UnaryFunction) :
        this(0, owner, index, attempt, callback, null, null, null)

    /**
     * Selects variant 1 with owner and callback null, so only runDelivery may run.
     */
    constructor(sink: ResultSink, queryHolder: QueryHolder, index: Int, counterOwner: CounterOwner) :
        this(1, null, index, 0, null, sink, queryHolder, counterOwner)

    suspend fun run(): Any = when (variant) {
        0 -> runSync()
        else -> runDelivery()
    }

    private suspend fun runSync(): SyncResult {
        val api = owner!!
        val onResult = callback!!
        val userStore = api.userStore
        val deviceStore = api.deviceStore
        // A null result here and at each later step ends the sync with a failed SyncResult marked
        // UNKNOWN_FAILURE.
        var info = withContext(deviceStore.dispatcher, ArityContinuation(deviceStore, index, null, 0)) as AppticsDeviceInfo?
            ?: return SyncResult(null).apply {
                success = false
                markError(SyncErrorType.UNKNOWN_FAILURE)
            }
        // This store check gates the whole sync; a failed result goes back to the caller as it is.
        var result = withContext(deviceStore.dispatcher, ArityContinuation(deviceStore, 0, null, 1)) as SyncResult
        if (!result.success) {
            return result
        }
        // An attempt of -1 runs without a user
        val user: AppticsUserInfo?
        if (attempt == -1) {
            user = null
        } else {
            result = userStore.prepareUser(attempt, false)
            if (!result.success) {
                return result
            }
            user = ContextRunner.run(userStore.dispatcher, UserLookupTask(attempt, null, 4)) as AppticsUserInfo?
        }
        val latest = deviceStore.fetchLatest()
            ?: return SyncResult(null).apply {
                success = false
                markError(SyncErrorType.UNKNOWN_FAILURE)
            }
        // Captured before info may be replaced, so the lookup below uses the original device's id.
        val deviceId = info.deviceId
        // For stale info, a matching latest entry is reused without a lookup. Otherwise the device
        // is looked up by id and, if still stale, refreshed through its own index before it is
        // read again.
        if (!api.isCurrent(info)) {
            if (deviceId == latest.deviceId) {
                info = latest
            } else {
                info = withContext(deviceStore.dispatcher, DeviceLookupTask(deviceStore, deviceId, null, 1)) as AppticsDeviceInfo?
                    ?: return SyncResult(null).apply {
                        success = false
                        markError(SyncErrorType.UNKNOWN_FAILURE)
                    }
                if (!api.isCurrent(info)) {
                    result = withContext(deviceStore.dispatcher, ArityContinuation(deviceStore, info.index, null, 1)) as SyncResult
                    if (!result.success) {
                        return result
                    }
                    info = withContext(deviceStore.dispatcher, ArityContinuation(deviceStore, info.index, null, 0)) as AppticsDeviceInfo?
                        ?: return SyncResult(null).apply {
                            success = false
                            markError(SyncErrorType.UNKNOWN_FAILURE)
                        }
                }
            }
        }
        // Info without details fails before any token is requested.
        if (info.details() == null) {
            return SyncResult(null).apply {
                success = false
                markError(SyncErrorType.UNKNOWN_FAILURE)
            }
        }
        // Any attempt other than -1 uses the user token key; for example, attempt 3 picks
        // userTokenKey and -1 picks guestTokenKey.
        val token = api.tokenProvider.fetchToken(
            if (attempt != -1) info.userTokenKey else info.guestTokenKey,
            deviceId = info.deviceId
        ) ?: return SyncResult(null).apply {
            success = false
            markError(SyncErrorType.UNKNOWN_FAILURE)
        }
        val response = onResult.call(api.client, token, info, user)
        if (!response.success) {
            val errorType = response.errorType
            // The reset runs on the resetter's dispatcher, and the failed response is still
            // returned afterwards.
            if (errorType == SyncErrorType.INVALID_DATA || errorType == SyncErrorType.INVALID_ATTEMPT) {
                val resetter = api.resetter
                withContext(resetter.dispatcher, ResetTask(resetter, null, 0))
            }
        }
        if (response.success || response.errorType != SyncErrorType.SESSION_TOKEN_EXPIRED) {
            return response
        }
        // An expired session token is fetched again with a forced refresh and the call is retried once
        val refreshedToken = api.tokenProvider.fetchToken(
            if (attempt != -1) info.userTokenKey else info.guestTokenKey,
            true,
            deviceId = info.deviceId
        ) ?: return SyncResult(null).apply {
            success = false
            markError(SyncErrorType.UNKNOWN_FAILURE)
        }
        // The retried response is returned as is, so at most two calls are made.
        return onResult.call(api.client, refreshedToken, info, user)
    }

    private suspend fun runDelivery() {
        val target = sink!!
        val holder = queryHolder!!
        // The counter is read at delivery time, so the load uses its value at this moment.
        val count = counterOwner!!.counter.current()
        target.deliver(holder.query.value.load(index, count))
    }
}
