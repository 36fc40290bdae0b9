/*
 * When a lookup field is set, the paging state's filter is copied onto the field's current subform
 * and a field update is dispatched. Then the paging choices are stored, loading is cleared and a
 * success Resource of the choices is passed to choicesLiveData.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

suspend fun LookupTaskRunner.refreshSection(asyncProperties: AsyncProperties) {
    val currentField = lookupField
    if (currentField != null) {
        val parentGroup = currentField.parentGroup
        currentField.parentGroup!!.currentSubForm!!.lookupFilter = choicePagingState!!.filter
        CreatorApiClient.apiClientHolder.getFieldUpdater().dispatchUpdate(lookupField!!, parentGroup!!, false, false, false)
    }
    choices = choicePagingState!!.getChoices()
    choicePagingState!!.isLoading = false
    choicesLiveData.l(Resource.success(choices, asyncProperties))
}
