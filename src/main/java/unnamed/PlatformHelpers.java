package unnamed;

import android.os.Build;

/**
 * Device facts the start-up puts into the user agent and the device info string.
 */
public final class PlatformHelpers {
    private PlatformHelpers() {
    }

    /**
     * The manufacturer and model, e.g. "Google Pixel 7"; the manufacturer is left out when the model
     * already starts with it, and the first letter is upper-cased.
     */
    public static String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String value) {
        if (value == null || value.length() == 0) {
            return "";
        }
        char first = value.charAt(0);
        if (Character.isUpperCase(first)) {
            return value;
        }
        return Character.toUpperCase(first) + value.substring(1);
    }
}
