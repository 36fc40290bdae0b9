package com.zoho.creator.framework.model;

/** A workspace of the signed-in user: its id and name, and what the user may do in it. */
public class ZCWorkSpace {

    private final String workSpaceId;
    private final String name;
    private boolean isMyWorkSpace;
    private boolean haveInstallAppPermission;
    private boolean isC6WorkSpace;
    private boolean isSuperAdmin;
    private boolean isAIAppCreationEnabled;
    private boolean isMultiModalSupported;
    private SubscriptionStatus subscriptionStatus;
    private AIFeatureStatus aiFeatureStatus;

    public ZCWorkSpace(String workSpaceId, String name) {
        this(workSpaceId, name, false, false, false);
    }

    public ZCWorkSpace(String workSpaceId, String name, boolean isMyWorkSpace, boolean haveInstallAppPermission,
                       boolean isC6WorkSpace) {
        this.workSpaceId = workSpaceId;
        this.name = name;
        this.isMyWorkSpace = isMyWorkSpace;
        this.haveInstallAppPermission = haveInstallAppPermission;
        this.isC6WorkSpace = isC6WorkSpace;
    }

    public String getWorkSpaceId() { return workSpaceId; }

    public String getName() { return name; }

    public boolean isMyWorkSpace() { return isMyWorkSpace; }

    public void setMyWorkSpace(boolean myWorkSpace) { isMyWorkSpace = myWorkSpace; }

    public boolean getHaveInstallAppPermission() { return haveInstallAppPermission; }

    public boolean isHaveInstallAppPermission() { return haveInstallAppPermission; }

    public void setHaveInstallAppPermission(boolean haveInstallAppPermission) {
        this.haveInstallAppPermission = haveInstallAppPermission;
    }

    public boolean isC6WorkSpace() { return isC6WorkSpace; }

    public void setC6WorkSpace(boolean c6WorkSpace) { isC6WorkSpace = c6WorkSpace; }

    public boolean isSuperAdmin() { return isSuperAdmin; }

    public void setSuperAdmin(boolean superAdmin) { isSuperAdmin = superAdmin; }

    public boolean isAIAppCreationEnabled() { return isAIAppCreationEnabled; }

    public void setAIAppCreationEnabled(boolean enabled) { isAIAppCreationEnabled = enabled; }

    public boolean isMultiModalSupported() { return isMultiModalSupported; }

    public void setMultiModalSupported(boolean supported) { isMultiModalSupported = supported; }

    /** The workspace's plan state, when the server reports it; null otherwise. */
    public SubscriptionStatus getSubscriptionStatus() { return subscriptionStatus; }

    public void setSubscriptionStatus(SubscriptionStatus subscriptionStatus) { this.subscriptionStatus = subscriptionStatus; }

    /** Whether the workspace may create applications with the AI assistant, when the server reports it. */
    public AIFeatureStatus getAiFeatureStatus() { return aiFeatureStatus; }

    public void setAiFeatureStatus(AIFeatureStatus aiFeatureStatus) { this.aiFeatureStatus = aiFeatureStatus; }

    @Override
    public boolean equals(Object other) {
        return other instanceof ZCWorkSpace && workSpaceId != null && workSpaceId.equals(((ZCWorkSpace) other).workSpaceId);
    }

    @Override
    public int hashCode() { return workSpaceId == null ? 0 : workSpaceId.hashCode(); }

    @Override
    public String toString() { return name; }
}
