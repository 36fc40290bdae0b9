package unnamed

import com.zoho.apptics.core.AppticsDB

/**
 * Stores [value] (an empty string when absent) under [name], together with the
 * formatted data of [tracker].
 */
internal suspend fun writeToDb(
    db: AppticsDB,
    name: String,
    tracker: EventTracker,
    value: String?,
): Any? = db.l().put(
    name,
    value.orEmpty(),
    ListUtils4.asString(tracker.data),
)
