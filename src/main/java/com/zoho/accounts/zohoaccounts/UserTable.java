/*
 * Plain holder of one stored user record with public fields and no logic. Flags such as isOneAuth
 * and signedIn are ints, and most profile strings default to "" while profilePicUpdatedTime,
 * appLockStatus and location start null.
 */
package com.zoho.accounts.zohoaccounts;

public class UserTable {
    public String ZUID;
    public String email;
    public String displayName;
    public int isOneAuth;
    public String currentScopes;
    public int signedIn;
    public int enhancedVersion;
    public int status;
    public String baseUrl;
    public String locale = "";
    public String gender = "";
    public String firstName = "";
    public String lastName= "";
    public String timeZone = "";
    public String profilePicUpdatedTime;
    public String profileUpdatedTime = "";
    public String appLockStatus;
    public String location;
    public boolean mfaWithBioMetricConfigured;
    public boolean mfaSetupCompleted;
    public String locationMeta = "";
}
