package com.zoho.apptics

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.creator.a.GeneralEventsMapperForApptics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The app's numeric event ids (ZOHOCreator.addJAnalyticsEvent) as the Apptics provider turns them
 * into Apptics events.
 */
class AppticsEventIdsTest {

    @Test
    fun idIsGroupAndPositionOfTheEvent() {
        // 15034: the export of a list report (ExportSettingsViewModel); 20013: signed out after
        // "later" in the rating dialog (CreatorInAppRatingHelper).
        assertEquals(ZAEvents.ListReport.ExportRecord, GeneralEventsMapperForApptics.getEnumForEventId(15034))
        assertEquals(ZAEvents.InAppRating.User_SignedOut_After_Later_Clicked, GeneralEventsMapperForApptics.getEnumForEventId(20013))
    }

    @Test
    fun unknownGroupOrPositionIsDropped() {
        assertNull(GeneralEventsMapperForApptics.getEnumForEventId(18004))
        assertNull(GeneralEventsMapperForApptics.getEnumForEventId(4025))
    }
}
