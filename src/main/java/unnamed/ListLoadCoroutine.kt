/*
 * Loads lookup choices through the shared API client, stores them in the runner's choice state
 * marked exhausted, then publishes a snapshot as a success resource.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

private suspend fun LookupTaskRunner.listLoadCoroutine(
    filter: ExpandableListing,
    sorter: FormField,
    query: FeatureConfig,
    properties: AsyncProperties
) {
    val list = CreatorApiClient.instance.loadChoices(zcApp, filter, sorter, query) as ArrayList<*>
    val state = this.choiceState
    state.choices = list
    state.exhausted = true
    choiceSnapshot = state.copyChoices()
    // The pending flag clears only after the snapshot is taken.
    state.loadingPending = false
    choicesLiveData.publish(Resource.success(choiceSnapshot, properties))
}
