/*
 * Wraps the data array of KBCategory items read by Gson; a missing key keeps the empty list, and
 * each item can hold its own child categories.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KBCategoriesList {
	@SerializedName("data")
	@Expose
	private ArrayList<KBCategory> data = new ArrayList<KBCategory>();

	public ArrayList<KBCategory> getData() {
		return data;
	}

	public void setData(ArrayList<KBCategory> data) {
		this.data = data;
	}
}
