package unnamed

import com.zoho.creator.app.ExceptionLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] as a coroutine body. Variants 0 and 5 return the block's result, the others
 * return Unit; variant 3 also reports failures of the form state restoration database.
 */
class StateRestoreCoroutine(
    private val variant: Int,
    private val block: suspend () -> Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Variants 0 and 5 pass the block's result through; other variants return Unit.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (variant == 0 || variant == 5) {
            return block()
        } else if (variant != 3) {
            block()
            return Unit
        } else {
            // Only variant 3 catches exceptions; other variants let them propagate.
            try {
                block()
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                val eventData = HashMap<String?, String?>(2)
                eventData.put("Error Message", "DB exception in execute")
                eventData.put("Module", "Form")
                CreatorApiClient.sendEventWithData(4026, eventData)
                // The exception is only logged when an analytics tracker exists; the event above
                // is sent regardless.
                if (CreatorApiClient.analyticsTracker != null) {
                    ExceptionLogger.sendException(
                        "FormStateRestorationDBError - exception in execute",
                        ex,
                        null
                    )
                }
            }
            return Unit
        }
    }
}
