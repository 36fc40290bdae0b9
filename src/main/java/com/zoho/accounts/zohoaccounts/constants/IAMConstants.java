/*
 * Shared string constants for the accounts client: crypto identifiers, cookie, header, JSON field,
 * preference and request parameter names, and intent extra keys.
 */
package com.zoho.accounts.zohoaccounts.constants;

public class IAMConstants {

    public static final String CRYPTO_PROVIDER = "BC";
    public static final String CRYPTO_ALGORITHM = "RSA";
    /**
     * Evaluates to "RSA/ECB/PKCS1Padding", the Cipher transformation form, so changing
     * CRYPTO_ALGORITHM also changes this value.
     */
    public static final String CIPHER_SUITE = CRYPTO_ALGORITHM + "/ECB/PKCS1Padding";

    public static final String ENCODING_UTF8 = "UTF-8";

    public static final String GTHASH_COOKIE_NAME = "gt_hash";
    public static final String CSEC_COOKIE_NAME = "gt_sec";
    /**
     * The trailing space separates the scheme from the token when a token is appended to this
     * prefix.
     */
    public static final String OAUTH_PREFIX = "Zoho-oauthtoken ";
    public static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String KEY_CURRENT_ZUID = "cur_zuid";
    public static final String IAM_DEFAULT_SCOPES = "aaaserver.profile.read";
    /**
     * Two scopes joined by a comma in a single string.
     */
    public static final String PHOTO_UPDATE_SCOPE = "zohoprofile.userphoto.read,zohoprofile.userphoto.update";
    public static final String JSON_ACCESS_TOKEN = "access_token";
    public static final String JSON_REFERSH_TOKEN = "refresh_token";
    public static final String JSON_EXPIRES_IN = "expires_in";
    public static final String JSON_ERROR = "error";
    public static final String PREF_PRIVATEKEY = "privatekey";
    public static final String PREF_PUBLICKEY = "publickey";
    public static final String PREF_LOCATION = "location";
    public static final String PARAM_CODE = "code";
    public static final String PARAM_ACCOUNTS_SERVER = "accounts-server";
    /**
     * Regex for exactly seven digits, one space, then the fixed message text; the group captures
     * only the text, not the digits, and the unescaped dot matches any character.
     */
    public static final String SMSREGX = "\\d{7} (is your Zoho Verification Code.)";
    public static final String KEY_LOCATION_META = "X-Location-Meta";

    public static final String EXTRA_URL_FOR = "com.zoho.accounts.url_for";
    public static final String EXTRA_URL = "com.zoho.accounts.url";
    public static final String EXTRA_COLOR = "com.zoho.accounts.color";
    public static final String EXTRAS_PARAMS = "params";
}
