/*
 * Wraps one list of CommunityTopic items read by Gson, with a count kept apart from that list.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskTopicsList {
	/**
	 * The count is taken from the JSON as is, not from data.size(), so the two can differ. It
	 * stays 0 when the key is missing or null.
	 */
	@SerializedName("count")
	@Expose
	private int count = 0;
	@SerializedName("data")
	@Expose
	private ArrayList<CommunityTopic> data = new ArrayList<CommunityTopic>();
	

	public int getCount() {
		return count;
	}

	public ArrayList<CommunityTopic> getData() {
		return data;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setData(ArrayList<CommunityTopic> data) {
		this.data = data;
	}
}
