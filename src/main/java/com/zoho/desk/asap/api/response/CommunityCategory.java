/*
 * Maps one community category. It can form a tree: child holds nested categories of this same
 * type, to any depth, and parentCategoryId points upward by id. Counts and position arrive as
 * strings, not numbers. The two boolean flags each have two getters and two setters, and each pair
 * reads or writes the same field.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommunityCategory {
    @SerializedName("parentCategoryId")
    @Expose
    private String parentCategoryId;
    @SerializedName("isLocked")
    @Expose
    private boolean isLocked;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("permalink")
    @Expose
    private String permalink;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("followersCount")
    @Expose
    private String followersCount;
    /**
     * Set to null explicitly, which matches the default for an object field.
     */
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl = null;
    /**
     * Package-private and empty at the start, so an absent "permissions" key leaves an empty list.
     */
    @SerializedName("permissions")
    @Expose
    List<String> permissions = new ArrayList<>();

    @SerializedName("position")
    @Expose
    private String position;

    @SerializedName("postCount")
    @Expose
    private String postCount;

    @SerializedName("commentCount")
    @Expose
    private String commentCount;

    @SerializedName("isFollowing")
    @Expose
    private boolean isFollowing;

    /**
     * Package-private and empty at the start, so a leaf category with no "child" key still returns
     * an empty list.
     */
    @SerializedName("child")
    @Expose
    ArrayList<CommunityCategory> child = new ArrayList<>();

    /**
     * The overload is chosen at compile time: an ArrayList argument selects this one and any other
     * List selects the next. Both store the reference unchanged.
     */
    public void setPermissions(ArrayList<String> permissions) {
        this.permissions = permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public ArrayList<CommunityCategory> getChild() {
        return child;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getDescription() {
        return description;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same field as isFollowing.
     */
    public boolean getIsFollowing() {
        return isFollowing;
    }

    /**
     * Returns the same field as isLocked.
     */
    public boolean getIsLocked() {
        return isLocked;
    }

    public String getName() {
        return name;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public String getPermalink() {
        return permalink;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPosition() {
        return position;
    }

    public String getPostCount() {
        return postCount;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setChild(ArrayList<CommunityCategory> child) {
        this.child = child;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    /**
     * Writes the same field as setIsFollowing.
     */
    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFollowing(boolean following) {
        isFollowing = following;
    }

    public void setIsLocked(boolean locked) {
        isLocked = locked;
    }


    /**
     * Writes the same field as setIsLocked.
     */
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }
}
