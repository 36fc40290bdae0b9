/*
 * Abstracts a cache for user details and for per-workspace app lists. Each kind has an
 * availability check, a read that may throw ZCException, and a delete.
 */
package com.zoho.creator.framework.interfaces;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.AppListInfo;
import com.zoho.creator.framework.model.ZCWorkSpace;
import com.zoho.creator.framework.user.ZOHOUser;

public interface CacheHelper {
    void deleteAppListCache();

    void deleteUserDetailsCache();

    AppListInfo getApplicationList(ZCWorkSpace zCWorkSpace) throws ZCException;

    ZOHOUser getUserDetails() throws ZCException;

    boolean isAppListCacheAvailable(ZCWorkSpace zCWorkSpace);

    boolean isUserDetailsCacheAvailable();
}
