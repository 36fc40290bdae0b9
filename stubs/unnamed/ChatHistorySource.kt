// Stand-in for the chat agent's conversation-history client (not in the tree): lists the chat's
// conversations that the app server holds (/aiapi/v2/<owner>/<app>/chat/<chat>/conversations:
// {id, title, created_by, created_date}), on the given dispatcher; one this process has open keeps
// its messages, another is titled by its first question.
package unnamed

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ChatHistorySource(val componentSessionInfo: ZCComponentSessionInfo, private val dispatcher: CoroutineDispatcher) {

    suspend fun loadConversations(): List<ChatConversation> = withContext(dispatcher) {
        val chat = componentSessionInfo.sessionObject as ZCComponent
        val url = ZCURL.getCreatorServerURL() + "/aiapi/v2/" + chat.appOwner + "/" + chat.appLinkName + "/chat/" +
            chat.componentLinkName + "/conversations"
        val json = JSONObject(NetworkUtil.postURLUsingGETMethod(URLPair(url, ZCURL.getDefaultParams(), null,
            ZCURLNew.getDefaultHeaders(chat.zcApp)), "Chat agent conversations"))
        val list = json.optJSONArray("conversations") ?: json.optJSONObject("result")?.optJSONArray("conversations")
        (0 until (list?.length() ?: 0)).map { i ->
            val item = list!!.getJSONObject(i)
            val id = item.getString("id")
            ChatConversationStore.find(id) ?: ChatConversation(id).also {
                it.messages.add(ChatMessage(item.optLong("created_date"), item.optString("title"), true, id, null, null))
                ChatConversationStore.register(it)
            }
        }
    }
}
