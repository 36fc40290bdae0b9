/*
 * Wraps a widget call's status code and body and builds the strings returned to the widget. On
 * success it returns the raw body, and otherwise an encoded empty object. It also builds a JSON
 * error object from the status and body.
 */
package com.zoho.creator.framework.model.components.page

import android.util.Base64
import com.zoho.creator.framework.utils.ZOHOCreator
import org.json.JSONObject

class ZCJSWidgetResponse(
    private val responseBody: String? = "",
    private val statusCode: Int = 0
) {

    /**
     * Status 200 gives an empty string, so its Base64 form is empty too. Any other code gives
     * {"status":code,"statusText":body}, with a null body treated as empty text.
     */
    fun getErrorDescription(isBase64: Boolean) : String {
        var errorDescription = ""
        val httpCode = statusCode
        if (httpCode != 200) {
            val errorInfoObject = JSONObject()
            errorInfoObject.put("status", httpCode)
            var responseBodyString = ""
            if (responseBody != null) {
                responseBodyString = responseBody
            }

            errorInfoObject.put("statusText", responseBodyString)
            errorDescription = errorInfoObject.toString()
        }
        if (isBase64) {
            errorDescription = ZOHOCreator.getBase64EncodedString(errorDescription, Base64.NO_WRAP)
        }


        return errorDescription
    }

    fun getWidgetResponse() : String{
        // A 200 response with a blank body falls back like a failure. A success body is returned
        // as is, while the fallback is the Base64 of {}.
        return if (200 == statusCode && responseBody != null && responseBody.isNotBlank()) {
            responseBody
        } else {
            "{}".encodeBase64String()
        }
    }

    private fun String.encodeBase64String() : String {
        return String(Base64.encode(this.toByteArray(), Base64.NO_WRAP))
    }

    companion object
}
