/*
 * Drives the splash screen's startup work. doInitialProcess checks whether a signed-in user needs
 * a token scope enhancement, and both routes end in executeDoInBackCodeAndLaunchNextScreen, which
 * loads the user, portal and app details and then publishes the user through zohoUser. The token
 * callbacks from getOAuthTokenCallback and enhanceToken report progress on screenResource and
 * failures on oAuthErrorCode. fetchRequiredDetails is a separate path that returns its own
 * LiveData and, for customer portal apps, applies the fetched portal to global configuration.
 * Known startup failures are kept in exceptionToHandle, errorMessageForIndividualApp and
 * isBookingsAccountErrorOccurred instead of being raised.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.a.AppAPIScopeEnhanceUtil
import com.zoho.creator.a.AutomationOAuthProvider
import com.zoho.creator.a.CreatorOAuthProvider
import com.zoho.creator.a.CreatorOAuthUtil
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.MobileUtilNew
import com.zoho.creator.a.android.app.ZCreatorBaseApplication
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.a.utils.CustomerPortalUtil
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCPortal
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZCFileUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Holds state that the splash screen reads once the startup task ends; the fields with private
 * setters are written only by executeDoInBackCodeAndLaunchNextScreen.
 */
class SplashViewModel(private val applicationInstance: Application) : BaseViewModel(applicationInstance) {

    val initialRequiredDataFetchStatusBeforeLogin = MutableLiveData<Any>()
    val oAuthErrorCode = MutableLiveData<CreatorOAuthProvider.OAuthErrorCode>()
    /**
     * Reset to null at the start of each startup run, then set for exception types 2, 11 and 17,
     * before zohoUser is posted.
     */
    var exceptionToHandle: ZCException? = null
        private set
    var errorMessageForIndividualApp: String? = null
        private set
    var isBookingsAccountErrorOccurred = false
        private set
    /**
     * Assigned only when the bookings service check passes during a startup run.
     */
    var bookingsApp: ZCApplication? = null
    var isBookingsAppLoadedFromCache = false
        private set
    /**
     * Receives one event per startup run, holding the user loaded in that run or, if none was
     * loaded, the framework's current user.
     */
    val zohoUser = MutableLiveData<ViewModelEvent<ZOHOUser>>()

    /**
     * A scope separate from viewModelScope that is bound to the main dispatcher; onCleared cancels
     * it so a running startup task stops with the ViewModel.
     */
    private val mainThreadCoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Set only after every startup step succeeds, so doInitialWorkAfterLogin sees the user from
     * the current run.
     */
    private var fetchedZohoUser: ZOHOUser? = null

    companion object

