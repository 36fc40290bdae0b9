/*
 * Each test starts a local maps server on port 8796 before it and stops it after. reverseGeocode
 * fires ZMapsSearchUtil's reverse geocode with a listener and polls until the result string
 * arrives. The answer is parsed with parseResponse. The server's record of each request gives the
 * method name, the formatted query and the key that was sent.
 */
package com.zoho.maps.zohomapslibrary.features.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.zoho.maps.standin.ZMapsStandInServer;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The maps reverse-geocode job: ZMapsSearchUtil's reverse geocode call reaches the maps service
 * (the stand-in on 127.0.0.1, through the setting zmaps_query_url) and the answer reaches the
 * caller's listener on the main thread; a point far from every place gets the service's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZMapsRevGeocodingTaskTest {

    /**
     * Shared between the before and after hooks so the server is stopped even when a test fails.
     */
    private ZMapsStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new ZMapsStandInServer(8796).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String reverseGeocode(double lat, double lon) throws InterruptedException {
        // A one-element array lets the anonymous listener write the result to a place the polling
        // loop can read.
        final String[] received = new String[1];
        ZMapsPostRevGeoCodeTaskListener listener = new ZMapsPostRevGeoCodeTaskListener() {
            @Override
            public void onPostRevGeoCodeTask(Activity activity, Context context, String result) {
                received[0] = result;
            }
        };
        // The activity argument is null; the listener here does not use it.
        ZMapsSearchUtil.INSTANCE.reverseGeocode_latlon(listener, null, RuntimeEnvironment.getApplication(), lat, lon, "k");
        // Up to 100 rounds of 50 ms, about five seconds in all, idling the main looper each round
        // so a callback posted there runs. If nothing arrives, null is returned and the caller's
        // assertions fail.
        for (int i = 0; i < 100 && received[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return received[0];
    }

    @Test
    public void reverseGeocodeFindsTheNearestPlace() throws Exception {
        HashMap place = ZMapsSearchUtil.INSTANCE.parseResponse(reverseGeocode(12.93, 80.11));

        assertEquals("Tambaram, Chennai, Tamil Nadu, India", place.get("address"));
        // Each received entry holds the method, the query and the key, in that order.
        assertEquals("rgeocode", server.received.get(0)[0]);
        assertEquals("{lat:12.93,lon:80.11}", server.received.get(0)[1]);
        assertEquals("k", server.received.get(0)[2]);
    }

    @Test
    public void pointFarFromEveryPlaceIsUnableToGeocode() throws Exception {
        // The point (-45, 170) is far from every place the server knows, so the raw answer is its
        // error object.
        String answer = reverseGeocode(-45.0, 170.0);
        assertEquals("{\"error\":\"Unable to geocode\"}", answer);
        // The screen reads no address from it.
        assertFalse(ZMapsSearchUtil.INSTANCE.parseResponse(answer).containsKey("address"));
    }
}
