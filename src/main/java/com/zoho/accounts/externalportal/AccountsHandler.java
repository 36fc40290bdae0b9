/*
 * Handles token refresh and token delivery for stored users. refreshAccessToken posts a
 * refresh-token grant to the portal's token URL, saves the new access token with its expiry and
 * returns an IAMToken holding either the token or an error code; dispatchToken routes such a token
 * to onToken or onError. IamCallbackWrapper stands in front of a caller's callback: when the
 * migrated flag is set and a user stored under "zohouserZuid" exists, it requests user info with
 * that entry's token on a background thread, and MigrationCallback then removes the old entry
 * before passing a token on. All of these read the static context that getInstance sets, so
 * getInstance must run first.
 */
package com.zoho.accounts.externalportal;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zoho.accounts.externalportal.database.TokenTable;
import com.zoho.accounts.externalportal.database.User;
import com.zoho.accounts.externalportal.database.UserWithToken;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.accounts.externalportal.prefutil.NewSharedPref;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

class AccountsHandler {
  public static AccountsHandler instance;
  /**
   * Replaced on every getInstance call, so the most recent caller's context is the one all static
   * methods and callbacks use.
   */
  public static Context context;
  public static DBHelper dbHelper;
  public final Object lock = new Object();

  public AccountsHandler() {}

  /**
   * Creates the single instance on the first call only, but overwrites the shared context on every
   * call.
   */
  public static AccountsHandler getInstance(Context ctx) {
    if (instance == null) {
      instance = new AccountsHandler();
    }
    context = ctx;
    return instance;
  }

  /**
   * Expects a stored user for portalId and zuid, whose client id and secret go into the form body.
   * A null refresh token returns no_user without any request. The response body is read straight
   * from postForm, so this method waits on the network before returning.
   */
  public static IAMToken refreshAccessToken(String portalId, String zuid, TokenTable currentTokenInfo)
      throws JSONException {
    UserWithToken userWithToken = DBHelper.database.getUserDao().findWithToken(portalId, zuid);
    String refreshToken = currentTokenInfo.refreshToken;
    if (refreshToken != null) {
      HashMap<String, String> body = new HashMap<>();
      body.put("client_id", userWithToken.getUser().clientId);
      body.put("client_secret", userWithToken.getUser().clientSecret);
      body.put("refresh_token", refreshToken);
      body.put("grant_type", "refresh_token");
      String tokenUrl = URLUtil.getTokenUrl(context, portalId);
      JSONObject object = NetworkingUtil.getInstance()
          .postForm(tokenUrl, body, null).body;
      if (object.has("access_token")) {
        String token = object.getString("access_token");
        long expiry = object.getLong("expires_in");
        // Expiry is the current time plus expires_in as received; for example, a current time of
        // 1,000,000 and expires_in of 3600 store 1,003,600.
        long timeOfExpiry = System.currentTimeMillis() + expiry;
        // The row is saved under the portal id and scopes of the passed token info, with the new
        // token and expiry.
        DBHelper.database.getTokenDao().saveToken(currentTokenInfo.portalId, zuid,
            currentTokenInfo.scopes, token, timeOfExpiry);
        return new IAMToken(timeOfExpiry, token);
      } else {
        // When the body has no access_token, its "error" field names the code; if that is also
        // absent, NETWORK_ERROR's name is used, and both go through Util.toErrorCode.
        String errorString = object.has("error") ? object.getString("error")
            : IAMErrorCodes.NETWORK_ERROR.name();
        IAMErrorCodes errorCode = Util.toErrorCode(errorString);
        return new IAMToken(errorCode);
      }
    } else {
      return new IAMToken(IAMErrorCodes.no_user);
    }
  }

  /**
   * A null callback drops the token silently; every status other than OK goes to onError with that
   * status.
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

  /**
   * Forwards errors and cancels unchanged, and on success may run the migration path before the
   * wrapped callback receives a token.
   */
  final class IamCallbackWrapper implements IAMTokenCallback {
      public final IAMTokenCallback callback;
      public final String zuid;

      public IamCallbackWrapper(IAMTokenCallback callback, String zuid) {
          this.callback = callback;
          this.zuid = zuid;
      }

      @Override
      public final void onError(IAMErrorCodes iamErrorCodes) {
          if (this.callback != null)
              this.callback.onError(iamErrorCodes);
      }

