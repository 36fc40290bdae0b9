package com.zoho.accounts.zohoaccounts.constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The places root detection looks at: directories an su binary is installed in on rooted
 * devices, and system mount points that are read-only on an unmodified device.
 */
public final class DeviceRestrictionConstants {

    private DeviceRestrictionConstants() {
    }

    /**
     * A new, modifiable list each call.
     */
    public static List<String> getSuPaths() {
        return new ArrayList<>(Arrays.asList("/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/",
                "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
                "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"));
    }

    public static String[] getReadOnlySystemPaths() {
        return new String[]{"/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};
    }
}
