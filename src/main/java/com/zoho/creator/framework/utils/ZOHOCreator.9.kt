package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizationData
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.parser.ConnectionParser

/**
 * Entry points for connection authorization calls; each method builds a URL, performs one network
 * request and hands the raw response to a parser, so the return shape is decided by the parser,
 * not here.
 */
object ZOHOCreator {
    /**
     * The HEAD response is converted with toInt(), so a non-numeric status string throws
     * NumberFormatException instead of returning a parsed result.
     */
    suspend fun checkConnectionStatus(application: ZCApplication, connection: ZCConnection): Any {
        return ConnectionParser.parseStatusCodeForConnectionStatusAndGetConnection(
            NetworkUtil.postURLUsingHEADMethod(
                ZCURLNew.getCheckConnectionStatusUrl(application, connection),
                "Connection - Auth status"
            ).toInt(),
            connection
        )
    }

    /**
     * Only the HTTP status code is inspected; no response body is read, so the Boolean depends
     * entirely on how parseStatusCodeForAuthStatus maps codes.
     */
    suspend fun checkAuthorizationConnectedToAnyOtherConnection(application: ZCApplication, connection: ZCConnection): Boolean {
        return ConnectionParser.parseStatusCodeForAuthStatus(
            NetworkUtil.postURLUsingHEADMethod(
                ZCURLNew.getCheckAuthConnectedToOtherConnection(
                    application,
                    connection
                ),
                "Connection - Auth connected to any other connection"
            ).toInt()
        )
    }

    /**
     * The GET result is cast to String; a non-String response throws ClassCastException before
     * parsing.
     */
    suspend fun getServiceAuthParamsForConnectionAuthorization(application: ZCApplication, connection: ZCConnection): Any {
        return ConnectionParser.parseServiceAuthParamsResponseForConnection(
            NetworkUtil.postURLUsingGETMethod(
                ZCURLNew.getServiceAuthParamsUrlForConnectionAuthorization(
                    application,
                    connection
                ),
                "Connection - authorization params api"
            ) as String, application
        )
    }

    suspend fun getReferencesForConnection(application: ZCApplication, connection: ZCConnection): Any {
        return ConnectionParser.parseConnectionReferences(
            NetworkUtil.postURLUsingGETMethod(
                ZCURLNew.getReferencesUrlForConnection(
                    application,
                    connection
                ),
                "Connection - component list api"
            ) as String
        )
    }

    suspend fun getExistingAuthorizationsForConnection(application: ZCApplication, connection: ZCConnection): Any {
        return JSONParserNew.parseExistingAuthorizationsResponseForConnection(
            NetworkUtil.postURLUsingGETMethod(
                ZCURLNew.getAuthorizationsUrlForConnection(
                    application,
                    connection
                ),
                "Connection - authorized accounts api"
            ) as String, connection
        )
    }

    /**
     * authName is accepted but not sent: the PATCH body is null and the target comes only from the
     * URL built with data.
     */
    suspend fun reuseAuthorizationForConnection(application: ZCApplication, connection: ZCConnection, data: ZCConnectionAuthorizationData, authName: String): Boolean {
        return JSONParserNew.parseReuseAuthorizationResponseForConnection(
            NetworkUtil.postURLUsingPatchMethod(
                ZCURLNew.getReuseAuthorizationUrlForConnection(
                    application,
                    connection,
                    data
                ),
                "Connection - reuse auth api",
                null
            ) as String
        )
    }

    /**
     * Here authName travels as the PATCH body, unlike the reuse call, where the body is null.
     */
    suspend fun updateAuthNameForConnection(application: ZCApplication, connection: ZCConnection, authName: String): Any {
        return ConnectionParser.parseUpdateAuthNameConnectionResponse(
            NetworkUtil.postURLUsingPatchMethod(
                ZCURLNew.getUpdateAuthNameUrlForConnection(
                    application,
                    connection
                ),
                "Connection - Update authName api",
                authName
            ) as String
        )
    }

    /**
     * Uses DELETE, so repeating the call after a successful revoke depends on how the server and
     * parser treat an already removed authorization.
     */
    suspend fun revokeAuthorization(application: ZCApplication, connection: ZCConnection): Any {
        return ConnectionParser.parseRevokeAuthorizationForConnection(
            NetworkUtil.postURLUsingDeleteMethod(
                ZCURLNew.getRevokeUrlForAuthorization(
                    application,
                    connection
                ),
                "Connection - Revoke authorization"
            ) as String
        )
    }
}
