/*
 * Checks that SearchedAddress keeps recent searches in one stored string. addToRecentSearches
 * takes the current string, or null when nothing is stored yet, and returns the new string.
 * parseForSearchedAddress reads that string back into addresses, newest first.
 */
package com.zoho.creator.ui.report.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zoho.creator.ui.base.SearchedAddress;

import java.util.List;

import org.junit.Test;

/**
 * The map report's recent searches: picking an address puts it first in the stored list, which
 * keeps each address once and at most the given number of entries.
 */
public class MapRecentSearchesTest {

    @Test
    public void pickedAddressGoesFirstOnceAndTheListIsCapped() {
        // Null stands for an empty history, so the first add must accept it.
        String stored = null;
        stored = SearchedAddress.addToRecentSearches(stored, new SearchedAddress("Chennai", 13.08, 80.27).getJSONValueOfAddress(), 2);
        stored = SearchedAddress.addToRecentSearches(stored, new SearchedAddress("Austin", 30.26, -97.74).getJSONValueOfAddress(), 2);
        // Trace with a cap of 2: [Chennai], then [Austin, Chennai], then Chennai moves back to the
        // front as [Chennai, Austin] with no duplicate, then Tokyo gives [Tokyo, Chennai] and
        // Austin falls off the end.
        stored = SearchedAddress.addToRecentSearches(stored, new SearchedAddress("Chennai", 13.08, 80.27).getJSONValueOfAddress(), 2);
        stored = SearchedAddress.addToRecentSearches(stored, new SearchedAddress("Tokyo", 35.68, 139.69).getJSONValueOfAddress(), 2);

        List<SearchedAddress> recent = SearchedAddress.parseForSearchedAddress(stored);
        assertEquals(2, recent.size());
        assertEquals("Tokyo", recent.get(0).getDisplayAddress());
        assertEquals("Chennai", recent.get(1).getDisplayAddress());
        // The coordinates must survive the trip into the stored string and back, compared within
        // 1e-9.
        assertEquals(13.08, recent.get(1).getLat(), 1e-9);
        assertEquals(80.27, recent.get(1).getLon(), 1e-9);
    }

    @Test
    public void unreadableStoredContentGivesNoRecentSearches() {
        assertTrue(SearchedAddress.parseForSearchedAddress(null).isEmpty());
        assertTrue(SearchedAddress.parseForSearchedAddress("not json").isEmpty());
        // Of the two entries, only the second has an address key, and the test expects exactly one
        // address from this array.
        assertEquals(1, SearchedAddress.parseForSearchedAddress("[{\"x\":1},{\"address\":\"Pune\"}]").size());
    }
}
