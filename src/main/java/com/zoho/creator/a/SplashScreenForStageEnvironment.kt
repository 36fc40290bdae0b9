/*
 * Launches the stage copy of an app. It reads the app link name from the intent, appends "-stage",
 * and runs a background pass through ZCAsyncTask. If no user is signed in, that pass fetches the
 * stage environment details, and onPostExecute stores them in the "PlatformApp_StageEnvDetails"
 * preferences, configures the stage environment and opens the account chooser; a successful token
 * fetch then starts a second pass. If a user is signed in, the pass configures the stage
 * environment from the stored details, loads the app details and section list, and onPostExecute
 * opens ApplicationDashboardActivityKt with any error state. The companion object's preference
 * helpers are the store shared between these runs.
 */
package com.zoho.creator.a

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCPortal
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorNew
import com.zoho.creator.ui.base.CustomProgressBar
import com.zoho.creator.ui.base.ZCAsyncTask
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomButton
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCTaskInvoker

import kotlinx.coroutines.runBlocking

/**
 * Acts as the ZCTaskInvoker for the tasks it creates, so it supplies their doInBackground and
 * onPostExecute steps and the layout ids they read back through the getters below.
 */
class SplashScreenForStageEnvironment : ZCBaseActivity(), ZCTaskInvoker {
   
    /**
     * Assigned once in init, so every sign-in check and the account chooser use this same provider
     * instance.
     */
    private val oAuthProvider: CreatorOAuthProvider
    /**
     * Set in onCreate to the progress bar layout id and returned by getProgressBarId;
     * setProgressBarId can replace it.
     */
    private var progressBarId: Int = 0
    /**
     * Set in onCreate to the network error layout id and returned by getReloadPageId;
     * setReloadPageId can replace it.
     */
    private var reloadPageId: Int = 0
    /**
     * Only read by getShowCrouton; nothing in this class sets it to true.
     */
    private var isShowCrouton: Boolean = false

    /**
     * Assigned in onCreate before any task starts, so the token callback can toggle its
     * visibility.
     */
    private lateinit var progressBarLayout : View

    /**
     * Holds the most recently started task; openLoginScreen replaces it after a token fetch, and
     * onDestroy cancels it if it is unfinished.
     */
    private var asyncTask: ZCAsyncTask<Any>? = null

    /**
     * Read from the intent, then rewritten in onCreate with a "-stage" suffix, e.g. "orders"
     * becomes "orders-stage".
     */
    private var appLinkName: String? = null
    /**
     * Takes the message of a type-5 ZCException and goes to the dashboard as
     * ERROR_MESSAGE_INDIVIDUAL_APP; it stays null otherwise.
     */
    private var errorMessageForIndividualApp: String? = null
    /**
     * Loaded from preferences in onCreate. For a signed-out user the network fetch replaces it;
     * for a signed-in user the fetched app details overwrite its owner and names.
     */
    private var stageEnvironmentDetails: ZCPortal? = null
    /**
     * Becomes true on a type-1 ZCException and goes to the dashboard as
     * IS_PORTAL_SECTION_LIST_FETCH_NEEDED.
     */
    private var isNetworkErrorOccurredInPortalSectionListFetch: Boolean = false

    init {
        oAuthProvider = CreatorOAuthUtil.getOAuthProvider(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen_for_stage_environment)

        progressBarId = R.id.relativelayout_progressbar
        reloadPageId = R.id.networkerrorlayout
        configureNetworkErrorLayout()
        appLinkName = intent.getStringExtra("AppLinkName")
        progressBarLayout = findViewById(R.id.relativelayout_progressbar)

        val progressBar : CustomProgressBar = progressBarLayout.findViewById(R.id.pb1)
        progressBar.setCustomColor(true)
        // Colour code 1 is the fallback when the intent carries no AppThemeColor.
        val appColorCode = intent.getIntExtra("AppThemeColor", 1)
        val themeColor = ZCBaseUtil.getThemeColor(appColorCode, this)
        progressBar.setProgressColor(themeColor)

        stageEnvironmentDetails = getStageEnvDetailsFromPref()
        val stageEnvDisplayNameTextView  = findViewById<ZCCustomTextView>(R.id.splash_Platform_Stage_Env_DisplayName_TextView)
        // Prefers the stored stage display name. With no stored details it shows the intent's
        // AppDisplayName plus " STAGE", e.g. "Orders STAGE".
        stageEnvDisplayNameTextView.text = stageEnvironmentDetails?.appDisplayName ?: (intent.getStringExtra("AppDisplayName") + " STAGE")

        // Runs before the early exits below, so the cached section list is cleared even when the
        // screen closes at once.
        resetStaticVariables()
        // A missing or blank link name closes the screen before any task is created.
        if(appLinkName.isNullOrBlank()){
            finish()
            return
        }
        appLinkName = "$appLinkName-stage"
        // A signed-in user continues only if the stored stage details belong to this same "-stage"
        // app; any other app finishes the activity.
        if(oAuthProvider.isUserSignedIn(this)) {
            if (stageEnvironmentDetails!!.appLinkName != appLinkName) {
                finish()
                return
            }
        }

        // The task shows an alert dialog on error, finishes the activity when error reporting is
        // cancelled, and runs on a custom serial executor.
        asyncTask = ZCAsyncTask<Any>(this@SplashScreenForStageEnvironment)
        (asyncTask as ZCAsyncTask<*>).setShowAlertDialogForErrorOccurredCase(true)
        (asyncTask as ZCAsyncTask<*>).setFinishActivityWhileCancelingErrorRepoting(true)
        (asyncTask as ZCAsyncTask<*>).executeOnCustomSerialExecutor()
    }

