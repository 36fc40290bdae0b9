package com.zoho.creator.framework.utils

import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.api.ReportAPI
import com.zoho.creator.framework.dagger.AppComponent
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.notification.ZCPushNotification
import com.zoho.creator.framework.network.CustomSocketFactory
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.parser.ConnectionParser
import java.net.URI
import java.util.ArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

object ZOHOCreator {
    private val daggerAppComponent : AppComponent
    private var isCodeSignedApp: String? = null

    fun isCodeSignedApp(): Boolean {
        return "true" == isCodeSignedApp
    }

    suspend fun getAppDetailsForBookingsService(isOfflineCase: Boolean): ZCApplication? {
        val appDetailsCacheFile = ZCFileUtil.bookingsAppDetailsFile
        var responseJSON: String? = null
        var isResponseFromNetwork = true
        val endPointUserInfo = ZCURL.getUserInfoForAppServiceUrl(true)
        // Cached details are read only when offline and a cache file already exists; otherwise the
        // network is used, even when offline with no cache.
        if (isOfflineCase && appDetailsCacheFile.exists()) {
            responseJSON = readResponseFromFile(appDetailsCacheFile)
            isResponseFromNetwork = false
        } else {
            responseJSON = (NetworkUtil.postURLUsingGETMethod(
                    endPointUserInfo,
                    "Bookings appdetails api"
            ) as String?)
        }
        // A null result is rejected below, so a read or fetch failure surfaces as a ZCException
        // rather than a null return.
        val application = JSONParserKt.parseAppDetailsForAppService(responseJSON)
        if (application != null) {
            application.themeColor = 10
        }
        if (application == null) {
            // An HTML page instead of JSON is reported with its own error type
            if (responseJSON != null && (responseJSON.contains("<html")||responseJSON.contains("<HTML"))) {
                throw ZCException(getResourceString().getString("an_error_has_occured"), 11, "Error occured while fetching app details for bookings service.")
                        .setApiDetails("Fetch app details", endPointUserInfo.zcApi)
            } else {
                throw ZCException(getResourceString().getString("an_error_has_occured"), 2, "Error occured while fetching app details for bookings service.")
                        .setApiDetails("Fetch app details", endPointUserInfo.zcApi)
            }
        } else if (isResponseFromNetwork) {
            // The old file is deleted before writing, so a failed write leaves no cache at all
            // rather than the previous details.
            if (appDetailsCacheFile.exists()) {
                appDetailsCacheFile.delete()
            }
            writeResponseToFile(responseJSON, appDetailsCacheFile)
        }
        return application
    }

    /**
     * A method to convert string to base64 encoded string
     */
    fun getBase64EncodedString(value: String?, flags: Int): String {
        // A null value yields an empty string rather than an encoding of anything.
        if (value == null) {
            return ""
        }
        // The string is encoded with the platform default charset before Base64 encoding.
        val bytes = value.toByteArray()
        return Base64.encodeToString(bytes, flags)
    }

    /**
     * This method is used for getting the details of a component. It blocks the calling thread until the details are fetched
     * @param zcApp This is the ZCApplication parameter. This is the app whose component details we need to fetch
     * @param componentLinkName This is the link name of the component whos details we need to fetch
     * @return Will return an object of type [NavigableComponent]
     */
    fun getComponentDetailsSync(zcApp: ZCApplication, componentLinkName: String): NavigableComponent? {
        // runBlocking blocks the calling thread until the fetch finishes, so calling this from the
        // main thread stalls the UI.
        return runBlocking { getComponentDetails(zcApp, componentLinkName) }
    }

    suspend fun getComponentDetails(
        zcApp: ZCApplication,
        componentLinkName: String
    ): NavigableComponent? {
        return getComponentRepository().getComponentDetails(zcApp,  componentLinkName)
    }

    fun parsePushNotification(notificationDataMap: Map<*, *>): ZCPushNotification? {
        return JSONParserNew.parsePushNotificationResponse(notificationDataMap)
    }

    fun showConsentForInvalidSSLCertificateForDomain(
            activity: AppCompatActivity, fragment: Fragment?,
            serverURL: String, flagToIdentifyCallee: Int
    ): Boolean {
        // Only the host of the URL is passed on, so scheme, port and path play no part in the
        // consent; a malformed URL throws URISyntaxException.
        val url = URI(serverURL)
        return CustomSocketFactory.showConsentForInvalidSSLCertificateForDomain(
                activity, fragment, url.host, flagToIdentifyCallee
        )
    }

