/*
 * Parses a server reply body into a success flag, a status code and a data object, and maps the
 * server's error codes onto a fixed enum. All parsing runs in the init block when the object is
 * built. A null body, JSON that cannot be parsed, or an unknown "result" value all end as
 * UNKNOWN_FAILURE. The companion factories build preset responses without any body to parse.
 */
package com.zoho.apptics.core.network

import org.json.JSONObject

class AppticsResponse(private val rawResponse: String? = null) {

    var isSuccess = false
    var statusCode: StatusCodes = StatusCodes.NONE

    /**
     * Stays an empty object unless "result" is "success". Only this class can replace it.
     */
    var dataJson = JSONObject()
        private set

    enum class StatusCodes {
        NONE,
        SUCCESS,
        UNKNOWN_HOST,
        UNKNOWN_FAILURE,
        URL_THROTTLING_ERROR,
        SESSION_TOKEN_EXPIRED,
        REFRESH_TOKEN_EXPIRED,
        INVALID_UUID,
        INVALID_DATA
    }

    companion object {

        /**
         * The no-arg constructor sends init down the null-body branch, which sets failure first.
         * The assignments below then overwrite that.
         */
        fun dummySuccessResponse() : AppticsResponse {
            val response = AppticsResponse()
            response.isSuccess = true
            response.statusCode = StatusCodes.SUCCESS
            return response
        }

        fun apiFailureResponse() : AppticsResponse {
            val response = AppticsResponse()
            response.isSuccess = false
            response.statusCode = StatusCodes.UNKNOWN_FAILURE
            return response
        }

        fun unknownHostResponse(): AppticsResponse {
            val response = AppticsResponse()
            response.isSuccess = false
            response.statusCode = StatusCodes.UNKNOWN_HOST
            return response
        }
    }

    init {
        try {
            // run returns the Unit value of the when, which is non-null, so the ?: branch runs
            // only when rawResponse itself is null.
            rawResponse?.run {
                val json = JSONObject(this)
                val res = json.optString("result")
                when(res){
                    "success" ->{
                        isSuccess = true
                        statusCode = StatusCodes.SUCCESS
                        // A missing or non-object "data" field gives an empty object rather than
                        // null.
                        dataJson = json.optJSONObject("data") ?: JSONObject()
                    }
                    "failure" ->{
                        isSuccess = false
                        val errorCode = json.optString("error_code")
                        // For example, "INVALID_TOKEN" maps to REFRESH_TOKEN_EXPIRED. Any code not
                        // listed, including a missing one, maps to UNKNOWN_FAILURE.
                        statusCode = when(errorCode){
                            "INVALID_DATA" -> StatusCodes.INVALID_DATA
                            "INVALID_UUID" -> StatusCodes.INVALID_UUID
                            "INVALID_TOKEN" -> StatusCodes.REFRESH_TOKEN_EXPIRED
                            "URL_ROLLING_THROTTLES_LIMIT_EXCEEDED" -> StatusCodes.URL_THROTTLING_ERROR
                            "SESSION_TOKEN_EXPIRED" -> StatusCodes.SESSION_TOKEN_EXPIRED
                            else -> StatusCodes.UNKNOWN_FAILURE
                        }
                    }
                    else -> {
                        isSuccess = false
                        statusCode = StatusCodes.UNKNOWN_FAILURE
                    }
                }
            } ?: run {
                isSuccess = false
                statusCode = StatusCodes.UNKNOWN_FAILURE
            }
        } catch (e: Exception) {
            isSuccess = false
            statusCode = StatusCodes.UNKNOWN_FAILURE
        }
    }
}
