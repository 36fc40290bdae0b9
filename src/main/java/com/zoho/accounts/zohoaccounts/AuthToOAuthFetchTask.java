package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This is a async task been triggered by the sdk for fetching the oauth tokens with the help of old Auth Token
 */
class AuthToOAuthFetchTask extends AsyncTask<String, String, String> {

    /**
     * Tag for platform logging of exceptions, kept apart from the SDK's own Log helper.
     */
    private static final String TAG = "AUTHtoOAuth-Token-Fetch";
    /**
     * Stored expiry is pulled 3 minutes ahead, e.g. expires_in 3600000 ms gives a token treated as
     * stale after 3420000 ms.
     */
    private static final int CUT_OFF_FOR_ACCESSTOKEN_EXPIRY = 3 * 60 * 1000; // 3 MIN

    private String errorCause = null;
    private Context context = null;
    private IAMTokenCallback callback = null;

    public AuthToOAuthFetchTask(Context context, IAMTokenCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onTokenFetchInitiated();
    }


    /**
     * @param param expects authtoken as first param
     * @return authtoken (or) null for error
     */
    @Override
    protected String doInBackground(String... param) {
        // Stays null on every failure path, and onPostExecute uses null to mean failure.
        String accessToken = null;
        try {

            IAMOAuth2SDK iamUtil = IAMOAuth2SDK.getInstance(context);
            String scopeString = iamUtil.getInitialScopes();


            // Expects at least three params: param[0] and param[1] build the URL, and param[2] is
            // the accounts server passed to transformURL.
            String url = URLUtils.getAuthToOAuthURL(context, param[0], param[1]);

            // If connectTo returns null, res.getResponse() throws and the catch block records the
            // message as errorCause.
            NetworkingUtil.Response res = NetworkingUtil.connectToPOSTData(url, null, null);
            JSONObject response = new JSONObject(res.getResponse());
            Map<String, List<String>> header = res.getHeader();
            // Location meta is stored before the token check, so it is updated even when the
            // server returns an error body; a response without X-Location-Meta leaves it as it was,
            // and transformURL then gives the initial accounts URL.
            List<String> locationMetaHeader = header.get("X-Location-Meta");
            JSONArray locationMetaArray = null;
            if (locationMetaHeader != null) {
                String locationMeta = new String(Base64.decode(locationMetaHeader.get(0), Base64.DEFAULT));
                locationMetaArray = new JSONArray(locationMeta);
                iamUtil.setLocationMeta(locationMetaArray);
            }

            // Both tokens must be present; a response with only an access token is treated as an
            // error.
            if (response.has(IAMConstants.JSON_ACCESS_TOKEN) && response.has("rt_token")) {
                accessToken = response.getString(IAMConstants.JSON_ACCESS_TOKEN);
                String location = response.getString("location");
                String accountsBaseURL = iamUtil.transformURL(locationMetaArray, param[2], URLUtils.getInitialAccountsURL(context));
                String clientSec = response.getString(IAMConstants.CSEC_COOKIE_NAME);
                UserData userData = iamUtil.fetchUserInfo(accessToken, location, accountsBaseURL);
                // set the resp as current user
                iamUtil.setCurrentUser(userData.getZuid());
                iamUtil.addUser(userData);
                // Expiry is absolute epoch millis; expires_in is added as-is, so it is taken to be
                // in milliseconds.
                iamUtil.addAccessToken(userData.getZuid(), scopeString, accessToken, System.currentTimeMillis() + response.getLong(IAMConstants.JSON_EXPIRES_IN) - CUT_OFF_FOR_ACCESSTOKEN_EXPIRY);
                iamUtil.setRefreshToken(userData.getZuid(), response.getString("rt_token"), scopeString);
                iamUtil.setClientSecret(userData.getZuid(), clientSec);
            } else {
                Log.e("error response from Server" + response.toString());
                // Prefers the server's error code; otherwise the whole body becomes the cause.
                errorCause = response.has(IAMConstants.JSON_ERROR) ? response.getString(IAMConstants.JSON_ERROR) : response.toString();
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "error in getting oauth token", e);
            errorCause = e.getMessage();
            accessToken = null;
        }
        return accessToken;
    }

    @Override
    protected void onPostExecute(String token) {
        if (token == null) {
            // errorCause can be null here if doInBackground returned null without setting it.
            callback.onTokenFetchFailed(Util.getErrorCode(new Exception(errorCause)));
        } else {
            Bundle extras = new Bundle();
            extras.putString(IAMConstants.EXTRAS_TOKEN, token);
            callback.onTokenFetchComplete(new IAMToken(extras.getString(IAMConstants.EXTRAS_TOKEN), -1));
        }
    }
}
