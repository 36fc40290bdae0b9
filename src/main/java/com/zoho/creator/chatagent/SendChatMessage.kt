package com.zoho.creator.chatagent

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZCURLNew
import org.json.JSONObject
import unnamed.ChatConversation
import unnamed.ChatMessage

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
        result.optString("type", "normal") == "normal" -> result.opt("response")?.toString().orEmpty()
        else -> result.optString("message")
    }
    return ChatMessage(System.currentTimeMillis(), text, false, conversation.id, null, null)
}
