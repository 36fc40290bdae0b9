/*
 * Fetches the form's choices through the choice loader, stores the loader's current choices on the
 * view model and posts them as a success resource.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

private suspend fun ChoiceViewModel.loadActiveChoicebutChoicesEmpty(
    asyncProperties: AsyncProperties
): Unit {
        val pagingDelegate = choiceLoader
        val formObject = form
        pagingDelegate.fetchByToken(formObject)
        val paginatedChoices = choiceLoader.currentChoices()
        choices = paginatedChoices
        choicesLiveData.postValue(Resource.success(paginatedChoices, asyncProperties))
        return Unit
    }
