package com.zoho.janalytics;

import java.util.HashMap;

/**
 * One API the server asks the app to track (from api/janalytic/apiconfig/get): its id, name,
 * type, the URL without query and the query parameters that identify it. Two entries are equal
 * when all of these match. ZAnalytics keeps them in DataWrapper's apistotrack table.
 */
public class ApiToTrack {
    public String id;
    public String name;
    public String type;
    public String url;
    public HashMap<String, String> params;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ApiToTrack)) {
            return false;
        }
        ApiToTrack that = (ApiToTrack) other;
        return same(id, that.id) && same(name, that.name) && same(type, that.type) && same(url, that.url)
                && same(params, that.params);
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + (url == null ? 0 : url.hashCode());
    }
}
