package com.zoho.creator.ui.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One place the user searched for on a map report: the address as shown and its coordinates.
 * Recent searches are kept as a JSON array of these (newest first) in the user's private
 * RecentSearchesFile.json.
 */
public class SearchedAddress {

    private static final String KEY_ADDRESS = "address";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";

    private final String displayAddress;
    private final double lat;
    private final double lon;

    public SearchedAddress(String displayAddress, double lat, double lon) {
        this.displayAddress = displayAddress;
        this.lat = lat;
        this.lon = lon;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    /** This address as one entry of the recent-searches JSON array. */
    public String getJSONValueOfAddress() {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_ADDRESS, displayAddress);
            object.put(KEY_LATITUDE, lat);
            object.put(KEY_LONGITUDE, lon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Reads the recent-searches file content; a missing or unreadable content gives an empty
     * list, and entries that are not address objects are skipped.
     */
    public static List<SearchedAddress> parseForSearchedAddress(String content) {
        List<SearchedAddress> addresses = new ArrayList<>();
        if (content == null || content.trim().isEmpty()) {
            return addresses;
        }
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null || !object.has(KEY_ADDRESS)) {
                    continue;
                }
                addresses.add(new SearchedAddress(object.optString(KEY_ADDRESS),
                        object.optDouble(KEY_LATITUDE, 0), object.optDouble(KEY_LONGITUDE, 0)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * Puts the given address entry first in the recent-searches content, dropping an earlier
     * entry of the same address and keeping at most maxCount entries; returns the new content.
     */
    public static String addToRecentSearches(String content, String addressJSON, int maxCount) {
        JSONArray updated = new JSONArray();
        try {
            JSONObject added = new JSONObject(addressJSON);
            updated.put(added);
            List<SearchedAddress> previous = parseForSearchedAddress(content);
            for (SearchedAddress address : previous) {
                if (updated.length() >= maxCount) {
                    break;
                }
                if (address.getDisplayAddress().equals(added.optString(KEY_ADDRESS))) {
                    continue;
                }
                updated.put(new JSONObject(address.getJSONValueOfAddress()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return updated.toString();
    }
}
