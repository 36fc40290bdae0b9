/*
 * Stores the properties of one spreadsheet in a listing: names, author and editor ids, raw and
 * formatted times, integer scope, permission and share codes, and status flags. Fields are filled
 * through the interface setters and read through getters on this class, most of which are not on
 * the interface. The Parcel constructor and writeToParcel move the values in one fixed order and
 * must stay in step. clone copies each field into a new instance through the setters.
 */
package com.zoho.sheet.android.integration.doclisting.model.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.sheet.android.integration.doclisting.model.SpreadsheetPropertiesPreview;

public class SpreadsheetPropertiesImplPreview implements SpreadsheetPropertiesPreview {


    String resourceId;
    String name;

    String lastModifiedBy;
    /**
     * Author id, written by setAuthorId and returned by getAuthorId. lastModifiedBy holds the id
     * of the last editor separately.
     */
    String zuid;//owner
    String authorName;//owner
    String lastModifiedTime;
    String lastOpenedTime;
    String createdTime;

    /**
     * Integer codes are stored exactly as given, with no range check; unset values stay 0.
     */
    int scope;
    int permission;
    int sharedStatus;

    boolean isFavourite;
    boolean isTrashed;
    boolean isLock;
    boolean isRestored;
    boolean isDeletedForever;
    boolean isShareRemovedByUser;
    String collabId;
    boolean isPublicLinkShare;

    String resourceType;
    boolean sharedByMe;

    String lockedBy;

    /**
     * Display forms of the three times. They are set separately by callers, and nothing here
     * derives them from the raw time strings.
     */
    String modifiedTimeFormatted;
    String openedTimeFormatted;
    String createdTimeFormatted;

    @Override
    public void setId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setLastModifiedBy(String zuid) {
        this.lastModifiedBy = zuid;
    }

    @Override
    public void setAuthorId(String zuid) {
        this.zuid = zuid;
    }

    @Override
    public void setAuthorName(String name) {
        this.authorName = name;
    }

    @Override
    public void setLastModifiedTime(String time) {
        this.lastModifiedTime = time;
    }

    @Override
    public void setLastOpenedTime(String time) {
        this.lastOpenedTime = time;
    }

    @Override
    public void setCreatedTime(String time) {
        this.createdTime = time;
    }

    @Override
    public void setScope(int scope) {
        this.scope = scope;
    }

    @Override
    public void setPermission(int permission) {
        this.permission = permission;
    }

    @Override
    public void setSharedStatus(int status) {
        this.sharedStatus = status;
    }

    @Override
    public void setIsFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    @Override
    public void setTrashed(boolean isTrashed) {
        this.isTrashed = isTrashed;
    }

