/*
 * Loads properties through the application's executeAsync, which reports on the owner's resultData
 * and fills a result holder through the task runner.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class LoadPropertiesCoroutine5(
    private val owner: PropertiesViewModel,
    private val properties: AsyncProperties,
) {
    suspend fun run() {
        val owner = owner
        val taskResultChannel = owner.resultData
        val taskResult = ResultHolder2()
        val isSuccess = owner.application.executeAsync(properties, taskResultChannel, SuspendTaskRunner(taskResult, owner, null, 9))
        // On a false or null return, owner.items keeps its old value and no success is posted
        // here.
        if (isSuccess == true) {
            owner.items = taskResult.value as List<LinkedHashMap<String, Any?>>
            taskResultChannel.postValue(Resource.success(true, properties))
        }
    }
}
