/*
 * Holds the permission settings of a protected item as a map from AccessClass to a value: sets of
 * authorized users, unauthorized users, authorized groups and authorized orgs, plus a Boolean for
 * public access. createPermissionMap assembles that map from its five parts, and the constructor
 * copies it. Later puts on the caller's map therefore do not reach this object, though the sets
 * themselves are shared. The getters hand the sets out as read-only views, or null when absent,
 * and equality and hashing depend on the map alone.
 */
package com.adventnet.zoho.websheet.model;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * A Simple Container class which map for the User Permission
 */
public class Protection {

    private EnumMap<Protection.AccessClass, Object> permissionMap;
    /**
     * Transient, so Java serialization skips it; within this class it is only printed by toString.
     */
    private transient HashMap<String, Boolean> cachedUsersList = new HashMap<>();

   public Protection(EnumMap permissionMap){
       // The EnumMap copy constructor copies the entries but not the sets they point to.
       this.permissionMap = new EnumMap<>(permissionMap);
   }
    
    /**
     * Every key is put even when its value is null, so the returned map always has five entries;
     * the getters and isMapEmpty read a null value as not set.
     */
    public static EnumMap createPermissionMap (Set authorizedUsers , Set unauthorizedUsers ,  Set authorizedGroups , Set authorizedOrgs , Boolean isPublicAuthorized) {
        EnumMap permissionMap = new EnumMap(Protection.AccessClass.class);
        permissionMap.put(Protection.AccessClass.AUTHORIZED_USERS, authorizedUsers);
        permissionMap.put(Protection.AccessClass.UNAUTHORIZED_USERS, unauthorizedUsers);
        permissionMap.put(Protection.AccessClass.AUTHORIZED_GROUPS, authorizedGroups);
        permissionMap.put(Protection.AccessClass.AUTHORIZED_ORGS, authorizedOrgs);
        permissionMap.put(Protection.AccessClass.IS_PUBLIC_AUTHORIZED, isPublicAuthorized);
        return permissionMap;
    }


    @Override
    public int hashCode() {
        // The hash combines only the permission map, matching equals: 11 × 5 plus the map's hash.
        int hash = 5;
        hash = 11 * hash + (permissionMap != null ? permissionMap.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so an instance of a subclass is never equal to a
        // Protection.
        if (Protection.class != obj.getClass()) {
            return false;
        }
        final Protection other = (Protection) obj;

        // Equal when both maps are the same object, including both null, or are equal by EnumMap
        // content.
        if (this.permissionMap == other.permissionMap || (this.permissionMap != null && this.permissionMap.equals(other.permissionMap))) {
            return true;
        }

        return false;
    }
    public static enum AccessClass {
        AUTHORIZED_USERS,
        UNAUTHORIZED_USERS,
        AUTHORIZED_GROUPS,
        AUTHORIZED_ORGS,
        IS_PUBLIC_AUTHORIZED;
    }
    public Set getAuthorizedUsers() {
      // Wrapped in an unmodifiable view so callers can read the stored set but not change it;
      // changes made through the original set still show through the view.
      Set authorizedUsers = (HashSet) permissionMap.get(AccessClass.AUTHORIZED_USERS);
      if(authorizedUsers != null){
          return Collections.unmodifiableSet(authorizedUsers);
      }
      else{
          return null;
      }
    }
    public Set getUnAuthorizedUsers() {
      Set unAuthorizedUsers = (HashSet) permissionMap.get(AccessClass.UNAUTHORIZED_USERS);
      if(unAuthorizedUsers != null){
          return Collections.unmodifiableSet(unAuthorizedUsers);
      }
      else{
          return null;
      }
    }
    public Set getAuthorizedGroups() {
      Set authorizedGroups = (HashSet) permissionMap.get(AccessClass.AUTHORIZED_GROUPS);
      if(authorizedGroups != null){
          return Collections.unmodifiableSet(authorizedGroups);
      }
      else{
          return null;
      }
    }
    public Set getAuthorizedOrgs() {
      Set authorizedOrgs = (HashSet) permissionMap.get(AccessClass.AUTHORIZED_ORGS);
      if(authorizedOrgs != null){
          return Collections.unmodifiableSet(authorizedOrgs);
      }
      else{
          return null;
      }
    }

    /**
     * Null means the public flag was never given, which is distinct from Boolean.FALSE.
     */
    public Boolean isPublicAuthorized() {
      return (Boolean) permissionMap.get(AccessClass.IS_PUBLIC_AUTHORIZED);
    }
    /**
     * Function to check if the Authoized Users map conatins the entries
     * Later other Maps are also checked for containing entries.
     *
     * @return true if the map was empty false if the map had entries
     */
    public boolean isMapEmpty() {
        // The protection counts as empty when authorized users is absent or holds exactly one
        // entry, and every other key is null. For example, authorized {u1} with all else null
        // gives true, {u1, u2} gives false, and a non-null but empty group set also gives false.
        Set authorizedUsers = (HashSet) permissionMap.get(AccessClass.AUTHORIZED_USERS);
        return (authorizedUsers == null || authorizedUsers.size() == 1)&&
                permissionMap.get(AccessClass.UNAUTHORIZED_USERS) == null &&
                permissionMap.get(AccessClass.AUTHORIZED_GROUPS) == null &&
                permissionMap.get(AccessClass.AUTHORIZED_ORGS) == null &&
                permissionMap.get(AccessClass.IS_PUBLIC_AUTHORIZED) == null;
    }

    @Override
        public String toString() {
            return "PROTECTION OBJECT -> "+
                    "AUTH_USERS :: "+this.getAuthorizedUsers()+
                    " ,, UNAUTH_USERS :: "+this.getUnAuthorizedUsers()+
                    " ,, AUTH_GROUPS :: "+this.getAuthorizedGroups()+
                    " ,, AUTH_ORGS :: "+this.getAuthorizedOrgs()+
                    " ,, IS_PUBLIC_AUTHORIZED :: "+this.isPublicAuthorized()+
                    " ,, CACHED_USERS_LIST :: "+cachedUsersList;
        }
}
