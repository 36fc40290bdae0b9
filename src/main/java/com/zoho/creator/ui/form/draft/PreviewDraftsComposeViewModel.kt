package com.zoho.creator.ui.form.draft

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.DraftForPreview
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What the drafts screen shows: the drafts of one form, whether a fetch or delete is running, and
 * the last failure's message.
 */
data class PreviewDraftsState(
    val drafts: List<DraftForPreview> = emptyList(),
    val isLoading: Boolean = false,
    val hasMore: Boolean = false,
    val errorMessage: String? = null,
)

/**
 * Drafts of one form for [PreviewDraftsComposeActivity], fetched and deleted through
 * ZOHOCreatorFormUtil; every change is published through [state].
 */
class PreviewDraftsComposeViewModel(application: Application) : AndroidViewModel(application) {

    var zcApplication: ZCApplication? = null
    var zcForm: ZCForm? = null
    val state = MutableStateFlow(PreviewDraftsState())

    /** The drafts still listed (not deleted on this screen). */
    val pendingItems: List<DraftForPreview>
        get() = state.value.drafts

    fun fetchDrafts(appOwner: String, appLinkName: String, formName: String) {
        state.value = state.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            try {
                val drafts = withContext(Dispatchers.IO) {
                    ZOHOCreatorFormUtil.getDraftsForPreview(appOwner, appLinkName, formName, zcForm)
                }
                state.value = state.value.copy(drafts = drafts, isLoading = false)
            } catch (ex: ZCException) {
                state.value = state.value.copy(isLoading = false, errorMessage = ex.message)
            }
        }
    }

    fun deleteDraft(draft: DraftForPreview, appOwner: String, appLinkName: String, formName: String) {
        state.value = state.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    ZOHOCreatorFormUtil.deleteDraft(draft.draftID.toString(), appOwner, appLinkName, formName)
                }
                // The deleted draft leaves the list once the server call returns without an error.
                state.value = state.value.copy(drafts = state.value.drafts.filter { it.draftID != draft.draftID }, isLoading = false)
            } catch (ex: ZCException) {
                state.value = state.value.copy(isLoading = false, errorMessage = ex.message)
            }
        }
    }
}
