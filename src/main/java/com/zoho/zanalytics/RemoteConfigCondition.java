/*
 * Holds a condition id and its criteria lists, kept in insertion order.
 */
package com.zoho.zanalytics;

import java.util.LinkedHashMap;
import java.util.List;

class RemoteConfigCondition {
    String conditionID;
    LinkedHashMap<String, List<String>> criterias=new LinkedHashMap<>();
}
