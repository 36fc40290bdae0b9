package com.zoho.accounts.externalportal;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zoho.accounts.externalportal.database.TokenTable;
import com.zoho.accounts.externalportal.database.User;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.accounts.externalportal.prefutil.NewSharedPref;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Wraps a caller's callback; errors and cancels pass straight through, while a token may first go
 * through migration of the legacy user.
 */
class AccountsHandler$1 implements IAMTokenCallback {
    public final IAMTokenCallback callback;
    public final String zuid;

    public AccountsHandler$1(AccountsHandler paramAccountsHandler, IAMTokenCallback paramIAMTokenCallback, String paramString) {
        this.callback = paramIAMTokenCallback;
        this.zuid = paramString;
    }

    @Override
    public final void onError(IAMErrorCodes iamErrorCodes) {
        if (this.callback != null)
            this.callback.onError(iamErrorCodes);
    }

    @Override
    public final void onToken(IAMToken iamToken) {
        NewSharedPref newSharedPref = new NewSharedPref(AccountsHandler.context);
        // This value is unused; the check below reads the preference again.
        boolean isMigrated = newSharedPref.isMigrated();
        if (new NewSharedPref(AccountsHandler.context).isMigrated()) {
            TokenTable tokenTable = DBHelper.database.tokenDao().get(this.zuid);

            // Migration only runs when a user stored under "zohouserZuid" exists; when it does
            // not, nothing reaches the callback.
            User user = DBHelper.getUser(this.zuid, "zohouserZuid");
            if (user != null) {
                IAMClientSDK sdk = IAMClientSDK.getInstance(AccountsHandler.context);
                String accessToken = tokenTable.token;
                String clientId = user.clientId;
                String clientSecret = user.clientSecret;
                String refreshToken = tokenTable.refreshToken;
                Long expiry = tokenTable.expiry;
                String additionalInfo = tokenTable.additionalInfo;
                AccountsHandler$2 migrationCallback = new AccountsHandler$2(this.zuid, this.callback, tokenTable);
                String portalId = IAMClientSDK.getPortalId();
                IAMClientSDK$6 userInfoCallback = new IAMClientSDK$6(sdk, clientSecret, clientId, accessToken, refreshToken, expiry, additionalInfo, migrationCallback);
                String userInfoUrl = Uri.parse(IAMClientSDK.getInstance(sdk.context).accountsBaseUrl + "/accounts/op/" + portalId + "/oauth/v2/user/info").toString();
                // Without a stored access token no request is made and the callback is never
                // called.
                if (accessToken != null) {
                    // Fetch the user info on a background thread and report back on the main thread
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("authorization", "Zoho-oauthtoken ".concat(accessToken));
                    // A new single-thread executor is created per request and handed to the
                    // runnable along with it.
                    ExecutorService service = Executors.newSingleThreadExecutor();
                    // The handler is bound to the main looper, so results arrive on the UI thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    service.execute(new GetRequestRunnable(userInfoUrl, headers, handler, userInfoCallback, service));
                }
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
