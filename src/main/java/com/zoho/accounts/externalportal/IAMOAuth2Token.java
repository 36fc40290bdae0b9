/*
 * Reads and writes the JSON form of a token kept in shared preferences; initialize reads it when
 * moving a legacy token into the database.
 */
package com.zoho.accounts.externalportal;

import org.json.JSONException;
import org.json.JSONObject;

class IAMOAuth2Token {

    public final String scopes;
    public final String accessToken;
    /**
     * Stays -1 when reading stops before expires_in.
     */
    public long expiresIn = -1;
    public final String refreshToken;
    public final String tokenType;

    public IAMOAuth2Token(String shrpr) {
        String scopes = null;
        String accessToken = null;
        String refreshToken = null;
        String tokenType = null;
        JSONObject object;
        // Keys are read in order, and the first JSONException stops reading. For example, with no
        // expires_in key, scopes and the access token are set, expiresIn stays -1, and the refresh
        // token and token type stay null.
        try {
            object = new JSONObject(shrpr);
            scopes = object.getString("scopes");
            accessToken = object.getString("access_token");
            this.expiresIn = object.getLong("expires_in");
            refreshToken = object.getString("refresh_token");
            tokenType = object.getString("token_type");
        } catch (JSONException e) {
            // Values not read before the failure stay null
        }
        this.scopes = scopes;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
    }

    @Override
    public final String toString() {
        JSONObject obj = new JSONObject();
        try {
            // org.json drops a key whose value is null, so null fields are absent from the output.
            obj.put("scopes", this.scopes);
            obj.put("access_token", this.accessToken);
            obj.put("refresh_token", this.refreshToken);
            obj.put("token_type", this.tokenType);
            obj.put("expires_in", this.expiresIn);
        } catch (JSONException e) {

        }
        return obj.toString();
    }
}
