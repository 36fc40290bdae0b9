/*
 * Builds the history list from two sources in the fragment's view model: the loaded result in
 * pendingEvents and the chosen id in selectedItem. A tap writes the id back to selectedItem, and
 * that change bolds the chosen row.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo

/**
 * The chat agent history list: the loaded conversations (first message as title, the selected one
 * in bold); a tap selects the conversation in the fragment's view model.
 */
@Composable
fun contentViewOf(componentSessionInfo: ZCComponentSessionInfo, fm: ChatAgentHistoryFragment) {
    val viewModel = fm.viewModel
    val resource by viewModel.pendingEvents.observeAsState()
    val selected by viewModel.selectedItem.collectAsState()
    // Rows appear only for a SUCCESS result. While loading, on error, or with no value yet, the
    // list is empty, and elements that are not ChatConversation are dropped.
    val conversations = (resource?.takeIf { it.status == ResourceStatus.SUCCESS }?.data as? List<*>)
        ?.filterIsInstance<ChatConversation>().orEmpty()
    LazyColumn(Modifier.fillMaxSize()) {
        items(conversations) { conversation ->
            Column(Modifier.fillMaxWidth().clickable { viewModel.selectedItem.value = conversation.id }.padding(16.dp)) {
                Text(
                    conversation.messages.firstOrNull()?.text ?: conversation.id,
                    fontWeight = if (conversation.id == selected) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 2,
                )
            }
            // A divider follows every row, the last one included.
            HorizontalDivider()
        }
    }
}

