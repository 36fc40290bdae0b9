/*
 * Renders a PreviewDraftsState and passes every user action up through the callbacks; it holds no
 * state and changes none. After a fetch or a delete, the caller publishes a new state and the
 * screen redraws from it.
 */
package com.zoho.creator.ui.form.draft

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.creator.app.R
import com.zoho.creator.framework.model.components.form.DraftForPreview

/**
 * The drafts screen: a top bar with back, then the form's drafts (modified time and the
 * "field value" pairs of each), each opening on a tap and offering delete; a message when there
 * are none.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreviewDraftsContent(
    state: PreviewDraftsState,
    onBack: () -> Unit,
    onDraftClick: (DraftForPreview) -> Unit,
    showDeleteConfirmation: (DraftForPreview) -> Unit,
    onLoadMoreClick: () -> Unit,
) {
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.ui_label_drafts)) },
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
            },
        )
    }) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Branch order matters: the spinner shows only while nothing is listed, so a delete
            // running over a shown list keeps the list visible. An error message shows only in
            // place of an empty list; otherwise the no-drafts text is shown.
            when {
                state.drafts.isEmpty() && state.isLoading ->
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                state.drafts.isEmpty() ->
                    Text(
                        text = state.errorMessage ?: stringResource(R.string.form_draft_nodrafts),
                        modifier = Modifier.align(Alignment.Center).padding(16.dp),
                    )
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Rows are keyed by draftID, so a draft removed after a delete takes only its
                    // own row with it; Compose rejects a key that repeats.
                    items(state.drafts, key = { it.draftID }) { draft ->
                        DraftRow(draft, onDraftClick, showDeleteConfirmation)
                        HorizontalDivider()
                    }
                    // The load-more row follows the last draft only while hasMore is true.
                    if (state.hasMore) {
                        item {
                            TextButton(onClick = onLoadMoreClick, modifier = Modifier.fillMaxWidth()) {
                                Text(stringResource(R.string.ui_label_drafts))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One draft: the modified time and field pairs in a column that takes the spare width, with the
 * delete button beside it.
 */
@Composable
private fun DraftRow(
    draft: DraftForPreview,
    onDraftClick: (DraftForPreview) -> Unit,
    showDeleteConfirmation: (DraftForPreview) -> Unit,
) {
    // Tapping the row opens the draft; the delete button takes its own tap and only asks for
    // confirmation.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onDraftClick(draft) }.padding(16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // A missing modified date fills the string's placeholder with an empty string.
            Text(
                text = stringResource(R.string.form_draft_modifiedtime, draft.modifiedDate ?: ""),
                style = MaterialTheme.typography.labelMedium,
            )
            draft.displayValues.values.forEach { entry ->
                // Each value holds the field name and its value joined by a separator.
                val parts = entry.split("@zc-sep@")
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    // split returns at least one part, so parts[0] always exists. Example:
                    // "Qty@zc-sep@4" shows Qty and 4; "Qty" alone shows Qty with an empty value; a
                    // value holding the separator twice splits into three parts and leaves the
                    // value column empty.
                    Text(text = parts[0], modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                    Text(text = if (parts.size == 2) parts[1] else "", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        IconButton(onClick = { showDeleteConfirmation(draft) }) {
            Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.ui_label_delete))
        }
    }
}
