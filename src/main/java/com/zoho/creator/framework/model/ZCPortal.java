package com.zoho.creator.framework.model;

/**
 * A customer portal the app signs in to: its ids, URL and owner, the application it opens, and how
 * users sign in (self sign-up, SAML). [getStatus] is "success" for a portal read from the server, or
 * "error" with a message when the server refused.
 */
public class ZCPortal {

    private String mobileAppID;
    private long portalID;
    private String portalURL;
    private String sharedBy;
    private String appLinkName;
    private String subDomain;
    private String applicationID;
    private boolean selfSignUp;
    private String appDisplayName;
    private int portalType = -1;
    private String workspaceId;
    private String creatorServerDomain;
    private boolean hasSAMLAuth;
    private String status;
    private String message;

    public ZCPortal(String mobileAppID, long portalID, String portalURL, String sharedBy, String appLinkName,
                    String subDomain, String applicationID, boolean selfSignUp, String appDisplayName,
                    int portalType) {
        this.mobileAppID = mobileAppID;
        this.portalID = portalID;
        this.portalURL = portalURL;
        this.sharedBy = sharedBy;
        this.appLinkName = appLinkName;
        this.subDomain = subDomain;
        this.applicationID = applicationID;
        this.selfSignUp = selfSignUp;
        this.appDisplayName = appDisplayName;
        this.portalType = portalType;
    }

    public ZCPortal(String mobileAppID, long portalID, String portalURL, String sharedBy, String appLinkName,
                    String subDomain, String applicationID, boolean selfSignUp, String appDisplayName) {
        this(mobileAppID, portalID, portalURL, sharedBy, appLinkName, subDomain, applicationID, selfSignUp,
                appDisplayName, -1);
    }

    /** A portal the server could not give: its status and message. */
    public ZCPortal(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getMobileAppID() { return mobileAppID; }

    public long getPortalID() { return portalID; }

    public String getPortalURL() { return portalURL; }

    public String getSharedBy() { return sharedBy; }

    public String getAppLinkName() { return appLinkName; }

    public String getSubDomain() { return subDomain; }

    public String getApplicationID() { return applicationID; }

    public boolean isSelfSignUp() { return selfSignUp; }

    public String getAppDisplayName() { return appDisplayName; }

    public int getPortalType() { return portalType; }

    public void setPortalType(int portalType) { this.portalType = portalType; }

    public String getWorkspaceId() { return workspaceId; }

    public void setWorkspaceId(String workspaceId) { this.workspaceId = workspaceId; }

    public String getCreatorServerDomain() { return creatorServerDomain; }

    public void setCreatorServerDomain(String domain) { creatorServerDomain = domain; }

    public boolean hasSAMLAuth() { return hasSAMLAuth; }

    public void setHasSAMLAuth(boolean hasSAMLAuth) { this.hasSAMLAuth = hasSAMLAuth; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getMessage() { return message; }
}
