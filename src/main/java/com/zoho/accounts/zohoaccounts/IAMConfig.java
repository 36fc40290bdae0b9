package com.zoho.accounts.zohoaccounts;

/**
 * The SDK's settings, given by the app through IAMOAuth2SDK.init: the OAuth client id, the app's
 * name, the accounts server's base URL, the redirect URL and the scopes asked at sign-in.
 */
public class IAMConfig {

    private static final IAMConfig instance = new IAMConfig();

    String cid;
    String appName;
    String baseUrl;
    private String redirectUrl;
    String initialScopes;
    int chromeTabColor = -1;
    boolean migratedFromV2;
    boolean cnSetup;

    public static IAMConfig getInstance() {
        return instance;
    }

    public String getCid() {
        return cid;
    }

    public String getAppName() {
        return appName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getInitialScopes() {
        return initialScopes;
    }

    public int getChromeTabColor() {
        return chromeTabColor;
    }

    /**
     * Sets the options the app chooses before init.
     */
    public static class Builder {
        private static final Builder BUILDER = new Builder();

        public static Builder getBuilder() {
            return BUILDER;
        }

        public Builder isMigratedFromV2(boolean migrated) {
            instance.migratedFromV2 = migrated;
            return this;
        }

        public Builder setIsCNSetup(boolean isCNSetup) {
            instance.cnSetup = isCNSetup;
            return this;
        }
    }
}
