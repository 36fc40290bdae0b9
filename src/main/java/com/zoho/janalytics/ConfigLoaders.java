/*
 * Names the string resources that configure the library and reads them through Utils. It also
 * keeps, in a static field, the listener called when shake-for-feedback is disabled.
 */
package com.zoho.janalytics;

class ConfigLoaders {

    static final String BUILD_TYPE = "janal_config_build_type";
    static final String BASE_URL = "janal_config_baseurl";
    static final String SHOULD_SYNC_WITH_MOBILE = "janal_config_sync_with_data";
    static final String SHOW_LOGS = "janal_config_show_logs";
    static final String SYNC_DELIVERY = "janal_config_sync_adapter";
    static final String IN_APP_STAT_DELIVERY = "janal_config_inapp_stat";

    static ShakeForFeedbackOnDisableListener shakeForFeedbackOnDisableListener;


    static void setShakeForFeedbackOnDisableListener(ShakeForFeedbackOnDisableListener listener) {
        shakeForFeedbackOnDisableListener = listener;
    }

    static ShakeForFeedbackOnDisableListener getShakeForFeedbackOnDisableListener() {
        return shakeForFeedbackOnDisableListener;
    }

    static String getBuildType(){
        return Utils.getStringResource(BUILD_TYPE);
    }

    /**
     * Only the exact text "true" gives true. A missing resource, "false", "TRUE" or any other text
     * gives false.
     */
    static boolean getStatus(String statusOf){

        boolean status = false;

        String state = Utils.getStringResource(statusOf);

        if(state != null){

            if(state.equals("true")){
                status = true;

            } else if(state.equals("false")){
                status = false;
            }
        }
        return status;
    }
}
