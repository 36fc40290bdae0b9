/*
 * Holds the listing details of one spreadsheet as a Parcelable, so an instance can be passed
 * through an Android Parcel. The interface exposes setters for every property but getters only for
 * the id and the name. Callers that need the other values must use the implementing class.
 */
package com.zoho.sheet.android.integration.doclisting.model;

import android.os.Parcelable;

public interface SpreadsheetPropertiesPreview extends Parcelable {

    void setId(String resourceId);

    void setName(String name);

    void setLastModifiedBy(String zuid);

    void setAuthorId(String zuid);

    void setAuthorName(String name);

    void setLastModifiedTime(String time);

    void setLastOpenedTime(String time);

    void setCreatedTime(String time);

    void setScope(int scope);

    void setPermission(int permission);

    void setSharedStatus(int status);

    void setIsFavourite(boolean isFavourite);

    void setTrashed(boolean isTrashed);

    void setIsLock(boolean isLock);

    void setCollabId(String resourceId);

    void setIsPublicLinkShare(boolean isPublicLinkShare);

    void setResourceType(String resourceType);

    void setSharedByMe(boolean sharedByMe);

    void setLockedBy(String zuid);

    /**
     * These two are the only getters the interface declares.
     */
    String getId();

    String getName();

    void setRestored(boolean isRestored);

    void setDeletedPermanently(boolean isDeletedPermanently);

    void setShareRemovedByUser(boolean isShareRemovedByUser);

    void setFormattedModifiedTime(String time);

    void setFormattedOpenedTime(String time);

    void setFormattedCreatedTime(String time);
}