    /**
     * This is a suspending functiom. Call this function from within a co-routine
     */
    suspend fun getWorkSpaceList(user: ZOHOUser?, isOfflineCase: Boolean): Any? {
        // The user argument is not used; the repository picks the workspaces itself.
        return daggerAppComponent.getWorkSpaceRepository().getWorkSpaceInfo(isOfflineCase)
    }

    fun checkAuditForPrintSync(report: ZCReport,printID: Int): Boolean {
        // Blocks the calling thread in the same way as getComponentDetailsSync.
        return runBlocking { checkAuditForPrint(report, printID) }
    }

    suspend fun checkAuditForPrint(component: ZCReport,printID: Int): Boolean {
        val dataParameters = ArrayList<Any>()
        // The report's criteria are added to the request parameters so the audit entry covers the
        // same records the report shows.
        ZOHOCreatorReportUtil.addCriteriaParamsForRecordsFetch(component, false, dataParameters)
        val endPoint = ReportAPI.V2.printExportAuditURL(component.getZCApp(), component.getComponentLinkName(), null, "print", printID, dataParameters)
        val response = NetworkUtil.postURLUsingPostMethod(endPoint, "") as String?
        var x = false
        // A null or non-JSON response, or a non-integer code, is caught and gives false, as does
        // any code other than 3000.
        try {
            val responseObj = JSONObject(response)
            if (responseObj.has("code") && responseObj.getInt("code") == 3000) {
                x = true
            }
        } catch (e: Exception) {
        }
        return x
    }

    /**
     * This function is a suspending function. Need to call this from within a co-routine
     */
    suspend fun setDefaultWorkSpaceForUser(workSpace: ZCWorkSpace): Boolean {
        val endPointURL = ZCURLNew.getSetDefaultWorkSpaceURLV2(workSpace.name)
        val response = NetworkUtil.postURLUsingPostMethod(endPointURL, "") as String?
        val result = JSONParserNew.parseSetDefaultWorkSpaceAPIResponse(response)
        // The local user and stored default are updated only after the server confirms the change,
        // so a failed call leaves local state alone.
        if (result) {
            val currentUser = ZOHOUser.getCurrentUser()
            // With no current user the server change still stands and true is returned, but
            // nothing is stored locally.
            if (currentUser != null) {
                currentUser.defaultWorkSpaceId = workSpace.workSpaceId
                daggerAppComponent.getUserRepository().setDefaultWorkSpaceId(workSpace.workSpaceId)
            }
        }
        return result
    }

    suspend fun getDemoUsersList(
        applicationOwnerName: String?,
        applicationLinkName: String?,
        environment: ZCEnvironment?
    ): Any? {
        val endPointURL =
            ZCURLNew.getDemoUsersListUrl(applicationOwnerName, applicationLinkName, environment)
        val responseString = NetworkUtil.postURLUsingGETMethod(
            endPointURL,
            ""
        ) as String?
        return JSONParserNew.parseDemoUsersListResponse(responseString)
    }

    suspend fun getConnectionReferencesForApp(zcApp: ZCApplication?): Any? {
        val endPointURL =
            ZCURLNew.getConnectionReferencesUrl(zcApp)
        val responseString = NetworkUtil.postURLUsingGETMethod(
            endPointURL,
            "Connection - list api"
        ) as String?
        return ConnectionParser.parseConnectionReferencesResponse(responseString, zcApp)
    }

    suspend fun getConnectionReferencesForComponent(
        zcApp: ZCApplication?,
        errorInfo: ConnectionsErrorInfo?
    ): Any? {
        val endPointURL = ZCURLNew.getConnectionReferencesUrl(
            zcApp,
            errorInfo
        )
        val responseString = NetworkUtil.postURLUsingGETMethod(
            endPointURL,
            "Connection - list api"
        ) as String?
        return ConnectionParser.parseConnectionReferencesResponse(responseString, zcApp)
    }

    suspend fun getAConnection(zcApp: ZCApplication?, connectionLinkName: String): Any? {
        val endPointURL = ZCURLNew.getAConnectionUrl(
            zcApp,
            connectionLinkName
        )
        val responseString = NetworkUtil.postURLUsingGETMethod(
            endPointURL,
            "Connection - single api"
        ) as String?
        return ConnectionParser.parseSingleConnection(responseString, zcApp)
    }

}
