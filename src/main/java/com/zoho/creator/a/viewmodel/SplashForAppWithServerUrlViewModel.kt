/*
 * Runs the post-login setup for the splash screen: the multi-window preference, portal details for
 * portal apps, the user object and the shared initial work. For portal apps only, it then loads
 * the current application's section list into ZOHOCreator and applies any referral code.
 * Section-list failures are sorted by ZCException type into a network-error flag, an error message
 * or a rethrow.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import android.util.Log
import com.zoho.creator.a.AppInviteUtil
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.MobileUtilNew
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.a.utils.CustomerPortalUtil
import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

class SplashForAppWithServerUrlViewModel(application: Application)
    : BaseViewModel(application) {

    private var zohoUser: ZOHOUser? = null
    private var sectionList: MutableList<ZCSection>? = mutableListOf()
    var isNetworkErrorOccurredInSectionListFetch = false
    var errorMessageForIndividualApp: String? = null

    fun getZohoUser() = zohoUser

    fun setZohoUser(zohoUser: ZOHOUser?) {
        this.zohoUser = zohoUser
    }

    @Throws(ZCException::class)
    suspend fun doWorkAfterLogin(isFromLogin: Boolean) {
        val isPortalApp = ZOHOCreator.appConfig is PortalAppConfig

        MobileUtil.checkAndNotifyMultiWindowModePref(getApplication(), false)
        if (isPortalApp) {
            CustomerPortalUtil.fetchPortalDetailsFromNetworkIfRequired(
                getApplication(),
                isFromLogin
            )

            CustomerPortalUtil.storeZCPortalDetailsInPref(
                getApplication(),
                ZOHOCreator.getZCPortalFromAppConfig()!!
            )
        }
        try {
            zohoUser = MobileUtilNew.getZohoUserObjectFromNetworkIfRequired(
                getApplication(),
                true
            )
        } catch (exp: Exception) {
            // A failed user fetch is only logged, so zohoUser keeps its earlier value and setup
            // goes on.
            Log.e("Splash - URL - Model", exp.message ?: "")
        }
        MobileUtil.doInitialWorkAfterLogin(getApplication())

        if (!isPortalApp) {
            return
        }
        val application = ZOHOCreator.getCurrentApplication()!!
        var sectionList: MutableList<ZCSection>? = null
        try {
            sectionList = ApplicationDashboardUtil.getSectionListForUser(
                getApplication(),
                application,
                ZCBaseUtil.isNetworkAvailable(getApplication()),
                false
            )
        } catch (zcException: ZCException) {
            // Type 1 counts as a network error only when not coming from login. From login it
            // falls to the else branch and is rethrown, as is every type other than 1, 2 and 5.
            if (zcException.type == 1 &&
                (zcException.type == 1 && !isFromLogin)
            ) {
                isNetworkErrorOccurredInSectionListFetch = true
            } else if (zcException.type == 2) {
                isNetworkErrorOccurredInSectionListFetch = true
            } else if (zcException.type == 5) {
                // A null message is stored as an empty string.
                errorMessageForIndividualApp = zcException.message ?: ""
            } else {
                throw zcException
            }
        }
        // Both error paths that are not rethrown leave the list null, so an empty list is stored
        // instead.
        if (sectionList == null) {
            sectionList = mutableListOf()
        }
        ZOHOCreator.setCurrentSectionList(sectionList!!)

        // Reached only for portal apps whose section-list fetch did not rethrow.
        AppInviteUtil.applyReferralCodeIfExists(getApplication())
    }

    companion object {
    }
}
