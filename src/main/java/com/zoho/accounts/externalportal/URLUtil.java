/*
 * Builds the portal's OAuth endpoint URLs from the SDK's accountsUrl and a portal id: the token
 * URL as a plain string, and the mobile authorize URL with its query parameters.
 */
package com.zoho.accounts.externalportal;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Set;

class URLUtil {

    /**
     * Portal p1 gives accountsUrl followed by '/accounts/op/p1/oauth/v2/token'.
     */
    public static String getTokenUrl(Context context, String portalId) {
        StringBuilder sb = new StringBuilder();
        IAMClientSDK sdk = IAMClientSDK.getInstance(context);
        sb.append(sdk.accountsUrl);
        sb.append("/accounts/op/");
        sb.append(portalId);
        sb.append("/oauth/v2/token");
        return sb.toString();
    }

    public static String getAuthorizeUrl(Context context,
                                         String clientId, HashMap<String, String> params, String portalId) {
        IAMClientSDK.getInstance(context);
        HashMap<String, String> urlParams = new HashMap<>();

        urlParams.put("scope", IAMClientSDK.instance.scopes);
        urlParams.put("client_id", IAMClientSDK.getClientId());
        urlParams.put("redirect_uri", IAMClientSDK.getInstance(context).redirectUri);
        urlParams.put("response_type", "code");
        // The state parameter carries the clientId argument, while client_id comes from
        // IAMClientSDK.getClientId().
        urlParams.put("state", clientId);
        urlParams.put("access_type", "offline");
        urlParams.put("newmobilepage", "true");
        urlParams.put("forcelogout", "true");
        urlParams.put("servicename", Util.urlEncode(IAMClientSDK.instance.iamDomain));
        // params must not be null. Its entries are added last, so any key it shares with the
        // defaults above replaces them.
        if(!params.isEmpty()){
            urlParams.putAll(params);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("/accounts/op/");
        sb.append(portalId);
        sb.append("/oauth/v2/mobile/auth?");
        String url = sb.toString();
        Uri uri = Uri.parse(IAMClientSDK.getInstance(context).accountsUrl + url);
        return appendParams(uri, urlParams).toString();
    }

    /**
     * Entries with a null key or value are skipped. HashMap gives no fixed order, so the order of
     * parameters in the URL can vary.
     */
    public static Uri appendParams(Uri uri, HashMap<String, String> params) {
        Uri.Builder builder = uri.buildUpon();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            if(key != null && params.get(key) != null) {
                builder.appendQueryParameter(key, params.get(key));
            }
        }
        return builder.build();
    }

}
