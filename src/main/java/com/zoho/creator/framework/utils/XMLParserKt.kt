package com.zoho.creator.framework.utils

import com.zoho.creator.framework.user.ZOHOUser
import org.json.JSONException
import org.json.JSONObject
import org.w3c.dom.Document
import org.w3c.dom.Node

/** The signed-in user's details and the older XML replies (user info, payment, page content). */
object XMLParserKt {

    /** Fetches the signed-in user's details from the server and copies them into [zohoUser]. */
    @JvmStatic
    suspend fun setZohoUserDetails(zohoUser: ZOHOUser, reinitializeCreatorURLProvider: Boolean, isOAuth: Boolean,
                                   isReinitializeFCMData: Boolean) {
        val response = CreatorNetworkUtil.getUserDetailsResponse(APIVersion.V2) as String
        val fetched = NetworkResponseParserUtil.parseUserDetailsResponse(APIVersion.V2, response, reinitializeCreatorURLProvider)
        zohoUser.copyValues(fetched)
    }

    /** Fills [zohoUser] from the older XML user-info reply. */
    @JvmStatic
    fun setZohoUserDetailsFromDocument(zohoUser: ZOHOUser, document: Document, isFromDomainChange: Boolean,
                                       isOAuth: Boolean) {
        val fetched = ZOHOUser()
        fetched.displayName = textOf(document, "displayname") ?: textOf(document, "fullname")
        fetched.zuId = textOf(document, "zuid")
        fetched.fullName = textOf(document, "fullname")
        fetched.loginName = textOf(document, "loginname")
        zohoUser.copyValues(fetched)
    }

    private fun textOf(document: Document, tag: String): String? {
        val nodes = document.getElementsByTagName(tag)
        return if (nodes.length == 0) null else getStringValue(nodes.item(0), null)
    }

    /** The node's text, or [defaultValue] when it has none. */
    @JvmStatic
    fun getStringValue(node: Node?, defaultValue: String?): String? {
        val text = node?.textContent
        return if (text.isNullOrEmpty()) defaultValue else text
    }

    /** The HTML of a page reply: its "html" member when the reply is JSON, else the reply itself. */
    @JvmStatic
    fun getHTMLContentForPage(viewContent: String): String {
        if (viewContent.trimStart().startsWith("{")) {
            try {
                val json = JSONObject(viewContent)
                return json.optString("html", json.optString("message", viewContent))
            } catch (e: JSONException) {
                return viewContent
            }
        }
        return viewContent
    }
}
