/*
 * Builds the full URLs that sessions, events, screen views, API stats, crashes, non-fatals and
 * feedback are posted to. Each getter joins a base URL from processBaseUrl with an endpoint path
 * under api/janalytic/v2, then adds the engine's API token and app mode as query parameters.
 * processBaseUrl uses a configured collector address when one is set. Otherwise it picks a host
 * prefix and body from the build type and adjusts them with the user's data-centre fields. The
 * getters catch any exception and return null instead of throwing.
 */
package com.zoho.janalytics;

class ApiBuilder {

    /**
     * The current user info may be null here, in which case processBaseUrl builds the plain
     * build-type host.
     */
    private static String getBaseUrl(){
        UInfo uInfo = UInfoProcessor.getUInfo();
        return processBaseUrl(uInfo);
    }
    private static String getBaseUrl(UInfo uInfo){
        return processBaseUrl(uInfo);
    }

    private static String processBaseUrl(UInfo uInfo){
        // The collector's address in the settings (janal_config_baseurl), when set, stands for the
        // host that the build type and the user's data centre would name.
        String collector = Utils.getStringResource(ConfigLoaders.BASE_URL);
        // A configured collector is used as given plus a trailing slash, and the build type and
        // user info are then not read at all.
        if(collector != null) return collector + "/";
        String link = null;
        String mode = ConfigLoaders.getBuildType();

        String prefix = null;
        String body = null;
        // A null build type makes equalsIgnoreCase throw, and the catch below then picks the live
        // prefix and body.
        try{
            if(mode.equalsIgnoreCase("pre")){
                prefix = "prejproxy.";
                body = "analytics.example/";
            }else if(mode.equalsIgnoreCase("local")){
                prefix = "jproxy.";
                body = "localanalytics.example/";
            }else if(mode.equalsIgnoreCase("localv2")){
                prefix = "jproxyv2.";
                body = "localanalytics.example/";
            }else if(mode.equalsIgnoreCase("live")){
                prefix = "jproxy.";
                body = "analytics.example/";
            }
        }catch (Exception e){
            prefix = "jproxy.";
            body = "analytics.example/";
        }



        // A null or empty isPfx ignores the data-centre fields entirely. Any other value keeps the
        // build-type prefix, and only the exact text "true" puts dclPfx in front of it.
        if(uInfo != null && uInfo.getIsPfx() != null && !uInfo.getIsPfx().equals("")){
            link = "https://";
            if(uInfo.getIsPfx().equals("true")){
                // For example, with isPfx "true", dclPfx "xx" and build type "pre", the host
                // begins "xx-prejproxy." followed by the body or dclBd.
                link += uInfo.getDclPfx() + "-" + prefix;
            }else link += prefix;

            // A non-empty dclBd replaces the build-type body as the rest of the host, with a slash
            // added.
            if(uInfo.getDclBd() != null && !uInfo.getDclBd().equals("")){
                link += uInfo.getDclBd() + "/";
            }else link+= body;
        }else{
            link = "https://"+ prefix + body;
        }
        return link;
    }

    /**
     * Passing null makes the builder read the current user from UInfoProcessor rather than use a
     * given one.
     */
    static String getSessionApi(){
        return getSessionApi(null);
    }
    static String getSessionApi(UInfo uInfo) {

        String link = null;
        try {
            String baseUrl;
            if(uInfo == null){
                baseUrl = getBaseUrl();
            }else baseUrl = getBaseUrl(uInfo);


            // If the engine is missing, or anything else throws, the exception is swallowed and
            // null is returned, so callers must check for null.
            link = baseUrl + "api/janalytic/v2/addsessions?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getAppMode();

        } catch (Exception e) {
        }
        return link;
    }

    static String getEventApi(){
        return getEventApi(null);
    }
    static String getEventApi(UInfo uInfo) {

        String link = null;
        try {
            String baseUrl;
            if(uInfo == null){
                baseUrl = getBaseUrl();
            }else baseUrl = getBaseUrl(uInfo);


            link = baseUrl + "api/janalytic/v2/addevents?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getAppMode();

        } catch (Exception e) {
        }
        return link;
    }

    static String getScreenApi(){
        return getScreenApi(null);
    }
    static String getScreenApi(UInfo uInfo) {
        String link = null;
        try {
            String baseUrl;
            if(uInfo == null){
                baseUrl = getBaseUrl();
            }else baseUrl = getBaseUrl(uInfo);

            link = baseUrl + "api/janalytic/v2/addscreenviews?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getAppMode();

        } catch (Exception e) {
        }
        return link;
    }

    static String getApiTrackApi(){
        return getApiTrackApi(null);
    }
    static String getApiTrackApi(UInfo uInfo) {
        String link = null;
        try {
            String baseUrl;
            if(uInfo == null){
                baseUrl = getBaseUrl();
            }else baseUrl = getBaseUrl(uInfo);

            link = baseUrl + "api/janalytic/v2/addapistats?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getAppMode();

        } catch (Exception e) {
        }
        return link;
    }

    static String getCrashApi(){
        return getCrashApi(null);
    }
    static String getCrashApi(UInfo uInfo) {
        String link = null;
        try {
            String baseUrl;
            if(uInfo == null){
                baseUrl = getBaseUrl();
            }else baseUrl = getBaseUrl(uInfo);

            link = baseUrl + "api/janalytic/v2/addandroidcrashreport?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getAppMode();

        } catch (Exception e) {
        }
        return link;
    }

    static String getNonFatalApi(){
        return getNonFatalApi(null);
    }
    static String getNonFatalApi(UInfo uInfo) {
        String link = null;
        try {
            String baseUrl;
            if(uInfo == null){
                baseUrl = getBaseUrl();
            }else baseUrl = getBaseUrl(uInfo);

            link = baseUrl + "api/janalytic/v2/addandroidnonfatal?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getAppMode();

        } catch (Exception e) {
        }
        return link;
    }

    /**
     * Unlike the other getters, this one has no UInfo overload and always uses the current user's
     * data centre.
     */
    static String getFeedbackApi() {
        String link = null;
        try {
            link = getBaseUrl() + "api/janalytic/v2/addfeedback?apitoken="+Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getAppMode();
        } catch (Exception e) {
        }
        return link;

    }
}
