package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

/**
 * Country entry with an ISO-style code, a display name and a dial code, used to look up a bundled
 * flag drawable.
 */
public final class CountryFlagInfo {
    public final String countryCode;
    public final String countryName;
    public final String dialCode;

    public CountryFlagInfo(String countryCode, String countryName, String dialCode) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.dialCode = dialCode;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getDialCode() {
        return this.dialCode;
    }

    public final int getFlagResourceId(Context context) {
        // For code "US" this yields "country_flag_us". It lowercases with the root locale, so
        // the device locale does not change letters.
        String resourceName = String.format("country_flag_%s", Arrays.copyOf(new Object[]{this.countryCode.toLowerCase(Locale.ROOT)}, 1));
        // getIdentifier returns 0 when no drawable has that name, so callers must treat 0 as
        // having no flag.
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }
}
