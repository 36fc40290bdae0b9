/*
 * Static helpers over Android platform APIs. Many pick between the typed API 33 overloads and the
 * older untyped ones by checking Build.VERSION.SDK_INT, while others call newer APIs with no level
 * check. Several convert platform objects, such as encoder profiles, camera dynamic range profiles
 * and direct audio profiles, into the app's own types. getVolleyClient builds a process-wide HTTP
 * client once and refreshes the shared User-agent header on each call that has a context.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.graphics.text.LineBreakConfig;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraExtensionCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioProfile;
import android.media.EncoderProfiles;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.text.BoringLayout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;
import android.view.inputmethod.InputMethodManager;
import android.window.OnBackInvokedDispatcher;

import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.zoho.accounts.zohoaccounts.UserProfile;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;

public abstract class PlatformCompat {
    public static final boolean isStaticFallbackLineSpacing(StaticLayout staticLayout) {
        return staticLayout.isFallbackLineSpacingEnabled();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    /**
     * A null callback is ignored, and nothing is registered when the component has no dispatcher;
     * otherwise the callback is added at priority 1000000.
     */
    public static final void registerBackCallback(final BackInvokedOwner component, final BackCallback callback) {
        if (callback == null) {
            return;
        }
        OnBackInvokedDispatcher findOnBackInvokedDispatcher = component.findOnBackInvokedDispatcher();
        if (findOnBackInvokedDispatcher != null) {
            findOnBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
        }
    }

    /**
     * Mirrors registerBackCallback, so passing the same callback removes what it registered; a
     * null callback or a missing dispatcher is ignored.
     */
    public static final void unregisterBackCallback(final BackInvokedOwner component, final BackCallback callback) {
        if (callback == null) {
            return;
        }
        OnBackInvokedDispatcher findOnBackInvokedDispatcher = component.findOnBackInvokedDispatcher();
        if (findOnBackInvokedDispatcher != null) {
            findOnBackInvokedDispatcher.unregisterOnBackInvokedCallback(callback);
        }
    }

    public static final void readListCompat(final Parcel parcel, final ArrayList list, final ClassLoader loader, Class clazz) {
        // API 33 and above uses the typed overload with the caller's loader and class; earlier
        // levels ignore both and read with the class loader of SourceItem2.
        if (Build.VERSION.SDK_INT >= 33) {
            parcel.readList(list, loader, clazz);
        } else {
            parcel.readList(list, SourceItem2.class.getClassLoader());
        }
    }

    public static final void setDynamicRangeProfile(final OutputConfiguration configuration, final long n) {
        configuration.setDynamicRangeProfile(n);
    }

    /**
     * The same rectangle, converted from animationValue, serves as both the editor bounds and the
     * handwriting bounds.
     */
    public static final void setEditorBoundsInfo(final CursorAnchorInfo.Builder builder, final AnimationValue animationValue) {
        builder.setEditorBoundsInfo(new EditorBoundsInfo.Builder().setEditorBounds(ColorUtils.toRect(animationValue)).setHandwritingBounds(ColorUtils.toRect(animationValue)).build());
    }

    /**
     * Builds exactly the same info as setEditorBoundsInfo.
     */
    public static final void setEditorBoundsInfoCopy(final CursorAnchorInfo.Builder builder, final AnimationValue animationValue) {
        builder.setEditorBoundsInfo(new EditorBoundsInfo.Builder().setEditorBounds(ColorUtils.toRect(animationValue)).setHandwritingBounds(ColorUtils.toRect(animationValue)).build());
    }

    public static void setExcludedFromSurfaces(ShortcutInfo.Builder builder) {
        // Passes 0 as the set of excluded surfaces.
        builder.setExcludedFromSurfaces(0);
    }

    public static final void setLineBreakConfig(final StaticLayout.Builder builder, final int n, final int n2) {
        builder.setLineBreakConfig(new LineBreakConfig.Builder().setLineBreakStyle(n).setLineBreakWordStyle(n2).build());
    }

    public static final void setMirrorMode(final OutputConfiguration configuration, final int n) {
        configuration.setMirrorMode(n);
    }

    public static final void setStreamUseCase(final OutputConfiguration configuration, final long n) {
        configuration.setStreamUseCase(n);
    }

    public static void startStylusHandwriting(InputMethodManager inputMethodManager, View view) {
        inputMethodManager.startStylusHandwriting(view);
    }

    public static final Parcelable getParcelableChecked(final Bundle bundle, final String s, final Class clazz) {
        Parcelable parcelable;
        // API 33 and above passes the expected class; earlier levels use the untyped lookup, which
        // does no class check.
        if (Build.VERSION.SDK_INT >= 33) {
            parcelable = (Parcelable) bundle.getParcelable(s, clazz);
        } else {
            parcelable = bundle.getParcelable(s);
        }
        final Parcelable detail = parcelable;
        // A missing value is logged as an error and null is returned rather than an exception
        // thrown.
        if (detail != null) {
            return detail;
        }
        Logger8.error("Required value was null.");
        return null;
    }

    public static final int queryIntFeature(final Context context, final int n) {
        // The cast narrows getFeatureValue's result to int.
        int featureValue = (int) StringFormatter.getFeatureValue(context, 1, n);
        return featureValue;
    }

    public static final String formatBitrate(final int n) {
        // Locale.US keeps '.' as the decimal separator whatever the device locale, and "#.##"
        // keeps at most two decimals and drops trailing zeros.
        final DecimalFormat decimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        float n2 = n / 1000.0f;
        // Any positive n takes the branch on n / 1000 with " Mbps", so 2500 gives "2.5 Mbps" and
        // 3000 gives "3 Mbps"; zero or negative n is printed whole with " Kbps", as in "0 Kbps".
        if (n2 > 0) {
            return decimalFormat.format(n2) + " Mbps";
        }
        return decimalFormat.format(n) + " Kbps";
    }

    public static RecorderProfiles toEncoderProfiles(final EncoderProfiles encoderProfiles) {
        final int defaultDurationSeconds = encoderProfiles.getDefaultDurationSeconds();
        final int recommendedFileFormat = encoderProfiles.getRecommendedFileFormat();
        final List<EncoderProfiles.AudioProfile> audioProfiles = encoderProfiles.getAudioProfiles();
        List<AudioProfile2> collection = new ArrayList<AudioProfile2>();
        // Each audio profile is copied field by field, keeping the platform list's order.
        for (final EncoderProfiles.AudioProfile audioProfile : audioProfiles) {
            int codec = audioProfile.getCodec();
            String mediaType = audioProfile.getMediaType();
            int bitrate = audioProfile.getBitrate();
            int sampleRate = audioProfile.getSampleRate();
            int channels = audioProfile.getChannels();
            int profile = audioProfile.getProfile();
            AudioProfile2 audioProfile2 = new AudioProfile2(codec, mediaType, bitrate, sampleRate, channels, profile);
            collection.add(audioProfile2);
        }
        List<AudioProfile2> collection2 = collection;
        final List<EncoderProfiles.VideoProfile> videoProfiles = encoderProfiles.getVideoProfiles();
        List<VideoProfile2> collection3 = new ArrayList<VideoProfile2>();
        // Video profiles are copied the same way, also carrying bit depth, chroma subsampling and
        // HDR format.
        for (final EncoderProfiles.VideoProfile videoProfile : videoProfiles) {
            int codec = videoProfile.getCodec();
            String mediaType = videoProfile.getMediaType();
            int bitrate = videoProfile.getBitrate();
            int frameRate = videoProfile.getFrameRate();
            int width = videoProfile.getWidth();
            int height = videoProfile.getHeight();
            int profile = videoProfile.getProfile();
            int bitDepth = videoProfile.getBitDepth();
            int chromaSubsampling = videoProfile.getChromaSubsampling();
            int hdrFormat = videoProfile.getHdrFormat();
            VideoProfile2 videoProfile2 = new VideoProfile2(codec, mediaType, bitrate, frameRate, width, height, profile, bitDepth, chromaSubsampling, hdrFormat);
            collection3.add(videoProfile2);
        }
        return RecorderProfiles.create(defaultDurationSeconds, recommendedFileFormat, collection2, collection3);
    }

    public static DynamicRangesCompat toDynamicRangesCompat(final ConfigContract configContract) {
        final int sdkInt = Build.VERSION.SDK_INT;
        DynamicRangesCompat dynamicRangesCompat = null;
        // Below API 33, or when the camera reports no dynamic range profiles, the result is
        // NoDynamicRanges.INSTANCE.
        if (sdkInt >= 33) {
            final CameraCharacteristics.Key<DynamicRangeProfiles> availableDynamicRangeProfiles = CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES;
            final DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) ((CameraCharacteristicsReader) configContract).getCharacteristic(availableDynamicRangeProfiles);
            if (dynamicRangeProfiles != null) {
                if (sdkInt < 33) {
                    ErrorLogger.log(StringFormatter.formatWithVersion(sdkInt, "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher. is not supported on API ", " (requires API 33)"));
                    return null;
                }
                Object companion = DynamicRangesCompat.Companion;
                // The platform profiles are wrapped in a CameraDynamicRangeProfiles holder, which
                // DynamicRangesCompat then takes.
                CameraDynamicRangeProfiles cameraDynamicRangeProfiles = new CameraDynamicRangeProfiles();
                cameraDynamicRangeProfiles.dynamicRangeProfiles = dynamicRangeProfiles;
                dynamicRangesCompat = new DynamicRangesCompat(cameraDynamicRangeProfiles);
            }
        }
        if (dynamicRangesCompat == null) {
            return NoDynamicRanges.INSTANCE;
        }
        return dynamicRangesCompat;
    }

    public static final ArrayList getConsoleLogs(final Bundle bundle) {
        // The class loader is set first so that ConsoleLog entries under "CONSOLE_LOGS" can be
        // unmarshalled; API 33 and above also checks their class.
        bundle.setClassLoader(ConsoleLog.class.getClassLoader());
        if (Build.VERSION.SDK_INT >= 33) {
            return bundle.getParcelableArrayList("CONSOLE_LOGS", ConsoleLog.class);
        }
        return bundle.getParcelableArrayList("CONSOLE_LOGS");
    }

    /**
     * This method and getCaptureResultKeys hand back the platform's key set for extension n
     * unchanged.
     */
    public static final Set getCaptureRequestKeys(final CameraExtensionCharacteristics characteristics, final int n) {
        final Set<CaptureRequest.Key> availableCaptureRequestKeys = characteristics.getAvailableCaptureRequestKeys(n);
        return availableCaptureRequestKeys;
    }

    public static final Set getCaptureResultKeys(final CameraExtensionCharacteristics characteristics, final int n) {
        final Set<CaptureResult.Key> availableCaptureResultKeys = characteristics.getAvailableCaptureResultKeys(n);
        return availableCaptureResultKeys;
    }

    /**
     * Groups the device's direct playback profiles for the given attributes into a map from format
     * to the union of their channel masks, then turns each map entry into a DirectProfile.
     */
    public static DirectAudioProfiles getDirectAudioProfiles(final AudioManager audioManager, final AttributesHolder attributesHolder) {
        final List<AudioProfile> directProfilesForAttributes = audioManager.getDirectProfilesForAttributes(attributesHolder.getAttributes());
        final Object defaultValue = DirectAudioProfiles.defaultValue;
        final HashMap<Integer, HashSet> hashMap = new HashMap<Integer, HashSet>();
        List list = DurationFactory.toIntList(12);
        // Format 2 is always present, seeded with the masks from DurationFactory.toIntList(12),
        // even when no profile reports it.
        hashMap.put(2, new HashSet(list));
        int i = 0;
        final int size = directProfilesForAttributes.size();
        while (i < size) {
            final AudioProfile audioProfile = directProfilesForAttributes.get(i);
            // Profiles with encapsulation type 1 are skipped, and only formats accepted by
            // LogTags.isSupportedFormat or keyed in supportedFormats are kept.
            if (audioProfile.getEncapsulationType() != 1) {
                final int format = audioProfile.getFormat();
                if (LogTags.isSupportedFormat(format) || DirectAudioProfiles.supportedFormats.containsKey(format)) {
                    // A format seen again merges its masks into the existing set, so duplicates
                    // collapse: masks [1, 2] followed by [2, 3] leave the set {1, 2, 3}.
                    if (hashMap.containsKey(format)) {
                        final HashSet set = hashMap.get(format);
                        final List list2 = DurationFactory.toIntList(audioProfile.getChannelMasks());
                        set.addAll(list2);
                    } else {
                        final Integer value = format;
                        final List list3 = DurationFactory.toIntList(audioProfile.getChannelMasks());
                        hashMap.put(value, new HashSet(list3));
                    }
                }
            }
            ++i;
        }
        final ListBuilder builder = ImmutableList.builder();
        // Entry order follows HashMap iteration, so the resulting list is not ordered like the
        // platform profiles.
        for (final Map.Entry<Integer, HashSet> entry : hashMap.entrySet()) {
            final Object defaultValue2 = DirectProfile.defaultValue;
            final int intValue = entry.getKey();
            final HashSet supportedChannelCounts = entry.getValue();
            builder.add(new DirectProfile(intValue, supportedChannelCounts));
        }
        final SingletonImmutableList build = builder.build();
        return new DirectAudioProfiles(build);
    }

    public static AudioDeviceInfo getAudioDeviceForAttributes(final AudioManager audioManager, final AttributesHolder attributesHolder) {
        final List<AudioDeviceInfo> audioDevicesForAttributes = audioManager.getAudioDevicesForAttributes(attributesHolder.getAttributes());
        // Takes the first device the platform lists for these attributes, or null when it lists
        // none.
        return audioDevicesForAttributes.isEmpty() ? null : audioDevicesForAttributes.get(0);
    }

    public static final DeviceType getDeviceType(Context context) {
        // UI mode type 4 returns TV before screen size is looked at; after that, screen size
        // values 3 and 4 under the 0xF mask give TABLET and every other value gives PHONE.
        if (((UiModeManager) context.getSystemService("uimode")).getCurrentModeType() == 4) {
            return DeviceType.TV;
        }
        switch (context.getResources().getConfiguration().screenLayout & 0xF) {
            case 3:
                return DeviceType.TABLET;
            case 4:
                return DeviceType.TABLET;
            default:
                return DeviceType.PHONE;
        }
    }

    public static final Display getDefaultDisplay2(final Activity baseContext) {
        // API 30 and above asks the activity for its display; earlier levels go through the window
        // manager's default display.
        if (Build.VERSION.SDK_INT >= 30) {
            return baseContext.getDisplay();
        }
        final Object systemService = baseContext.getSystemService("window");
        return ((WindowManager) systemService).getDefaultDisplay();
    }

    /**
     * Creates the shared HttpClient on the first call and returns that same instance on every
     * call; whenever a context is given it also rebuilds the static User-agent header used by all
     * holders of the client.
     */
    public static HttpClient getVolleyClient(Context context) {
        if (HttpClient.instance == null) {
            HttpClient client = new HttpClient();
            client.defaultOptions = HttpClient.createDefaults();
            client.mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
            client.defaultOptions = HttpClient.createDefaults();
            HurlStack hurlStack;
            try {
                hurlStack = new HurlStack();
            } catch (Exception ex) {
                hurlStack = new HurlStack();
            }
            // The request queue is made only on the creating call, so if that first call passes a
            // null context this method never sets the queue.
            if (context != null) {
                client.requestQueue = Volley.newRequestQueue(context, (HttpStack) hurlStack);
            }
            HttpClient.instance = client;
        }
        if (context != null) {
            final HashMap<String, String> headers = new HashMap<String, String>();
            final String packageName = context.getPackageName();
            String model = "";
            String appVersion = "";
            String localeTag;
            // If the package lookup throws, appVersion and localeTag both stay empty; otherwise
            // appVersion reads like "2.1 (21)" and localeTag like "en-US".
            try {
                final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                appVersion = packageInfo.versionName + " (" + packageInfo.versionCode + ")";
                localeTag = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
            } catch (Exception ex) {
                localeTag = "";
            }
            // The session helper is initialized before the current user is read; the session part
            // becomes "SSO/" or "GUEST/" followed by the user's zuid, or "NONE" with no signed-in
            // user.
            SsoLoginManager.sessionHelper.initialize(context);
            final UserProfile currentUser = SsoLoginManager.currentUser;
            String sessionInfo;
            if (currentUser != null) {
                sessionInfo = new StringBuilder().append(currentUser.isSsoAccount ? "SSO" : "GUEST").append('/').append(currentUser.zuid).toString();
            } else {
                sessionInfo = "NONE";
            }
            String manufacturer;
            // Manufacturer and model are URL-encoded so spaces and symbols stay header-safe; API
            // 33 and above uses the Charset overload, older levels the single-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                manufacturer = URLEncoder.encode(Build.MANUFACTURER, Charset.defaultCharset());
                model = URLEncoder.encode(Build.MODEL, Charset.defaultCharset());
            } else {
                manufacturer = URLEncoder.encode(Build.MANUFACTURER);
                model = URLEncoder.encode(Build.MODEL);
            }
            String format = String.format("Z_IAMSDK/%s (SSO) %s/%s Android/%s (%s; %s; %s) (%s)", "6.4.7-beta2", packageName, appVersion, Build.VERSION.SDK_INT, manufacturer, model, localeTag, sessionInfo);
            // Each call replaces HttpClient.headers with a fresh map holding only this User-agent
            // entry.
            headers.put("User-agent", format);
            HttpClient.headers = headers;
        }
        return HttpClient.instance;
    }

    public static int getPickImagesMaxLimit() {
        // The limit API is used from API 33, or on API 30 and above when extension level 2 or
        // higher is present; on any other device the caller gets Integer.MAX_VALUE.
        if (Build.VERSION.SDK_INT >= 33 || (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(30) >= 2)) {
            return MediaStore.getPickImagesMaxLimit();
        }
        return Integer.MAX_VALUE;
    }

    public static PackageInfo getPackageInfo2(final PackageManager packageManager, final Context context) throws PackageManager.NameNotFoundException {
        // Uses the API 33 PackageInfoFlags overload with no flags set.
        return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }

    public static PackageInfo getPackageInfoSafe(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                return getPackageInfo2(packageManager, context);
            }
            return packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Calls the typed API 33 overload with no SDK check.
     */
    public static Object getParcelableValue(final Bundle bundle, String s, final Class clazz) {
        return bundle.getParcelable(s, clazz);
    }

    /**
     * Like getParcelableValue, calls the typed API 33 overload directly.
     */
    public static ArrayList getParcelableArrayList(final Bundle bundle, String s, final Class clazz) {
        return bundle.getParcelableArrayList(s, clazz);
    }

    public static ArrayList getCustomContentActions(final Intent intent) {
        // Reads the custom content action bundles with the typed API 33 overload, checked against
        // Bundle.
        ArrayList parcelableArrayList = intent.getParcelableArrayListExtra("androidx.browser.customtabs.extra.CUSTOM_CONTENT_ACTIONS", Bundle.class);
        return parcelableArrayList;
    }

    public static final Object getParcelableExtraCompat(final Intent intent, final String s, final Class clazz) {
        // API 33 and above passes the expected class; earlier levels use the untyped extra lookup,
        // which does no class check.
        if (Build.VERSION.SDK_INT >= 33) {
            Object parcelableExtra = intent.getParcelableExtra(s, clazz);
            return parcelableExtra;
        }
        Object parcelableExtra2 = intent.getParcelableExtra(s);
        return parcelableExtra2;
    }

    public static final Object getRecordingResult(final Bundle bundle) {
        // Same split for the "Recording result" entry, checked against RecordingResult on API 33
        // and above.
        if (Build.VERSION.SDK_INT >= 33) {
            return bundle.getParcelable("Recording result", RecordingResult.class);
        }
        return bundle.getParcelable("Recording result");
    }

    public static Object getNetworkExtra(final Intent intent) {
        // Reads the network extra with the typed overload and no SDK check.
        return intent.getParcelableExtra("androidx.browser.customtabs.extra.NETWORK", Network.class);
    }

    public static final DynamicRange getRecommendedTenBitProfile(final ConfigContract configContract) {
        final CameraCharacteristics.Key<Long> recommendedTenBitDynamicRangeProfile = CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE;
        final Long long1 = (Long) ((CameraCharacteristicsReader) configContract).getCharacteristic(recommendedTenBitDynamicRangeProfile);
        // The recommended ten-bit profile value is looked up in DynamicRangeRegistry; a camera
        // reporting none yields null.
        if (long1 != null) {
            return (DynamicRange) DynamicRangeRegistry.registry.get(long1);
        }
        return null;
    }

    public static String getNodeUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static final BoringLayout.Metrics isBoring(final CharSequence charSequence, final TextPaint textPaint, final TextDirectionHeuristic textDirectionHeuristic) {
        // Passes true for fallback line spacing and null for the metrics object to reuse.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static final boolean isDarkMode(Context context) {
        // Masks uiMode with 0x30 and compares the result with 32, the platform's night-yes value,
        // so night-no and undefined both read as false.
        return (context.getResources().getConfiguration().uiMode & 0x30) == 32;
    }

    public static final boolean isBoringFallbackLineSpacing(final BoringLayout boringLayout) {
        return boringLayout.isFallbackLineSpacingEnabled();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
