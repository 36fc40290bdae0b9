/*
 * Builds the request descriptions (URLPair) for the V2 endpoints and the headers that go with
 * them. Each builder joins the server URL from ZCURL with "/api/v2" and, for application calls,
 * the owner and app link name. It then adds query pairs, starting from ZCURL.getDefaultParams and
 * followed by endpoint-specific ones. Most builders also attach a ZCAPI label and the headers from
 * getDefaultHeaders. The object keeps no state: the server URL is read again on every call, so a
 * change of server shows up in the next URL built. The private helpers v2, appBase, api and
 * connectionPair are the shared path and label steps.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.connection.ConnectionsErrorInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCDemoUserIdNamePair
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ExportConfig
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizationData
import com.zoho.creator.framework.model.notification.NotificationFilter
import org.json.JSONObject

/** Builds the V2 API requests (under /api/v2/) and the headers every application request carries. */
object ZCURLNew {

    /**
     * Every URL built here starts from this value, so all of them follow whatever ZCURL reports as
     * the server.
     */
    @JvmStatic
    fun getCreatorServerURL(): String = ZCURL.getCreatorServerURL()

    /**
     * Same value as getCreatorServerURL(). Without the JvmName, the getter would compile to
     * getCreatorServerURL() and clash on the JVM with the static function of that name.
     */
    val creatorServerURL: String
        /**
         * Gives Java callers the getter name creatorServerURLValue, which keeps it apart from the
         * function.
         */
        @JvmName("creatorServerURLValue")
        get() = getCreatorServerURL()

    /**
     * Root of every V2 path. For a server URL S the result is S + "/api/v2".
     */
    private fun v2(): String = getCreatorServerURL() + "/api/v2"

    /**
     * The pieces are joined as text. For owner "o" and app "a" the result is S/api/v2/o/a.
     */
    private fun appBase(appOwner: String?, appLinkName: String?): String = v2() + "/" + appOwner + "/" + appLinkName

    /**
     * With a null application, both owner and link name are passed on as null.
     */
    private fun appBase(application: ZCApplication?): String = appBase(application?.appOwner, application?.appLinkName)

    /**
     * The ZCAPI label carries the request name, the app link name and owner, and optionally a
     * component type and link name. Its last argument is always null here.
     */
    private fun api(name: String, application: ZCApplication?, type: ZCComponentType? = null,
                    componentLinkName: String? = null): ZCAPI =
        ZCAPI(name, application?.appLinkName, application?.appOwner, type, componentLinkName, null)

    /** Environment and demo-user headers: sent only for non-production environments or a chosen demo user. */
    @JvmStatic
    fun getEnvironmentHeaders(environment: ZCEnvironment?, demoUser: ZCDemoUserIdNamePair?): HashMap<String, String>? {
        // Built fresh on each call, so callers may change the returned map freely.
        val headers = HashMap<String, String>()
        // Production never sends an environment header; only other environments add their header
        // value.
        if (environment != null && environment != ZCEnvironment.PRODUCTION) {
            headers["environment"] = environment.headerValue
        }
        // A demo user adds its id whatever the environment is.
        if (demoUser != null) {
            headers["demo_user_id"] = demoUser.id
        }
        // Returns null instead of an empty map. For example, production with no demo user gives
        // null, which lets callers tell that there are no extra headers.
        return if (headers.isEmpty()) null else headers
    }

    /**
     * Never returns null: a null application, or an application with no environment headers, gets
     * an empty map.
     */
    @JvmStatic
    fun getDefaultHeaders(application: ZCApplication?): HashMap<String, String> {
        if (application == null) return HashMap()
        // The application's current environment and demo user decide the headers, so they are read
        // when the URL is built, not when it is sent.
        return getEnvironmentHeaders(application.currentEnvironment, application.currentDemoUser) ?: HashMap()
    }

    /**
     * Gives the same map as getDefaultHeaders; although the type is nullable, it is never null.
     */
    @JvmStatic
    fun getHeaderForForm(application: ZCApplication?): HashMap<String, String>? = getDefaultHeaders(application)

