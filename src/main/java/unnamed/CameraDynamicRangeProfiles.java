/*
 * Wraps a camera DynamicRangeProfiles object and answers DynamicRangeSupport queries. It converts
 * the camera API's long profile flags into DynamicRange values through DynamicRangeRegistry,
 * keeping the order of the flags and dropping any flag it does not recognise. The instance methods
 * all cast dynamicRangeProfiles, so that field must hold a DynamicRangeProfiles before they are
 * called. A separate static helper builds a user-agent string from the app package, locale and
 * device details.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

public final class CameraDynamicRangeProfiles implements DynamicRangeSupport {
    public Object dynamicRangeProfiles;

    /**
     * Assembles the string from the SDK version and tag, package name, app version, Android SDK
     * level, URL-encoded manufacturer and model, and the language-country locale.
     */
    public static String buildUserAgent(Context context) {
        context.getClass();
        String packageName = context.getPackageName();
        packageName.getClass();
        String versionCode = "";
        String lang = "";

        // If the package lookup fails, lang is reset to empty. versionCode stays empty unless it
        // was already assigned.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            packageInfo.getClass();

            versionCode = packageInfo.versionName + " (" + packageInfo.versionCode + ")";
            lang = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        } catch (Exception e) {
            // Language stays empty when the package info cannot be read
            lang = "";
        }

        // The version constant has no dash, so the split branch below is skipped and sdkTag stays
        // empty. A value such as "3.0.0-beta" would give sdkVersion "3.0.0" and sdkTag "beta".
        String version = "3.0.0";
        String sdkTag = "";
        String sdkVersion = version;

        if (StringUtils.contains(version, "-", false)) {
            List<String> parts = new Logger5("-").split(0, version);
            Collection<String> trimmedParts = EmptyList.INSTANCE;
            // Drop trailing empty parts
            if (!parts.isEmpty()) {
                ListIterator<String> it = parts.listIterator(parts.size());
                for (; it.hasPrevious(); ) {
                    if (((String) it.previous()).length() != 0) {
                        trimmedParts = ListUtils3.take(parts, it.nextIndex() + 1);
                        break;
                    }
                }
            }
            String[] parts2 = trimmedParts.toArray(new String[0]);
            sdkTag = parts2[1];
            sdkVersion = parts2[0];
        }

        String manufacturer;
        String model;

        // The URLEncoder.encode overload that takes a Charset exists from API 33. Older levels use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            Charset cs = Charset.defaultCharset();
            cs.getClass();
            manufacturer = URLEncoder.encode(Build.MANUFACTURER, cs);
            manufacturer.getClass();

            cs = Charset.defaultCharset();
            cs.getClass();
            model = URLEncoder.encode(Build.MODEL, cs);
            model.getClass();
        } else {
            manufacturer = URLEncoder.encode(Build.MANUFACTURER);
            manufacturer.getClass();
            model = URLEncoder.encode(Build.MODEL);
            model.getClass();
        }

        String format = "Z_IAMSDK/%s (%s; ZIAMCrypt) %s/%s Android/%s (%s; %s; %s)";
        Object[] args = new Object[]{sdkVersion, sdkTag, packageName, versionCode, Build.VERSION.SDK_INT, manufacturer, model, lang};
        return String.format(format, Arrays.copyOf(args, args.length));
    }


    /**
     * An empty input returns the shared EmptySet. Otherwise each flag is looked up in PROFILE_MAP.
     * Unknown flags are skipped after a warn-level check, and the result is an unmodifiable view
     * over a LinkedHashSet, so the input order is kept.
     */
    public static Set toDynamicRanges(Set profileFlags) {
        if (profileFlags.isEmpty()) {
            return EmptySet.INSTANCE;
        } else {
            Set set = new LinkedHashSet();

            for (Object element : (Iterable<Number>) profileFlags) {
                long profileFlag = ((Number) element).longValue();

                DynamicRange dynamicRange =
                        (DynamicRange) DynamicRangeRegistry.PROFILE_MAP.get(profileFlag);

                if (dynamicRange == null) MediaUtils2.isWarnEnabled();

                if (dynamicRange != null) {
                    set.add(dynamicRange);
                }
            }

            Set unmodifiable = Collections.unmodifiableSet(set);
            unmodifiable.getClass();
            return unmodifiable;
        }
    }


    @Override
    public Set getSupportedProfiles2() {
        // The getClass call throws a NullPointerException if the platform returns null, before any
        // conversion happens.
        Set supportedProfiles = ((DynamicRangeProfiles) this.dynamicRangeProfiles).getSupportedProfiles();
        supportedProfiles.getClass();
        return CameraDynamicRangeProfiles.toDynamicRanges(supportedProfiles);
    }

    @Override
    public DynamicRangeProfiles getProfiles() {
        return (DynamicRangeProfiles) this.dynamicRangeProfiles;
    }

    @Override
    public Set getProfileConstraints(DynamicRange dynamicRange) {
        // A null flag means the range has no profile in these profiles. The error helper is then
        // called, and the null return is reached only if that helper returns.
        Long flag = DynamicRangeRegistry.toProfile(dynamicRange, (DynamicRangeProfiles) this.dynamicRangeProfiles);
        if (flag != null) {
            Set profileCaptureRequestConstraints = ((DynamicRangeProfiles) this.dynamicRangeProfiles).getProfileCaptureRequestConstraints(flag);
            profileCaptureRequestConstraints.getClass();
            return CameraDynamicRangeProfiles.toDynamicRanges(profileCaptureRequestConstraints);
        } else {
            InsetsMarginHelper.throwIllegalArgumentWithValue(dynamicRange, "DynamicRange is not supported: ");
            return null;
        }
    }
}
