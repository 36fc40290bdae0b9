package com.zoho.accounts.externalportal;

import com.zoho.accounts.externalportal.database.TokenTable;
import com.zoho.accounts.externalportal.database.User;
import com.zoho.accounts.externalportal.database.UserData;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.accounts.externalportal.listeners.IAMUserCallback;

/**
 * Saves the signed-in user and its tokens once the user's info arrives.
 */
class IAMClientSDK$6 implements IAMUserCallback {

    public final String clientSecret;
    public final String clientId;
    public final String accessToken;
    public final String refreshToken;
    public final Long expiresAt;
    public final String tokenType;
    public final IAMTokenCallback callback;
    public final IAMClientSDK sdk;
    public IAMClientSDK$6(IAMClientSDK sdk, String clientSecret, String clientId, String accessToken, String refreshToken, Long expiresAt, String tokenType, IAMTokenCallback callback) {
        this.sdk = sdk;
        this.clientSecret = clientSecret;
        this.clientId = clientId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
        this.tokenType = tokenType;
        this.callback = callback;
    }
    @Override
    public void onUserInfo(UserData userData) {
        String portalId = IAMClientSDK.getPortalId();

        User user = new User();
        user.setZuid(userData.getZuid());
        user.setPortalId(portalId);
        user.setClientSecret(clientSecret);
        user.setDisplayName(userData.getDisplayName());
        user.setFirstName(userData.getFirstName());
        user.setLastName(userData.getLastName());
        user.setEmail(userData.getEmail());
        user.setClientId(clientId);

        if (DBHelper.getInstance(sdk.context).getUser(portalId, userData.getZuid()) == null) {
            DBHelper.getInstance(sdk.context).insertUser(user);
        }
        sdk.setCurrentUser(portalId, userData.getZuid());

        String scopes = IAMClientSDK.instance.scopes;
        String portalId_ = IAMClientSDK.getPortalId();
        String zuid_ = userData.getZuid();

        TokenTable iamTokenTable = new TokenTable();
        iamTokenTable.setAccessToken(accessToken);
        iamTokenTable.setRefreshToken(refreshToken);
        iamTokenTable.setScopes(scopes);
        iamTokenTable.setExpiry(expiresAt);
        iamTokenTable.setPortalId(portalId_);
        iamTokenTable.setZuid(zuid_);
        iamTokenTable.setTokenType(tokenType);

        DBHelper.getInstance(sdk.context).insertToken(iamTokenTable);

        if (callback != null) {
            String returnAccessToken = iamTokenTable.getExpiry() - 60000 < System.currentTimeMillis() ? null : iamTokenTable.getAccessToken();
            long expiry = iamTokenTable.getExpiry() - System.currentTimeMillis();
            callback.onToken(new IAMToken(expiry, returnAccessToken));
        }
    }

    @Override
    public void onError(IAMErrorCodes error) {
        if (callback != null) {
            callback.onError(Util.toErrorCode(error.getDescription()));
        }
    }
}
