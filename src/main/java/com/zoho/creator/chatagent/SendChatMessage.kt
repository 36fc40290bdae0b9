package com.zoho.creator.chatagent

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.BasicNameValuePair
import org.json.JSONObject
import unnamed.ChatPreview
import unnamed.ChatConversation
import unnamed.ChatMessage
import unnamed.PreviewQuery
import unnamed.PreviewRequest

/**
 * The agent's answer to [message]: posted to the chat's messages on the app server
 * (/aiapi/v2/<owner>/<app>/chat/<chat>/messages, the text and the conversation under "data"), read
 * from the answer's result ({conversation_id, type, response}); a warning or error result comes back
 * as its message.
 */
suspend fun sendChatMessage(chat: ZCComponent, conversation: ChatConversation, message: ChatMessage): ChatMessage {
    val url = ZCURL.getCreatorServerURL() + "/aiapi/v2/" + chat.appOwner + "/" + chat.appLinkName + "/chat/" +
        chat.componentLinkName + "/messages"
    val request = JSONObject().put("message", message.text).put("conversation_id", conversation.id)
        .put("is_stream_response", false)
    val answer = NetworkUtil.postURLUsingPostMethod(URLPair(url, ZCURL.getDefaultParams(), null,
        ZCURLNew.getDefaultHeaders(chat.zcApp)), "Chat agent api", JSONObject().put("data", request).toString())
    val json = JSONObject(answer)
    val result = json.optJSONObject("result")
    val text = when {
        result == null -> json.optString("message")
        result.optString("type", "normal") in listOf("normal", "data_preview") -> result.opt("response")?.toString().orEmpty()
        else -> result.optString("message")
    }
    // A data preview answer carries the preview to load and submit.
    val preview = result?.optJSONObject("preview")?.let { PreviewRequest(it.getString("id"), it.optString("table"), null) }
    return ChatMessage(System.currentTimeMillis(), text, false, conversation.id, preview, null)
}

private fun conversationURL(chat: ZCComponent, conversationId: String) = ZCURL.getCreatorServerURL() + "/aiapi/v2/" +
    chat.appOwner + "/" + chat.appLinkName + "/chat/" + chat.componentLinkName + "/conversations/" + conversationId

/**
 * A data preview's fields and records: GET .../chat/<chat>/conversations/<conversation>/previews/<id> with its
 * table (and record, when it is about one); an error answer is an unsuccessful preview.
 */
suspend fun fetchChatPreview(chat: ZCComponent, conversationId: String, recordId: String, query: PreviewQuery): ChatPreview {
    val params = ZCURL.getDefaultParams().apply {
        add(BasicNameValuePair("table", query.tableName))
        if (recordId.isNotEmpty()) add(BasicNameValuePair("record_id", recordId))
    }
    val json = JSONObject(NetworkUtil.postURLUsingGETMethod(URLPair(conversationURL(chat, conversationId) + "/previews/" + query.id,
        params, null, ZCURLNew.getDefaultHeaders(chat.zcApp)), "Chat agent api"))
    if (json.optInt("code") != 3000) throw ZCException(json.optString("message"), 5)
    val fields = json.getJSONArray("fields").let { a -> (0 until a.length()).map { a.getJSONObject(it).let { f -> f.getString("link_name") to f.optString("display_name") } } }
    val records = json.getJSONArray("records").let { a -> (0 until a.length()).map { i -> a.getJSONObject(i).let { r -> r.keys().asSequence().associateWith { r.optString(it) } } } }
    return ChatPreview(true, fields, records)
}

/**
 * Submits a data preview's rows as the user input of its action (POST .../conversations/<conversation>/actions/<id>);
 * the agent's answer comes back as its message.
 */
suspend fun submitChatPreview(chat: ZCComponent, conversationId: String, actionId: String, rows: List<*>): ChatMessage {
    val input = JSONObject()
    (rows.firstOrNull() as? Map<*, *>)?.forEach { (name, value) -> input.put(name.toString(), value) }
    val request = JSONObject().put("execution_id", actionId).put("user_input", input)
    val json = JSONObject(NetworkUtil.postURLUsingPostMethod(URLPair(conversationURL(chat, conversationId) + "/actions/" + actionId,
        ZCURL.getDefaultParams(), null, ZCURLNew.getDefaultHeaders(chat.zcApp)), "Chat agent api", JSONObject().put("data", request).toString()))
    val result = json.optJSONObject("result") ?: throw ZCException(json.optString("message"), 5)
    return ChatMessage(System.currentTimeMillis(), result.opt("response")?.toString() ?: result.optString("message"), false, conversationId, null, null)
}
