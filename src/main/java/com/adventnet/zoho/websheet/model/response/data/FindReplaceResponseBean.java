/*
 * The constructor and the setter both discard their arguments; nothing is stored.
 */
package com.adventnet.zoho.websheet.model.response.data;

public class FindReplaceResponseBean {

	public FindReplaceResponseBean(int oPERATION_FIND_REPLACE, int oPERATION_NOTHREAD) {

	}

	public void setNoOfReplaces(int matchcount) {

	}

}
