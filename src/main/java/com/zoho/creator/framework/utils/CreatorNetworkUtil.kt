/*
 * Builds request URLs for Creator server endpoints (user details, application lists, fonts,
 * notifications, sections, reports, app menus, favourites and account closure), sends them through
 * NetworkUtil and returns the raw response body. Most methods follow one path: get a URLPair from
 * ZCURLNew, ZCURL, ReportAPI.V2 or SectionsAPI.V2, call the NetworkUtil method for the HTTP verb,
 * cast the result to String, and throw ZCException with code 2 and the localized
 * "an_error_has_occured" text when the body is empty. The object keeps no mutable state, so calls
 * are independent and each suspends on its network call. Only getUserDetailsResponse and
 * getApplicationListResponse branch on apiVersion. The app info, menu, favourite and close-account
 * methods return the untyped result with no empty check.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.ReportAPI
import com.zoho.creator.framework.api.SectionsAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.notification.NotificationFilter
import com.zoho.creator.framework.network.NetworkUtil
import org.json.JSONObject

object CreatorNetworkUtil {

    val NOTIFICATION_VERSION = 1

    /**
     * The result depends only on ZOHOCreator.isCodeSignedApp(): a code-signed build gives 3 and
     * any other build gives 2, whatever application is passed. updateNotificationCountResponse
     * sends this value as "channel".
     */
    fun getNotificationChannel(application: ZCApplication?): Int {
        if (ZOHOCreator.isCodeSignedApp()) {
            return 3
        }

        return 2
    }

    /**
     * Follows the same rule as the ZCApplication overload, 3 for code-signed builds and 2
     * otherwise, for callers that hold only an owner and link name.
     */
    fun getNotificationChannel(appOwner: String?, appLinkName: String?): Int {
        if (ZOHOCreator.isCodeSignedApp()) {
            return 3
        }

        return 2
    }

    /**
     * The return type is Any? because the two branches return different things. V2 returns the
     * String body, and the legacy branch returns whatever postURLXML produces. Each branch has its
     * own failure test: an empty string for V2, null for legacy.
     */
    suspend fun getUserDetailsResponse(apiVersion: APIVersion): Any? {
        return if (apiVersion == APIVersion.V2) {
            val urlPair = ZCURLNew.userDetailsURLV2
            // The cast needs a non-null String, so only an empty body reaches the ZCException
            // below, which carries a detail message but no API details.
            val userDetailsResponse = NetworkUtil.postURLUsingGETMethod(urlPair, "User Details API") as String
            if (userDetailsResponse.isEmpty()) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    2, "User details response is empty"
                )
            }
            return userDetailsResponse
        } else {
            // The legacy endpoint takes its parameters as name-value pairs from the URLPair, sent
            // with postURLXML rather than a GET.
            val urlPair = ZCURL.userPersonalInfoURL()
            val nvPairs = urlPair.nvPair
            val userDetailsResponse = NetworkUtil.postURLXML(urlPair.url, nvPairs)
            if (userDetailsResponse == null) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    2, ""
                ).setApiDetails(
                    "Fetch ZOHO User",
                    urlPair.zcApi
                )
            }
            return userDetailsResponse
        }
    }

    suspend fun getApplicationListResponse(workSpace: ZCWorkSpace?, apiVersion: APIVersion): String {
        // The URLPair is declared outside the branches so that the shared empty check can report
        // the zcApi of whichever endpoint was actually called.
        val urlPair: URLPair
        val applicationListResponse: String
        if (apiVersion == APIVersion.V2) {
            // A null workSpace passes a null name to the URL builder instead of failing here.
            urlPair = ZCURLNew.getApplicationListURLV2(workSpace?.name)
            applicationListResponse = NetworkUtil.postURLUsingGETMethod(urlPair, "App List API") as String
        } else {
            urlPair = ZCURL.appListURL()
            val nvPairs = urlPair.nvPair
            applicationListResponse = NetworkUtil.postURL(urlPair.url, nvPairs) as String
        }

        // Both API versions share this check, so an empty body from either endpoint ends up as the
        // same code 2 exception.
        if (applicationListResponse.isEmpty()) {
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2, ""
            ).setApiDetails("Fetch application list", urlPair.zcApi)
        }
        return applicationListResponse
    }

    suspend fun getFontStylesResponse(apiVersion: APIVersion, fontFamily: String?): String {
        // fontFamily, which may be null, is forwarded unchanged to the URL builder, and the body
        // holds the download URLs for that family's styles.
        val urlPair = ZCURLNew.getFontDownloadUrls(fontFamily)
        val fontDownloadUrlResponse = NetworkUtil.postURLUsingGETMethod(urlPair, "Font Download Url") as String
        if (fontDownloadUrlResponse.isEmpty()) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2, ""
            ).setApiDetails("Fetch font styles download url list", urlPair.zcApi)
        }
        return fontDownloadUrlResponse
    }

    suspend fun getNotificationListResponse(
        appOwner: String?,
        appName: String?,
        filterId: String?,
        notificationFilter: NotificationFilter?,
        apiVersion: APIVersion
    ): String {

        // The filter id and the NotificationFilter object are both forwarded, and ZCURLNew decides
        // how they shape the query.
        val urlPair = ZCURLNew.getNotificationListV2New(appOwner, appName, filterId, notificationFilter)
        val notificationListResponse = NetworkUtil.postURLUsingGETMethod(urlPair, "Notification List API") as String
        if (notificationListResponse.isEmpty()) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2, ""
            ).setApiDetails("Fetch notification list", urlPair.zcApi)
        }

        return notificationListResponse;
    }

    suspend fun getNotificationFiltersResponse(apiVersion: APIVersion): String {
        val urlPair = ZCURLNew.getNotificationFiltersURL()
        val notificationFilterResponse = NetworkUtil.postURLUsingGETMethod(urlPair, "Notification Filters API") as String
        if (notificationFilterResponse.isEmpty()) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2, ""
            ).setApiDetails("Fetch notification filters", urlPair.zcApi)
        }
        return notificationFilterResponse
    }

    suspend fun getNotificationCountResponse(apiVersion: APIVersion, application: ZCApplication?): String {
        // A null application is forwarded as is, so ZCURLNew decides which scope the count covers.
        val urlPair = ZCURLNew.getNotificationCountURL(application)
        val notificationListResponse = NetworkUtil.postURLUsingGETMethod(urlPair, "Notification Count API") as String
        if (notificationListResponse.isEmpty()) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2, ""
            ).setApiDetails("Get notification count", urlPair.zcApi)
        }
        return notificationListResponse
    }

    /**
     * Sends a PATCH whose body reports the channel and, when an application is given, its
     * workspace and application IDs.
     */
    suspend fun updateNotificationCountResponse(apiVersion: APIVersion, application: ZCApplication?): String {
        val urlPair = ZCURLNew.getUpdateNotificationCountURL(application)

        val jsonObject = JSONObject()
        val parentDataJson = JSONObject()

        parentDataJson.put("channel", getNotificationChannel(application))

        // With a null application, only the channel is sent, for example {"data":{"channel":2}}.
        if (application != null) {
            // workspaceId must be non-null (!! throws otherwise) and numeric, because toLong()
            // throws on text. For workspaceId "123" and applicationID "456" on a non-signed build,
            // the body is {"data":{"channel":2,"scope_id":123,"application_id":456}}.
            parentDataJson.put("scope_id", application.workspaceId!!.toLong())
            parentDataJson.put("application_id", application.applicationID.toLong())
        }
        jsonObject.put("data", parentDataJson)

        val bodyContent = jsonObject.toString()

        // The body is sent as a JSON string, and the response still passes the same empty-body
        // check as the GET calls.
        val notificationCountResponse = NetworkUtil.postURLUsingPatchMethod(urlPair, "Notification Count Update API", bodyContent) as String
        if (notificationCountResponse.isEmpty()) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2, ""
            ).setApiDetails("Update notification count", urlPair.zcApi)
        }
        return notificationCountResponse
    }

    suspend fun getNotificationRecordDetails(
        application: ZCApplication?,
        apiVersion: APIVersion,
        notificationId: String?
    ): String {
        // Both the application and the notification id are forwarded to build the URL of the
        // record behind one notification.
        val urlPair = ZCURLNew.getNotificationDetailsUrl(application, notificationId)
        val notificationDetailsResponse = NetworkUtil.postURLUsingGETMethod(urlPair, "Get Notification Details API") as String
        if (notificationDetailsResponse.isEmpty()) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2, ""
            ).setApiDetails("Get notification details", urlPair.zcApi)
        }
        return notificationDetailsResponse
    }

    suspend fun getSectionList(application: ZCApplication?, apiVersion: APIVersion): String {
        // Lists the sections of one application, and the empty-body error names that case in its
        // API details.
        val urlPair = ZCURLNew.getSectionListURLV2(application)
        val sectionListResponse = NetworkUtil.postURLUsingGETMethod(urlPair, "Section List API") as String
        if (sectionListResponse.isEmpty()) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2, ""
            ).setApiDetails("Section List Response is empty", urlPair.zcApi)
        }
        return sectionListResponse
    }

    /**
     * The caller's nvPairs list is changed in place: the pairs built by ReportAPI.V2.viewURL are
     * appended, then the combined list is posted with the URLPair headers.
     */
    suspend fun getReportResponse(apiVersion: APIVersion, reportComponent: ZCComponent, nvPairs: MutableList<BasicNameValuePair>, hideLoading: Boolean): String {
        val urlPair = ReportAPI.V2.viewURL(reportComponent.getZCApp(), reportComponent, hideLoading)
        val nvPair = urlPair.nvPair
        if (nvPair != null) {
            nvPairs.addAll(nvPair)
        }
        val reportResponse: String
        // The existing comment gives the rule, and the next lines carry it out by swapping the
        // host and removing the token.
        if (reportComponent.isInternalComponent) {
            // Internal components are always fetched from the production server without the auth token
            var url = urlPair.url
            // replaceFirst reads the configured server URL as a regular expression, so characters
            // such as dots match any character. Only its first match in the request URL is
            // replaced with the production host.
            url = url!!.replaceFirst((ZCURL.getCreatorServerURL()!!.toRegex()), "https://creator.zoho.com")
            // removeAuthToken is applied to the merged list, so the pairs taken from viewURL are
            // also sent without a token on this path.
            reportResponse = NetworkUtil.postURL(url, ZCURL.removeAuthToken(nvPairs), urlPair.headers, true) as String
        } else {
            reportResponse = NetworkUtil.postURL(urlPair.url, nvPairs, urlPair.headers) as String
        }
        // Internal and regular reports share this check and the "Res empty" detail message.
        if (reportResponse.isEmpty()) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2, "Res empty"
            ).setApiDetails("Get Report", urlPair.zcApi)
        }
        return reportResponse
    }

    /**
     * application must be non-null, since !! throws otherwise. The raw NetworkUtil result is
     * returned with no cast and no empty check, so callers must handle empty or non-String
     * results.
     */
    suspend fun getAppInfoResponse(apiVersion: APIVersion, application: ZCApplication?): Any? {
        val urlPair = SectionsAPI.V2.getAppInfoURL(application!!)
        return NetworkUtil.postURLUsingGETMethod(urlPair, "App Info")
    }

    suspend fun getAppMenuInfoResponse(apiVersion: APIVersion, application: ZCApplication?): Any? {
        val urlPair = SectionsAPI.V2.getAppMenuInfoURL(application!!)
        return NetworkUtil.postURLUsingGETMethod(urlPair, "App Menu Info")
    }

    /**
     * Fetches the default space of the app menu, while getAppMenuSpaceInfoResponse below fetches a
     * space by name. Both use the request label "Space Info".
     */
    suspend fun getAppMenuDefaultSpaceInfoResponse(apiVersion: APIVersion, application: ZCApplication?): Any? {
        val urlPair = SectionsAPI.V2.getAppMenuDefaultSpaceInfoURL(application!!)
        return NetworkUtil.postURLUsingGETMethod(urlPair, "Space Info")
    }

    suspend fun getAppMenuSpaceInfoResponse(apiVersion: APIVersion, application: ZCApplication?, spaceName: String?): Any? {
        val urlPair = SectionsAPI.V2.getAppMenuSpaceInfoURL(application!!, spaceName)
        return NetworkUtil.postURLUsingGETMethod(urlPair, "Space Info")
    }

    suspend fun getAppFavouriteComponentsResponse(apiVersion: APIVersion, application: ZCApplication?): Any? {
        val urlPair = SectionsAPI.V2.getFavouriteComponentListURL(application!!)
        return NetworkUtil.postURLUsingGETMethod(urlPair, "Favourite Components List")
    }

    /**
     * Adds a component to favourites with a POST, where the component is identified by link name
     * and numeric type. The result is returned unchecked.
     */
    suspend fun getAddFavouriteComponentsResponse(
        apiVersion: APIVersion,
        application: ZCApplication?,
        componentLinkName: String?,
        componentType: Int
    ): Any? {
        val urlPair =
            SectionsAPI.V2.getAddComponentToFavouritesURL(application!!, componentLinkName, componentType)
        return NetworkUtil.postURLUsingPostMethod(urlPair, "Add to Favourite Components")
    }

    /**
     * Removes a component from favourites with a DELETE, built from the same link name and type
     * parameters as the add call.
     */
    suspend fun getDeleteFavouriteComponentsResponse(
        apiVersion: APIVersion,
        application: ZCApplication?,
        componentLinkName: String?,
        componentType: Int
    ): Any? {
        val urlPair =
            SectionsAPI.V2.getDeleteComponentFromFavouritesURL(application!!, componentLinkName, componentType)
        return NetworkUtil.postURLUsingDeleteMethod(urlPair, "Delete from Favourite Components")
    }

    /**
     * Closes the account with a DELETE and sends the reason and comments through the URL builder.
     * Unlike the SectionsAPI calls, a null application is forwarded without a !! check.
     */
    suspend fun getCloseAccountResponse(application: ZCApplication?, accountCloseReason: String?, additionalComments: String?): Any? {
        val urlPair = ZCURLNew.getCloseAccountUrl(application, accountCloseReason, additionalComments)
        return  NetworkUtil.postURLUsingDeleteMethod(urlPair, "closeAccountAPI")
    }
}
