/*
 * Completes a user achievement load: on success it stores the achievement on the dashboard binder
 * and hands an empty pattern to the waiting callback; otherwise it forwards the error.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPGameAchievement
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import unnamed.AbstractFunctionBase
import unnamed.UnaryFunction

class UserAchievementLoadCallback(
    @JvmField val binder: UserDashboardBinder,
    @JvmField val callback: UnaryFunction,
    // 0 handles the loaded achievement, any other value the failure
    @JvmField val resultType: Int
) : AbstractFunctionBase(1), UnaryFunction {

    override fun invoke(p1: Any?) {
        when (resultType) {
            0 -> {
                val userAchievement = p1 as ASAPGameAchievement
                // Assigned before callback.invoke, so code reached from the callback reads the new
                // achievement.
                binder.userAchievement = userAchievement
                val data = ZPlatformContentPatternData("")
                callback.invoke(data)
            }
            else -> {
                // p1 must be a ZDPortalException here; anything else fails the cast.
                val exception = p1 as ZDPortalException
                binder.invokeOnFail(callback, exception)
            }
        }
    }
}