    @Override
    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }

    @Override
    public void setCollabId(String resourceId) {
        this.collabId = resourceId;
    }

    @Override
    public void setIsPublicLinkShare(boolean isPublicLinkShare) {
        this.isPublicLinkShare = isPublicLinkShare;
    }

    /**
     * Not on the interface, so reading this flag needs the concrete class.
     */
    public boolean isPublicLinkShare(){
        return isPublicLinkShare;
    }

    @Override
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public void setSharedByMe(boolean sharedByMe) {
        this.sharedByMe = sharedByMe;
    }

    @Override
    public void setLockedBy(String zuid) {
        this.lockedBy = zuid;
    }

    @Override
    public String getId() {
        return resourceId;
    }

    @Override
    public String getName() {
        return name;
    }


    public String getAuthorId() {
        return zuid;
    }

    /**
     * Returns the author's display name set through setAuthorName, not the id.
     */
    public String getAuthor() {
        return authorName;
    }

    public String getLastModifiedAuthor() {
        return lastModifiedBy;
    }


    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getLastOpenedTime() {
        return lastOpenedTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getScope() {
        return scope;
    }

    public int getPermission() {
        return permission;
    }

    public int getSharedStatus() {
        return sharedStatus;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public boolean isTrashed() {
        return isTrashed;
    }

    /**
     * Backed by isLock, which is written through setIsLock.
     */
    public boolean isLocked() {
        return isLock;
    }

    public String getCollabId() {
        return collabId;
    }

    /**
     * Rebuilds instances from a Parcel for the Android Parcelable mechanism; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<SpreadsheetPropertiesImplPreview> CREATOR = new Parcelable.Creator<SpreadsheetPropertiesImplPreview>() {
        @Override
        public SpreadsheetPropertiesImplPreview createFromParcel(Parcel in) {
            return new SpreadsheetPropertiesImplPreview(in);
        }

        @Override
        public SpreadsheetPropertiesImplPreview[] newArray(int size) {
            return new SpreadsheetPropertiesImplPreview[size];
        }
    };

    /**
     * Strings start as null, ints as 0 and booleans as false until the setters run.
     */
    public SpreadsheetPropertiesImplPreview() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a read here without the same change there shifts every later value.
     */
    protected SpreadsheetPropertiesImplPreview(Parcel in) {
        resourceId = in.readString();
        name = in.readString();
        lastModifiedBy = in.readString();
        zuid = in.readString();
        authorName = in.readString();
        lastModifiedTime = in.readString();
        lastOpenedTime = in.readString();
        createdTime = in.readString();
        scope = in.readInt();
        permission = in.readInt();
        sharedStatus = in.readInt();
        // Booleans travel as a single byte. A written 1 reads back as true and 0 as false, and any
        // nonzero byte counts as true.
        isFavourite = in.readByte() != 0;
        isTrashed = in.readByte() != 0;
        isLock = in.readByte() != 0;
        isRestored = in.readByte() != 0;
        isDeletedForever = in.readByte() != 0;
        isShareRemovedByUser = in.readByte() != 0;
        collabId = in.readString();
        isPublicLinkShare = in.readByte() != 0;
        modifiedTimeFormatted = in.readString();
        openedTimeFormatted = in.readString();
        createdTimeFormatted = in.readString();
    }

    /**
     * The write order is the wire format the Parcel constructor depends on: eight strings, three
     * ints, six flag bytes, collabId, one more flag byte, then the three formatted times.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resourceId);
        dest.writeString(name);
        dest.writeString(lastModifiedBy);
        dest.writeString(zuid);
        dest.writeString(authorName);
        dest.writeString(lastModifiedTime);
        dest.writeString(lastOpenedTime);
        dest.writeString(createdTime);
        dest.writeInt(scope);
        dest.writeInt(permission);
        dest.writeInt(sharedStatus);
        // Each boolean is packed as byte 1 or 0 because it is read back with readByte.
        dest.writeByte((byte)(isFavourite ? 1 : 0));
        dest.writeByte((byte)(isTrashed ? 1 : 0));
        dest.writeByte((byte)(isLock ? 1 : 0));
        dest.writeByte((byte)(isRestored ? 1 : 0));
        dest.writeByte((byte)(isDeletedForever ? 1 : 0));
        dest.writeByte((byte)(isShareRemovedByUser ? 1 : 0));
        dest.writeString(collabId);
        dest.writeByte((byte)(isPublicLinkShare ? 1 : 0));
        dest.writeString(modifiedTimeFormatted);
        dest.writeString(openedTimeFormatted);
        dest.writeString(createdTimeFormatted);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }


     /**
      * Backed by isDeletedForever, which is set through setDeletedPermanently.
      */
     public boolean isDeletedPermanently(){
        return isDeletedForever;
    }
    public boolean isRestored(){
        return isRestored;
    }

    @Override
    public void setRestored(boolean isRestored){
        this.isRestored = isRestored;
    }
    @Override
    public void setDeletedPermanently(boolean isDeletedForever){
        this.isDeletedForever = isDeletedForever;
    }

    public String getResourceType(){
        return resourceType;
    }
    public boolean isSharedByMe(){
        return sharedByMe;
    }
    public String getLockedBy(){
        return lockedBy;
    }

    public boolean isShareRemovedByUser(){
        return isShareRemovedByUser;
    }

    @Override
    public void setShareRemovedByUser(boolean isShareRemovedByUser){
        this.isShareRemovedByUser = isShareRemovedByUser;
    }

    @Override
    public SpreadsheetPropertiesPreview clone(){
        SpreadsheetPropertiesPreview clonedSpreadsheetProperties = new SpreadsheetPropertiesImplPreview();
        clonedSpreadsheetProperties.setAuthorId(this.getAuthorId());
        clonedSpreadsheetProperties.setAuthorName(this.getAuthor());
        clonedSpreadsheetProperties.setName(this.getName());
        clonedSpreadsheetProperties.setCollabId(this.getCollabId());
        clonedSpreadsheetProperties.setCreatedTime(this.getCreatedTime());
        clonedSpreadsheetProperties.setId(this.getId());
        clonedSpreadsheetProperties.setIsFavourite(this.isFavourite());
        clonedSpreadsheetProperties.setIsLock(this.isLocked());
        clonedSpreadsheetProperties.setLastModifiedTime(this.getLastModifiedTime());
        clonedSpreadsheetProperties.setLastModifiedBy(this.getLastModifiedAuthor());
        clonedSpreadsheetProperties.setLastOpenedTime(this.getLastOpenedTime());
        clonedSpreadsheetProperties.setLockedBy(this.getLockedBy());
        clonedSpreadsheetProperties.setPermission(this.getPermission());
        clonedSpreadsheetProperties.setResourceType(this.getResourceType());
        clonedSpreadsheetProperties.setScope(this.getScope());
        clonedSpreadsheetProperties.setSharedByMe(this.isSharedByMe());
        clonedSpreadsheetProperties.setSharedStatus(this.getSharedStatus());
        clonedSpreadsheetProperties.setTrashed(this.isTrashed());
        clonedSpreadsheetProperties.setRestored(this.isRestored());
        clonedSpreadsheetProperties.setDeletedPermanently(this.isDeletedPermanently());
        clonedSpreadsheetProperties.setShareRemovedByUser(this.isShareRemovedByUser());
        clonedSpreadsheetProperties.setIsPublicLinkShare(this.isPublicLinkShare());
        clonedSpreadsheetProperties.setFormattedModifiedTime(this.getFormattedModifiedTime());
        clonedSpreadsheetProperties.setFormattedCreatedTime(this.getFormattedCreatedTime());
        clonedSpreadsheetProperties.setFormattedOpenedTime(this.getFormattedOpenedTime());
        return clonedSpreadsheetProperties;
    }

    @Override
    public void setFormattedModifiedTime(String time) {
        modifiedTimeFormatted = time;
    }

    /**
     * Returns whatever setFormattedModifiedTime stored, or null if it was never set.
     */
    public String getFormattedModifiedTime(){
        return modifiedTimeFormatted;
    }

    @Override
    public void setFormattedOpenedTime(String time) {
        openedTimeFormatted = time;
    }

    public String getFormattedOpenedTime(){
        return openedTimeFormatted;
    }

    @Override
    public void setFormattedCreatedTime(String time) {
        createdTimeFormatted = time;
    }

    public String getFormattedCreatedTime(){
        return createdTimeFormatted;
    }
}
