package com.zoho.creator.a

import com.zoho.apptics.analytics.EventProtocol
import com.zoho.apptics.analytics.ZAEvents

/**
 * Maps the app's numeric event ids (ZOHOCreator.addJAnalyticsEvent) to the Apptics events. An id
 * is the group's number times 1000 plus the event's position in that group as the older ZAnalytics
 * events declare it (com.zoho.zanalytics.ZAEvents), e.g. 15034 is ListReport's ExportRecord; the
 * Apptics group holds the same event under the same name.
 */
object GeneralEventsMapperForApptics {

    private class Group(declared: Array<out Enum<*>>, numbered: Int = declared.size, val byName: (String) -> EventProtocol) {
        val declared = declared.take(numbered)
    }

    private val groups: Map<Int, Group> = mapOf(
        // Form's numbers run in that order up to Form_NewSubformEntry (4023); from 4024 on they are
        // the app's own form events (4025, 4026: a form restored from its saved state), not the
        // rich text editor events that follow in the enum.
        4 to Group(com.zoho.zanalytics.ZAEvents.Form.values(), 24) { ZAEvents.Form.valueOf(it) },
        6 to Group(com.zoho.zanalytics.ZAEvents.Dashboard.values()) { ZAEvents.Dashboard.valueOf(it) },
        9 to Group(com.zoho.zanalytics.ZAEvents.OfflineForm.values()) { ZAEvents.OfflineForm.valueOf(it) },
        10 to Group(com.zoho.zanalytics.ZAEvents.Page.values()) { ZAEvents.Page.valueOf(it) },
        11 to Group(com.zoho.zanalytics.ZAEvents.Login.values()) { ZAEvents.Login.valueOf(it) },
        12 to Group(com.zoho.zanalytics.ZAEvents.Common.values()) { ZAEvents.Common.valueOf(it) },
        14 to Group(com.zoho.zanalytics.ZAEvents.RecordSummary.values()) { ZAEvents.RecordSummary.valueOf(it) },
        15 to Group(com.zoho.zanalytics.ZAEvents.ListReport.values()) { ZAEvents.ListReport.valueOf(it) },
        17 to Group(com.zoho.zanalytics.ZAEvents.Settings.values()) { ZAEvents.Settings.valueOf(it) },
        20 to Group(com.zoho.zanalytics.ZAEvents.InAppRating.values()) { ZAEvents.InAppRating.valueOf(it) },
    )

    /**
     * Null for an id of no known group, past the end of its group, or an event Apptics does not have.
     */
    fun getEnumForEventId(eventId: Int): EventProtocol? {
        val group = groups[eventId / 1000] ?: return null
        val declared = group.declared.getOrNull(eventId % 1000) ?: return null
        return try {
            group.byName(declared.name)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
