/*
 * Turns the server's JSON replies about an application's connections into ZCConnection models,
 * forms, lists and yes/no results. Every body-reading parser first passes the reply through
 * checked, which parses the JSON and rejects any code other than 3000, and then reads one part of
 * the object. parseConnection is the one mapper that the list, single and error replies share. The
 * status-code functions read no body and only compare the status with 200. checkConnectionError
 * lets a caller decide whether a code should go to parseConnectionErrorResponse, which always
 * throws.
 */
package com.zoho.creator.framework.utils.parser

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.ZOHOCreator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the replies about an application's connections. A connection is {"link_name",
 * "display_name", "service_name", "service_logo", "auth_id", "is_connected", "is_environment_based",
 * "is_enabled", "is_deprecated", "connection_type", "deprecation_level", "deprecation_message",
 * "is_upgrade_available", "auth_name", "authorized_by", "authorized_time", "is_own_authorization",
 * "can_switch_authorization", "scopes", "audience", "created_by", "data_sources"}.
 * Replies with code 9280-9289 mean a connection the action needs is not authorized.
 */
object ConnectionParser {

    /**
     * Both bounds are inclusive: 9280 and 9289 count as connection errors, 9290 does not.
     */
    private const val CONNECTION_ERROR_FIRST = 9280
    private const val CONNECTION_ERROR_LAST = 9289

