/*
 * Starts a local maps server on port 8796 and calls geocodeRevgeocodeApi with a query and a limit
 * of 5. It polls the main looper until the listener holds the raw result. The result is read as a
 * JSON array of places, and the server's record shows the query exactly as it was sent.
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


import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The geocode search job: a query goes to the maps service (the stand-in on 127.0.0.1, through the
 * setting zmaps_query_url) and its places come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZMapsSearchUtilTest {

    @Test
    public void geocodeSearchReturnsThePlacesMatchingTheQuery() throws Exception {
        ZMapsStandInServer server = new ZMapsStandInServer(8796).start();
        try {
            final String[] received = new String[1];
            // The listener writes into a one-element array so that the loop below can see the
            // result.
            ZMapsPostTaskResultListener listener = new ZMapsPostTaskResultListener() {
                @Override
                public void onPostTaskResult(Activity activity, Context context, String result) {
                    received[0] = result;
                }
            };
            ZMapsSearchUtil.INSTANCE.geocodeRevgeocodeApi(listener, null, RuntimeEnvironment.getApplication(), "Chennai, Tamil Nadu", 5, "k");
            // Waits at most 100 × 50 ms, about five seconds, running main-looper work each round.
            // A null result makes the JSONArray constructor throw, which fails the test.
            for (int i = 0; i < 100 && received[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            JSONArray places = new JSONArray(received[0]);
            assertEquals(2, places.length());
            assertEquals("Chennai, Tamil Nadu, India", places.getJSONObject(0).getString("display_name"));
            // The comma in the query no longer appears in what the server received, and the limit
            // arrives as 5.
            assertEquals("{q:Chennai Tamil Nadu,limit:5}", server.received.get(0)[1]);
        } finally {
            // Stopped in finally so port 8796 is free for the reverse-geocode tests, which open
            // the same port.
            server.stop();
        }
    }
}
