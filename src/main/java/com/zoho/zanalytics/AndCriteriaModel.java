package com.zoho.zanalytics;

import android.util.LongSparseArray;

import java.util.HashMap;

/**
 * One rate-us criteria entry from the server: every target in it must be reached (screens by
 * lowercased name, events by id, session-duration buckets by label, each with its hit count).
 */
class AndCriteriaModel {
    HashMap<String, Integer> screensCriteria = new HashMap<>();
    LongSparseArray<Integer> eventsCriteria = new LongSparseArray<>();
    HashMap<String, Integer> sessionsCriteria = new HashMap<>();
}
