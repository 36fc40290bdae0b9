/*
 * Crash record whose getJson builds the payload for one crash: device info shared through
 * BasicInfo, plus a crashinfo object holding this crash's fields and the session start time.
 * Validator checks the device block and each custom-property choice, and a failed check drops only
 * that key, not the whole payload. toString returns the JSON text, or null when building it threw.
 */
package com.zoho.zanalytics;

import org.json.JSONObject;

class Crash extends BasicInfo
{
    private long happendat;
    private String screenname;
    private String edge;
    private String orientation;
    private String battery;
    private String issue;
    private String packagename;
    private String stackTrace;
    private String customProps;

    Crash()
    {
        super();
    }

    JSONObject getJson()
    {
        try
        {
            JSONObject finaljson = new JSONObject();
            // Device info is added only when Validator accepts its string form under the
            // deviceBody rule; otherwise the payload carries crashinfo alone.
            if(Validator.INSTANCE.validate("deviceBody",BasicInfo.getDInfoJson().toString()))
            {
                finaljson.put("deviceinfo", BasicInfo.getDInfoJson());
            }
            JSONObject crashInfo = new JSONObject();
            // happendat goes in as a JSON number; the string fields go in as given, and Android's
            // JSONObject.put with a null value removes the key instead of writing null.
            crashInfo.put("happendat",this.happendat);
            crashInfo.put("screenname",this.screenname);
            crashInfo.put("batterystatus",this.battery);
            crashInfo.put("edge",this.edge);
            crashInfo.put("orientation",this.orientation);
            crashInfo.put("issuename",this.issue);
            crashInfo.put("bundle",this.packagename);
            crashInfo.put("sessionstarttime",BasicInfo.getSessionStartTime());
            // Custom property fallback: try the crash's own props first, then the global ones,
            // then drop the key. Each step is taken only when Validator.validate returns false for
            // the current crashinfo.
            if(customProps==null)
            {
                crashInfo.put("customprop",BasicInfo.customProperties);
                if(!Validator.INSTANCE.validate("crashinfo",String.valueOf(crashInfo)))
                {
                    crashInfo.remove("customprop");
                }
            }
            else
            {
                crashInfo.put("customprop",customProps);
                if(!Validator.INSTANCE.validate("crashinfo",String.valueOf(crashInfo)))
                {
                    crashInfo.remove("customprop");
                    crashInfo.put("customprop",BasicInfo.customProperties);
                    if(!Validator.INSTANCE.validate("crashinfo",String.valueOf(crashInfo)))
                    {
                        crashInfo.remove("customprop");
                    }
                }
            }

            finaljson.put("crashinfo",crashInfo);
            return finaljson;
        }
        catch (Exception e)
        {
            Utils.printErrorLog(e);
        }
        // Any JSON or validation exception is logged and yields null, so callers must handle a
        // null payload.
        return null;
    }

    @Override
    public String toString()
    {
        JSONObject json = getJson();
        if(json!=null)
        {
            return json.toString();
        }
        return null;
    }


    void setHappendat(long happendat)
    {
        this.happendat = happendat;
    }

    void setScreenname(String screenname)
    {
        this.screenname = screenname;
    }

    void setEdge(String edge)
    {
        this.edge = edge;
    }

    void setOrientation(String orientation)
    {
        this.orientation = orientation;
    }

    void setBattery(String battery)
    {
        this.battery = battery;
    }

    void setIssue(String issue)
    {
        this.issue = issue;
    }

    void setPackagename(String packagename)
    {
        this.packagename = packagename;
    }

    /**
     * The stack trace is stored and returned here but is not written by getJson.
     */
    String getStackTrace() {
        return stackTrace;
    }

    void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    /**
     * Stored as a String, so getJson embeds it as a JSON string value rather than as a nested
     * object.
     */
    void setCustomProps(String customProps) {
        this.customProps = customProps;
    }
}
