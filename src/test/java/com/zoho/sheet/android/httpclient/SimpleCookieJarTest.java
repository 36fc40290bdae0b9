package com.zoho.sheet.android.httpclient;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;

/**
 * The spreadsheet client's cookie jar: a cookie the server sends again with a new value (a
 * refreshed session) takes the old one's place, so only the new value goes out.
 */
public class SimpleCookieJarTest {

    @Test
    public void aRefreshedCookieReplacesTheStoredOne() {
        SimpleCookieJar jar = new SimpleCookieJar();
        HttpUrl url = HttpUrl.get("https://sheet.example.com/sheet/doc");
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "session=first; Path=/")));
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "session=second; Path=/")));

        List<Cookie> sent = jar.loadForRequest(url);
        assertEquals(1, sent.size());
        assertEquals("second", sent.get(0).value());
    }
}