    /**
     * A type 2 error with the generic localized message; extra carries the detail text.
     */
    private fun fail(extra: String?): ZCException =
        ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, extra)

    /**
     * A null reply becomes "", which JSONObject rejects, so it ends as the type 2 error from fail.
     * The type 5 ZCException for a non-3000 code is not a JSONException, so it passes the catch
     * unchanged.
     */
    private fun checked(response: String?): JSONObject {
        try {
            val json = JSONObject(response ?: "")
            val code = JSONParserNew.parseCodeInResponse(json)
            if (code != 3000) {
                throw ZCException(json.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                    5, "Error code: $code")
            }
            return json
        } catch (e: JSONException) {
            throw fail("Error in parsing connection response: ${e.message}")
        }
    }

    /**
     * Missing keys get defaults. Most flags default to false, but is_enabled defaults to true.
     * Plain optString calls give "" for missing text, while service_logo, auth_id, audience and
     * created_by give null.
     */
    private fun parseConnection(json: JSONObject): ZCConnection {
        val connection = ZCConnection(json.optString("link_name"), json.optString("display_name"),
            json.optString("service_name"), json.optString("service_logo", null))
        connection.authId = json.optString("auth_id", null)
        connection.isConnected = json.optBoolean("is_connected", false)
        connection.isEnvironmentBased = json.optBoolean("is_environment_based", false)
        connection.isWorkspaceHasEnvironment = json.optBoolean("workspace_has_environment", false)
        connection.isEnabled = json.optBoolean("is_enabled", true)
        connection.isShared = json.optBoolean("is_deprecated", false)
        // Any value other than "system" or "admin", including a missing key, maps to USER.
        connection.type = when (json.optString("connection_type")) {
            "system" -> ZCConnection.Type.SYSTEM
            "admin" -> ZCConnection.Type.ADMIN
            else -> ZCConnection.Type.USER
        }
        // Only the exact value "hard" gives hard deprecation; any other value, or none, gives
        // soft.
        connection.deprecationLevel = if (json.optString("deprecation_level") == "hard") {
            ZCConnection.DeprecationLevel.HARD_DEPRECATION
        } else {
            ZCConnection.DeprecationLevel.SOFT_DEPRECATION
        }
        connection.deprecationMessage = json.optString("deprecation_message")
        connection.isUpgradeAvailable = json.optBoolean("is_upgrade_available", false)
        connection.authName = json.optString("auth_name")
        connection.authorizedBy = json.optString("authorized_by")
        connection.authorizedOn = json.optString("authorized_time")
        connection.isAuthorizedByCurrentUser = json.optBoolean("is_own_authorization", false)
        connection.isAuthorizationSwitchable = json.optBoolean("can_switch_authorization", false)
        // Scopes stay unset when the key is absent; each entry is taken in its string form.
        json.optJSONArray("scopes")?.let { scopes ->
            connection.scopes = ArrayList((0 until scopes.length()).map { scopes.optString(it) })
        }
        connection.audience = json.optString("audience", null)
        connection.creatorUserName = json.optString("created_by", null)
        // Each source may be an object, whose link_name is taken, or a plain value, whose string
        // form is taken. For example, [{"link_name":"crm"}, "books"] gives ["crm", "books"].
        json.optJSONArray("data_sources")?.let { sources ->
            connection.dataSources = (0 until sources.length()).map { sources.optJSONObject(it)?.optString("link_name") ?: sources.optString(it) }
        }
        return connection
    }

    /**
     * For example, 9285 gives true and 3000 gives false.
     */
    @JvmStatic
    fun checkConnectionError(code: Int): Boolean = code in CONNECTION_ERROR_FIRST..CONNECTION_ERROR_LAST

    /** Raises the connection error of a reply (type 5), with the connection it names. */
    @JvmStatic
    fun parseConnectionErrorResponse(json: JSONObject, application: ZCApplication?, code: Int, extra: String?) {
        // Only the nested connection's display name goes into the detail. Without a "connection"
        // object the detail is "Connection error <code>", because trim drops the trailing space.
        val connection = json.optJSONObject("connection")?.let { parseConnection(it).displayName } ?: ""
        throw ZCException(json.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
            5, "Connection error $code $connection".trim())
    }

    @JvmStatic
    fun parseConnectionReferencesResponse(response: String?, application: ZCApplication?): List<ZCConnection> {
        // A missing "connections" array gives an empty list; each entry must be an object for
        // getJSONObject.
        val array = checked(response).optJSONArray("connections") ?: return emptyList()
        return (0 until array.length()).map { parseConnection(array.getJSONObject(it)) }
    }

    @JvmStatic
    fun parseSingleConnection(response: String?, application: ZCApplication?): ZCConnection {
        // A reply whose code is 3000 but which has no "connection" object raises the type 2 error.
        val json = checked(response).optJSONObject("connection") ?: throw fail("Connection is missing")
        return parseConnection(json)
    }

    /** HEAD status of the connection check: 200 authorized, 404/401 not; the connection is updated. */
    @JvmStatic
    fun parseStatusCodeForConnectionStatusAndGetConnection(statusCode: Int, connection: ZCConnection): ZCConnection {
        // Any status other than 200 (401, 404, 500, ...) marks the connection as not connected.
        // The same object is changed and returned.
        connection.isConnected = statusCode == 200
        return connection
    }

    /** HEAD status of "is the authorization shared": 200 yes. */
    @JvmStatic
    fun parseStatusCodeForAuthStatus(statusCode: Int): Boolean = statusCode == 200

    /**
     * The form of the parameters the service's authorization asks for ({"auth_params": [field, ...]},
     * each a field JSON as in a form's meta); no fields means nothing to fill in.
     */
    @JvmStatic
    fun parseServiceAuthParamsResponseForConnection(response: String, application: ZCApplication): ZCConnectionForm {
        // A missing auth_params array is read as an empty one, so the form has no fields.
        val fields = FormParser.parseAuthParamFields(checked(response).optJSONArray("auth_params") ?: JSONArray(), application)
        val form = ZCConnectionForm(fields)
        // The map is keyed by field name; if two fields share a name, the later one wins.
        for (field in fields) {
            form.fieldHashMap[field.fieldName] = field
        }
        return form
    }

    /** The link names of the components that use the connection. */
    @JvmStatic
    fun parseConnectionReferences(response: String): List<String> {
        // An entry is read like a data source: an object gives its link_name, a plain value gives
        // its string form.
        val array = checked(response).optJSONArray("components") ?: return emptyList()
        return (0 until array.length()).map { array.optJSONObject(it)?.optString("link_name") ?: array.optString(it) }
    }

    /**
     * The result is true only for a status of exactly "success". Any other or missing status gives
     * false, and a non-3000 code throws before this check.
     */
    @JvmStatic
    fun parseUpdateAuthNameConnectionResponse(response: String): Boolean = checked(response).optString("status") == "success"

    @JvmStatic
    fun parseRevokeAuthorizationForConnection(response: String): Boolean = checked(response).optString("status") == "success"

    /** The values the upgraded connection reports, by name. */
    @JvmStatic
    fun parseUpgradeConnectionResponse(response: String?): Map<String, String> {
        // A missing "data" object gives an empty map. Each value is kept in its string form, so
        // {"auth_id":12} gives "auth_id" to "12".
        val data = checked(response).optJSONObject("data") ?: JSONObject()
        return data.keys().asSequence().associateWith { data.optString(it) }
    }

    /** Whether any of the application's connections is deprecated. */
    @JvmStatic
    fun parseDeprecationStatus(response: String?, application: ZCApplication): Boolean =
        checked(response).optBoolean("is_deprecated", false)
}
