/*
 * Keeps OkHttp cookies in memory in one static map shared by every instance, keyed either per
 * document or per host. Responses merge their cookies into the set for the URL's key, replacing
 * any with the same name, domain and path, and requests take the unexpired cookies from that set
 * that match the URL. Each set is guarded by locking on itself, while the map is concurrent.
 */
package com.zoho.sheet.android.httpclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CustomCookieJar implements CookieJar {

    private static ConcurrentHashMap<String, LinkedHashSet<Cookie>> cookiemap = new ConcurrentHashMap<>();

    public static final String HASH_URL_LIMITERS[] = {"/h/a/", "/h/ar/", "/h/r/"};

    /**
     * Cookies of a document URL (one holding a hash limiter) are kept per document, the text after
     * the limiter; any other URL keeps them per host.
     */
    private static String getKey(HttpUrl url) {
        String urlString = url.toString();
        for (String hashURLLimiter : HASH_URL_LIMITERS) {
            if (urlString.contains(hashURLLimiter)) {
                String[] parts = urlString.split(hashURLLimiter);
                return url.host() + hashURLLimiter + parts[parts.length - 1];
            }
        }
        return url.host();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        LinkedHashSet<Cookie> stored = cookiemap.get(getKey(url));
        if (stored == null) {
            LinkedHashSet<Cookie> created = new LinkedHashSet<>();
            // If another thread inserted a set between get and putIfAbsent, its set is used
            // instead, so both threads share one set.
            stored = cookiemap.putIfAbsent(getKey(url), created);
            if (stored == null) {
                stored = created;
            }
        }
        // LinkedHashSet is not thread-safe, so reads and writes lock the set itself.
        synchronized (stored) {
            for (Cookie cookie : cookies) {
                // A cookie with the same name, domain and path replaces the stored one.
                Iterator<Cookie> iterator = stored.iterator();
                while (iterator.hasNext()) {
                    Cookie old = iterator.next();
                    // An explicit search is needed because cookies differing in value or expiry
                    // are not equal, and the set alone would keep both.
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                        iterator.remove();
                    }
                }
                stored.add(cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        LinkedHashSet<Cookie> stored = cookiemap.get(getKey(url));
        if (stored == null) {
            return matching;
        }
        long now = System.currentTimeMillis();
        synchronized (stored) {
            Iterator<Cookie> iterator = stored.iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                // Expired cookies are pruned only while loading; one expiring exactly at now is
                // still kept.
                if (cookie.expiresAt() < now) {
                    iterator.remove();
                } else if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
        }
        return matching;
    }

    /**
     * Clears cookies for every key across all jars, as the map is static.
     */
    public static void clearCookies() {
        cookiemap.clear();
    }

}
