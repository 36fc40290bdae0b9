/*
 * Supplies an access token, sign-in status, user data and transformed URLs.
 */
package com.zoho.creator.jframework;

public interface ZCOauthHelper {
	public String getAccessToken() throws ZCException ;
	public boolean isUserSignedIn();
	public Object getUserData();
	public String getTransformedUrl(String url);
}
