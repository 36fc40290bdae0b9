/*
 * Holds one knowledge base article as read by Gson from the JSON keys named in each
 * @SerializedName. Author, category, neighbouring articles and SEO data arrive as nested ASAPUser,
 * ArticleCategory, KBArticleMeta and KBArticleSEO objects. Several fields have two accessor pairs:
 * a short one matching the JSON key (getAuthor, getNext, getPrev, getSeo) and one matching the
 * field name (getAuthorObject and so on). Both pairs read and write the same field. Counts and
 * times are stored as strings and never parsed.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KBArticle {
	@SerializedName("answer")
	@Expose
	private String answer;
	/**
	 * The JSON key author fills the field authorObject. Gson takes the key from the annotation,
	 * not the field name, so renaming the field does not change how it is read.
	 */
	@SerializedName("author")
	@Expose
	private ASAPUser authorObject;
	@SerializedName("category")
	@Expose
	private ArticleCategory category;
	@SerializedName("categoryId")
	@Expose
	private String categoryId;
	@SerializedName("createdTime")
	@Expose
	private String createdTime;
	@SerializedName("departmentId")
	@Expose
	private String departmentId;
	/**
	 * Like likeCount, this is kept as text such as "4". Nothing here converts it or gives it a
	 * default, so it is null when the key is missing.
	 */
	@SerializedName("dislikeCount")
	@Expose
	private String dislikeCount;
	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("likeCount")
	@Expose
	private String likeCount;
	@SerializedName("locale")
	@Expose
	private String locale;
	@SerializedName("modifiedTime")
	@Expose
	private String modifiedTime;
	/**
	 * Starts as null and stays null when the JSON has no myVote key.
	 */
	@SerializedName("myVote")
	@Expose
	private String myVote = null;
	/**
	 * The keys next and prev each map to a KBArticleMeta, and either one is null when its key is
	 * absent.
	 */
	@SerializedName("next")
	@Expose
	private KBArticleMeta nextObject;
	@SerializedName("permalink")
	@Expose
	private String permalink;
	@SerializedName("prev")
	@Expose
	private KBArticleMeta prevObject;
	@SerializedName("rootCategoryId")
	@Expose
	private String rootCategoryId;
	@SerializedName("seo")
	@Expose
	private KBArticleSEO seoObject;
	@SerializedName("summary")
	@Expose
	private String summary;
	/**
	 * A missing key keeps the empty list, while a JSON null replaces it with null.
	 */
	@SerializedName("tags")
	@Expose
	private ArrayList<String> tags = new ArrayList<String>();
	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("translationId")
	@Expose
	private String translationId;
	@SerializedName("webUrl")
	@Expose
	private String webUrl;

	public String getAnswer() {
		return answer;
	}

	/**
	 * Reads the same field as getAuthorObject, so the two getters always return the same
	 * reference.
	 */
	public ASAPUser getAuthor() {
		return authorObject;
	}

	public ASAPUser getAuthorObject() {
		return authorObject;
	}

	public ArticleCategory getCategory() {
		return category;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public String getDislikeCount() {
		return dislikeCount;
	}

	public String getId() {
		return id;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public String getLocale() {
		return locale;
	}

	public String getModifiedTime() {
		return modifiedTime;
	}

	public String getMyVote() {
		return myVote;
	}

	/**
	 * getNext and getNextObject are aliases over nextObject, as are setNext and setNextObject
	 * below; prev and seo follow the same pattern.
	 */
	public KBArticleMeta getNext() {
		return nextObject;
	}

	public KBArticleMeta getNextObject() {
		return nextObject;
	}

	public String getPermalink() {
		return permalink;
	}

	public KBArticleMeta getPrev() {
		return prevObject;
	}

	public KBArticleMeta getPrevObject() {
		return prevObject;
	}

	public String getRootCategoryId() {
		return rootCategoryId;
	}

	public KBArticleSEO getSeo() {
		return seoObject;
	}

	public KBArticleSEO getSeoObject() {
		return seoObject;
	}

	public String getSummary() {
		return summary;
	}

	/**
	 * Returns the stored list, not a copy, so edits made through it change this article.
	 */
	public ArrayList<String> getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public String getTranslationId() {
		return translationId;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	/**
	 * setAuthor and setAuthorObject both overwrite authorObject, and whichever runs last wins.
	 */
	public void setAuthor(ASAPUser authorObject) {
		this.authorObject = authorObject;
	}

	public void setAuthorObject(ASAPUser authorObject) {
		this.authorObject = authorObject;
	}

	public void setCategory(ArticleCategory category) {
		this.category = category;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public void setDislikeCount(String dislikeCount) {
		this.dislikeCount = dislikeCount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setModifiedTime(String modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public void setMyVote(String myVote) {
		this.myVote = myVote;
	}

	public void setNext(KBArticleMeta nextObject) {
		this.nextObject = nextObject;
	}

	public void setNextObject(KBArticleMeta nextObject) {
		this.nextObject = nextObject;
	}

	public void setPermalink(String permalink) {
		this.permalink = permalink;
	}

	public void setPrev(KBArticleMeta prevObject) {
		this.prevObject = prevObject;
	}

	public void setPrevObject(KBArticleMeta prevObject) {
		this.prevObject = prevObject;
	}

	public void setRootCategoryId(String rootCategoryId) {
		this.rootCategoryId = rootCategoryId;
	}

	public void setSeo(KBArticleSEO seoObject) {
		this.seoObject = seoObject;
	}

	public void setSeoObject(KBArticleSEO seoObject) {
		this.seoObject = seoObject;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTranslationId(String translationId) {
		this.translationId = translationId;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
