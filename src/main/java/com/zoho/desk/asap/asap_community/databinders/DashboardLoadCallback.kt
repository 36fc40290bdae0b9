/*
 * Completes the community dashboard load: on success it decides whether pager titles may show and
 * hands an empty pattern to the waiting callback; on failure it allows titles and forwards the
 * error. Both paths recompute tab bar visibility.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import unnamed.AbstractFunctionBase
import unnamed.UnaryFunction

class DashboardLoadCallback(
    @JvmField val binder: CommunityDashboardBinder,
    @JvmField val callback: UnaryFunction,
    // 0 handles the loaded list, any other value the failure
    @JvmField val resultType: Int
) : AbstractFunctionBase(1), UnaryFunction {

    override fun invoke(p1: Any?) {
        when (resultType) {
            0 -> {
                // canShowPagerTitle is false only when the landing page preference equals
                // ALLCATEGORY.
                binder.canShowPagerTitle = binder.communityRepository.getLandingPagePreference() != "ALLCATEGORY"
                val data = ZPlatformContentPatternData("", "")
                callback.invoke(data)
                binder.changeTabBarVisibility()
            }
            else -> {
                val exception = p1 as ZDPortalException
                binder.canShowPagerTitle = true
                binder.changeTabBarVisibility()
                binder.invokeOnFail(callback, exception)
            }
        }
    }
}
