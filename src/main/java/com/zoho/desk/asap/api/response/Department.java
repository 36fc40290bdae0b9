/*
 * Holds one department record read by Gson, with every value kept as a string and each getter and
 * setter a plain read or write of one field.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Department {
	@SerializedName("description")
	@Expose
	private String description;
	@SerializedName("id")
	@Expose
	private String id;
	/**
	 * The count arrives as text, e.g. "3", and is never parsed here; a missing key leaves it null
	 * rather than "0".
	 */
	@SerializedName("layoutCount")
	@Expose
	private String layoutCount;
	@SerializedName("name")
	@Expose
	private String name;
	/**
	 * Kept apart from name: nothing here falls back to name when this value is null.
	 */
	@SerializedName("nameInCustomerPortal")
	@Expose
	private String nameInCustomerPortal;
	@SerializedName("photoURL")
	@Expose
	private String photoURL;

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getLayoutCount() {
		return layoutCount;
	}

	public String getName() {
		return name;
	}

	public String getNameInCustomerPortal() {
		return nameInCustomerPortal;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLayoutCount(String layoutCount) {
		this.layoutCount = layoutCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameInCustomerPortal(String nameInCustomerPortal) {
		this.nameInCustomerPortal = nameInCustomerPortal;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}
}
