/*
 * Holds one user's identity, permission level and access type, copied from a UserProfileEntity,
 * together with a map from tab key to TabInfo. The map starts empty and grows only through
 * getTabInfo, which creates a TabInfo the first time a key is seen. getWmsRawSessionIds and
 * toString read the stored tabs. Equality is by reference, while the hash depends only on the user
 * id.
 */
package com.adventnet.zoho.websheet.model;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class UserProfile {
    
    private static final Logger LOG = Logger.getLogger(UserProfile.class.getName());
    
    public enum AccessType {
    
        AUTH,
        PUBLIC_ORG,
        PUBLIC_EXTERNAL,
        REMOTE,
        AUTH_REMOTE,
    }
    
    public enum PermissionType {
    
        NONE,
        READ,
        READ_COMMENT,
        READ_WRITE,
        READ_WRITE_SAVE,
        READ_WRITE_SAVE_SHARE,
        READ_WRITE_SAVE_SHARE_DELETE
    }

    /**
     * Keyed by tab key; isTabKeyAvailable and getWmsRawSessionIds read it, and only getTabInfo
     * writes to it.
     */
    private Map<String, TabInfo> tabInfoMap = null;
    private String zUserId;
    private String userName;
    private PermissionType permissionType;
    private AccessType accessType;
    private String accId;

    /**
     * The entity must be non-null, since its fields are read directly.
     */
    public UserProfile(UserProfileEntity entity) {

        this.zUserId = entity.zUID;
        this.userName = entity.userName;
        String fullName = entity.fullName;
        String emailId = entity.emailId;
        this.permissionType = entity.permissionType;
        this.accessType = entity.accessType;
        // Starts empty; getTabInfo adds each tab on its first call.
        this.tabInfoMap = new HashMap<>();
        int remoteMode = 0;
        if(entity.remoteMode!= 0){
            remoteMode = entity.remoteMode;
        }
    }

    /**
     * Returns a new, empty holder each time; the caller fills its public fields before passing it
     * to the constructor.
     */
    public static UserProfileEntity getEntity() {

        return new UserProfileEntity();
    }

    public AccessType getAccessType() {

        return this.accessType;
    }

    public String getZUserId() {

        return this.zUserId;
    }

    /**
     * Streams require Android API level N or later, which is what the annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public String[] getWmsRawSessionIds() {

        List<String> listOfWMSIds = new ArrayList<>();
        // Tabs whose wmsRSID is null are skipped, and the order follows HashMap iteration. For
        // example, tabs with ids "a", null and "b" give a two-element array.
        this.tabInfoMap.values().stream().filter((TabInfo value) -> (value.getWmsRSID() != null)).forEach((TabInfo value) -> {
            listOfWMSIds.add(value.getWmsRSID());
        });
        return listOfWMSIds.toArray(new String[] {});
    }

    public boolean isTabKeyAvailable(String tabKey) {

        return this.tabInfoMap.containsKey(tabKey);
    }

    public TabInfo getTabInfo(String tabkey, String wmsId, TabInfo.TabType type) throws Exception {

        // An unknown key is added here with a TabInfo made from wmsId and type.
        if(!isTabKeyAvailable(tabkey)) {
            this.tabInfoMap.put(tabkey, new TabInfo(wmsId, type));
        }
        // A key that is present but mapped to null passes the containsKey check, so this second
        // check replaces that null with a new TabInfo. A later call with a different wmsId or type
        // still returns the stored TabInfo unchanged.
        TabInfo ti = this.tabInfoMap.get(tabkey);
        if(ti == null) {
            ti = new TabInfo(wmsId, type);
            this.tabInfoMap.put(tabkey, ti);
        }
        return ti;
    }

    @Override
    public int hashCode() {

        int hash = 7;
        // With a null id the hash is 7*97 = 679; otherwise it is 679 plus the id's hash.
        hash = 97 * hash + (this.zUserId != null ? this.zUserId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {

        // Equality is by reference only
        if(this == obj) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public String toString(){
        
        StringBuilder sb = new StringBuilder();
        sb.append("UserProfile:: ");
        sb.append("user:").append(this.userName).append(" ::");
        sb.append("zuid:").append(this.zUserId).append(" ::");
        sb.append("accountid:").append(this.accId).append(" ::");
        sb.append("permissionType:").append(this.permissionType).append(" ::");
        // This rebuilds the id array on every call, through the API-N stream path.
        sb.append("wmsRawSeesionIds:").append(Arrays.toString(getWmsRawSessionIds()));
        return sb.toString();
    }

    public static class UserProfileEntity {

        public AccessType accessType;
        public String fullName, emailId, userName;
        public PermissionType permissionType;
        public String zUID;
        public int remoteMode;
    }
}
