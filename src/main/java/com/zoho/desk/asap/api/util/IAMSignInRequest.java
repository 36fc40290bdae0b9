/*
 * Carries the five IAM sign-in settings and initializes the IAM client SDK with them. The SDK is
 * reached through the shared ZohoDeskAPIImpl.instance, so that instance must already exist. The
 * two initialize methods differ only in the scope passed: a fixed default string or the caller's
 * scope.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.repositorys.RepositoryMarker;

public final class IAMSignInRequest implements RepositoryMarker {
    public final String accountsUrl;
    public final String redirectUri;
    public final String clientId;
    public final String clientSecret;
    public final String portalId;

    public IAMSignInRequest(String accountsUrl, String redirectUri, String clientId, String clientSecret, String portalId) {
        this.accountsUrl = accountsUrl;
        this.redirectUri = redirectUri;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.portalId = portalId;
    }

    @Override
    public final void initializeWithDefaultScope() {
        ZohoDeskAPIImpl apiImpl = ZohoDeskAPIImpl.instance;
        // Every stored value is passed through unchanged; portalId follows clientSecret in the
        // argument order.
        apiImpl.iamClientSDK.initialize(accountsUrl, redirectUri, clientId, clientSecret, portalId, "ZohoSupport");
    }

    @Override
    public final void initializeWithScope(String scope) {
        ZohoDeskAPIImpl apiImpl = ZohoDeskAPIImpl.instance;
        apiImpl.iamClientSDK.initialize(accountsUrl, redirectUri, clientId, clientSecret, portalId, scope);
    }
}
