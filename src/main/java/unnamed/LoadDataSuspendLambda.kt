/*
 * Kind 0 loads an item from the primary store and, optionally, a linked record from the secondary
 * store, checks both, and fetches text. It passes everything to a ResultHandler, or returns a
 * failed SyncResult at the first missing or invalid piece. Kind 1 copies a calendar time into a
 * screen's view model and updates a slot, recording an OperationException in an ErrorRef instead
 * of throwing.
 */
package unnamed

import java.io.Serializable
import java.util.Calendar

/**
 * Runs one of two suspend blocks; which one is chosen by the constructor that built the instance.
 */
class LoadDataSuspendLambda : suspend (TaskScope) -> Any? {
    /**
     * Set to 1 or 0 by the two constructors; invoke treats 0 as the loading path and every other
     * value as the calendar path.
     */
    private val kind: Int
    private val host: Any?
    private val calendar: Any?
    private val target: Any?
    private val firstValue: Int
    private val secondValue: Int
    /**
     * Holds the ErrorRef for kind 1 and the ResultHandler for kind 0; invoke casts it back
     * according to kind.
     */
    private val extra: Serializable

    constructor(
        host: SchedulingHost,
        calendar: Calendar,
        updater: SlotUpdater,
        firstValue: Int,
        secondValue: Int,
        errorRef: ErrorRef
    ) {
        kind = 1
        this.host = host
        this.calendar = calendar
        target = updater
        this.firstValue = firstValue
        this.secondValue = secondValue
        extra = errorRef
    }

    constructor(api: ExceptionApi, firstValue: Int, secondValue: Int, handler: ResultHandler) {
        kind = 0
        host = null
        calendar = null
        target = api
        this.firstValue = firstValue
        this.secondValue = secondValue
        extra = handler
    }

    override suspend fun invoke(scope: TaskScope): Any? {
        return when (kind) {
            0 -> {
                val api = target as ExceptionApi
                val store = api.primaryStore
                val item = CoroutineLauncher.runIn(store.ioContext, FetchAppSettingsBlock(store, firstValue, null, 0))
                // Each failure below builds the same result: a SyncResult with no payload, success
                // set to false and UNKNOWN_FAILURE status.
                if (item == null) {
                    return SyncResult(null).apply {
                        success = false
                        markStatus(SyncStatus.UNKNOWN_FAILURE)
                    }
                }
                if (!ExceptionApi.isUsable(api, item)) {
                    return SyncResult(null).apply {
                        success = false
                        markStatus(SyncStatus.UNKNOWN_FAILURE)
                    }
                }
                // a second value of -1 means there is no linked record to load
                val detail = if (secondValue == -1) {
                    null
                } else {
                    Bend.runOn(api.secondaryStore.ioContext, FetchRecordBlock(secondValue, null, 4))
                }
                // A linked record fails the load when its label is present but empty, or when it
                // has a non-blank key with a blank value.
                if (detail != null) {
                    val label = detail.label
                    if (label != null && label.length == 0) {
                        return SyncResult(null).apply {
                            success = false
                            markStatus(SyncStatus.UNKNOWN_FAILURE)
                        }
                    }
                    val key = detail.key
                    if (key != null && !StringChecks.isBlank(key) && StringChecks.isBlank(detail.value)) {
                        return SyncResult(null).apply {
                            success = false
                            markStatus(SyncStatus.UNKNOWN_FAILURE)
                        }
                    }
                }
                // For example, with secondValue 7 the text is looked up by item.linkedKey, while
                // -1 uses item.defaultKey.
                val lookupKey = if (secondValue != -1) item.linkedKey else item.defaultKey
                val text = api.resolver.fetchText(lookupKey, extras = null)
                if (text == null) {
                    return SyncResult(null).apply {
                        success = false
                        markStatus(SyncStatus.UNKNOWN_FAILURE)
                    }
                }
                (extra as ResultHandler).handle(api.client, text, item, detail)
            }
            else -> {
                // The try's value is returned: updateSlot's result on success, or Unit after an
                // OperationException. Other exceptions propagate to the caller.
                val screen = host as SchedulingHost
                try {
                    screen.viewModel.selectedCalendar.time = (calendar as Calendar).time
                    val updater = target as SlotUpdater
                    val config = screen.viewModel.scheduleConfig
                    updater.updateSlot(firstValue, secondValue, false, config, true)
                } catch (e: OperationException) {
                    (extra as ErrorRef).error = e
                    Unit
                }
            }
        }
    }
}
