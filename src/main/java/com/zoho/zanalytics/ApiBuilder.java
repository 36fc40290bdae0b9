/*
 * Builds the analytics endpoint URLs. processBaseUrl picks a proxy subdomain from the build type
 * given by ConfigLoaders and a domain from the data-center region worked out by getDCL. Each
 * endpoint builder appends its path and query to that base: the app identifier from the string
 * resource "zanal_config_appid", the mode from Singleton.engine and, where given, device and user
 * ids. Builders without a UInfo argument read one from UInfoProcessor.getUInfo. Every builder
 * catches exceptions and returns null in that case, so callers must handle a null URL.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;

class ApiBuilder {

    /**
     * Uses the UInfo currently held by UInfoProcessor. The overload below takes the UInfo from the
     * caller instead.
     */
    private static String getBaseUrl() {
        UInfo uInfo = UInfoProcessor.getUInfo();
        return processBaseUrl(uInfo);
    }

    private static String getBaseUrl(UInfo uInfo) {
        return processBaseUrl(uInfo);
    }

    /**
     * Maps UInfo to "EU", "CN" or "US". The prefix is read when isPfx is non-empty, and the bd
     * value only when isPfx is exactly "false". For example, isPfx "true" with a prefix containing
     * "eu" gives "EU", and isPfx "false" with a bd containing "cn" gives "CN". EU is tested before
     * CN, so a value containing both gives "EU". A null uInfo gives "US".
     */
    public static String getDCL(UInfo uInfo) {
        String pfx = "";
        String bd = "";
        if (uInfo != null && uInfo.getIsPfx() != null && !uInfo.getIsPfx().equals("")) {
            pfx = uInfo.getDclPfx();
        }
        if (uInfo != null && uInfo.getIsPfx() != null && uInfo.getIsPfx().equals("false")) {
            bd = uInfo.getDclBd();
        }

        if (pfx.toLowerCase().contains("eu") || bd.toLowerCase().contains("eu")) {
            return "EU";
        }
        else if (pfx.toLowerCase().contains("cn") || bd.toLowerCase().contains("cn")) {
            return "CN";
        }
        return "US";
    }

    /**
     * Returns the domain for a region, with a trailing slash so a path can be appended directly.
     * isLocal picks the local variant of each domain, and any other region string falls back to
     * the default US domain.
     */
    private static String getBD(String dcl, boolean isLocal) {
        if (dcl.equals("US") && isLocal) return "localzoho.com/";
        else if (dcl.equals("US") && !isLocal) return "zoho.com/";
        else if (dcl.equals("EU") && isLocal) return "localzoho.eu/";
        else if (dcl.equals("EU") && !isLocal) return "zoho.eu/";
        else if (dcl.equals("CN") && isLocal) return "localzoho.com.cn/";
        else if (dcl.equals("CN") && !isLocal) return "zoho.com.cn/";
        return "zoho.com/";
    }

    private static String processBaseUrl(UInfo uInfo) {
        String buildType = ConfigLoaders.getBuildType();
        String subDomainName = null;
        String domainName = null;
        String dcl = getDCL(uInfo);
        String localBd = getBD(dcl, true);
        String bd = getBD(dcl, false);

        try {
            if (buildType.equalsIgnoreCase("pre")) {

                subDomainName = "prejproxy.";
                domainName = bd;

            } else if (buildType.equalsIgnoreCase("local")) {
                subDomainName = "jproxy.";
                domainName = localBd;
            } else if (buildType.equalsIgnoreCase("localv2")) {
                subDomainName = "jproxyv2.";
                domainName = localBd;
            } else if (buildType.equalsIgnoreCase("live")) {
                subDomainName = "jproxy.";
                domainName = bd;
            }
        } catch (Exception e) {
            subDomainName = "jproxy.";
            domainName = "zoho.com/";
        }
        return "https://" + subDomainName + domainName;
    }

    static String getSessionApi() {
        return getSessionApi(null, null, null);
    }

    static String getSessionApi(String deviceId, String userId) {
        return getSessionApi(null, deviceId, userId);
    }

    /**
     * With deviceId "d1" and userId "u1", the query ends "&deviceid=d1&userid=u1". A null id
     * leaves out that parameter. Any exception, such as a missing resource or engine, makes the
     * result null.
     */
    static String getSessionApi(UInfo uInfo, String deviceId, String userId) {
        String apiString = null;
        try {
            if (uInfo == null) {
                apiString = getBaseUrl() + "api/janalytic/v3/addsessions?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
            } else {
                apiString = getBaseUrl(uInfo) + "api/janalytic/v3/addsessions?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
            }

            if (deviceId != null) {
                apiString = apiString + "&deviceid=" + deviceId;
            }

            if (userId != null) {
                apiString = apiString + "&userid=" + userId;
            }
        } catch (Exception ex) {
            apiString = null;
        }
        return apiString;
    }

    static String getEventApi() {
        return getEventApi(null, null, null);
    }

    static String getEventApi(String deviceId, String userId) {
        return getEventApi(null, deviceId, userId);
    }

    /**
     * Builds its URL the same way as getSessionApi, but with the addevents path.
     */
    static String getEventApi(UInfo uInfo, String deviceId, String userId) {
        String apiString = null;
        try {
            if (uInfo == null) {
                apiString = getBaseUrl() + "api/janalytic/v3/addevents?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
            } else {
                apiString = getBaseUrl(uInfo) + "api/janalytic/v3/addevents?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
            }

            if (deviceId != null) {
                apiString = apiString + "&deviceid=" + deviceId;
            }

            if (userId != null) {
                apiString = apiString + "&userid=" + userId;
            }
        } catch (Exception ex) {
            apiString = null;
        }
        return apiString;
    }

    static String getScreenApi() {
        return getScreenApi(null, null, null);
    }

    static String getScreenApi(String deviceId, String userId) {
        return getScreenApi(null, deviceId, userId);
    }

    /**
     * Builds its URL the same way as getSessionApi, but with the addscreens path.
     */
    static String getScreenApi(UInfo uInfo, String deviceId, String userId) {
        String apiString = null;
        try {
            if (uInfo == null) {
                apiString = getBaseUrl() + "api/janalytic/v3/addscreens?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
            } else {
                apiString = getBaseUrl(uInfo) + "api/janalytic/v3/addscreens?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
            }

            if (deviceId != null) {
                apiString = apiString + "&deviceid=" + deviceId;
            }

            if (userId != null) {
                apiString = apiString + "&userid=" + userId;
            }
        } catch (Exception ex) {
            apiString = null;
        }
        return apiString;
    }

    static String getApiTrackApi() {
        return getApiTrackApi(null);
    }

    /**
     * Uses the v2 path and authenticates with the engine's API token instead of the app
     * identifier. It takes no device or user parameters.
     */
    static String getApiTrackApi(UInfo uInfo) {
        String apiString = null;
        try {
            if (uInfo == null) {
                apiString = getBaseUrl() + "api/janalytic/v2/addapistats?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getAppMode();
            } else {
                apiString = getBaseUrl(uInfo) + "api/janalytic/v2/addapistats?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getAppMode();
            }
        } catch (Exception ex) {
            apiString = null;
        }
        return apiString;
    }

    static String getCrashApi() {
        return getCrashApi(null, null, null);
    }

    static String getCrashApi(String deviceId, String userId) {
        return getCrashApi(null, deviceId, userId);
    }

    /**
     * Builds its URL the same way as getSessionApi, but with the addandroidcrash path.
     */
    static String getCrashApi(UInfo uInfo, String deviceId, String userId) {
        String apiString = null;
        try {
            if (uInfo == null) {
                apiString = getBaseUrl() + "api/janalytic/v3/addandroidcrash?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
            } else {
                apiString = getBaseUrl(uInfo) + "api/janalytic/v3/addandroidcrash?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
            }

            if (deviceId != null) {
                apiString = apiString + "&deviceid=" + deviceId;
            }
            if (userId != null) {
                apiString = apiString + "&userid=" + userId;
            }
        } catch (Exception ex) {
            apiString = null;
        }
        return apiString;
    }

    static String getNonFatalApi() {
        return getNonFatalApi(null, null, null);
    }

    static String getNonFatalApi(String deviceId, String userId) {
        return getNonFatalApi(null, deviceId, userId);
    }

    /**
     * Builds its URL the same way as getSessionApi, but with the addandroidnonfatal path.
     */
    static String getNonFatalApi(UInfo uInfo, String deviceId, String userId) {
        String apiString = null;
        try {
            if (uInfo == null) {
                apiString = getBaseUrl() + "api/janalytic/v3/addandroidnonfatal?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
            } else {
                apiString = getBaseUrl(uInfo) + "api/janalytic/v3/addandroidnonfatal?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
            }

            if (deviceId != null) {
                apiString = apiString + "&deviceid=" + deviceId;
            }
            if (userId != null) {
                apiString = apiString + "&userid=" + userId;
            }
        } catch (Exception ex) {
            apiString = null;
        }
        return apiString;
    }

    static String getFeedbackApi() {
        return getFeedbackApi(null, null);
    }

    /**
     * Always uses UInfoProcessor's UInfo. Here userid is appended before deviceid, the reverse of
     * the session-style builders.
     */
    static String getFeedbackApi(String deviceId, String userId) {
        String apiString = null;
        try {
            apiString = getBaseUrl() + "api/janalytic/v3/addfeedback?&mode=" + Singleton.engine.getAppMode() + "&identifier=" + Utils.getStringResource("zanal_config_appid");
            if (userId != null) {
                apiString = apiString + "&userid=" + userId;
            }
            if (deviceId != null) {
                apiString = apiString + "&deviceid=" + deviceId;
            }
        } catch (Exception ex) {
            apiString = null;
        }
        return apiString;
    }

    /**
     * Takes no device or user parameters. On an exception the catch does nothing and apiString
     * stays null.
     */
    static String getDeviceIdApi() {
        String apiString = null;
        try {
            apiString = getBaseUrl() + "api/janalytic/v3/regdevice?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
        } catch (Exception ex) {

        }
        return apiString;
    }

    /**
     * Like the no-argument version, but the base URL comes from the given UInfo.
     */
    static String getDeviceIdApi(UInfo uInfo) {
        String apiString = null;
        try {
            apiString = getBaseUrl(uInfo) + "api/janalytic/v3/regdevice?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
        } catch (Exception ex) {

        }
        return apiString;
    }

    static String getUpdateDeviceApi() {
        String apiString = null;
        try {
            apiString = getBaseUrl() + "api/janalytic/v3/updatedevice?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
        } catch (Exception ex) {

        }
        return apiString;
    }

    /**
     * Forwards to the three-argument overload with no device or user id.
     */
    static String getOptStatusApi(String optstatus) {
        String apiString = null;
        try {
            apiString = getOptStatusApi(null, null, optstatus);
        } catch (Exception e) {

        }
        return apiString;
    }

    /**
     * The parameters come in the order deviceId, userId, optstatus. optstatus is always appended,
     * and userid comes before deviceid.
     */
    static String getOptStatusApi(String deviceId, String userId, String optstatus) {
        String apiString = null;

        try {
            apiString = getBaseUrl() + "api/janalytic/v3/setoptinoptout?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
            apiString = apiString + "&optstatus=" + optstatus;
            if (userId != null) {
                apiString += "&userid=" + userId;
            }
            if (deviceId != null) {
                apiString += "&deviceid=" + deviceId;
            }
        } catch (Exception e) {
            apiString = null;
        }

        return apiString;
    }

    static String getUserRegApi() {
        return getUserRegApi(null);
    }

    /**
     * The device id is optional, and no user id is sent.
     */
    static String getUserRegApi(String deviceId) {
        String apiString = null;
        try {
            apiString = getBaseUrl() + "api/janalytic/v3/reguser?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
            if (deviceId != null) {
                apiString += "&deviceid=" + deviceId;
            }
        } catch (Exception e) {
            apiString = null;
        }
        return apiString;

    }

    /**
     * Both ids are inserted without null checks, and string concatenation renders a null id as the
     * text "null".
     */
    static String getUserUnRegApi(String deviceId, String userId) {
        String apiString = null;
        try {
            apiString = getBaseUrl() + "api/janalytic/v3/unreguser?deviceid=" + deviceId + "&userid=" + userId + "&identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + Singleton.engine.getAppMode();
        } catch (Exception e) {
        }
        return apiString;
    }

    static String dcMapping(String dcd) {
        return dcMapping(null, dcd);
    }

    /**
     * Uses a fixed live US host instead of processBaseUrl, so the build type and region do not
     * affect this URL. The caller supplies the dc value.
     */
    static String dcMapping(String deviceId, String dcd) {
        String apiString = null;
        try {
            apiString = "https://jproxy.zoho.com/api/janalytic/v3/mapdcdeviceid?dc=" + dcd + "&mode=" + Singleton.engine.getAppMode();
            apiString += "&identifier=" + Utils.getStringResource("zanal_config_appid");
            if (deviceId != null) {
                apiString += "&deviceid=" + deviceId;
            }
        } catch (Exception ex) {
            apiString = null;
        }
        return apiString;
    }
}
