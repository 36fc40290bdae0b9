/*
 * An immutable value type for an accounts data center: a base URL, a display-name string resource,
 * a country code and an optional display name used by OneAuth. GLOBAL, CHINA and UAE are
 * predefined instances. equals compares all four fields and hashCode combines the same four
 * fields, so two instances built with equal values are interchangeable as map keys.
 */
package com.zoho.accounts.zohoaccounts;

import java.util.Arrays;
import java.util.Objects;

public final class DataCenter {

    public static final DataCenter GLOBAL = new DataCenter("https://accounts.zoho.com",R.string.common_sso_dc_display_name_global, CountryCode.COM,null);
    public static final DataCenter CHINA = new DataCenter("https://accounts.zoho.com.cn",R.string.common_sso_dc_display_name_china, CountryCode.CN,null);
    public static final DataCenter UAE = new DataCenter("https://accounts.zoho.ae",R.string.common_sso_dc_display_name_uae, CountryCode.UAE,null);

   public final  String url;
    public final int displayNameResId;
    public final CountryCode countryCode;
    public final String displayNameStringOneAuth;

    static {
        Arrays.asList(GLOBAL, CHINA, UAE);
    }

    public DataCenter(String url, int displayNameResId, CountryCode countryCode, String displayNameStringOneAuth) {
        this.url = url;
        this.displayNameResId = displayNameResId;
        this.countryCode = countryCode;
        this.displayNameStringOneAuth = displayNameStringOneAuth;
    }

    @Override
    public final int hashCode() {
        // The standard 31-multiplier combination, applied in the order url, displayNameResId,
        // countryCode, displayNameStringOneAuth. A null OneAuth name contributes 0.
        int result = this.url.hashCode() * 31;
        int withResId = (result + displayNameResId) * 31;
        int withCountry = (countryCode.hashCode() + withResId) * 31;
        String oneAuthName = this.displayNameStringOneAuth;
        return withCountry + (oneAuthName == null ? 0 : oneAuthName.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("ZIAMDC(url=").append(url).append(", displayNameResId=").append(displayNameResId)
                .append(", countryCode=").append(countryCode).append(", displayNameStringOneAuth=").append(displayNameStringOneAuth).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataCenter)) {
            return false;
        }
        DataCenter other = (DataCenter) o;
        if (!Objects.equals(url, other.url)) {
            return false;
        }
        if (displayNameResId != other.displayNameResId) {
            return false;
        }
        // countryCode is compared by reference, while hashCode uses countryCode.hashCode().
        if (countryCode != other.countryCode) {
            return false;
        }
        if (!Objects.equals(displayNameStringOneAuth, other.displayNameStringOneAuth)) {
            return false;
        }
        return true;
    }
}
