package com.zoho.accounts.zohoaccounts;

/** Class holding OAuth2Token token information **/

class IAMOAuth2Token {

	private String mScopes;
	private String mToken;
	private String mType;

	private static String tag = "OTOK";

	/**
	 * -1 means already expired for an access token.
	 */
	private long mValidUpto = -1;

	/**
	 * Creates an OAuth2 token
	 * @token - access token
	 * @validUpto - expiry time (if applicable for the token)
	 * @scope - the scope for which this token is obtained
	 * @type - "AT" (ACCESS_TOKEN) or another token type
	 */
	public IAMOAuth2Token(String token, long validUpto, String scope, String type) {
		this.mScopes = scope;
		this.mToken = token;
		this.mValidUpto = validUpto;
		this.mType = type;
	}

	@Override
	public String toString() {
		return "Scopes='" + mScopes + "'\n" + ", Token='" + mToken + "'\n" + ", Type='" + mType + "'\n"
				+ ", ValidUpto=" + mValidUpto;
	}

	/**
	 * is current token a access token
	 */
	private boolean isAccessToken() {
		// Throws if type is null; matching is case-insensitive, so "AT" and "at" both count.
		return this.mType.equalsIgnoreCase("at");
	}

	/**
	 * Returns the string-id representing the token
	 */
	public String getToken() {
		// Null once an access token has expired; tokens of other types never expire here.
		return (!hasExpired()) ? mToken : null;
	}

	/**
	 * Has the token expired?  Note that this applies only to ACCESS tokens
	 */
	boolean hasExpired() {
		// Strictly less than now, so a token valid up to the current millisecond is still live.
		return isAccessToken() && (mValidUpto < System.currentTimeMillis());
	}

	/**
	 * Returns the scopes associated with this token
	 */
	public String getScopes() {
		return mScopes;
	}
}