    /**
     * Computed again on each read. It has no application path and no application headers.
     */
    val userDetailsURLV2: URLPair
        get() = URLPair(v2() + "/user", ZCURL.getDefaultParams(true), ZCAPI("User details", null, null, null, null, null))

    /**
     * A null or empty workspace lists all applications; otherwise the list is scoped to that
     * workspace.
     */
    @JvmStatic
    fun getApplicationListURLV2(workSpaceName: String?): URLPair {
        // For workspace "w" the path is v2 + "/w/applications".
        val url = if (workSpaceName.isNullOrEmpty()) v2() + "/applications" else v2() + "/" + workSpaceName + "/applications"
        // The workspace name goes in the owner slot of the ZCAPI label.
        return URLPair(url, ZCURL.getDefaultParams(true), ZCAPI("App list", null, workSpaceName, null, null, null))
    }

    @JvmStatic
    fun getWorkSpaceListURLV2(): URLPair =
        URLPair(v2() + "/workspaces", ZCURL.getDefaultParams(true), ZCAPI("Workspace list", null, null, null, null, null))

    /**
     * The workspace name is put into the path as given, with no encoding.
     */
    @JvmStatic
    fun getSetDefaultWorkSpaceURLV2(workSpaceName: String?): URLPair {
        return URLPair(v2() + "/workspace/" + workSpaceName + "/default", ZCURL.getDefaultParams(true),
            ZCAPI("Set default workspace", null, workSpaceName, null, null, null))
    }

    /**
     * Sections of one application, sent with that application's environment and demo-user headers.
     */
    @JvmStatic
    fun getSectionListURLV2(application: ZCApplication?): URLPair {
        return URLPair(appBase(application) + "/sections", ZCURL.getDefaultParams(),
            api("Section list", application), getDefaultHeaders(application))
    }

    /**
     * Has no ZCAPI label and no headers, and the app is named by id instead of by owner and link
     * name.
     */
    @JvmStatic
    fun getEditAccessURLV2(baseURL: String?, appID: String?): URLPair {
        // A null baseURL falls back to the server URL. The "/api/v2" part is written out here
        // rather than taken from v2(), so that a different base host can be used.
        return URLPair((baseURL ?: getCreatorServerURL()) + "/api/v2/application/" + appID + "/editaccess",
            ZCURL.getDefaultParams(true))
    }

    /**
     * Fetches several components in one request.
     */
    @JvmStatic
    fun getComponentDetailFetchUrl(application: ZCApplication, compLinkNames: List<String>): URLPair {
        // Each call gets its own list, so the add below does not leak into other requests.
        val params = ZCURL.getDefaultParams()
        // Link names are joined with commas: ["a", "b"] becomes "a,b", and an empty list sends an
        // empty value.
        params.add(BasicNameValuePair("linknames", compLinkNames.joinToString(",")))
        return URLPair(appBase(application) + "/components", params, api("Component details", application),
            getDefaultHeaders(application))
    }

    /**
     * Deprecation status of the application's connections.
     */
    @JvmStatic
    fun getUrlForDeprecationStatus(application: ZCApplication): URLPair =
        URLPair(appBase(application) + "/connections/deprecation", ZCURL.getDefaultParams(),
            api("Connection deprecation status", application), getDefaultHeaders(application))

    /**
     * Takes owner and link name as strings, so the headers come only from the given environment,
     * with no demo user. They are null in production.
     */
    @JvmStatic
    fun getDemoUsersListUrl(appOwner: String?, appLinkName: String?, environment: ZCEnvironment?): URLPair =
        URLPair(appBase(appOwner, appLinkName) + "/demousers", ZCURL.getDefaultParams(),
            ZCAPI("Demo users", appLinkName, appOwner, null, null, null), getEnvironmentHeaders(environment, null))

