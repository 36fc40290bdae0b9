/*
 * Declares the storage contract for UserTable rows, extending the generic BaseDao with lookups and
 * updates keyed by a user name string. Every method here is abstract, so a concrete subclass
 * supplies the behaviour.
 */
package com.zoho.creator.a.localstorage.impl.db.common.dao;

import com.zoho.creator.a.localstorage.impl.db.common.entities.UserTable;
import com.zoho.creator.a.localstorage.impl.db.utils.BaseDao;

import java.util.List;

public abstract class UserDao extends BaseDao<UserTable> {

    public abstract String getMyWorkSpaceId(String userName);

    public abstract String getDefaultWorkSpaceId(String userName);

    public abstract UserTable getZohoUser(String userName);

    /**
     * The List is raw, so callers get untyped elements and must cast them.
     */
    public abstract List getAllZohoUser();

    public abstract void deleteAllUsersExceptUser(String userName);

    public abstract void updateMyWorkSpaceId(String userName, String myWorkspaceId);

    public abstract void updateDefaultWorkSpaceId(String userName, String defaultWorkSpaceId);

    public abstract void updateIsC6Account(String userName, boolean isC6Account);

    public abstract boolean isC6Account(String userName);

    public abstract boolean isZohoUserCacheAvailable(String userName);

    /**
     * This overload takes no user name, unlike the one above.
     */
    public abstract boolean isZohoUserCacheAvailable();

    public abstract boolean isWorkListCacheExists(String userName);

    public abstract void updateWorkSpaceListCacheUpdatedTime(String userName, long workListCacheUpdatedTime);

}
