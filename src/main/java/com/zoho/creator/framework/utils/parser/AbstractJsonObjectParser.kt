package com.zoho.creator.framework.utils.parser

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.utils.ZOHOCreator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** A parser of JSON-object replies; a reply that is not a JSON object is an error (type 2). */
abstract class AbstractJsonObjectParser : AbstractParser<Any?>() {

    abstract suspend fun parseObject(jsonObject: JSONObject): Any?

    override suspend fun parse(response: String?): Any? {
        val jsonObject = try {
            JSONObject(response ?: "")
        } catch (e: JSONException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2,
                "Invalid response: ${e.message}")
        }
        return parseObject(jsonObject)
    }

    companion object {

        /** Throws the first error of an "errorlist" array as a server error (type 5). */
        @JvmStatic
        fun checkAndThrowFromErrorListArray(errorList: JSONArray) {
            if (errorList.length() == 0) return
            val error = errorList.optJSONObject(0)
            val message = error?.optString("message", null) ?: error?.optString("description", null)
                ?: ZOHOCreator.getResourceString().getString("an_error_has_occured")
            val code = error?.optInt("code", -1) ?: -1
            throw ZCException(message, 5, "Error code: $code")
        }

        /** A reply with a code other than success (3000) and a message is a server error (type 5). */
        @JvmStatic
        fun checkAndThrowErrorForResponse(code: Int, message: String?) {
            if (code != 3000 && !message.isNullOrEmpty()) {
                throw ZCException(message, 5, "Error code: $code")
            }
        }
    }
}