    /**
     * Both pairs are added even when reason or comments is null.
     */
    @JvmStatic
    fun getCloseAccountUrl(application: ZCApplication?, reason: String?, comments: String?): URLPair {
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("reason", reason))
        params.add(BasicNameValuePair("comments", comments))
        // Uses the portal user path of the application.
        return URLPair(appBase(application) + "/portal/user", params, api("Close account", application),
            getDefaultHeaders(application))
    }

    /**
     * A plain URL string with no parameters, label or headers.
     */
    @JvmStatic
    fun getCompanyLogoUrl(orgId: String): String = v2() + "/org/" + orgId + "/logo"

    /**
     * No ZCAPI label or headers are attached.
     */
    @JvmStatic
    fun getFontDownloadUrls(fontFamily: String?): URLPair {
        val params = ZCURL.getDefaultParams(true)
        params.add(BasicNameValuePair("family", fontFamily))
        // The font family travels as the "family" query pair.
        return URLPair(v2() + "/fonts", params)
    }

    /**
     * The portal name travels as the "portal" query pair, outside any application path.
     */
    @JvmStatic
    fun getPortalDetailsV2(portalName: String?): URLPair {
        val params = ZCURL.getDefaultParams(true)
        params.add(BasicNameValuePair("portal", portalName))
        return URLPair(v2() + "/portal/details", params, ZCAPI("Portal details", null, null, null, null, null))
    }

    // Notifications

    @JvmStatic
    fun getNotificationListV2New(appOwner: String?, appLinkName: String?, filterId: String?,
                                 notificationFilter: NotificationFilter?): URLPair {
        // The list is account-wide unless an app is given.
        val params = ZCURL.getDefaultParams(true)
        // Owner and app link name are sent only together; if either is null, neither is sent.
        if (appOwner != null && appLinkName != null) {
            params.add(BasicNameValuePair("app_owner", appOwner))
            params.add(BasicNameValuePair("app_link_name", appLinkName))
        }
        // Pairs are added in order: default, app, filter id, then the filter's own params.
        if (filterId != null) params.add(BasicNameValuePair("filter_id", filterId))
        // The notification filter's params are appended last.
        if (notificationFilter != null) params.addAll(notificationFilter.getParams())
        return URLPair(v2() + "/notifications", params, ZCAPI("Notification list", appLinkName, appOwner, null, null, null))
    }

    /**
     * No label or headers; this path is not tied to any application.
     */
    @JvmStatic
    fun getNotificationFiltersURL(): URLPair = URLPair(v2() + "/notifications/filters", ZCURL.getDefaultParams(true))

    /**
     * The path holds only the notification id. The application supplies just the label and the
     * headers.
     */
    @JvmStatic
    fun getNotificationDetailsUrl(application: ZCApplication?, notificationId: String?): URLPair =
        URLPair(v2() + "/notifications/" + notificationId, ZCURL.getDefaultParams(true),
            api("Notification details", application), getDefaultHeaders(application))

    /**
     * No label or headers are attached.
     */
    @JvmStatic
    fun getMarkReadOrUnReadNotification(): URLPair = URLPair(v2() + "/notifications/read", ZCURL.getDefaultParams(true))

    /**
     * No label or headers are attached.
     */
    @JvmStatic
    fun getMarkAllNotificationAsReadURL(): URLPair = URLPair(v2() + "/notifications/readall", ZCURL.getDefaultParams(true))

    /**
     * Same path as the notification list, but without the app, filter or paging pairs.
     */
    @JvmStatic
    fun getClearNotificationURL(): URLPair = URLPair(v2() + "/notifications", ZCURL.getDefaultParams(true))

    /**
     * A null application counts across the account, with empty headers; otherwise the count is
     * scoped to the app path.
     */
    @JvmStatic
    fun getNotificationCountURL(application: ZCApplication?): URLPair {
        // For example, app "o/a" gives v2 + "/o/a/notifications/count".
        val url = if (application == null) v2() + "/notifications/count" else appBase(application) + "/notifications/count"
        return URLPair(url, ZCURL.getDefaultParams(true), api("Notification count", application), getDefaultHeaders(application))
    }

    /**
     * Builds the same URL as getNotificationCountURL; only the label differs.
     */
    @JvmStatic
    fun getUpdateNotificationCountURL(application: ZCApplication?): URLPair {
        // The app-scoped or account-wide choice is the same as in getNotificationCountURL.
        val url = if (application == null) v2() + "/notifications/count" else appBase(application) + "/notifications/count"
        return URLPair(url, ZCURL.getDefaultParams(true), api("Update notification count", application),
            getDefaultHeaders(application))
    }

    /**
     * The label names the report as a REPORT component, so it is tied to that report.
     */
    @JvmStatic
    fun getEnableDisablePushNotificationForReportURLV2(application: ZCApplication, reportLinkName: String): URLPair =
        URLPair(appBase(application) + "/report/" + reportLinkName + "/notification", ZCURL.getDefaultParams(),
            api("Report notification", application, ZCComponentType.REPORT, reportLinkName), getDefaultHeaders(application))

    // Push registration

    @JvmStatic
    fun getPushNotificationInstallIdURLV2(): URLPair = URLPair(v2() + "/device/installid", ZCURL.getDefaultParams(true))

    /**
     * Used for both registering and removing a device.
     */
    @JvmStatic
    fun getPushNotificationRegisterDeRegisterURLV2(baseUrl: String?): URLPair {
        // A null or empty base falls back to the server URL.
        val base = if (baseUrl.isNullOrEmpty()) getCreatorServerURL() else baseUrl
        // The "/api/v2" part is written out because the base may differ from the server URL.
        return URLPair("$base/api/v2/device/push", ZCURL.getDefaultParams(true),
            ZCAPI("Push registration", null, null, null, null, null))
    }

    /**
     * The registration body: {"data":{"ins_id", "device_token", "os", "app_id", "os_version", "channel",
     * "device_name"}}, in the order ZOHOCreator passes them (install id, device token, "AND", package name,
     * OS version, "CNS", device name).
     */
    @JvmStatic
    fun getPushNotificationBodyJson(insId: String?, deviceToken: String?, osType: String?, appId: String?,
                                    osVersion: String?, channel: String?, deviceName: String?): JSONObject {
        // With org.json, putting a null value removes the key, so any null argument is simply
        // absent from "data".
        val data = JSONObject()
        data.put("ins_id", insId)
        data.put("device_token", deviceToken)
        data.put("os", osType)
        data.put("app_id", appId)
        data.put("os_version", osVersion)
        data.put("channel", channel)
        data.put("device_name", deviceName)
        // Wraps the fields as {"data": {...}}.
        return JSONObject().put("data", data)
    }

    // Files

    @JvmStatic
    fun getFileDownloadURLV2(appOwner: String?, appLinkName: String?, viewLinkName: String?, recordId: String?,
                             fieldLinkName: String?, filePath: String?, downloadType: String?,
                             application: ZCApplication?, sourceId: String?): URLPair =
        getFileDownloadURLV2(appOwner, appLinkName, viewLinkName, recordId, fieldLinkName, filePath, downloadType,
            null, null, application, sourceId)

    /**
     * Fuller overload; the shorter one passes null for imageVersion and referrer.
     */
    @JvmStatic
    fun getFileDownloadURLV2(appOwner: String?, appLinkName: String?, viewLinkName: String?, recordId: String?,
                             fieldLinkName: String?, filePath: String?, downloadType: String?, imageVersion: String?,
                             referrer: String?, application: ZCApplication?, sourceId: String?): URLPair {
        // Starts from a fresh default list.
        val params = ZCURL.getDefaultParams()
        // "filepath" is always sent, even when it is null; the pairs after it are added only when
        // non-null.
        params.add(BasicNameValuePair("filepath", filePath))
        if (downloadType != null) params.add(BasicNameValuePair("type", downloadType))
        if (imageVersion != null) params.add(BasicNameValuePair("version", imageVersion))
        if (referrer != null) params.add(BasicNameValuePair("referrer", referrer))
        if (sourceId != null) params.add(BasicNameValuePair("source_id", sourceId))
        // For owner o, app a, view v, record 1 and field f, the path is
        // v2/o/a/report/v/1/f/download.
        return URLPair(appBase(appOwner, appLinkName) + "/report/" + viewLinkName + "/" + recordId + "/" + fieldLinkName + "/download",
            params, ZCAPI("File download", appLinkName, appOwner, ZCComponentType.REPORT, viewLinkName, null),
            getDefaultHeaders(application))
    }

    /**
     * Points at the separate download server, not the V2 API.
     */
    @JvmStatic
    fun getUDDownloadServerUrl(digestKey: String, data: String): URLPair {
        // Starts from an empty list, not the default params.
        val params = ArrayList<BasicNameValuePair>()
        // The service name, event id and message travel as query pairs.
        params.add(BasicNameValuePair("x-service", ZOHOCreator.creatorServiceNameForUDServer))
        params.add(BasicNameValuePair("event-id", digestKey))
        params.add(BasicNameValuePair("x-cli-msg", data))
        // The scheme and host come from prefix and downloadServerUrl, then "/webdownload" is
        // added.
        return URLPair(ZOHOCreator.prefix + "://" + ZOHOCreator.downloadServerUrl + "/webdownload", params)
    }

    /**
     * No query params and no label.
     */
    @JvmStatic
    fun getStratusDownloadUrlForARModel(stratusId: String?, headerData: String): URLPair {
        // The data travels in an x-cli-msg header, not as a query pair.
        val headers = HashMap<String, String>()
        headers["x-cli-msg"] = headerData
        // The id is put into the path as given.
        return URLPair(v2() + "/stratus/" + stratusId, ArrayList(), null, headers)
    }

    /**
     * Export of a report to the given file type.
     */
    @JvmStatic
    fun getExportReportAPIV2(application: ZCApplication, viewLinkName: String, fileType: String, columnNames: List<String>?,
                             sortColumnAndOrder: List<String>?, exportConfig: ExportConfig?): URLPair {
        // The file type is always sent as "type".
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("type", fileType))
        // Columns are joined with commas, such as ["c1", "c2"] to "c1,c2". They are left out when
        // null.
        if (columnNames != null) params.add(BasicNameValuePair("columns", columnNames.joinToString(",")))
        // Sort items are joined with commas in the order given. They are left out when null.
        if (sortColumnAndOrder != null) params.add(BasicNameValuePair("sort", sortColumnAndOrder.joinToString(",")))
        return URLPair(appBase(application) + "/report/" + viewLinkName + "/export", params,
            api("Export report", application, ZCComponentType.REPORT, viewLinkName), getDefaultHeaders(application))
    }

    // Connections

    private fun connectionBase(application: ZCApplication?, connection: ZCConnection): String =
        appBase(application) + "/connection/" + connection.linkName

    /**
     * Shared builder for the connection calls. The path is app path + "/connection/" + link name +
     * suffix, with default params, the app label and the default headers.
     */
    private fun connectionPair(application: ZCApplication?, connection: ZCConnection, suffix: String, name: String) =
        URLPair(connectionBase(application, connection) + suffix, ZCURL.getDefaultParams(), api(name, application),
            getDefaultHeaders(application))

    /**
     * Lists all connections of the application.
     */
    @JvmStatic
    fun getConnectionReferencesUrl(application: ZCApplication?): URLPair =
        URLPair(appBase(application) + "/connections", ZCURL.getDefaultParams(), api("Connections", application),
            getDefaultHeaders(application))

    /**
     * Same path as the overload above, with a "component" pair added.
     */
    @JvmStatic
    fun getConnectionReferencesUrl(application: ZCApplication?, errorInfo: ConnectionsErrorInfo?): URLPair {
        val params = ZCURL.getDefaultParams()
        // This pair is added even when errorInfo is null, and then its value is null.
        params.add(BasicNameValuePair("component", errorInfo?.componentLinkName))
        return URLPair(appBase(application) + "/connections", params, api("Connections", application),
            getDefaultHeaders(application))
    }

    /**
     * Names the connection by a link-name string instead of a ZCConnection.
     */
    @JvmStatic
    fun getAConnectionUrl(application: ZCApplication?, connectionLinkName: String?): URLPair =
        URLPair(appBase(application) + "/connection/" + connectionLinkName, ZCURL.getDefaultParams(),
            api("Connection", application), getDefaultHeaders(application))

    /**
     * Each of the builders below differs only in the path suffix and the label.
     */
    @JvmStatic
    fun getCheckConnectionStatusUrl(application: ZCApplication?, connection: ZCConnection) =
        connectionPair(application, connection, "/status", "Connection status")

    /**
     * Uses the "/authorization/shared" suffix.
     */
    @JvmStatic
    fun getCheckAuthConnectedToOtherConnection(application: ZCApplication?, connection: ZCConnection) =
        connectionPair(application, connection, "/authorization/shared", "Connection shared authorization")

    /**
     * Uses the "/authorization/params" suffix.
     */
    @JvmStatic
    fun getServiceAuthParamsUrlForConnectionAuthorization(application: ZCApplication?, connection: ZCConnection) =
        connectionPair(application, connection, "/authorization/params", "Connection authorization params")

    /**
     * Uses the "/references" suffix.
     */
    @JvmStatic
    fun getReferencesUrlForConnection(application: ZCApplication?, connection: ZCConnection) =
        connectionPair(application, connection, "/references", "Connection references")

    /**
     * Uses the "/authorizations" suffix.
     */
    @JvmStatic
    fun getAuthorizationsUrlForConnection(application: ZCApplication?, connection: ZCConnection) =
        connectionPair(application, connection, "/authorizations", "Connection authorizations")

    /**
     * Uses the same path as getRevokeUrlForAuthorization; only this one carries a body.
     */
    @JvmStatic
    fun getReuseAuthorizationUrlForConnection(application: ZCApplication?, connection: ZCConnection,
                                              data: ZCConnectionAuthorizationData): URLPair {
        // The body is set on the returned pair after it is built.
        val pair = connectionPair(application, connection, "/authorization", "Connection reuse authorization")
        // Body: {"data":{"auth_id":..., "type":...}}. The type is the enum constant name in lower
        // case, so a constant named X_Y is sent as "x_y".
        pair.requestBody = JSONObject().put("data", JSONObject().put("auth_id", data.authId)
            .put("type", data.type.name.lowercase())).toString()
        return pair
    }

    /**
     * Uses the "/authorization/name" suffix.
     */
    @JvmStatic
    fun getUpdateAuthNameUrlForConnection(application: ZCApplication?, connection: ZCConnection) =
        connectionPair(application, connection, "/authorization/name", "Connection authorization name")

    /**
     * Same path as reuse, with no body.
     */
    @JvmStatic
    fun getRevokeUrlForAuthorization(application: ZCApplication?, connection: ZCConnection) =
        connectionPair(application, connection, "/authorization", "Connection revoke authorization")

    /**
     * Uses the "/authorize" suffix, not "/authorization".
     */
    @JvmStatic
    fun getCreateAuthorizationUrlForConnection(application: ZCApplication?, connection: ZCConnection) =
        connectionPair(application, connection, "/authorize", "Connection create authorization")

    /**
     * Uses the "/upgrade" suffix.
     */
    @JvmStatic
    fun getUpgradeUrlForConnection(application: ZCApplication?, connection: ZCConnection) =
        connectionPair(application, connection, "/upgrade", "Connection upgrade")

    /**
     * Options of one field of the connection.
     */
    @JvmStatic
    fun getOptionsUrlForConnection(application: ZCApplication?, connection: ZCConnection, fieldName: String?,
                                   dependantParams: List<BasicNameValuePair>?): URLPair {
        // The field name is placed in the path: .../field/<fieldName>/options.
        val pair = connectionPair(application, connection, "/field/" + fieldName + "/options", "Connection field options")
        // Dependent params are appended after the default ones.
        pair.addParamsToParamList(dependantParams)
        return pair
    }
}
