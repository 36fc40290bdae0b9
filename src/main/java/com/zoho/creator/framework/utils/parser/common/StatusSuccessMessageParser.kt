/*
 * Reads a response object into a boolean success flag and throws ZCException with the server
 * message, or a localized fallback, when the parsed code is not 3000.
 */
package com.zoho.creator.framework.utils.parser.common

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.parser.AbstractJsonObjectParser

import org.json.JSONObject

class StatusSuccessMessageParser: AbstractJsonObjectParser() {
    override suspend fun parseObject(jsonObject: JSONObject): Any {
        val responseCode = JSONParserNew.parseCodeInResponse(jsonObject)
        if(responseCode == 3000) {
            // With code 3000, a missing or different "status" gives false instead of an exception.
            return jsonObject.optString("status") == "success"
        }
        throw ZCException(jsonObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")), 5, "Error code: $responseCode")
    }

}
