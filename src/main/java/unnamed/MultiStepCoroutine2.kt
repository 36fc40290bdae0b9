package unnamed

import android.util.Log
import com.zoho.creator.a.services.CheckGalleryAppIsInstalledService
import kotlinx.coroutines.delay

/**
 * Suspend bodies used by the gallery-install check service, the comments
 * repository and the default HTTP response validation.
 */
class MultiStepCoroutine2 {

    // ─── 1. drainPendingRequests ────────────────────────────────────
    // Rechecks every pending request, stops the service once none remain,
    // otherwise waits ten seconds and starts over. Failures are logged and
    // the pass restarts.
    suspend fun drainPendingRequests(
        service: CheckGalleryAppIsInstalledService,
    ) {
        while (true) {
            var failure: Exception? = null
            var stopped = false
            try {
                for (entry in service.pendingRequests.entries) {
                    CheckGalleryAppIsInstalledService
                        .checkInstallationStatus(service, entry.value)
                }

                // The emptiness check and stopSelf run in one block synchronized on the map, so
                // code locking the same map cannot add a request between the check and the stop.
                stopped = synchronized(service.pendingRequests) {
                    if (service.pendingRequests.isEmpty()) {
                        // A null lastStartId throws here; the catch logs it and the loop starts
                        // another pass.
                        service.stopSelf(service.lastStartId!!)
                        true
                    } else {
                        false
                    }
                }
                if (!stopped) {
                    delay(10_000L)
                }
            } catch (thrown: Exception) {
                failure = thrown
            }

            if (failure != null) {
                Log.e("CheckGalleryAppIsInstalledService", failure.message.toString())
                // A failed pass waits the same ten seconds before restarting.
                delay(10_000L)
                continue
            }

            if (stopped) break
        }
    }

    // ─── 2. fetchCommentsOrFailure ──────────────────────────────────
    // On failure the result carries the snapshot count, or the current
    // count when shouldUseUnlockedCount is set.
    suspend fun fetchCommentsOrFailure(
        repo: CommentsRepository,
        snapshot: Int,
        shouldUseUnlockedCount: Boolean,
    ): Pair<FailureBase, Boolean> {
        val base: FailureBase = try {
            (repo.fetchComments(shouldUseUnlockedCount) as FailureBase)
        } catch (thrown: Throwable) {
            // The count is read after the failure only in the unlocked case; otherwise the
            // snapshot is kept.
            if (!shouldUseUnlockedCount) {
                FailureResult(snapshot, thrown)
            } else {
                val count = repo.lockedCounter().getCount()
                FailureResult(count, thrown)
            }
        }
        return Pair(base, shouldUseUnlockedCount)
    }

    // ─── 3. fetchCommentsWithIndex ──────────────────────────────────
    // Pairs the fetched page and its hash with the snapshot count, or the
    // current count when shouldUseUnlockedCount is set.
    suspend fun fetchCommentsWithIndex(
        repo: CommentsRepository,
        snapshot: Int,
        shouldUseUnlockedCount: Boolean,
    ): ValueWithIndex<Any?> {
        val value = repo.fetchPage()
        val index =
            if (!shouldUseUnlockedCount) snapshot
            else repo.lockedCounter().getCount()
        return ValueWithIndex(
            value = value,
            hash = value?.hashCode() ?: 0,
            index = index,
        )
    }

    // ─── 4. validateDefaultResponse ─────────────────────────────────
    // Turns a response with status 300 or above into an exception carrying
    // the decoded body, unless validation is disabled or already done.
    suspend fun validateDefaultResponse(
        wrapper: ResponseWrapper,
    ) {
        val shouldValidate = wrapper.response().attributes
            .get(ValidationAttributeKey.SKIP_DEFAULT_VALIDATION) as Boolean
        // Validation runs only when the attribute is true; the cast requires a Boolean value.
        if (!shouldValidate) {
            HttpLogger.logger.log(
                "Skipping default response validation for " +
                    wrapper.response().request.url,
            )
            return
        }

        val statusCode = wrapper.statusHolder().statusCode
        if (statusCode < 300) return
        if (wrapper.response().attributes.contains(HttpLogger.PLUGIN_KEY)) return

        val err = ValueCheck.readResponseBody(wrapper.response())
        // Marks the read response so that validating it again returns at the attribute check
        // instead of throwing twice.
        err.attributes.put(HttpLogger.PLUGIN_KEY, Unit)

        val savedResponse = err.responseWrapper()
        // A body that cannot be decoded becomes a placeholder, so the exception is still thrown.
        val body = try {
            ComposableLambdaFactory
                .decodeBody(savedResponse, Charsets.UTF_8)
        } catch (ignored: DecodeException) {
            "<body failed decoding>"
        }

        // Maps status to a kind: 500..599 gives 2, 400..499 gives 0, 300..399 gives 1; for
        // example, 404 gives kind 0. Codes of 600 and above get a plain ResponseException.
        val exception: ResponseException = when (statusCode) {
            in 500..599 -> RedirectOrClientException(savedResponse, body, 2)
            in 400..499 -> RedirectOrClientException(savedResponse, body, 0)
            in 300..399 -> RedirectOrClientException(savedResponse, body, 1)
            else -> ResponseException(savedResponse, body)
        }

        HttpLogger.logger.log(
            "Default response validation for " +
                wrapper.response().request.url +
                " failed with " + exception,
        )
        throw exception
    }
}
