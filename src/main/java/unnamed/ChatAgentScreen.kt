// The chat agent's Compose screen (shown by ChatAgentFragment): the current conversation's messages,
// a history button and an input that sends through the view model; an answer's data preview with its submit.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.creator.chatagent.R
import com.zoho.creator.chatagent.loadPreview
import com.zoho.creator.chatagent.processSubmitRequest
import com.zoho.creator.framework.model.ZCApplication
import kotlinx.coroutines.launch

/**
 * The screen draws the messages of the view model's current conversation, with the user's messages
 * on the right.
 */
@Composable
fun ChatAgentScreen(appDetails: ZCApplication, viewModel: AiChatBaseViewModel, t: JobProviderOnBgTm) {
    val conversation = viewModel.currentConversation()
    val messages = conversation.messages
    val listState = rememberLazyListState()
    // Kept with remember, so the typed text survives recomposition but not the loss of the
    // composition.
    var input by remember { mutableStateOf("") }
    // The newest message is brought into view at once: an animated scroll started in the frame that adds it can find
    // the list as laid out before it, with no room left to scroll, and stop short of it.
    LaunchedEffect(messages.size) {
        // Keyed on the message count, this runs when a message is added or removed but not when an
        // existing message's text changes; for example, with 5 messages it scrolls to index 4.
        if (messages.isNotEmpty()) listState.scrollToItem(messages.size - 1)
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(appDetails.appName ?: "", Modifier.weight(1f))
            TextButton(onClick = { viewModel.openHistory() }) {
                Text(stringResource(R.string.chat_agent_history_bottom_sheet_title))
            }
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(messages) { message ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                    horizontalArrangement = if (message.isUser) Arrangement.End else Arrangement.Start) {
                    Surface(tonalElevation = if (message.isUser) 4.dp else 0.dp, shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp)) {
                        Column(Modifier.padding(12.dp)) {
                            Text(message.text)
                            val preview = message.content
                            // A message that has no conversation id of its own uses the current
                            // conversation's id for its preview.
                            if (preview is PreviewRequest) DataPreview(preview, viewModel, message.conversationId ?: conversation.id)
                        }
                    }
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(value = input, onValueChange = { input = it }, modifier = Modifier.weight(1f))
            // The field is cleared only when submit returns true, so rejected text stays in place
            // to edit.
            Button(onClick = { if (viewModel.submit(input)) input = "" }, modifier = Modifier.padding(start = 8.dp)) {
                Text(">")
            }
        }
    }
}

/** An answer's data preview: loaded when shown, its records' fields listed, and a submit button. */
@Composable
private fun DataPreview(request: PreviewRequest, viewModel: AiChatBaseViewModel, conversationId: String) {
    // Both states are keyed on the request id. Recomposition keeps the loaded records, and a
    // different request starts with fresh state.
    val preview = remember(request.id) { DataPreviewState(request) }
    val submit = remember(request.id) { FilterState3() }
    val scope = rememberCoroutineScope()
    // Runs once for each request id; isLoading is set before loadPreview starts.
    LaunchedEffect(request.id) {
        preview.isLoading.value = true
        loadPreview(preview, request, viewModel, conversationId)
    }
    preview.errorMessage.value?.let { Text(it) }
    for (record in preview.records) {
        // Every record lists every field, and a field the record lacks shows an empty value.
        for ((name, label) in preview.fields) Text("$label: ${record[name].orEmpty()}")
    }
    // The button appears only after this request's preview has loaded and returned at least one
    // record.
    if (preview.loadedPreviewId.value == request.id && preview.records.isNotEmpty()) {
        // A copy of the records is submitted. The button is disabled while a submit is processing,
        // which stops a second tap from starting another one.
        Button(onClick = { scope.launch { processSubmitRequest(submit, viewModel, ArrayList(preview.records), request.id, conversationId) } },
            enabled = !submit.isProcessing.value) {
            Text(stringResource(R.string.ui_label_submit))
        }
    }
}
