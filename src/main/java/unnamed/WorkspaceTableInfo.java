/*
 * Immutable record of one workspace: id, name, capability flags, a nullable AI-connection flag, a
 * sequence number and a row update time. equals and hashCode cover all twelve fields, so two
 * records match only when every field does.
 */
package unnamed;

public final class WorkspaceTableInfo {
    public final String workspaceId;
    public final String workspaceName;
    public final boolean isCreateAppPermitted;
    public final boolean isInstallApp;
    public final boolean isOnBoardingUser;
    public final boolean isC6Workspace;
    /**
     * The only boxed flag: it may be null, which equals compares with areEqual and hashCode counts
     * as 0.
     */
    public final Boolean isAIServiceConnected;
    public final boolean isAIAppCreationEnabled;
    public final boolean isMultiModalSupported;
    public final boolean isPayloadEncryptionEnabled;
    public final int sequenceNumber;
    public final long rowDataUpdatedTime;

    public WorkspaceTableInfo(String id, String name, boolean createAppPermitted, boolean installApp, boolean onBoardingUser, boolean c6Workspace, Boolean aiServiceConnected, boolean aiAppCreationEnabled, boolean multiModalSupported, boolean payloadEncryptionEnabled, int sequenceNumber, long rowDataUpdatedTime) {
        // A null id or name throws here, before any field is set; aiServiceConnected is the only
        // object argument left free to be null.
        id.getClass();
        name.getClass();
        this.workspaceId = id;
        this.workspaceName = name;
        this.isCreateAppPermitted = createAppPermitted;
        this.isInstallApp = installApp;
        this.isOnBoardingUser = onBoardingUser;
        this.isC6Workspace = c6Workspace;
        this.isAIServiceConnected = aiServiceConnected;
        this.isAIAppCreationEnabled = aiAppCreationEnabled;
        this.isMultiModalSupported = multiModalSupported;
        this.isPayloadEncryptionEnabled = payloadEncryptionEnabled;
        this.sequenceNumber = sequenceNumber;
        this.rowDataUpdatedTime = rowDataUpdatedTime;
    }

    public final boolean equals(Object obj) {
        // The same instance short-circuits to true, and any object that is not a
        // WorkspaceTableInfo gives false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkspaceTableInfo)) {
            return false;
        }
        WorkspaceTableInfo workspaceTableInfo = (WorkspaceTableInfo) obj;
        // Strings and the boxed flag go through areEqual and primitives through !=; the first
        // mismatch ends the check.
        if (!MediaUtils2.areEqual(this.workspaceId, workspaceTableInfo.workspaceId) || !MediaUtils2.areEqual(this.workspaceName, workspaceTableInfo.workspaceName) || this.isCreateAppPermitted != workspaceTableInfo.isCreateAppPermitted || this.isInstallApp != workspaceTableInfo.isInstallApp || this.isOnBoardingUser != workspaceTableInfo.isOnBoardingUser || this.isC6Workspace != workspaceTableInfo.isC6Workspace || !MediaUtils2.areEqual(this.isAIServiceConnected, workspaceTableInfo.isAIServiceConnected) || this.isAIAppCreationEnabled != workspaceTableInfo.isAIAppCreationEnabled || this.isMultiModalSupported != workspaceTableInfo.isMultiModalSupported || this.isPayloadEncryptionEnabled != workspaceTableInfo.isPayloadEncryptionEnabled || this.sequenceNumber != workspaceTableInfo.sequenceNumber || this.rowDataUpdatedTime != workspaceTableInfo.rowDataUpdatedTime) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds fields in declaration order, passing 31 as the multiplier to each helper: the id's
        // hash times 31 seeds the chain, then the name and the first four booleans follow.
        int hash = ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixString(this.workspaceId.hashCode() * 31, 31, this.workspaceName), 31, this.isCreateAppPermitted), 31, this.isInstallApp), 31, this.isOnBoardingUser), 31, this.isC6Workspace);
        Boolean bool = this.isAIServiceConnected;
        // A null isAIServiceConnected adds 0 before the next multiply by 31; the remaining three
        // booleans follow.
        int hash2 = ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixBoolean((hash + (bool == null ? 0 : bool.hashCode())) * 31, 31, this.isAIAppCreationEnabled), 31, this.isMultiModalSupported), 31, this.isPayloadEncryptionEnabled);
        // sequenceNumber is mixed in with 31, then Long.hashCode of rowDataUpdatedTime is added
        // last.
        return Long.hashCode(this.rowDataUpdatedTime) + ListUtil.hashMix(this.sequenceNumber, hash2, 31);
    }

    public final String toString() {
        // The label printed is WorkSpaceTableInfoFromWorkspaceListAPI, with id and name as keys
        // for the first two fields; a null isAIServiceConnected prints as null.
        return ObjectUtils.buildStringQuint("WorkSpaceTableInfoFromWorkspaceListAPI(id=", this.workspaceId, ", name=", this.workspaceName, ", isCreateAppPermitted=").append(this.isCreateAppPermitted)
                .append(", isInstallApp=").append(this.isInstallApp).append(", isOnBoardingUser=").append(this.isOnBoardingUser).append(", isC6Workspace=")
                .append(this.isC6Workspace).append(", isAIServiceConnected=").append(this.isAIServiceConnected).append(", isAIAppCreationEnabled=").append(this.isAIAppCreationEnabled)
                .append(", isMultiModalSupported=").append(this.isMultiModalSupported).append(", isPayloadEncryptionEnabled=").append(this.isPayloadEncryptionEnabled)
                .append(", sequenceNumber=").append(this.sequenceNumber).append(", rowDataUpdatedTime=").append(this.rowDataUpdatedTime).append(")").toString();
    }
}
