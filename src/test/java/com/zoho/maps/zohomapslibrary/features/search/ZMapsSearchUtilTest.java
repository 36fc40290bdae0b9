package com.zoho.maps.zohomapslibrary.features.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The geocode search's answer as the search screen reads it: the first place found becomes the
 * chosen place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZMapsSearchUtilTest {

    @Test
    public void firstPlaceOfTheAnswerIsChosen() {
        HashMap result = ZMapsSearchUtil.INSTANCE.parseResponse(
                "[{\"lat\":13.08,\"lon\":80.27,\"display_name\":\"Chennai\"},{\"lat\":12.97,\"lon\":77.59,\"display_name\":\"Bengaluru\"}]");
        assertEquals("Chennai", result.get("address"));
        assertEquals(13.08, (Double) result.get("lat"), 0.0);
        assertEquals("Chennai", ZMapsSearchUtil.address);
    }

    @Test
    public void unableToGeocodeGivesNoAddress() {
        HashMap result = ZMapsSearchUtil.INSTANCE.parseResponse("{\"error\":\"Unable to geocode\"}");
        assertFalse(result.containsKey("address"));
        assertEquals(0.0, (Double) result.get("lon"), 0.0);
    }
}
