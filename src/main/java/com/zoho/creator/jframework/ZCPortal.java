/*
 * Describes one portal. Its identity comes from the constructor: mobile app id, numeric id, URL,
 * sharer, app link name, subdomain, application id, self sign-up flag and display name. Header
 * text, background colour, the show-name-below-icon flag, domain flags and the client id and
 * secret are set afterwards through setters. Every value is returned exactly as stored, with no
 * checks.
 */
package com.zoho.creator.jframework;

public class ZCPortal {

	private String mobileAppID;
	private long portalID = 0;
	private String portalURL;
	private String sharedBy;
	private String appLinkName;
	private String appDisplayName;
	private String textToShownInHeader;
	private String subDomain;
	private String applicationID;
	/**
	 * Starts as the hex colour #FFFFFF until setScreenBgColor replaces it.
	 */
	private String screenBgColor = "#FFFFFF";
	/**
	 * Starts false until set.
	 */
	private boolean isAppDisplayNameHaveToShowBelowIcon;
	/**
	 * The CN and EU flags are set by separate setters and start false.
	 */
	private boolean isCNDomain = false;
	private boolean isEUDomain = false;
	private boolean isPortalDetailsFetchedFromFile = false; // Having boolean to check
													// details are fetched from
													// file or not.
	private boolean isCustomizedPortalApp = false;
	/**
	 * Both stay null until setClientIDAndClientSecret, which always assigns the id and the secret
	 * together.
	 */
	private String clientID = null;
	private String clientSecret = null;
	private boolean selfSignUp;

	/**
	 * Note the argument order: selfSignUp comes before portalAppDisplayName, so a swap of the
	 * trailing strings and the boolean is caught by the compiler, but swaps among the string
	 * parameters are not.
	 */
	public ZCPortal(String portalMobileAppID, long portalId, String portalUrl, String portalSharedBy,
			String portalAppLinkName, String portalSubDomain, String portalapplicationId, boolean selfSignUp,
			String portalAppDisplayName) {
		mobileAppID = portalMobileAppID;
		portalID = portalId;
		portalURL = portalUrl;
		sharedBy = portalSharedBy;
		appLinkName = portalAppLinkName;
		subDomain = portalSubDomain;
		applicationID = portalapplicationId;
		this.selfSignUp = selfSignUp;
		appDisplayName = portalAppDisplayName;
	}

	public void setAppDisplayNameHaveToShowBelowIcon(boolean isAppDisplayNameHaveToShowBelowIcon) {
		this.isAppDisplayNameHaveToShowBelowIcon = isAppDisplayNameHaveToShowBelowIcon;
	}

	public void setTextToShownInHeader(String textToShownInHeader) {
		this.textToShownInHeader = textToShownInHeader;
	}

	public void setScreenBgColor(String screenBgColor) {
		this.screenBgColor = screenBgColor;
	}

	public void setEUDomain(boolean isEUDomain) {
		this.isEUDomain = isEUDomain;
	}

	public void setCNDomain(boolean isCNDomain) {
		this.isCNDomain = isCNDomain;
	}

	public boolean isCNDomain() {
		return isCNDomain;
	}

	public boolean isEUDomain() {
		return isEUDomain;
	}

	public String getAppDisplayName() {
		return appDisplayName;
	}

	public String getScreenBgColor() {
		return screenBgColor;
	}

	public boolean isAppDisplayNameHaveToShowBelowIcon() {
		return isAppDisplayNameHaveToShowBelowIcon;
	}

	public String getTextToShownInHeader() {
		return textToShownInHeader;
	}

	public String getAppLinkName() {
		return appLinkName;
	}

	public String getSharedBy() {
		return sharedBy;
	}

	public boolean isSelfSignUp() {
		return selfSignUp;
	}

	public String getMobileAppID() {
		return mobileAppID;
	}

	public long getPortalID() {
		return portalID;
	}

	public String getPortalURL() {
		return portalURL;
	}

	public String getSubDomain() {
		return subDomain;
	}

	public String getApplicationID() {
		return applicationID;
	}

	public void setClientIDAndClientSecret(String clientID, String clientSecret) {
		this.clientID = clientID;
		this.clientSecret = clientSecret;
	}

	public String getClientID() {
		return clientID;
	}

	public String getClientSecret() {
		return clientSecret;
	}
}