      @Override
      public final void onToken(IAMToken iamToken) {
          NewSharedPref newSharedPref = new NewSharedPref(AccountsHandler.context);
          boolean isMigrated = newSharedPref.isMigrated();
          if (new NewSharedPref(AccountsHandler.context).isMigrated()) {
              // Looked up by zuid alone; it is only read when the matching "zohouserZuid" user
              // exists.
              TokenTable tokenTable = DBHelper.database.getTokenDao().get(this.zuid);

              // Migration only runs when a user stored under "zohouserZuid" exists; when it does
              // not, the token is passed straight to the callback.
              User user = DBHelper.getUser(this.zuid, "zohouserZuid");
              if (user != null) {
                  IAMClientSDK sdk = IAMClientSDK.getInstance(AccountsHandler.context);
                  String accessToken = tokenTable.token;
                  String clientId = user.clientId;
                  String clientSecret = user.clientSecret;
                  String refreshToken = tokenTable.refreshToken;
                  long expiry = tokenTable.expiry;
                  String additionalInfo = tokenTable.tokenType;
                  // Receives the stored token row so that, if the user-info step fails, the
                  // previously stored token can still be delivered.
                  MigrationCallback migrationCallback = new MigrationCallback(this.zuid, this.callback, tokenTable);
                  String portalId = IAMClientSDK.getPortalId();
                  IAMClientSDK.TokenSaveTask userInfoCallback = new IAMClientSDK.TokenSaveTask(sdk, clientSecret, clientId, accessToken, refreshToken, expiry, additionalInfo, migrationCallback);
                  String userInfoUrl = Uri.parse(IAMClientSDK.getInstance(sdk.context).accountsUrl + "/accounts/op/" + portalId + "/oauth/v2/user/info").toString();
                  // Without a stored access token no request is made and the token is passed
                  // straight to the callback.
                  if (accessToken != null) {
                      // Fetch the user info on a background thread and report back on the main thread
                      HashMap<String, String> headers = new HashMap<>();
                      headers.put("authorization", "Zoho-oauthtoken ".concat(accessToken));
                      ExecutorService service = Executors.newSingleThreadExecutor();
                      Handler handler = new Handler(Looper.getMainLooper());
                      // In this path the incoming iamToken is not forwarded; the wrapped callback
                      // is reached only through MigrationCallback once the background request
                      // completes.
                      service.execute(new UserInfoRequestTask(userInfoUrl, headers, handler, userInfoCallback, service));
                  } else if (this.callback != null) {
                      this.callback.onToken(iamToken);
                  }
              } else if (this.callback != null) {
                  this.callback.onToken(iamToken);
              }
          } else if (this.callback != null) {
              this.callback.onToken(iamToken);
          }
      }

      @Override
      public final void onCancel() {
          if (this.callback != null)
              this.callback.onCancel();
      }
  }

  /**
   * Finishes the migration for one zuid. Success deletes the "zohouserZuid" tokens and user,
   * writes false to "migration_3_4" and forwards the token. Failure still calls onToken with the
   * token and expiry from the stored row. Cancel reaches nobody.
   */
  static final class MigrationCallback implements IAMTokenCallback {
      public final IAMTokenCallback callback;

      public final TokenTable table;

      public final String zuid;

      public MigrationCallback(String zuid, IAMTokenCallback callback, TokenTable table) {
          this.zuid = zuid;
          this.callback = callback;
          this.table = table;
      }

      @Override
      public final void onCancel() {}

      @Override
      public final void onError(IAMErrorCodes iamErrorCodes) {
          String token = this.table.token;
          long expiry = this.table.expiry;
          IAMToken iamToken = new IAMToken(expiry, token);
          if (this.callback != null)
              this.callback.onToken(iamToken);
      }

      @Override
      public final void onToken(IAMToken iamToken) {
          // Tokens are removed before the user row, then the preference is written, and only after
          // that is the caller notified.
          DBHelper.database.getTokenDao().deleteTokens(this.zuid, "zohouserZuid");

          DBHelper.database.getUserDao().remove(this.zuid, "zohouserZuid");
          NewSharedPref newSharedPref = new NewSharedPref(AccountsHandler.context);
          newSharedPref.putBooleanValue("migration_3_4", Boolean.valueOf(false));

          if (this.callback != null)
              this.callback.onToken(iamToken);
      }
  }
}
