/*
 * Stores a screen event keyed by screenName in the store. If no record exists yet, it inserts one
 * through EventStoreWorker. Otherwise it updates the found record and writes it back through
 * JwtUpdateWorker.
 */
package unnamed

suspend fun NetworkClient.saveEvent(
    screenName: String,
    screenId: String,
    eventType: String,
    timestamp: Long,
    extraData: Long
) {
    val db = this.store
    val existing = SyncUtils.runOn(db, AppticsDbQueryCoroutine(screenName, null, 2)) as AppticsJwtInfo?
    if (existing == null) {
        val hasScreenId = screenId.length > 0
        val newEvent = EventStoreWorker(
            screenName,
            eventType,
            timestamp,
            hasScreenId,
            screenId,
            extraData,
            null
        )
        SyncUtils.runOn(db, newEvent)
        return
    }

    existing.eventType = eventType
    existing.timestamp = timestamp
    // A zero or negative timestamp keeps the stored lastTimestamp.
    if (timestamp > 0) {
        existing.lastTimestamp = timestamp
    }
    // An extraData of 0 keeps the stored value.
    if (extraData != 0L) {
        existing.extraData = extraData
    }
    // An empty screenId keeps the stored one.
    if (screenId.length > 0) {
        existing.screenId = screenId
    }
    SyncUtils.runOn(db, JwtUpdateWorker(existing, null, 0))
}
