package unnamed

/**
 * Wraps the remote calls for one app. The local store and database are changed only after the
 * remote call reports success, and only when a listener is set.
 */
class ItemActionHandler(
    val remoteSource: Counter6,
    val listener: ServiceHelper?
) {

    /**
     * Runs the paged request for the app.
     *
     * @param activity The app whose id and name are sent.
     * @param page The page passed to the request.
     * @return The data of the result; the result's error is thrown when the request failed.
     */
    suspend fun loadItems(activity: AppDetails, page: UserList): Any {
        // loadItems and loadItemsOfKind build the same request type and differ only in the last
        // argument to AppPageRequest and ResponseParser.
        val result = RequestExecutor.shared.execute(
            AppPageRequest(activity.appId!!, activity.appName!!, page, null, 0),
            ResponseParser(2, null, 0)
        )
        // A failed result rethrows its own error. A successful result with null data throws
        // NullPointerException at the return.
        if (result.isError()) {
            throw result.error!!
        }
        return result.data!!
    }

    /**
     * Deletes an item.
     *
     * @param activity The app whose id and name are sent.
     * @return True if successful, false otherwise.
     */
    suspend fun removeItem(activity: AppDetails): Boolean {
        // appId and appName must be non-null, or this throws before any remote call is made.
        val success = remoteSource.remove(activity.appId!!, activity.appName!!)
        if (success) {
            // A failed remote removal returns false and leaves the local copy untouched.
            listener?.let { (it.store as LocalAppStore).delete(activity.uniqueId) }
            return true
        }
        return false
    }

    /**
     * Runs the request for the app with the given text.
     *
     * @param activity The app whose id and name are sent.
     * @param tag The text passed to the request.
     * @return The data of the result; the result's error is thrown when the request failed.
     */
    suspend fun loadItemsWithTag(activity: AppDetails, tag: String): Any {
        val result = RequestExecutor.shared.execute(
            AppTextRequest(activity.appId!!, activity.appName!!, tag, null, 2),
            ResponseParser(2, null, 1)
        )
        if (result.isError()) {
            throw result.error!!
        }
        return result.data!!
    }

    /**
     * Runs the second paged request for the app.
     *
     * @param activity The app whose id and name are sent.
     * @param page The page passed to the request.
     * @return The data of the result; the result's error is thrown when the request failed.
     */
    suspend fun loadItemsOfKind(activity: AppDetails, page: UserList): Any {
        val result = RequestExecutor.shared.execute(
            AppPageRequest(activity.appId!!, activity.appName!!, page, null, 1),
            ResponseParser(2, null, 2)
        )
        if (result.isError()) {
            throw result.error!!
        }
        return result.data!!
    }

    /**
     * Toggles the shared status.
     *
     * @param activity The app whose id and name are sent.
     * @return True if successful, false otherwise.
     */
    suspend fun togglePinned(activity: AppDetails): Boolean {
        // The current isShared value picks unshare or share, so it has to match the server's state
        // for the toggle to go the right way.
        val success = if (activity.isShared) {
            remoteSource.unshare(activity.appId!!, activity.appName!!)
        } else {
            remoteSource.share(activity.appId!!, activity.appName!!)
        }
        if (success) {
            // The flag flips only after the remote call succeeds. The in-memory object and the
            // database row get the same value.
            val newSharedState = !activity.isShared
            activity.isShared = newSharedState

            listener?.let {
                val dao = it.dao as AppDao
                // uniqueId must be non-null here. By this point the remote toggle has already
                // succeeded and the in-memory flag has already changed.
                val uniqueId = activity.uniqueId!!
                (DatabaseUtil.perform(dao.database, false, true, SharedStateUpdate(3, uniqueId, newSharedState)) as Number).toInt()
            }
            return true
        }
        return false
    }

    /**
     * Runs the request for the app.
     *
     * @param activity The app whose id and name are sent.
     * @return The data of the result; the result's error is thrown when the request failed.
     */
    suspend fun refreshItem(activity: AppDetails): Any {
        val result = RequestExecutor.shared.execute(
            AppRequest(activity.appId!!, activity.appName!!, null, 3),
            ResponseParser(2, null, 3)
        )
        if (result.isError()) {
            throw result.error!!
        }
        return result.data!!
    }
}
