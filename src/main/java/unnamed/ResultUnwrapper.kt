/*
 * Unwraps the ServiceResult returned by the helper's notification-preference calls: an error
 * result is thrown as its error, and any other result returns its data.
 */
package unnamed

class ResultUnwrapper(val source: CustomerPortalHelper) {
    suspend fun fetchResult(): Any? {
        val result = source.fetchNotificationPreferences() as ServiceResult
        if (result.isError()) {
            throw result.error!!
        }
        // A non-error result with null data throws NullPointerException here.
        return result.data!!
    }

    suspend fun fetchResultFor(preferences: NotificationPreferences): Any? {
        val result = source.saveNotificationPreferences(preferences) as ServiceResult
        if (result.isError()) {
            throw result.error!!
        }
        return result.data!!
    }
}
