/*
 * Loads the choice list for the view model's paging state, either from offline form data or
 * through the first online page, and then publishes it. Offline, the paging state is reset, the
 * field to resolve is chosen, switching to a subform holder's selected field when there is one,
 * and its choices are fetched, stored and the state marked exhausted. Online, fetchFirstPage does
 * the loading. Both paths end by handing the view model the paging state's choices and posting a
 * success resource with the given properties.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource

class SearchResultsLoader2(private val context: Context, private val viewModel: ChoiceViewModel,
                           private val resourceProperties: AsyncProperties) {

    suspend fun load() {
        val pagingState = viewModel.pagingState
        if (!ZCBaseUtil.isOnlineMode(context)) {
            val choiceParent = viewModel.parent
            // The list and flags are reset before the offline fetch, so no earlier page is mixed
            // into the offline result.
            pagingState.choices.clear()
            pagingState.setAwaitingRefresh(false)
            pagingState.setEndReached(false)
            pagingState.setLoadingPending(false)
            AppContext.getApiClientHolder().getOfflineHelper()
            var selectedField = pagingState.field
            // The current subform is looked up only when the field has a parent group; otherwise
            // it is null.
            val subField = selectedField.getParentGroup()?.getCurrentSubForm()
            var selectedFieldHolder = selectedField.getParentGroup()
            // When the field has both a parent group and a current subform, the holder becomes the
            // subform's parent group instead.
            if (selectedFieldHolder != null && subField != null) {
                selectedFieldHolder = subField.getParentGroup()
            }
            // Inside a subform, choices are resolved for the subform's selected field
            if (selectedFieldHolder?.getSelectedField() != null) {
                selectedField = selectedFieldHolder.getSelectedField()!!
            }
            val cell = selectedField.getSelectedCell() as ZCBaseField.ChoicePagingState
            // choiceParent must be non-null here; its name is passed alongside it.
            val choices = OfflineFormUtils.getChoices(choiceParent!!, selectedField, cell, choiceParent.getName())
            pagingState.flushPending(choices)
            pagingState.getFetchedItems().addAll(choices)
            pagingState.setExhausted(true)
            pagingState.setHasNextPage(true)
        } else {
            pagingState.fetchFirstPage(viewModel.parent)
        }
        // Both branches reach this point, so the view model's choices and result state are updated
        // online and offline alike.
        val loadedChoices = viewModel.pagingState.copyChoices()
        viewModel.setChoices(loadedChoices)
        viewModel.getResultState().setValue(Resource.Companion.success(loadedChoices, resourceProperties))
    }
}
