package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Base64;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to handle token fetching of oauth Token
 * and to set the oauth token in SDK for future use;
 * the result is sent to the callback in the activity's intent
 */
class OAuthTokenFetchTask extends AsyncTask<String, String, String> {

    private static final String TAG = "OAUTH-Token-Fetch";

    private Activity mActivity = null;
    private String errorCause = null;

    /**
     * Expiry is pulled 3 minutes ahead, e.g. 3600000 ms becomes 3420000 ms from now.
     */
    private static final int CUT_OFF_FOR_ACCESSTOKEN_EXPIRY = 3 * 60 * 1000; // 3 MIN

    public OAuthTokenFetchTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param param expects code as first param, rt-hash as second, client secret as third,
     *              location as fourth and accounts server as fifth
     * @return authtoken (or) null for error
     */
    @Override
    protected String doInBackground(String... param) {
        String accessToken = null;
        try {
            IAMOAuth2SDK iamUtil = IAMOAuth2SDK.getInstance(mActivity);
            String scopeString = iamUtil.getInitialScopes();

            // Values are concatenated raw; encodeParams in NetworkingUtil handles them when the
            // URL is built.
            String params = "client_id=" + Util.getClientID(mActivity) + //client ID
                    "&redirect_uri=" + URLUtils.getRedirectURL(mActivity) + //redirect url
                    "&client_secret=" + param[2] + // client Secret
                    "&code=" + param[0] + // code obtained in oauth
                    "&grant_type=authorization_code&rt_hash=" + param[1];

            // param[4] is the accounts server; the token call goes there.
            String url = URLUtils.getIAMOAuthTokenURL(param[4]);

            NetworkingUtil.Response res = NetworkingUtil.connectToPOSTData(url, params);
            JSONObject response = new JSONObject(res.getResponse());
            Map<String, List<String>> header = res.getHeader();
            // Stored before the token check, so it is updated even on an error response; a
            // response without X-Location-Meta leaves it as it was.
            List<String> locationMetaHeader = header.get("X-Location-Meta");
            if (locationMetaHeader != null) {
                String locationMeta = new String(Base64.decode(locationMetaHeader.get(0), Base64.DEFAULT));
                iamUtil.setLocationMeta(new JSONArray(locationMeta));
            }

            // Needs both tokens; a response lacking refresh_token is handled as an error.
            if (response.has(IAMConstants.JSON_ACCESS_TOKEN) && response.has(IAMConstants.JSON_REFERSH_TOKEN)) {
                accessToken = response.getString(IAMConstants.JSON_ACCESS_TOKEN);

                // param[3] is the location, param[4] the accounts server.
                UserData userData = iamUtil.fetchUserInfo(accessToken, param[3], param[4]);
                // set the resp as current user
                iamUtil.setCurrentUser(userData.getZuid());
                iamUtil.addUser(userData);
                iamUtil.addAccessToken(userData.getZuid(), scopeString, accessToken, System.currentTimeMillis() + response.getLong(IAMConstants.JSON_EXPIRES_IN) - CUT_OFF_FOR_ACCESSTOKEN_EXPIRY);
                iamUtil.setRefreshToken(userData.getZuid(), response.getString(IAMConstants.JSON_REFERSH_TOKEN), scopeString);
                // The client secret comes from the caller here, not from the response.
                iamUtil.setClientSecret(userData.getZuid(), param[2]);

            } else {
                Log.e("error response from Server" + response.toString());
                errorCause = response.has(IAMConstants.JSON_ERROR) ? response.getString(IAMConstants.JSON_ERROR) : response.toString();
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "error in getting oauth token", e);
            errorCause = e.getMessage();
        }
        return accessToken;
    }

    @Override
    protected void onPostExecute(String token) {
        try {
            // Throws if the intent has no extras; the catch then swallows it and no result is
            // sent.
            ResultReceiver callback = (ResultReceiver) mActivity.getIntent().getExtras().get(IAMConstants.EXTRAS_CALLBACK);
            if (callback != null) {
                Bundle extras = new Bundle();
                extras.putString(IAMConstants.EXTRAS_TOKEN, token);
                // Receivers should check this flag, because the token key is set to null on
                // failure.
                extras.putBoolean(IAMConstants.EXTRAS_STATUS, token != null);
                if (token == null) {
                    extras.putString(IAMConstants.EXTRAS_ERROR, errorCause);
                }
                callback.send(IAMConstants.IAM_AUTH_RESPONSE_ID, extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
