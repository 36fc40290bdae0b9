/*
 * Parses one location-metadata JSON object into fields and turns its comma-separated equivalent
 * base domains into two regex alternations, each matching a host that ends in any listed domain. A
 * JSONException stops parsing at the first missing key, and later fields keep their defaults.
 */
package com.zoho.accounts.zohoaccounts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class to represent the locationmeta
 */
class LocationMeta {

    private String baseDomain = null;

    private String equivalentBasedomains = "$d";
    private String domainRegex = "$d";

    private String serverURL = null;
    private String location = null;
    private boolean isPrefixed = false;

    public LocationMeta(JSONObject location) {
        try {
            this.baseDomain = location.getString("basedomain");
            this.serverURL = location.getString("server_url");
            this.isPrefixed = location.getBoolean("is_prefixed");
            this.location = location.getString("location");
            String ebds = location.getString("equivalent_basedomains");
            String ebdregex = "";
            if (ebds != null && !ebds.isEmpty()) {
                for(String ebd : ebds.split(",")) {
                    // For "a.com,b.eu" the loop builds ([^.]*a\.com$)|([^.]*b\.eu$)| and the
                    // substring then drops the trailing bar.
                    ebdregex = ebdregex.concat("([^.]*" + ebd.replace(".", "\\.") + "$)|");
                }
                this.equivalentBasedomains = ebdregex.substring(0, ebdregex.length() - 1);
                // With . in place of [^.], the prefix may span dots, so under a whole-string match
                // x.y.a.com fits domainRegex but not equivalentBasedomains.
                this.domainRegex = this.equivalentBasedomains.replace("[^.]", ".");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getBaseDomain() {
        return baseDomain;
    }

    public String getServerURL() {
        return serverURL;
    }

    public String getLocation() {
        return location;
    }

    public boolean isPrefixed() {
        return isPrefixed;
    }

    public String getEquivalentBasedomains() {
        return equivalentBasedomains;
    }

    public String getDomainRegex() {
        return domainRegex;
    }
}
