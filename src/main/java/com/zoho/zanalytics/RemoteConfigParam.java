/*
 * Holds a parameter's name, default value and string conditions in insertion order.
 */
package com.zoho.zanalytics;

import java.util.LinkedHashMap;

class RemoteConfigParam {
    String paramName;
    String defaultValue;
    LinkedHashMap<String,String> conditions=new LinkedHashMap<>();
}
