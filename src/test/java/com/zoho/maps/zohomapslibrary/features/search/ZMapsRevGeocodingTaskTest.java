package com.zoho.maps.zohomapslibrary.features.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The maps reverse-geocode job: the task ZMapsSearchUtil starts fetches the rgeocode answer and
 * hands the raw text to the caller's listener on the main thread (a stand-in maps server on
 * 127.0.0.1 answers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZMapsRevGeocodingTaskTest {

    private HttpServer server;
    private String query;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/query/rgeocode", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] body = "[{\"address\":\"Chennai\"}]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void reverseGeocodeResultReachesListener() throws Exception {
        final String[] received = new String[1];
        ZMapsPostRevGeoCodeTaskListener listener = new ZMapsPostRevGeoCodeTaskListener() {
            @Override
            public void onPostRevGeoCodeTask(Activity activity, Context context, String result) {
                received[0] = result;
            }
        };
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/query/rgeocode?params=%7Blat:13.0,lon:80.2%7D&api_key=k";
        ZMapsRevGeocodingTask task = new ZMapsRevGeocodingTask(listener, null, RuntimeEnvironment.getApplication(), "geoCoding");
        task.execute(url).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[{\"address\":\"Chennai\"}]", received[0]);
        assertEquals("params={lat:13.0,lon:80.2}&api_key=k", query);
    }
}
