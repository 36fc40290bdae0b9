/*
 * Keeps response cookies in one in-memory set and returns those that match each request URL. All
 * three methods synchronize on the jar, so saves, loads and clears do not interleave.
 */
package com.zoho.sheet.android.httpclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SimpleCookieJar implements CookieJar {

  /**
   * Insertion order is kept; a cookie with the same name, domain and path replaces the stored one
   * and moves to the end.
   */
  private LinkedHashSet<Cookie> cookiemap = new LinkedHashSet<>();

  ArrayList<Cookie> emptycookies = new ArrayList<>();

  public synchronized void clearCookies() {
    if (cookiemap != null && cookiemap.size() != 0) {
      cookiemap.clear();
    }
  }

  @Override
  public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    if (cookiemap == null) {
      cookiemap = new LinkedHashSet<>();
      return;
    } else if (cookiemap.size() > 50) {
      // start over once the jar grows too large
      cookiemap = new LinkedHashSet<>();
    }
    // With 50 cookies stored there is no reset, so addAll can push the set past 50; the reset then
    // happens at the next save.
    if (cookies != null) {
      for (Cookie cookie : cookies) {
        // Each incoming cookie scans the whole set. Matching on name, domain and path rather than
        // on equals means a cookie with a new value or expiry still evicts the old one.
        Iterator<Cookie> it = cookiemap.iterator();
        while (it.hasNext()) {
          Cookie old = it.next();
          if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
              && old.path().equals(cookie.path())) {
            it.remove();
          }
        }
      }
      cookiemap.addAll(cookies);
    }
  }

  @Override
  public synchronized List<Cookie> loadForRequest(HttpUrl url) {
    if (cookiemap == null) {
      return emptycookies;
    }
    // Builds a fresh list on each call and keeps set order. Cookie.matches checks domain, path and
    // the secure flag against the URL.
    ArrayList<Cookie> matching = new ArrayList<>();
    for (Cookie cookie : cookiemap) {
      if (cookie.matches(url)) {
        matching.add(cookie);
      }
    }
    return matching;
  }
}
