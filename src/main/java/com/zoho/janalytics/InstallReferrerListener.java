package com.zoho.janalytics;

import java.util.HashMap;

/**
 * Interface to receive referrer data
 */
public interface InstallReferrerListener {
    /**
     * Gets the parsed referrer key-value pairs.
     */
    void onReceive(HashMap<String,String> referrerData);
}
