/*
 * Turns each SsoApiHelper call into a throwing suspend call: every method forwards its arguments
 * to one delegate method, throws the result's error when the result reports failure, and otherwise
 * returns its value. A successful result whose value is null ends in a NullPointerException from
 * !!, as does a failed result that carries no error.
 */
package unnamed

class CoroutineCallGateway(val delegate: SsoApiHelper) {
    suspend fun requestSession(app: AppDetails): Any? {
        val result = delegate.getUnreadCount(app)
        if (result.isFailure()) {
            // The error is rethrown as is, so callers see the delegate's own exception type rather
            // than a wrapper.
            throw result.error!!
        }
        return result.value!!
    }

    suspend fun requestWithArgs(
        app: AppDetails,
        query: String?,
        request: SessionRequest,
    ): Any? {
        val result = delegate.fetchUserInfoById(app, query, request)
        if (result.isFailure()) {
            throw result.error!!
        }
        return result.value!!
    }

    suspend fun requestStatus(): Any? {
        val result = delegate.fetchNotificationIds()
        if (result.isFailure()) {
            throw result.error!!
        }
        return result.value!!
    }

    suspend fun requestBatch(
        first: String?,
        second: String?,
        third: String?,
        marker: AbstractMarker2,
    ): Any? {
        val result = delegate.fetchNotificationItem(first, second, third, marker)
        if (result.isFailure()) {
            throw result.error!!
        }
        return result.value!!
    }

    /**
     * Method names here do not match what they forward to; requestRecords, for instance, calls
     * markAllNotificationsRead, so check the delegate call before relying on the name.
     */
    suspend fun requestRecords(app: AppDetails): Any? {
        val result = delegate.markAllNotificationsRead(app)
        if (result.isFailure()) {
            throw result.error!!
        }
        return result.value!!
    }

    suspend fun requestUpdate(
        app: AppDetails,
        request: FetchRequest,
    ): Any? {
        val result = delegate.markNotificationRead(app, request)
        if (result.isFailure()) {
            throw result.error!!
        }
        return result.value!!
    }

    suspend fun requestDelete(
        app: AppDetails,
        request: FetchRequest,
    ): Any? {
        val result = delegate.setNotificationReadState(app, request)
        if (result.isFailure()) {
            throw result.error!!
        }
        return result.value!!
    }

    suspend fun requestCount(app: AppDetails): Any? {
        val result = delegate.fetchValidatedToken(app)
        if (result.isFailure()) {
            throw result.error!!
        }
        return result.value!!
    }
}
