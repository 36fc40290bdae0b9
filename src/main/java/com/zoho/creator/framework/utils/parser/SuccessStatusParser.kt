package com.zoho.creator.framework.utils.parser

import com.zoho.creator.framework.utils.JSONParserNew
import org.json.JSONObject

/** Reads whether a reply reports success: code 3000, else the reply's error is thrown. */
class SuccessStatusParser : AbstractJsonObjectParser() {
    override suspend fun parseObject(jsonObject: JSONObject): Any {
        val code = JSONParserNew.parseCodeInResponse(jsonObject)
        checkAndThrowErrorForResponse(code, jsonObject.optString("message", jsonObject.optString("description", "")))
        return code == 3000
    }
}
