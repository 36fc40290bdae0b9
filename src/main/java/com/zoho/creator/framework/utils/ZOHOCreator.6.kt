package com.zoho.creator.framework.utils

import android.content.Context
import com.zoho.creator.framework.dagger.AppComponent
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.MobileInterface
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.AIAppCreationRepository
import com.zoho.creator.framework.repository.FontInfoRepository
import com.zoho.creator.framework.repository.WorkSpaceRepository
import com.zoho.creator.framework.repository.ZCAppListRepository
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

object ZOHOCreator {

    /**
     * Every repository accessor reads this, so each one throws
     * UninitializedPropertyAccessException until it has been assigned.
     */
    private lateinit var daggerAppComponent: AppComponent

    /**
     * While this is null, the analytics, error report and feedback calls below do nothing, and no
     * callback is invoked.
     */
    private var mobileInterface: MobileInterface? = null

    var portalDownMsg: String? = null


    // Workspaces - Tabs revamp
    suspend fun getApplicationListRevamped(workSpace: ZCWorkSpace, forceRefreshFromServer: Boolean): List<ZCApplication> {
        val zcAppListRepository = daggerAppComponent.getZCAppRepository()
        val appList = zcAppListRepository.getApplicationList(workSpace, forceRefreshFromServer)
        // A null list from the repository is reported as error code 2. An empty list is returned
        // to the caller as is.
        if (appList == null) {
            val errorMessage = getResourceString().getString("an_error_has_occured")
            val zoFrameworkEx = ZCException(errorMessage, 2, "App List is empty")
            throw zoFrameworkEx
        } else {
            return appList
        }
    }

    fun getWorkSpaceRepository() : WorkSpaceRepository {
        return daggerAppComponent.getWorkSpaceRepository()
    }

    fun getZCAppRepository() : ZCAppListRepository {
        return daggerAppComponent.getZCAppRepository()
    }

    fun getFontInfoRepository() : FontInfoRepository {
        return daggerAppComponent.getFontInfoRepository()
    }
    fun getAIAppCreationRepository() : AIAppCreationRepository {
        return daggerAppComponent.getAIAppCreationRepository()
    }

    private suspend fun getPortalDetailsResponseV2(
        loginName: String
    ): PortalDetailsV2? {
        val httpCallPortalName = if (loginName.startsWith("https://") || loginName.startsWith("http://")) {
            loginName
        } else {
            "https://${loginName}"
        }
        val url = ZCURLNew.getPortalDetailsV2(httpCallPortalName)
        val response = NetworkUtil.postURLUsingGETMethod(url, "Portal Details API")
        // The parser gets the original loginName, not the one with the scheme added.
        return JSONParserNew.parsePortalDetailsV2(loginName, response)
    }

    suspend fun getPortalDetailsNew(userName: String): PortalDetailsV2? {
        return getPortalDetailsResponseV2(userName)
    }

    fun setCustomerPortalDownMsg(portalDownMsg: String) {
        this.portalDownMsg = portalDownMsg
    }



    fun addJAnalyticsNonFatelException(customMsgToAppend: String, exception: Throwable) {
        mobileInterface?.addJAnalyticsNonFatelException(customMsgToAppend, exception)
    }

    fun addJAnalyticsEvent(eventName: Int) {
        mobileInterface?.addJAnalyticsEvent(eventName)
    }

    fun addJAnalyticsEvent(eventName: Int, properties: HashMap<String, Any?>?) {
        mobileInterface?.addJAnalyticsEvent(eventName, properties)
    }

    /**
     * This overload accepts a null Throwable and forwards to the same interface method as
     * addJAnalyticsNonFatelException.
     */
    fun addJAnalyticsNonFatalException(customMsgToAppend: String, e: Throwable?) {
        mobileInterface?.addJAnalyticsNonFatelException(customMsgToAppend, e)
    }

    fun addJAnalyticsNonFatalException(customMsgToAppend: String, throwable: Throwable, customProperty: JSONObject) {
        mobileInterface?.addJAnalyticsNonFatalException(customMsgToAppend, throwable, customProperty)
    }

    suspend fun reportError(context: Context?, description: String?, isAnonymous: Boolean, attachments: List<AttachmentProperties>?, callback: TaskStatusCallback?) {
        mobileInterface?.reportError(context, description, isAnonymous, attachments, callback)
    }

