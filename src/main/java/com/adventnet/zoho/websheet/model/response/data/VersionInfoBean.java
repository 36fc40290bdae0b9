/*
 * Holds one version number string, set at construction and returned unchanged for
 * VersionInfoGenerator.
 */
package com.adventnet.zoho.websheet.model.response.data;

public class VersionInfoBean {

	private String versionNumber;

	public VersionInfoBean(String versionNumber) {
		this.versionNumber = versionNumber;
	}

	public String getVersionNumber() {
		return versionNumber;
	}
}
