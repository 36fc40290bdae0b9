package com.zoho.accounts.externalportal;

import android.content.Context;

import com.zoho.accounts.externalportal.database.TokenTable;
import com.zoho.accounts.externalportal.database.UserWithToken;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class AccountsHandler {
  public static AccountsHandler instance;
  public static Context context;
  public static DBHelper dbHelper;
  public final Object lock = new Object();

  public AccountsHandler() {}

  /**
   * Uses the stored refresh token to get a new access token from the portal's token URL and saves
   * it for the same portal, zuid and scopes.
   */
  public static IAMToken refreshAccessToken(String portalId, String zuid, TokenTable currentTokenInfo)
      throws JSONException {
    // Expects a stored user for this portal and zuid; the client id and secret come from it.
    UserWithToken userWithToken = DBHelper.database.userDao().getUserWithToken(portalId, zuid);
    String refreshToken = currentTokenInfo.refreshToken;
    if (refreshToken != null) {
      HashMap<String, String> body = new HashMap<>();
      body.put("client_id", userWithToken.user.clientId);
      body.put("client_secret", userWithToken.user.clientSecret);
      body.put("refresh_token", refreshToken);
      body.put("grant_type", "refresh_token");
      String tokenUrl = URLUtil.getTokenUrl(context, portalId);
      JSONObject object = NetworkingUtil.getInstance()
          .postForm(tokenUrl, body, null).jsonResponse;
      if (object.has("access_token")) {
        String token = object.getString("access_token");
        long expiry = object.getLong("expires_in");
        // The expiry is the current time plus expires_in with no unit change, e.g. 3600 gives now
        // plus 3600 ms.
        long timeOfExpiry = System.currentTimeMillis() + expiry;
        DBHelper.database.tokenDao().updateToken(currentTokenInfo.portalId, zuid,
            currentTokenInfo.scopes, token, timeOfExpiry);
        return new IAMToken(timeOfExpiry, token);
      } else {
        // A reply without access_token or error is reported as a network error.
        String errorString = object.has("error") ? object.getString("error")
            : IAMErrorCodes.NETWORK_ERROR.name();
        IAMErrorCodes errorCode = Util.toErrorCode(errorString);
        return new IAMToken(errorCode);
      }
    } else {
      // With no refresh token the result is no_user and no request is sent.
      return new IAMToken(IAMErrorCodes.no_user);
    }
  }

  /**
   * Only OK goes to onToken; every other status goes to onError, and a null callback drops the
   * result.
   */
  public static void dispatchToken(IAMToken token, IAMTokenCallback callback) {
    if (callback != null) {
      if (token.status == IAMErrorCodes.OK) {
        callback.onToken(token);
      } else {
        callback.onError(token.status);
      }
    }

  }

}
