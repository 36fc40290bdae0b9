package com.zoho.zanalytics;

import com.zoho.janalytics.ShakeForFeedbackOnDisableListener;

/**
 * Utility fields to read the config settings from the string resources.
 */
class ConfigLoaders
{
    /**
     * This is shared static state. It stays null until setShakeForFeedbackOnDisableListener is
     * called.
     */
    static ShakeForFeedbackOnDisableListener shakeForFeedbackOnDisableListener;
    // The boolean value to make the appdevelopers to choose display logs in logcat.
    final static String SHOW_LOGS = "zanal_config_show_logs";
    // The boolean value to make sure sync should be made only with data or not.
    final static String SHOULD_SYNC_WITH_MOBILE = "zanal_config_sync_with_data";
    // The boolean value to make for track inapp stats.
    final static String IN_APP_STAT_DELIVERY = "zanal_config_inapp_stat";
    // The boolean value to determine whether sync should be made.
    final static String SYNC_DELIVERY = "zanal_config_sync_adapter";
    // The string value to make known about the current build app type.
    final static String BUILD_TYPE = "zanal_config_build_type";

    /**
     * A single static slot holds the listener, so setting a new one replaces the previous one for
     * every caller.
     */
    static void setShakeForFeedbackOnDisableListener(ShakeForFeedbackOnDisableListener shakeForFeedbackOnDisableListener) {
        ConfigLoaders.shakeForFeedbackOnDisableListener = shakeForFeedbackOnDisableListener;
    }

    static ShakeForFeedbackOnDisableListener getShakeForFeedbackOnDisableListener() {
        return shakeForFeedbackOnDisableListener;
    }

    /**
     * A method helps to identify the build type from the config resource.
     * @return string value of the build type.
     */
    static String getBuildType()
    {
        // Whatever Utils.getStringResource gives for the key is returned as is, so callers must
        // handle null themselves.
        return Utils.getStringResource(BUILD_TYPE);
    }

    /**
     * A method helps to get the boolean status for the given config key.
     * A missing value counts as enabled.
     *
     * @param statusOf The string identifier for the settings to get whether the status is enabled or not.
     * @return boolean status for the given param.
     */
    static boolean getStatus(String statusOf)
    {
        // A missing resource value counts as enabled. Only the exact string "false" or any other
        // non-"true" text gives false. For example, null gives true, "true" gives true, and "yes"
        // gives false.
        boolean status = false;
        String receivedStatus = Utils.getStringResource(statusOf);
        if(receivedStatus != null && !receivedStatus.equals("true"))
        {
            if(receivedStatus.equals("false"))
                status = false;
        }
        else
            status = true;
        return status;
    }
}
