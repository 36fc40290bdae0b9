/*
 * Holds one community topic as read from JSON by Gson, with each field bound to the key named in
 * its @SerializedName. Counts such as comments, likes, views and followers are kept as strings,
 * not numbers. Most boolean flags have two getters (getIsX and isX) and two setters (setX and
 * setIsX) that read or write the same field. The content-loaded flag has an overloaded setter and
 * getter pair as well as setContentLoaded, all on one field. getTag and getTags return the same
 * list. No method holds logic beyond reading or writing a single field.
 */
package com.zoho.desk.asap.asap_community.entities;

import com.google.gson.annotations.SerializedName;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.ASAPUser;
import com.zoho.desk.asap.api.response.CommunityTopicTag;
import com.zoho.desk.asap.api.response.CommunityTopicTicketMeta;

import java.util.ArrayList;

public class CommunityTopicEntity {

    @SerializedName("attachments")
    private ArrayList<ASAPAttachment> attachments = new ArrayList<>();

    /**
     * Starts null and stays null unless the JSON key or the setter supplies a value.
     */
    @SerializedName("bestCommentId")
    private String bestCommentId = null;

    @SerializedName("categoryId")
    private String categoryId;


    /**
     * Counts are strings, so callers must parse them before doing any arithmetic; when the key is
     * absent the field stays null.
     */
    @SerializedName("commentCount")
    private String commentCount;

    @SerializedName("content")
    private String content;

    @SerializedName("createdTime")
    private String createdTime;

    @SerializedName("creator")
    private ASAPUser creator;

    @SerializedName("followersCount")
    private String followersCount;

    @SerializedName("id")
    private String id;

    /**
     * A missing boolean key leaves the field false, the Java default.
     */
    @SerializedName("isDraft")
    private boolean isDraft;

    @SerializedName("isFollowing")
    private boolean isFollowing;

    @SerializedName("isLocked")
    private boolean isLocked;

    @SerializedName("isSticky")
    private boolean isSticky;

    @SerializedName("isVoted")
    private boolean isVoted;

    @SerializedName("label")
    private String label;

    /**
     * Null until the JSON key or setLastCommenter supplies a user.
     */
    @SerializedName("lastCommenter")
    private ASAPUser lastCommenter = null;

    @SerializedName("latestCommentTime")
    private String latestCommentTime;

    @SerializedName("likeCount")
    private String likeCount;

    @SerializedName("notifyMe")
    private boolean notifyMe;

    @SerializedName("permalink")
    private String permalink;

    @SerializedName("status")
    private String status;

    @SerializedName("subject")
    private String subject;

    /**
     * Starts as an empty list; a JSON null or a setTag call can still replace it.
     */
    @SerializedName("tag")
    private ArrayList<CommunityTopicTag> tag = new ArrayList<>();

    @SerializedName("ticket")
    private CommunityTopicTicketMeta ticket;

    @SerializedName("type")
    private String type;

    @SerializedName("viewCount")
    private String viewCount;

    /**
     * Serialized as "isContentLoaded", unlike the comment entity, which uses the key
     * "contentLoaded".
     */
    @SerializedName("isContentLoaded")
    private boolean isContentLoaded = false;

    /**
     * Stored and set apart from permalink; each is filled from its own JSON key.
     */
    @SerializedName("webUrl")
    private String webUrl = null;
    /**
     * This overload takes a boolean and acts as a setter, writing the same field that
     * setContentLoaded writes.
     */
    public void isContentLoaded(boolean isContentLoaded){
        this.isContentLoaded = isContentLoaded;
    }
    /**
     * The overload with no argument reads the flag that both setter forms write.
     */
    public boolean isContentLoaded(){
        return isContentLoaded;
    }

    public ArrayList<ASAPAttachment> getAttachments() {
        return attachments;
    }

    public String getBestCommentId() {
        return bestCommentId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public ASAPUser getCreator() {
        return creator;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public String getId() {
        return id;
    }

    /**
     * getIsDraft and isDraft read the same field; the getIsFollowing/isFollowing,
     * getIsLocked/isLocked, getIsSticky/isSticky and getIsVoted/isVoted pairs work the same way.
     */
    public boolean getIsDraft() {
        return isDraft;
    }

    public boolean getIsFollowing() {
        return isFollowing;
    }

    public boolean getIsLocked() {
        return isLocked;
    }

    public boolean getIsSticky() {
        return isSticky;
    }

    public boolean getIsVoted() {
        return isVoted;
    }

    public String getLabel() {
        return label;
    }

    public ASAPUser getLastCommenter() {
        return lastCommenter;
    }

    public String getLatestCommentTime() {
        return latestCommentTime;
    }

    public String getLikeCount() {
        return likeCount;
    }

    /**
     * getNotifyMe and isNotifyMe both read the notifyMe field.
     */
    public boolean getNotifyMe() {
        return notifyMe;
    }

    public String getPermalink() {
        return permalink;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public ArrayList<CommunityTopicTag> getTag() {
        return tag;
    }

    /**
     * Returns the same list instance as getTag, so a change made through either getter shows up in
     * both.
     */
    public ArrayList<CommunityTopicTag> getTags() {
        return tag;
    }

    public CommunityTopicTicketMeta getTicket() {
        return ticket;
    }

    public String getType() {
        return type;
    }

    public String getViewCount() {
        return viewCount;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isNotifyMe() {
        return notifyMe;
    }

    public boolean isSticky() {
        return isSticky;
    }

    public boolean isVoted() {
        return isVoted;
    }

    public void setAttachments(ArrayList<ASAPAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setBestCommentId(String bestCommentId) {
        this.bestCommentId = bestCommentId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Writes isContentLoaded, the same field as the boolean overload of isContentLoaded.
     */
    public void setContentLoaded(boolean contentLoaded) {
        isContentLoaded = contentLoaded;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreator(ASAPUser creatorObject) {
        this.creator = creatorObject;
    }

    /**
     * setDraft and setIsDraft both write isDraft; setFollowing, setLocked, setSticky and setVoted
     * pair with their setIsX forms in the same way.
     */
    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setIsSticky(boolean isSticky) {
        this.isSticky = isSticky;
    }

    public void setIsVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastCommenter(ASAPUser lastCommenter) {
        this.lastCommenter = lastCommenter;
    }

    public void setLatestCommentTime(String latestCommentTime) {
        this.latestCommentTime = latestCommentTime;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setNotifyMe(boolean notifyMe) {
        this.notifyMe = notifyMe;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSticky(boolean sticky) {
        isSticky = sticky;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTag(ArrayList<CommunityTopicTag> tag) {
        this.tag = tag;
    }

    public void setTicket(CommunityTopicTicketMeta ticketObject) {
        this.ticket = ticketObject;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
