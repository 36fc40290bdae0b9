package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.repositorys.RepositoryMarker;

/**
 * Holds the sign-in values and passes them to the IAM SDK on the shared ZohoDeskAPIImpl instance,
 * which must be set before either method is called.
 */
public final class IAMSignInRequest implements RepositoryMarker {
    public final String clientId;
    public final String clientSecret;
    public final String portalName;
    public final String orgIdentifier;
    public final String accessToken;

    public IAMSignInRequest(String clientId, String clientSecret, String portalName, String orgIdentifier, String accessToken) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.portalName = portalName;
        this.orgIdentifier = orgIdentifier;
        this.accessToken = accessToken;
    }

    @Override
    public final void initializeWithDefaultScope() {
        ZohoDeskAPIImpl apiImpl = ZohoDeskAPIImpl.instance;
        // The default scope is the literal "ZohoSupport".
        apiImpl.iamClientSDK.i(clientId, clientSecret, portalName, orgIdentifier, accessToken, "ZohoSupport");
    }

    @Override
    public final void initializeWithScope(String scope) {
        ZohoDeskAPIImpl apiImpl = ZohoDeskAPIImpl.instance;
        apiImpl.iamClientSDK.i(clientId, clientSecret, portalName, orgIdentifier, accessToken, scope);
    }
}
