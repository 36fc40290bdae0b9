/*
 * Runs a MultiStepCoroutine through executeAsync and publishes the resulting ReportContext on the
 * updater, but only while checker still equals the callback's value.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineExtensionKt
import com.zoho.creator.ui.base.common.Resource

private suspend fun BlueprintEventHost.resourceLoadCoroutine6(
    properties: AsyncProperties,
    updater: EventLiveData2,
    checker: FieldInfo,
    callback: CalendarReportDrawListener
) {
    val applicationContext = context.applicationContext
    val result = CoroutineExtensionKt.executeAsync(applicationContext, properties, updater, MultiStepCoroutine(this, checker, null, 23)) as ReportContext?
    // only publish if the request is still the current one
    val isCurrent = checker == callback.value
    // A null result publishes nothing, and so does a checker that no longer matches.
    if (isCurrent && result != null) {
        updater.publish(Resource.success(result, properties))
    }
}