    suspend fun submitFeedback(context: Context?, feedBackDescription: String?, anonymousFeedback: Boolean, emailAttachment: Boolean, attachments: List<AttachmentProperties>?, callback: TaskStatusCallback?, additionalFields: ArrayList<AdditionalFields>?) {
        mobileInterface?.submitFeedback(context, feedBackDescription, anonymousFeedback, emailAttachment, attachments, callback, additionalFields)
    }

    suspend fun installGalleryApp(loginUserName: String?, galleryAppName: String?): HashMap<String, Any> {
        // Null and empty login names are both rejected with error code 5 before any network call
        // is made.
        if (loginUserName == null || loginUserName.isEmpty()) {
            val errorMessage = getResourceString().getString("an_error_has_occured")
            val zoFrameworkEx = ZCException(errorMessage, 5, "Invalid Login UserName")
            throw zoFrameworkEx
        }

        val codeResult = ZCURL.getGalleryAppInstallURL(loginUserName, galleryAppName)
        val response = NetworkUtil.postURL(codeResult.url, codeResult.nvPair)

        val resultMap = JSONParserKt.parseForGalleryAppInstallation(response)
        // A null result and an empty map are treated alike and rethrown with the install API
        // details attached.
        if (resultMap == null || resultMap.size == 0) {
            val errorMessage = getResourceString().getString("an_error_has_occured")
            val extraMsg = "LoginUserName:$loginUserName, InstallationApp:$galleryAppName"
            val zoho = ZCException(errorMessage, 2, extraMsg)
            throw zoho.setApiDetails("Install Gallery app", codeResult.zcApi)
        }

        return resultMap
    }

    fun isGalleryAppInstalledSync(loginUserName: String, taskID: String): Boolean {
        // Blocks the calling thread until the suspend check finishes, so never call this from the
        // main thread. The second argument goes into the galleryAppName parameter of
        // isGalleryAppInstalled.
        val isGalleryAppInstalledValue: Boolean = runBlocking {
            val isGalleryAppInstalled = isGalleryAppInstalled(loginUserName, taskID)
            isGalleryAppInstalled
        }
        return isGalleryAppInstalledValue
    }

    suspend fun isGalleryAppInstalled(loginUserName: String?, galleryAppName: String?): Boolean {
        val result = getGalleryAppInstalledAppLinkName(loginUserName, galleryAppName)
        // An "ERROR" entry with a non-empty string value means the check itself failed, so this
        // throws rather than returning false.
        if (result["ERROR"] != null && result["ERROR"].toString().isNotEmpty()) {
            val errorMessage = getResourceString().getString("an_error_has_occured")
            // This cast assumes the "ERROR" value is a String. Any other type throws
            // ClassCastException instead of a ZCException.
            val zoFrameworkEx = ZCException(errorMessage, 2, result["ERROR"] as String)
            throw zoFrameworkEx
        } else {
            // Installed means only that an "APP_LINK_NAME" key is present. Its value is not
            // inspected.
            if (result["APP_LINK_NAME"] != null) {
                return true
            } else {
                return false
            }
        }
    }


    suspend fun getGalleryAppInstalledAppLinkName(loginUserName: String?, galleryAppName: String?): HashMap<String, Any> {
        // Same guard as installGalleryApp: a missing login name fails with code 5. The result map
        // below is returned without any check.
        if (loginUserName == null || loginUserName.isEmpty()) {
            val errorMessage = getResourceString().getString("an_error_has_occured")
            val zoFrameworkEx = ZCException(errorMessage, 5, "Invalid Login UserName")
            throw zoFrameworkEx
        }

        val codeResult = ZCURL.getGalleryAppInstallationCheckURL(loginUserName, galleryAppName)
        val response = NetworkUtil.postURL(codeResult.url, codeResult.nvPair)

        val resultMap = JSONParserKt.parseForCheckGalleryAppInstallation(response)
        return resultMap
    }

    internal fun getFileToCachePage(pageComponent: ZCComponent): File {

        val fileUtil = ZCFileUtil
        val parentFolder = File(fileUtil.getUserPrivateDirectory(), "page-cache")
        // mkdir creates only this one level, and its result is not checked. The returned File
        // comes from getPageCacheMetaFile, which is not built from parentFolder.
        if (parentFolder.exists().not()) {
            parentFolder.mkdir()
        }

        return fileUtil.getPageCacheMetaFile(pageComponent.appOwner, pageComponent.appLinkName, pageComponent.componentLinkName)
    }

}
