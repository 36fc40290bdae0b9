/*
 * Wraps the data array of KBArticle items from a JSON response; a missing data key keeps the empty
 * list and a JSON null leaves null.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KBArticlesList {
	@SerializedName("data")
	@Expose
	private ArrayList<KBArticle> data = new ArrayList<KBArticle>();
	
	public ArrayList<KBArticle> getData() {
		return data;
	}

	public void setData(ArrayList<KBArticle> data) {
		this.data = data;
	}
}
