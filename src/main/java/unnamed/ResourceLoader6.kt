/*
 * Runs a WorkerBlock on IoScheduler and reports its progress through repository.loadEvents. It
 * emits a loading event first, then a success event with the result or an error event, all
 * carrying props.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import java.util.ArrayList

class ResourceLoader6 {
    suspend fun loadResources(
        repository: DataRepository,
        props: AsyncProperties,
        session: ActionInfo,
        onResult: ArrayList<*>,
        metrics: Boolean,
        resources: FieldCallback,
    ) {
        val events = repository.loadEvents
        events.update(ViewModelEvent(Resource.loading(props)))
        try {
            val result = BackgroundRunner.runWith(
                IoScheduler,
                WorkerBlock(repository, session, onResult, metrics, resources, null, 5)
            )
            events.update(ViewModelEvent(Resource.success(result, props)))
        } catch (e: LoadException) {
            events.update(ViewModelEvent(Resource.error(e, props)))
        }
    }
}