    /**
     * Styles the network error layout once: white background, a grey rounded report button and a
     * hidden message. The corner radius is 2dp scaled by density, e.g. 2 * 3.0 = 6px on a
     * density-3 screen.
     */
    private fun configureNetworkErrorLayout() {
        val networkErrorLayout = findViewById<RelativeLayout>(R.id.networkerrorlayout)
        networkErrorLayout.setBackgroundColor(Color.WHITE)
        val reportThisIssueButton= findViewById<ZCCustomButton>(R.id.btnReportThisIssue)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(Color.parseColor("#C8C7CC"))
        val scale = this.getResources().getDisplayMetrics().density
        gradientDrawable.setCornerRadius((2 * scale).toFloat())
        gradientDrawable.setStroke(1, Color.parseColor("#d6d4d4"))
        reportThisIssueButton.background = gradientDrawable
        reportThisIssueButton.setTextColor(Color.WHITE)
        val networkErrorMessageTextView = findViewById<ZCCustomTextView>(R.id.networkerrormessage)
        networkErrorMessageTextView.setVisibility(View.GONE)
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Left empty, so offline and online switching has no effect on this screen.
     */
    override fun onToggleOfflineAndOnlineMode(goOffline: Boolean, goOnline: Boolean) {
    }

    /**
     * Blocks the calling thread until the suspend work finishes, because the task contract is a
     * plain non-suspending method.
     */
    override fun doInBackground() {
        runBlocking {
            doInBackgroundSync()
        }
    }

    private suspend fun doInBackgroundSync() {
        // If User not signed-in earlier, only the stage environment details are fetched.
        if(!oAuthProvider.isUserSignedIn(this)) {
            // The redirect URL comes from string resources. The returned portal replaces whatever
            // was loaded from preferences, and openLoginScreen stores and configures it.
            stageEnvironmentDetails = ZOHOCreatorNew.getStageEnvironmentDetails(appLinkName!!, resources.getString(R.string.stage_env_redirect_url))
            return
        }
        // If User already signed-in earlier, set the Environment Details from Shared Pref
        if(!MobileUtil.isStageEnvironment) {
            // Skipped when stage mode is already active, e.g. on the second pass after login, when
            // openLoginScreen has already configured it.
            ZCAppConfiguration.configureStageEnvironment(context, stageEnvironmentDetails!!)
        }

        // Copy the fetched app details into the stage environment details.
        val appDetails = ZOHOCreator.getAppDetailsForPlatformService()
        // Order matters: static objects are updated, then the in-memory and stored stage details
        // take the fetched owner and names, and only then does the app become current. The
        // language lookup and detail fetch below read the current app back.
        ZOHOCreator.modifyStaticObjectsForPlatformService(appDetails)
        modifyStageEnvironmentVariables(appDetails, stageEnvironmentDetails!!)
        modifyStageEnvDetailsInStagePref(appDetails)
        ZOHOCreator.setCurrentApplication(appDetails)
        try {
            // A failed user fetch is only logged, so the app details still load.
            val zohouser = ZOHOCreator.getZohoUser(ZCBaseUtil.isNetworkAvailable(this))
            zohouser?.setZohoUserDetailsForOAuth(ZCBaseUtil.isNetworkAvailable(this))
        } catch (e1: ZCException) {
            Log.e("Stage Splash", "Zoho user fetch failed")
        }

        val currentApp = ZOHOCreator.getCurrentApplication()
        // A language the user picked earlier for this app is applied before the app details are
        // fetched.
        var userSelectedLangCode: String? = MobileUtil.getUserSelectedLanguageFromSharedPreferences(this, currentApp)
        if (userSelectedLangCode != null) {
            ZOHOCreator.setSelectedLanguageForApplication(currentApp!!.appLinkName!!, currentApp.appOwner!!, userSelectedLangCode)
        }

        try {
            // Only exception types 1 and 5 are absorbed, and each leaves an empty section list;
            // any other type is rethrown to the task.
            ZOHOCreator.getSelectedApplicationDetails(currentApp!!, ZCBaseUtil.isNetworkAvailable(this))
        } catch (zce: ZCException) {
            val errorCode = zce.getType()
            when (errorCode) {
                1 -> {
                    isNetworkErrorOccurredInPortalSectionListFetch = true
                }
                5 -> {
                    errorMessageForIndividualApp = zce.message
                }
                else -> throw zce
            }
            // On a handled error the section list is set empty.
            ZOHOCreator.setCurrentSectionList(ArrayList())
        }
    }

    /**
     * Signed-in users go to the dashboard carrying the two error states. Signed-out users see the
     * fetched display name, if it is not blank, and move on to login.
     */
    override fun onPostExecute() {
        if (oAuthProvider.isUserSignedIn(this)) {
            val intent = Intent(this, ApplicationDashboardActivityKt::class.java)
            intent.putExtra("IS_PORTAL_SECTION_LIST_FETCH_NEEDED",
                isNetworkErrorOccurredInPortalSectionListFetch
            )
            intent.putExtra("ERROR_MESSAGE_INDIVIDUAL_APP", errorMessageForIndividualApp)
            startActivity(intent)
            finish()
        } else {
            if (!stageEnvironmentDetails!!.appDisplayName!!.isBlank()) {
                val stageEnvDisplayNameTextView  = findViewById<ZCCustomTextView>(R.id.splash_Platform_Stage_Env_DisplayName_TextView)
                stageEnvDisplayNameTextView.text = stageEnvironmentDetails!!.appDisplayName
            }
            openLoginScreen()
        }
    }

    override fun getShowCrouton(): Boolean {
        return isShowCrouton
    }

    override fun getReloadPageId(): Int {
        return reloadPageId
    }

    override fun getProgressBarId(): Int {
        return progressBarId
    }

    /**
     * Lets the reload layout returned by getReloadPageId be swapped after onCreate.
     */
    fun setReloadPageId(reloadPageId: Int) {
        this.reloadPageId = reloadPageId
    }

    /**
     * Lets the progress layout returned by getProgressBarId be swapped after onCreate.
     */
    fun setProgressBarId(progressBarId: Int) {
        this.progressBarId = progressBarId
    }

    /**
     * Stores the fetched details first, so a later launch finds them through
     * getStageEnvDetailsFromPref. Then it configures the stage environment and opens the account
     * chooser.
     */
    private fun openLoginScreen() {
        storeStageEnvDetailsInPref(stageEnvironmentDetails!!)
        ZCAppConfiguration.configureStageEnvironment(this, stageEnvironmentDetails)
        oAuthProvider.presentAccountChooser(this, object : CreatorOAuthProvider.OAuthTokenCallback {
            override fun onTokenFetchInitiated() {
                showHideProgressBar(true)
            }

            override fun onTokenFetchComplete(data: Bundle?) {
                // Waits 300 ms on the main looper, sets the user from the token data, then starts
                // a fresh task with loader type 998. The user is now signed in, so that task takes
                // the signed-in path and opens the dashboard.
                Handler(Looper.getMainLooper()).postDelayed({
                    oAuthProvider.setZohoUserFromUserData(applicationContext)
                    asyncTask = ZCAsyncTask<Any>(this@SplashScreenForStageEnvironment)
                    ZCBaseUtil.setLoaderType(998)
                    (asyncTask as ZCAsyncTask<*>).executeOnCustomSerialExecutor()
                }, 300L)
            }

            // Hides the progress bar and undoes the stage configuration. A user cancel just closes
            // the screen; any other error code goes to MobileUtil.handleOAuthError.
            override fun onTokenFetchFailed(errorCode: CreatorOAuthProvider.OAuthErrorCode) {
                Log.e("Stage Login", "On Token Fetch Failed....")
                showHideProgressBar(false)
                ZCAppConfiguration.resetStageEnvironmentConfiguration(this@SplashScreenForStageEnvironment)
                if (CreatorOAuthProvider.OAuthErrorCode.USER_CANCELLED != errorCode) {
                    MobileUtil.handleOAuthError(this@SplashScreenForStageEnvironment, errorCode)
                } else {
                    finish()
                }
            }

            private fun showHideProgressBar(show: Boolean) {
                progressBarLayout.visibility = if (show) View.VISIBLE else View.GONE
            }

        }, null)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels only a task that has not reached FINISHED, so no callback runs against a
        // destroyed activity.
        asyncTask?.let {
            if ((it.status != AsyncTask.Status.FINISHED)) {
                it.cancelAsyncTask()
            }
        }
    }

    // Clears the cached current section list
    private fun resetStaticVariables() {
        ZOHOCreator.setCurrentSectionList(null)
    }

    /**
     * Copies the owner into sharedBy, and the link name and app name into the portal's link and
     * display names.
     */
    private fun modifyStageEnvironmentVariables(appDetails: ZCApplication, stageEnvDetails: ZCPortal) {
        stageEnvDetails.sharedBy = appDetails.appOwner
        stageEnvDetails.appLinkName = appDetails.appLinkName
        stageEnvDetails.appDisplayName = appDetails.appName
    }

    companion object {

        /**
         * Returns null when no PortalID is stored, since the default -1 stands for absence.
         * Otherwise it rebuilds a ZCPortal from each stored key, using empty strings for missing
         * text, and restores the client id and secret separately.
         */
        fun getStageEnvDetailsFromPref(): ZCPortal? {
            val platformAppStageDetailsPref = SharedPreferencesUtil.getSharedPreferencesObj("PlatformApp_StageEnvDetails")
            val portalId = platformAppStageDetailsPref.getLong("PortalID", -1)
            if (portalId != -1L) {
                val portalDomain = platformAppStageDetailsPref.getString("PortalDomain", "") as String
                val sharedBy = platformAppStageDetailsPref.getString("SharedBy", "") as String
                val appLinkName = platformAppStageDetailsPref.getString("AppLinkName", "") as String
                val appDisplayName = platformAppStageDetailsPref.getString("AppDisplayName", "") as String
                val isSelfSignUp = platformAppStageDetailsPref.getBoolean("SelfSignUp", false)
                val applicationId = platformAppStageDetailsPref.getString("ApplicationID", "") as String
                val subdomain = platformAppStageDetailsPref.getString("SubDomain", "") as String
                val clientId = platformAppStageDetailsPref.getString("ClientID", "") as String
                val clientSecret = platformAppStageDetailsPref.getString("ClientSecret", "") as String
                val stageEnvDetails = ZCPortal("", portalId, portalDomain, sharedBy, appLinkName, subdomain, applicationId, isSelfSignUp, appDisplayName)
                stageEnvDetails.setClientIDAndClientSecret(clientId, clientSecret)
                return stageEnvDetails
            } else {
                return null
            }
        }

        /**
         * Writes the same keys that getStageEnvDetailsFromPref reads; apply commits them
         * asynchronously.
         */
        private fun storeStageEnvDetailsInPref(stageEnvDetails: ZCPortal) {
            val platformAppStageDetailsPref = SharedPreferencesUtil.getSharedPreferencesObj("PlatformApp_StageEnvDetails")
            val prefEditor = platformAppStageDetailsPref.edit()
            prefEditor.putLong("PortalID", stageEnvDetails.portalID)
            prefEditor.putString("PortalDomain", stageEnvDetails.portalDomainWithoutPrefix)
            prefEditor.putString("SharedBy", stageEnvDetails.sharedBy)
            prefEditor.putString("AppLinkName", stageEnvDetails.appLinkName)
            prefEditor.putString("AppDisplayName", stageEnvDetails.appDisplayName)
            prefEditor.putBoolean("SelfSignUp", stageEnvDetails.isSelfSignUp())
            prefEditor.putString("ApplicationID", stageEnvDetails.applicationID)
            prefEditor.putString("SubDomain", stageEnvDetails.subDomain)
            prefEditor.putString("ClientID", stageEnvDetails.clientID)
            prefEditor.putString("ClientSecret", stageEnvDetails.clientSecret)
            prefEditor.apply()
        }

        /**
         * Rewrites only the link and display names, keeping the stored portal id, domain and
         * client credentials.
         */
        private fun modifyStageEnvDetailsInStagePref(appDetails: ZCApplication) {
            val platformAppStageDetailsPref = SharedPreferencesUtil.getSharedPreferencesObj("PlatformApp_StageEnvDetails")
            val prefEditor = platformAppStageDetailsPref.edit()
            prefEditor.putString("AppLinkName", appDetails.appLinkName)
            prefEditor.putString("AppDisplayName", appDetails.appName)
            prefEditor.apply()
        }
    }
}
