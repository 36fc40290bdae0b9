/*
 * Turns one untyped result into the user dashboard's failure or success path, chosen by actionId.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPCommunityUser
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData

internal class UserDashboardCallbackHandler(private val parentBinder: UserDashboardParentBinder, private val callback: (callbackData: ZPlatformContentPatternData?) -> Unit, private val actionId: Int) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (actionId) {
            // Failure callback
            0 -> parentBinder.invokeOnFail(callback, it as ZDPortalException?)
            // Success callback
            else -> {
                // Any other actionId means success. The cast throws a ClassCastException if the
                // value is neither null nor an ASAPCommunityUser, and the callback receives
                // content with an empty id and no data.
                parentBinder.communityUser = it as ASAPCommunityUser?
                callback.invoke(ZPlatformContentPatternData(""))
            }
        }

    }
}
