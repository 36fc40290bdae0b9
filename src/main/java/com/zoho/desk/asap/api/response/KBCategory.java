/*
 * Holds one knowledge base category read by Gson, including a child list of the same type.
 * Categories therefore form a tree that callers walk by recursing into getChild. The three count
 * fields start as the string "0", so a response without those keys still reports zero, while the
 * other strings start as null. Getters and setters read and replace fields directly. The
 * exceptions are getLevel, which widens the int level to float, and the two
 * setAssociatedDepartmentIds overloads.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KBCategory {
	@SerializedName("articleViewType")
	@Expose
	private String articleViewType;
	/**
	 * The default "0" is kept when the key is missing, but a JSON null replaces it with null, so
	 * code that parses this value should handle both cases.
	 */
	@SerializedName("articlesCount")
	@Expose
	private String articlesCount = "0";
	@SerializedName("allArticleCount")
	@Expose
	private String allArticleCount = "0";
	/**
	 * Has no initializer, so it is null when the key is missing, unlike the count fields.
	 */
	@SerializedName("associatedDepartmentIds")
	@Expose
	private List<String> associatedDepartmentIds;
	/**
	 * Each child has the same type as this class and may hold its own child list. The field is
	 * null when the key is missing, since it has no initializer.
	 */
	@SerializedName("child")
	@Expose
	private ArrayList<KBCategory> child;
	@SerializedName("description")
	@Expose
	private String description;
	@SerializedName("id")
	@Expose
	private String id;
	/**
	 * A primitive int, so it is 0 when the key is missing or null in the JSON.
	 */
	@SerializedName("level")
	@Expose
	private int level;
	@SerializedName("locale")
	@Expose
	private String locale;
	@SerializedName("logoUrl")
	@Expose
	private String logoUrl;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("parentCategoryId")
	@Expose
	private String parentCategoryId;
	@SerializedName("permalink")
	@Expose
	private String permalink;
	@SerializedName("rootCategoryId")
	@Expose
	private String rootCategoryId;
	@SerializedName("sectionsCount")
	@Expose
	private String sectionsCount = "0";
	@SerializedName("translatedName")
	@Expose
	private String translatedName;
	@SerializedName("visibility")
	@Expose
	private String visibility;
	@SerializedName("webUrl")
	@Expose
	private String webUrl;

	/**
	 * Both overloads store the same field. A call with an ArrayList argument binds to this one at
	 * compile time and any other List binds to the next; each keeps the reference as given.
	 */
	public void setAssociatedDepartmentIds(ArrayList<String> associatedDepartmentIds) {
		this.associatedDepartmentIds = associatedDepartmentIds;
	}

	public void setAssociatedDepartmentIds(List<String> associatedDepartmentIds) {
		this.associatedDepartmentIds = associatedDepartmentIds;
	}

	public String getAllArticleCount() {
		return allArticleCount;
	}

	public String getArticleViewType() {
		return articleViewType;
	}

	public String getArticlesCount() {
		return articlesCount;
	}

	public List<String> getAssociatedDepartmentIds() {
		return associatedDepartmentIds;
	}

	/**
	 * Returns the stored list, which may be null.
	 */
	public ArrayList<KBCategory> getChild() {
		return child;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the int level widened to float, so a level of 2 comes back as 2.0f.
	 */
	public float getLevel() {
		return level;
	}

	public String getLocale() {
		return locale;
	}

	public String getLogoUrl() {
		return logoUrl;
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

	public String getRootCategoryId() {
		return rootCategoryId;
	}

	public String getSectionsCount() {
		return sectionsCount;
	}

	public String getTranslatedName() {
		return translatedName;
	}

	public String getVisibility() {
		return visibility;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setAllArticleCount(String allArticleCount) {
		this.allArticleCount = allArticleCount;
	}

	public void setArticleViewType(String articleViewType) {
		this.articleViewType = articleViewType;
	}

	public void setArticlesCount(String articlesCount) {
		this.articlesCount = articlesCount;
	}

	public void setChild(ArrayList<KBCategory> child) {
		this.child = child;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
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

	public void setRootCategoryId(String rootCategoryId) {
		this.rootCategoryId = rootCategoryId;
	}

	public void setSectionsCount(String sectionsCount) {
		this.sectionsCount = sectionsCount;
	}

	public void setTranslatedName(String translatedName) {
		this.translatedName = translatedName;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
