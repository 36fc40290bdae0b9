/*
 * Turns raw JSON response strings into Product, QuartzSession and QuartzResult objects, throwing
 * QuartzException with RESPONSE_ERROR for a null body or JSON that cannot be parsed. The first two
 * parsers require their keys and fail when one is missing, while the submit parser accepts absent
 * keys.
 */
package com.zoho.quartz.core.parser

import com.zoho.quartz.core.exception.ErrorCode
import com.zoho.quartz.core.exception.QuartzException
import com.zoho.quartz.core.model.Product
import com.zoho.quartz.core.model.QuartzResult
import com.zoho.quartz.core.model.QuartzSession

import org.json.JSONException
import org.json.JSONObject

internal object ResponseParser {

    fun parseDepartmentInfo(workspaceLinkName: String, departmentLinkName: String, json: String?): Product {

        if (json == null) {
            throw QuartzException(ErrorCode.RESPONSE_ERROR)
        }

        try {
            // getString throws JSONException when a key is missing, and that becomes a
            // RESPONSE_ERROR; the link names come from the caller, not from the JSON.
            val jsonObject = JSONObject(json)

            val workspaceRefId = jsonObject.getString("workspaceRefId")
            val departmentRefId = jsonObject.getString("departmentRefId")

            return Product(workspaceLinkName, departmentLinkName, workspaceRefId, departmentRefId)
        } catch (e: JSONException) {
            throw QuartzException(ErrorCode.RESPONSE_ERROR, "Unable to parse session info")
        }
    }

    fun parseQuartSessionInfo(product: Product, json: String?): QuartzSession {

        if (json == null) {
            throw QuartzException(ErrorCode.RESPONSE_ERROR)
        }

        try {
            val jsonObject = JSONObject(json)

            val recordingIdentifier = jsonObject.getString("recordingIdentifier")
            // A missing or non-numeric startTime throws JSONException and is reported as the same
            // parse error.
            val startTime = jsonObject.getLong("startTime")

            return QuartzSession(product, recordingIdentifier, startTime)
        } catch (e: JSONException) {

            throw QuartzException(
                ErrorCode.RESPONSE_ERROR,
                "Unable to parse session info"
            )
        }
    }

    @Throws(QuartzException::class)
    fun parseQuartzSubmitResponse(json: String?): QuartzResult {

        if (json == null) {
            throw QuartzException(ErrorCode.RESPONSE_ERROR)
        }

        try {
            val jsonObject = JSONObject(json)

            // optString returns an empty string for a missing key, so an object that lacks these
            // fields still yields a QuartzResult, and only malformed JSON fails.
            val feedbackLink = jsonObject.optString("feedbackLink")
            val feedbackRefId = jsonObject.optString("feedbackRefId")
            val domain = jsonObject.optString("domain")
            val messageId = jsonObject.optString("messageId")

            return QuartzResult(feedbackLink, feedbackRefId, domain, messageId)
        } catch (e: JSONException) {
            throw QuartzException(ErrorCode.RESPONSE_ERROR, "Unable to parse session info")
        }
    }
}