    /**
     * Runs an initial async step, then picks a route: a signed-in user whose token needs
     * enhancement goes through enhanceToken, and everyone else goes straight to the startup task.
     */
    fun doInitialProcess(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            executeAsync(getApplication(), asyncProperties, screenResource) {
                true.toString()
            }

            if (CreatorOAuthUtil.getOAuthProvider().isUserSignedIn(applicationInstance)) {
                if (AppAPIScopeEnhanceUtil.isEnhancementRequired(applicationInstance)) {
                    // This flag is set only on the enhancement route.
                    asyncProperties.showAlertDialogForErrorOccurredCase = true
                    enhanceToken(asyncProperties)
                } else {
                    executeDoInBackCodeAndLaunchNextScreen(asyncProperties)
                }
            } else {
                executeDoInBackCodeAndLaunchNextScreen(asyncProperties)
            }
        }
    }

    /**
     * Builds the callback for an OAuth sign-in. On success it removes any auth token still
     * present, sets the user from stored user data and starts the startup task; on failure it
     * reports the error code.
     */
    fun getOAuthTokenCallback(asyncProperties: AsyncProperties): CreatorOAuthProvider.OAuthTokenCallback {
        return object : CreatorOAuthProvider.OAuthTokenCallback {
            override fun onTokenFetchInitiated() {
                screenResource.postValue(Resource.loading(asyncProperties))
            }

            override fun onTokenFetchComplete(tokenResponse: Bundle?) {
                if (ZOHOUser.getAuthTokenForOAuth() != null) {
                    MobileUtilNew.removeAuthTokenDuringMigration(applicationInstance)
                }

                CreatorOAuthUtil.getOAuthProvider().setZohoUserFromUserData(applicationInstance)
                executeDoInBackCodeAndLaunchNextScreen(asyncProperties)
            }

            override fun onTokenFetchFailed(errorCode: CreatorOAuthProvider.OAuthErrorCode) {
                // When an auth token is still present and the error is neither USER_CANCELLED nor
                // NETWORK_ERROR, handling goes to handleAuthToOAuthMigrationFailure, whose
                // callback only forwards a failure code, and screenResource is not updated here.
                // For example, USER_CANCELLED with a token present falls through to the lines
                // below.
                if (CreatorOAuthProvider.OAuthErrorCode.USER_CANCELLED != errorCode &&
                    ZOHOUser.getAuthTokenForOAuth() != null &&
                    CreatorOAuthProvider.OAuthErrorCode.NETWORK_ERROR != errorCode) {

                    MobileUtilNew.handleAuthToOAuthMigrationFailure(applicationInstance, errorCode, object : CreatorOAuthProvider.OAuthTokenCallback {
                        override fun onTokenFetchInitiated() {}

                        override fun onTokenFetchComplete(tokenResponse: Bundle?) {}

                        override fun onTokenFetchFailed(errorCode: CreatorOAuthProvider.OAuthErrorCode) {
                            oAuthErrorCode.postValue(errorCode)
                        }
                    })
                    return
                }

                oAuthErrorCode.postValue(errorCode)

                // An empty success payload marks the screen resource as no longer loading, while
                // the failure itself travels through oAuthErrorCode.
                screenResource.postValue(Resource.success("", asyncProperties))
            }
        }
    }

    /**
     * Returns a new LiveData on each call and fills it from viewModelScope. The cache is cleared
     * only when the call does not come from the security consent page and no user is logged in.
     */
    fun fetchRequiredDetails(asyncProperties: AsyncProperties, isFromSecurityConsentPage: Boolean): MutableLiveData<Resource<Boolean?>> {
        val liveData = MutableLiveData<Resource<Boolean?>>()
        viewModelScope.launch {
            var zcPortal: ZCPortal? = null
            val accountsURL: String? = null
            val success =
                executeAsync(getApplication(), asyncProperties, liveData) {
                    if (!isFromSecurityConsentPage && !ZOHOUser.isUserLoggedIn()) {
                        ZCFileUtil.clearCacheBeforeLogin()
                    }

                    if (ZCBaseUtil.isCustomerPortalApp(getApplication())) {
                        val lastLoadedPortalUrl = CustomerPortalUtil.getLastLoadedPortalUrlFromPref(applicationInstance)
                        zcPortal = CustomerPortalUtil.fetchPortalDetails(lastLoadedPortalUrl)
                    }
                    true //if no exception occured then return true
                }
            // The portal is applied and success is posted only when the block returned true. The
            // zcPortal assertion relies on this portal-app check matching the one inside the
            // block.
            if (success == true) {
                if (ZCBaseUtil.isCustomerPortalApp(getApplication())) {
                    handleZCPortal(zcPortal!!, accountsURL)
                }
                liveData.postValue(Resource.success(success, asyncProperties))
            }
        }
        return liveData
    }

    /**
     * Unless statusInt is 2, the portal is applied to static state, preferences and the current
     * application, and a non-empty portal domain becomes the default creator domain.
     */
    private fun handleZCPortal(zcPortal: ZCPortal, portalAccountsDomain: String?) {
        if (zcPortal.statusInt != 2) {
            CustomerPortalUtil.apply {
                applyZCPortalToStaticVariables(zcPortal)
                storeZCPortalDetailsInPref(applicationInstance, zcPortal)
                setCurrentApplicationFromPortalInfo(zcPortal)
            }
            val creatorDomain = zcPortal.portalDomainWithoutPrefix
            if (creatorDomain != null && creatorDomain.isNotEmpty()) {
                ZOHOCreator.setDefaultCreatorDomain(creatorDomain)
            }
        }
        if (portalAccountsDomain != null && portalAccountsDomain.isNotEmpty()) {
            val firstPart = portalAccountsDomain.substring(0, portalAccountsDomain.indexOf("://") + 3)
            val secondPart = portalAccountsDomain.substring(firstPart.length)
            ZOHOCreator.setDefaultAccountsDomain(secondPart)
        }
    }

    /**
     * Runs the startup task on the main-dispatcher scope. Each run clears exceptionToHandle and
     * starts foreground services if needed, then loads the user, portal and app info inside
     * executeAsync. After that it notifies about the login unless screenResource is in error, and
     * it posts the user event either way.
     */
    private fun executeDoInBackCodeAndLaunchNextScreen(asyncProperties: AsyncProperties) {
        mainThreadCoroutineScope.launch {
            var tempZohoUser: ZOHOUser? = null
            exceptionToHandle = null
            MobileUtilNew.checkAndInitiateForegroundServices(applicationInstance)
            executeAsync(applicationInstance, asyncProperties) {
                val app = applicationInstance
                var bookingsApp: ZCApplication? = null
                // This lookup sits outside the try, so the exception-type handling below does not
                // apply to it.
                if (ZOHOCreator.isCodeSignedApp()) {
                    bookingsApp = ZOHOCreator.requireZCApplicationFromAppConfig()
                }
                try {
                    // Only a type 17 failure while loading the user aborts the remaining steps
                    try {
                        tempZohoUser = getZohoUserIfRequired()
                    } catch (exception: ZCException) {
                        if (exception.type == 17) {
                            throw exception
                        }
                    }
                    if (ZCBaseUtil.isCustomerPortalApp(getApplication())) {
                        CustomerPortalUtil.fetchPortalDetailsFromNetworkIfRequired(getApplication(), false)
                        val zcPortal = ZOHOCreator.getZCPortalFromAppConfig()
                        CustomerPortalUtil.storeZCPortalDetailsInPref(getApplication(), zcPortal!!)
                    }
                    if (MobileUtil.isBookingsService()) {
                        // The bookings app is stored on the ViewModel, and whether its sections
                        // are cached decides the flag passed to fetchAndSetAppInfo.
                        val fetchedBookingsApp = ZOHOCreator.getAppDetailsForBookingsService(true)
                        this@SplashViewModel.bookingsApp = fetchedBookingsApp
                        isBookingsAppLoadedFromCache = MobileUtil.isBookingsAppSectionsCached(fetchedBookingsApp)
                        ApplicationDashboardUtil.fetchAndSetAppInfo(getApplication(), fetchedBookingsApp, isBookingsAppLoadedFromCache)
                    } else {
                        // Otherwise a code-signed app loads app info using the app read before the
                        // try, with the offline flag set when no network is available.
                        if (ZCreatorBaseApplication.isCodeSignedApp) {
                            val isOffline = !ZCBaseUtil.isNetworkAvailable(app)
                            ApplicationDashboardUtil.fetchAndSetAppInfo(getApplication(), bookingsApp!!, isOffline)
                        }
                    }
                    // Stored just before doInitialWorkAfterLogin, which reads it.
                    fetchedZohoUser = tempZohoUser
                    doInitialWorkAfterLogin()
                } catch (exception: ZCException) {
                    // Known failure types are kept for the next screen instead of failing the task
                    when (exception.type) {
                        2, 17 -> {
                            exceptionToHandle = exception
                        }
                        // Type 10 is absorbed without recording anything, and
                        // doInitialWorkAfterLogin is skipped.
                        10 -> {
                        }
                        // Type 11 is kept like types 2 and 17, and it also raises the bookings
                        // account error flag.
                        11 -> {
                            this@SplashViewModel.exceptionToHandle = exception
                            isBookingsAccountErrorOccurred = true
                        }
                        else -> {
                            // Type 5 in an individual or code-signed app keeps only its message.
                            // Any other type is rethrown out of the async block.
                            if ((ZCBaseUtil.isIndividualMobileCreatorApp(applicationInstance) || ZCreatorBaseApplication.isCodeSignedApp) && exception.type == 5) {
                                errorMessageForIndividualApp = exception.message
                            } else {
                                throw exception
                            }
                        }
                    }
                }
            }
            val resource = screenResource.value
            // The notification needs a non-null resource whose status is not ERROR; tempZohoUser
            // may still be null if loading the user failed.
            if (resource != null && resource.status != ResourceStatus.ERROR) {
                MobileUtilNew.notifyChineseUserLoginInCreator(applicationInstance, tempZohoUser)
            }
            zohoUser.postValue(ViewModelEvent(tempZohoUser ?: ZOHOCreator.getCurrentUser()))
        }
    }

    /**
     * Called only at the end of a startup run in which every step succeeded.
     */
    private fun doInitialWorkAfterLogin() {
        MobileUtil.doInitialWorkAfterLogin(applicationInstance)
        // Uses the user fetched in the current task, falling back to the framework's current user.
        MobileUtilNew.checkAndCleanInvalidTicketReLogin(applicationInstance, fetchedZohoUser ?: ZOHOCreator.getCurrentUser())
    }

    /**
     * An automation provider first sets the user from stored data. The user is then requested with
     * the latest user name and a forced server fetch, and exceptions propagate to the caller,
     * which rethrows only type 17.
     */
    private suspend fun getZohoUserIfRequired(): ZOHOUser? {
        if (CreatorOAuthUtil.getOAuthProvider() is AutomationOAuthProvider) {
            CreatorOAuthUtil.getOAuthProvider().setZohoUserFromUserData(applicationInstance)
        }
        return MobileUtilNew.getZohoUserObjectFromNetworkIfRequired(
            applicationInstance,
            isLatestUserNameRequired = true,
            isMustFetchFromServer = true
        )
    }

    /**
     * Asks the provider to enhance the token scope. Completion ends loading and starts the startup
     * task, and SCOPE_ALREADY_ENHANCED is treated the same as completion. Any other failure ends
     * loading and reports the code without starting the task.
     */
    private fun enhanceToken(asyncProperties: AsyncProperties) {
        val tokenCallback = object : CreatorOAuthProvider.OAuthTokenCallback {
            override fun onTokenFetchInitiated() {
                screenResource.postValue(Resource.loading(asyncProperties))
            }

            override fun onTokenFetchComplete(tokenResponse: Bundle?) {
                screenResource.postValue(Resource.success("", asyncProperties))
                executeDoInBackCodeAndLaunchNextScreen(asyncProperties)
            }

            override fun onTokenFetchFailed(errorCode: CreatorOAuthProvider.OAuthErrorCode) {
                if (errorCode == CreatorOAuthProvider.OAuthErrorCode.SCOPE_ALREADY_ENHANCED) {
                    onTokenFetchComplete(null)
                    return
                }

                screenResource.postValue(Resource.success("", asyncProperties))
                oAuthErrorCode.postValue(errorCode)
            }
        }
        CreatorOAuthUtil.getOAuthProvider().enhanceToken(applicationInstance, tokenCallback)
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is cancelled automatically, but this separate scope is not, so it has to
        // be cancelled here.
        mainThreadCoroutineScope.cancel()
    }
}
