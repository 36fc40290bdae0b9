package com.zoho.zanalytics.corePackage;

import java.util.Map;

/**
 * Checks the app's ZAnalytics configuration read by Gasoline: the api token, app id and mode
 * resources must be set and not blank. A failure is thrown, and Gasoline turns it into an
 * EngineFailure.
 */
enum Inspector {
    INSTANCE;

    private static final String[] REQUIRED = {"zanal_config_api_token", "zanal_config_appid", "zanal_config_mode"};

    void validate(Map<String, Object> configs) throws Exception {
        for (String key : REQUIRED) {
            if (configs.containsKey(key)) {
                Object value = configs.get(key);
                if (!(value instanceof String) || ((String) value).trim().isEmpty()) {
                    throw new Exception("Need to set " + key + " for ZAnalytics");
                }
            } else {
                throw new Exception("Need to set " + key + " for ZAnalytics");
            }
        }
    }
}
