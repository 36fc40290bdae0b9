/*
 * Holds one comment on a community topic, filled by Gson from the JSON keys named in each
 * @SerializedName. Replies are comments of the same type, so a thread forms a tree that callers
 * walk by recursing into getReplies. Times and status stay as raw strings.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommunityTopicComment {
	@SerializedName("attachments")
	@Expose
	private ArrayList<ASAPAttachment> attachments = new ArrayList<ASAPAttachment>();
	@SerializedName("content")
	@Expose
	private String content;
	@SerializedName("createdTime")
	@Expose
	private String createdTime;
	@SerializedName("creator")
	@Expose
	private ASAPUser creator;
	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("modifiedTime")
	@Expose
	private String modifiedTime;
	@SerializedName("status")
	@Expose
	private String status;
	/**
	 * Each reply may carry its own replies list. A missing key keeps the empty list while a JSON
	 * null sets it to null, so recursive walks should check for null at every level.
	 */
	@SerializedName("replies")
	@Expose
	private ArrayList<CommunityTopicComment> replies =  new ArrayList<CommunityTopicComment >();

	/**
	 * Returns the stored list itself, so edits made through it change this comment.
	 */
	public ArrayList<ASAPAttachment> getAttachments() {
		return attachments;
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

	public String getId() {
		return id;
	}

	public String getModifiedTime() {
		return modifiedTime;
	}

	public ArrayList<CommunityTopicComment> getReplies() {
		return replies;
	}

	public String getStatus() {
		return status;
	}

	public void setAttachments(ArrayList<ASAPAttachment> attachments) {
		this.attachments = attachments;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setModifiedTime(String modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public void setReplies(ArrayList<CommunityTopicComment> replies) {
		this.replies = replies;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
