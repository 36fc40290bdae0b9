/*
 * Holds one community topic as read from JSON by Gson, with each field bound to the JSON key named
 * in its @SerializedName. The getters and setters only read and replace those fields, with no
 * checks or conversion. Counts such as commentCount, likeCount and viewCount stay as the strings
 * received, so callers must parse them. Creator and last commenter arrive as ASAPUser objects,
 * tags as a CommunityTopicTag list and the ticket as a CommunityTopicTicketMeta. Most boolean
 * flags have two getter names and two setter names that share one field, so a write through either
 * name is seen through both.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommunityTopic {
	/**
	 * Elements are typed Object, so Gson turns each JSON attachment into its generic form (a map
	 * for an object, a list, a String, a Double or a Boolean), not a model class. If the key is
	 * absent the empty list stays, but an explicit JSON null replaces it with null.
	 */
	@SerializedName("attachments")
	@Expose
	private ArrayList<Object> attachments = new ArrayList<Object>();
	/**
	 * Starts as null, which is also the default for a reference field, and stays null when the
	 * JSON has no bestCommentId key.
	 */
	@SerializedName("bestCommentId")
	@Expose
	private String bestCommentId = null;
	@SerializedName("categoryId")
	@Expose
	private String categoryId;
	/**
	 * Stored as text, e.g. "12", not as a number, and getCommentCount returns it unparsed; a
	 * missing key leaves null rather than "0".
	 */
	@SerializedName("commentCount")
	@Expose
	private String commentCount;
	@SerializedName("content")
	@Expose
	private String content;
	@SerializedName("createdTime")
	@Expose
	private String createdTime;
	@SerializedName("creator")
	@Expose
	private ASAPUser creator;
	@SerializedName("followersCount")
	@Expose
	private String followersCount;
	@SerializedName("id")
	@Expose
	private String id;
	/**
	 * Boolean fields stay false when their key is missing. A JSON null also leaves false, since
	 * Gson does not assign null to a primitive field.
	 */
	@SerializedName("isDraft")
	@Expose
	private boolean isDraft;
	@SerializedName("isFollowing")
	@Expose
	private boolean isFollowing;
	@SerializedName("isLocked")
	@Expose
	private boolean isLocked;
	@SerializedName("isSticky")
	@Expose
	private boolean isSticky;
	@SerializedName("isVoted")
	@Expose
	private boolean isVoted;
	@SerializedName("label")
	@Expose
	private String label;
	@SerializedName("latestCommentTime")
	@Expose
	private String latestCommentTime;
	@SerializedName("likeCount")
	@Expose
	private String likeCount;
	@SerializedName("notifyMe")
	@Expose
	private boolean notifyMe;
	@SerializedName("permalink")
	@Expose
	private String permalink;
	@SerializedName("status")
	@Expose
	private String status;
	@SerializedName("subject")
	@Expose
	private String subject;
	/**
	 * Follows the same rule as attachments: a missing key keeps the empty list and a JSON null
	 * leaves null, so code that loops over getTag may need a null check.
	 */
	@SerializedName("tag")
	@Expose
	private ArrayList<CommunityTopicTag> tag = new ArrayList<CommunityTopicTag>();
	@SerializedName("lastCommenter")
	@Expose
	private ASAPUser lastCommenter = null;
	@SerializedName("ticket")
	@Expose
	private CommunityTopicTicketMeta ticket;
	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("viewCount")
	@Expose
	private String viewCount;
	@SerializedName("webUrl")
	@Expose
	private String webUrl = null;

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this topic.
	 */
	public ArrayList<Object> getAttachments() {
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
	 * getIsDraft and isDraft return the same field, and setDraft and setIsDraft both write it, so
	 * the two naming styles stay in step; the same holds for following, locked, sticky and voted.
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
	 * getNotifyMe and isNotifyMe read the same field, and setNotifyMe is its only setter.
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

	public CommunityTopicTicketMeta getTicket() {
		return ticket;
	}

	public String getType() {
		return type;
	}

	public String getViewCount() {
		return viewCount;
	}

	public String getWebUrl() {
		return webUrl;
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

	/**
	 * Stores the given list reference as is; a null is accepted and is later returned by
	 * getAttachments.
	 */
	public void setAttachments(ArrayList<Object> attachments) {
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

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setCreator(ASAPUser creator) {
		this.creator = creator;
	}

	/**
	 * Interchangeable with setIsDraft, since each one overwrites isDraft and whichever runs last
	 * wins.
	 */
	public void setDraft(boolean isDraft) {
		this.isDraft = isDraft;
	}

	public void setFollowersCount(String followersCount) {
		this.followersCount = followersCount;
	}

	public void setFollowing(boolean isFollowing) {
		this.isFollowing = isFollowing;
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

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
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

	public void setSticky(boolean isSticky) {
		this.isSticky = isSticky;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTag(ArrayList<CommunityTopicTag> tag) {
		this.tag = tag;
	}

	public void setTicket(CommunityTopicTicketMeta ticket) {
		this.ticket = ticket;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public void setVoted(boolean isVoted) {
		this.isVoted = isVoted;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
