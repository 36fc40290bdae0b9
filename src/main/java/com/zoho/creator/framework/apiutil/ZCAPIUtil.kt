/*
 * Looks up the Zoho user and wraps it in a ZCResult; a ZCException becomes an error result, while
 * other exceptions propagate.
 */
package com.zoho.creator.framework.apiutil

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZCResult
import com.zoho.creator.framework.utils.ZOHOCreator
import java.util.ArrayList

object ZCAPIUtil {
    @JvmStatic
    suspend fun getZohoUser(): ZCResult {
        try {
            var user = ZOHOCreator.getZohoUser(true)
            // With no user, an empty OAuth placeholder is created and registered globally so later
            // lookups find it.
            if(user == null) {
                user = ZOHOUser("", "", ArrayList<String>(1), "", "")
                user.setZohoUserDetailsForOAuth(true, true)
                ZOHOUser.setZOHOUser(user)
            }
            return ZCResult(result = user)
        } catch (e: ZCException) {
            return ZCResult(error = e)
        }
    }
}
