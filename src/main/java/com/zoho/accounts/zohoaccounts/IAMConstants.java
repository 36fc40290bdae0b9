/*
 * Holds the string keys and fixed values shared across the SDK: JSON field names read from token
 * replies, Bundle extra keys for passing results back, preference and resource-type names, crypto
 * algorithm names, and the TokenFetchErrorCode enum that turns an error string into readable text.
 * The fetch tasks read JSON_ACCESS_TOKEN, JSON_EXPIRES_IN, JSON_ERROR and JSON_REFERSH_TOKEN from
 * the server reply and put EXTRAS_TOKEN, EXTRAS_STATUS and EXTRAS_ERROR into the result Bundle, so
 * changing a value here changes what is read from the server or passed in the Bundle.
 */
package com.zoho.accounts.zohoaccounts;

/**
 * This class holds all the constants used in OAuth2 SDK
 */

class IAMConstants {


    static final String OAUTH_PREFIX = "Zoho-oauthtoken ";
    static final String OAUTH_REDIRECT_URL = "https://iam";
    static final String IAM_DEFAULT_SCOPES = "AaaServer.profile.READ";
    static final String CONTACTS_PHOTO_SCOPE = "ZohoContacts.userphoto.READ";


    static final String IAM_ACC_MAN_TYPE = "com.zoho.accounts.oneauth";
    static final String IAM_ACC_MAN_PNAME = "com.zoho.accounts.oneauth";
    static final String EXTRAS_INIT_REQ = "init_req";
    public static final String EXTRA_URL = "com.zoho.accounts.url";
    static final String EXTRAS_SCOPES = "scopes";
    static final String EXTRAS_PROJECT_ID = "proj_id";
    static final String EXTRAS_STATUS = "booleanResult";
    static final String EXTRAS_ZUID = "zuid";
    static final String KEY_CURRENT_ZUID = "cur_zuid";

    static final String EXTRAS_CALLBACK = "callback";
    /**
     * Despite the name, this key carries the access token string in the result Bundle of both
     * fetch tasks.
     */
    static final String EXTRAS_TOKEN = "authtoken";
    static final String EXTRAS_ERROR = "error";
    static final String EXTRAS_LOGIN_FULLSCREEN = "login_fullscreen";
    static final String EXTRAS_CUSTOM_TITLE = "custom_title";
    /**
     * Result code that OAuthTokenFetchTask passes to ResultReceiver.send, so a receiver can tell
     * the token result apart from other sends.
     */
    static final int IAM_AUTH_RESPONSE_ID = 8263;

    static final String PREF_LOCATION = "location";
    static final String PREF_PUBLICKEY = "publickey";
    static final String PREF_PRIVATEKEY = "privatekey";

    static final String RESOURCE_TYPE_ID = "id";
    static final String RESOURCE_TYPE_STRING = "string";
    static final String RESOURCE_TYPE_COLOR = "color";
    static final String RESOURCE_TYPE_DRAWABLE = "drawable";
    static final String RESOURCE_TYPE_LAYOUT = "layout";
    static final String RESOURCE_TYPE_STRING_ARR = "array";

    static final String PARAM_CODE = "code"; // NON-NLS
    static final String PARAM_STATE = "state"; // NON-NLS
    static final String PARAM_ACCOUNTS_SERVER = "accounts-server"; // NON-NLS



    static final String JSON_ACCESS_TOKEN = "access_token";

    /**
     * The fetch tasks add this value to the current time in milliseconds, less a three-minute
     * cut-off, to get the stored expiry.
     */
    static final String JSON_EXPIRES_IN = "expires_in";

    /**
     * Same string as EXTRAS_ERROR; this one is a key in the server JSON, that one a key in the
     * result Bundle.
     */
    static final String JSON_ERROR = "error";
    static final String JSON_REFERSH_TOKEN = "refresh_token";

    static final String GTHASH_COOKIE_NAME = "gt_hash";
    static final String INSTANCETOK_COOKIE_NAME="instcook";

    /**
     * The auth-to-OAuth task reads this as a field of the JSON reply, not as a cookie, to get the
     * client secret it stores.
     */
    static final String CSEC_COOKIE_NAME = "gt_sec";
    static final String ENCODING_UTF8 = "UTF-8";
    static final String HASH = "SHA-256";
    /**
     * Same name as the header that the fetch tasks look up by literal; there its value is Base64
     * decoded into a JSON array.
     */
    static final String KEY_LOCATION_META = "X-Location-Meta";
    static final String RSA = "RSA";
    static final String CIPHER_SUITE = "RSA/ECB/PKCS1Padding";
    static final String BC = "BC";
    static final String AUTHORIZATION_HEADER = "Authorization";



    /**
     * Error codes for token fetch failures
     */

    enum TokenFetchErrorCode {

        user_cancelled("User cancelled"),//$NON-NLS-1$
        nodata("No data in redirection"),//$NON-NLS-1$
        unauthorized_client("OAuth Client is Invalidated"),//$NON-NLS-1$

        invalid_client(
                "Invalid Client ID (or) client Credentials did not match"),//$NON-NLS-1$

        invalid_redirect_uri(
                "Invalid Redirect Url configured... contact IAM TEAM"),//$NON-NLS-1$

        invalid_client_secret("Client Secret did not match"),//$NON-NLS-1$
        invalid_code("Code Expired (or) Invalid Refresh Token"),//$NON-NLS-1$
        /**
         * Shares invalid_code's text, so both names give the same description; invalid_scope and
         * INVALID_OAUTHSCOPE pair up the same way.
         */
        INVALID_OAUTHTOKEN("Code Expired (or) Invalid Refresh Token"),//$NON-NLS-1$

        access_denied("Multiple requests failed with same refreshtoken.. "),//$NON-NLS-1$

        invalid_scope("invalid_scope"),
        INVALID_OAUTHSCOPE("invalid_scope"),

        general_error("NON OAuth Error.. Please Check logs");//$NON-NLS-1$

        String description = null;

        TokenFetchErrorCode(String description) {
            this.description = description;
        }

        public String getName() {
            return name();
        }

        public String getDescription() {
            return description;
        }

        /**
         * Compares errorCode with each constant name in declaration order, ignoring case, so
         * "INVALID_CODE" and "invalid_code" both give invalid_code's text; null or an unmatched
         * string such as "timeout" falls through to general_error's description.
         */
        public static String getErrorDescrption(String errorCode) {
            for (TokenFetchErrorCode error : values()) {
                if (error.getName().equalsIgnoreCase(errorCode)) {
                    return error.getDescription();
                }
            }
            return general_error.getDescription();
        }
    }
}
