/*
 * Helpers for the accounts SDK: root detection and the user's approval of rooted devices, a
 * short-lived MDM token, request headers, mapping exceptions and messages to AuthError, signing
 * checks against the OneAuth app, and token and privacy-policy state. The root check and the
 * rooted-device alert share the "rooted_device_access_approved" preference. The alert's Continue
 * button sets it, and once it is set isRootedDevice returns false. getHeaders builds on
 * getCommonHeaders, which reads getMdmToken and the device id. Several methods store a throwable
 * or description on a shared AuthError constant, so a later call overwrites what an earlier caller
 * saw.
 */
package com.zoho.accounts.zohoaccounts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Looper;

import androidx.fragment.app.t;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthConfig;
import unnamed.AuthError;
import unnamed.AuthToken;
import unnamed.ChildViews;
import unnamed.DeviceStore;
import unnamed.DialogClickListener;
import unnamed.DiffCallbackBase;
import unnamed.EmptyList;
import unnamed.HostActivity;
import unnamed.LogSettings;
import unnamed.Logger;
import unnamed.MountPaths;
import unnamed.PreferenceUtils;
import unnamed.StringListUtils;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.Startable3;

public abstract class AccountsHelper {

    /**
     * Returns true when any root indicator is found and the user has not yet approved running on a
     * rooted device. The checks run in order, and each is reached only if the ones before found
     * nothing: an su or magisk binary, debuggable or insecure build properties, a writable system
     * mount, a test-keys build tag, and last a non-blank result from "which su". Any hit jumps
     * straight to the approval check at the end.
     */
    public static boolean isRootedDevice(t activity) {
        if (!DiffCallbackBase.isBinaryPresent("su") && !DiffCallbackBase.isBinaryPresent("magisk")) {
            // Each key is matched with its bracketed value, as getprop prints lines like
            // "[ro.debuggable]: [1]". A line counts if it contains both the key and "[1]", or the
            // key and "[0]" for ro.secure.
            HashMap map = ChildViews.hashMapOf("ro.debuggable", "1", "ro.secure", "0");
            String[] props = DiffCallbackBase.runCommand("getprop");
            boolean hasDangerousProps = false;
            if (props != null) {
                for (String prop : props) {
                    for (String key : (Set<String>) map.keySet()) {
                        if (StringUtils.contains(prop, key, false)
                                && StringUtils.contains(prop, "[" + (String) map.get(key) + "]", false)) {
                            hasDangerousProps = true;
                        }
                    }
                }
            }
            if (!hasDangerousProps) {
                String[] mountLines = DiffCallbackBase.runCommand("mount");
                boolean hasWritableSystemPath = false;
                if (mountLines != null) {
                    for (String line : mountLines) {
                        List parts = StringListUtils.split(0, " ", line);
                        boolean empty = parts.isEmpty();
                        Collection emptyList = EmptyList.INSTANCE;
                        Collection trimmedParts;
                        // drop trailing empty entries
                        trimmed: {
                            if (!empty) {
                                ListIterator iterator = parts.listIterator(parts.size());
                                while (iterator.hasPrevious()) {
                                    if (((String) iterator.previous()).length() != 0) {
                                        trimmedParts = StringListUtils.takeThrough(iterator, 1, parts);
                                        break trimmed;
                                    }
                                }
                            }
                            trimmedParts = emptyList;
                        }
                        String[] fields = (String[]) trimmedParts.toArray(new String[0]);
                        // A mount line such as "/dev/block/x on /system type ext4 (rw,seclabel)"
                        // splits into at least six fields. Field 2 is the mount point ("/system")
                        // and field 5 is the option list ("(rw,seclabel)"). Shorter lines are
                        // skipped.
                        if (fields.length >= 6) {
                            String mountPoint = fields[2];
                            String options = fields[5];
                            String[] paths = MountPaths.SYSTEM_PATHS;
                            for (String path : paths) {
                                if (StringUtils2.areEqual(mountPoint, path, true)) {
                                    // Strips the parentheses, so "(rw,seclabel)" becomes
                                    // "rw,seclabel" and splits into "rw" and "seclabel". An "rw"
                                    // entry marks the system path as writable.
                                    options = StringUtils2.replace(StringUtils2.replace(options, "(", ""), ")", "");
                                    List optionList = StringListUtils.split(0, ",", options);
                                    Collection trimmedOptions;
                                    // drop trailing empty entries
                                    trimmedOpts: {
                                        if (!optionList.isEmpty()) {
                                            ListIterator iterator = optionList.listIterator(optionList.size());
                                            while (iterator.hasPrevious()) {
                                                if (((String) iterator.previous()).length() != 0) {
                                                    trimmedOptions = StringListUtils.takeThrough(iterator, 1, optionList);
                                                    break trimmedOpts;
                                                }
                                            }
                                        }
                                        trimmedOptions = emptyList;
                                    }
                                    String[] optionArray = (String[]) trimmedOptions.toArray(new String[0]);
                                    for (String option : optionArray) {
                                        if (StringUtils2.areEqual(option, "rw", true)) {
                                            hasWritableSystemPath = true;
                                            // This break leaves only the option loop. The
                                            // remaining paths and mount lines are still scanned,
                                            // but the flag stays true.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (!hasWritableSystemPath) {
                    String buildTags = Build.TAGS;
                    // A null Build.TAGS is treated like a release build and falls through to the
                    // "which su" probe.
                    if (buildTags == null || !StringUtils.contains(buildTags, "test-keys", false)) {
                        String[] whichSu = DiffCallbackBase.runCommand("which", "su");
                        // No output from "which su", or only blank lines, means no indicator was
                        // found, so the method returns false without reading the approval
                        // preference.
                        if (whichSu == null) {
                            return false;
                        }
                        boolean suFound = false;
                        for (String result : whichSu) {
                            if (!StringUtils.isBlank(result)) {
                                suFound = true;
                                break;
                            }
                        }
                        if (!suFound) {
                            return false;
                        }
                    }
                }
            }
        }
        // Reached only when an indicator was found. Approval is stored by showRootedDeviceAlert.
        return !PreferenceUtils.getPreferences(activity).getBoolean("rooted_device_access_approved", false);
    }

    /**
     * RSA-decrypts val with the app's key pair, first creating the pair when no "publickey"
     * preference exists. Any failure, including a failed decryption, yields null.
     */
    public static String getSecureValue(Context context, String val) {
        try {
            if (PreferenceUtils.getValue(context, "publickey") == null)
                CryptoUtil.generateKeyPairIfMissing(context);
            return CryptoUtil.decryptRsa(context, val);
        } catch (Exception e) {
            Logger logger = LogSettings.logger;
        }
        return null;
    }

    /**
     * Expects mdmCredentials as "accessKey:token:secret". A value with fewer than three
     * colon-separated parts throws on the array index, and the catch turns that into null.
     */
    public static String getMdmToken() {
        String mdmCredentials = AuthConfig.instance.mdmCredentials;
        if (mdmCredentials == null) return null;
        try {
            String[] split = mdmCredentials.split(":");
            String secret = split[2];
            String accessKey = split[0];
            String token = split[1];

            JSONObject obj = new JSONObject();
            // nbf and exp are epoch seconds 300 seconds either side of now, so the token is valid
            // for a ten-minute window. For example, at 1000 seconds nbf is 700 and exp is 1300.
            obj.put("nbf", (System.currentTimeMillis() / 1000) - 300);
            obj.put("exp", (System.currentTimeMillis() / 1000) + 300);

            // The claims JSON is AES-encrypted with the secret. Credentials "ak:tk:sk" give
            // "mdmtoken-ak:tk:" followed by the ciphertext.
            return "mdmtoken-" + accessKey + ":" + token + ":" + CryptoUtil.encryptAes(secret, obj.toString().getBytes());
        } catch (Exception e) {
            Logger logger = LogSettings.logger;
        }
        return null;
    }

    /**
     * Returns "" when the package lookup fails. Otherwise it returns whatever versionName the
     * package manager reports.
     */
    public static String getAppVersionName(Context c) {
        String versionName = "";
        try {
            PackageInfo pInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger logger = LogSettings.logger;
        }
        return versionName;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getAppVersionCode(Context context) {
        String packageName = context.getPackageName();
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger logger = LogSettings.logger;
        }
        return version;
    }

    /**
     * First looks for an AuthError whose name matches the exception message, ignoring case. A null
     * message matches nothing. Failing that, the exception's exact class picks the error, so
     * subclasses of JSONException and the others fall to general_error. The exception is attached
     * to the returned constant.
     */
    public static AuthError fromException(Exception ex) {
        for (AuthError e : AuthError.values()) {
            if (e.name().equalsIgnoreCase(ex.getMessage())) {
                e.setThrowable(ex);
                return e;
            }
        }
        AuthError error;
        if (ex.getClass().equals(JSONException.class)) {
            error = AuthError.invalid_json_response;
        } else if (ex.getClass().equals(NullPointerException.class)) {
            error = AuthError.null_pointer_exception;
        } else if (ex.getClass().equals(IllegalStateException.class)) {
            error = AuthError.illegal_State_Exception;
        } else {
            error = AuthError.general_error;
        }
        error.setThrowable(ex);
        return error;

    }

    /**
     * Matches the message against each error's name or description, ignoring case. An unmatched
     * message becomes general_error's description, which stays in place for later users of that
     * constant.
     */
    public static AuthError fromErrorMessage(String message) {
        for (AuthError e : AuthError.values()) {
            if (e.name().equalsIgnoreCase(message) || e.getDescription().equalsIgnoreCase(message)) {
                e.setThrowable(new Throwable(message));
                return e;
            }
        }
        AuthError.general_error.setDescription(message);
        return AuthError.general_error;
    }

    /**
     * X-MDM-Token is added only when a token could be built. X-Device-Id is always present and
     * falls back to "NOT_CONFIGURED" when no device id is available.
     */
    public static HashMap getCommonHeaders(Context context) {
        HashMap headers = new HashMap();
        String mdmToken = AccountsHelper.getMdmToken();
        if (mdmToken != null) {
            headers.put("X-MDM-Token", mdmToken);
        }
        String deviceId = DeviceIDHelper.getDeviceId(context);
        if (deviceId != null) {
            headers.put("X-Device-Id", deviceId);
        } else {
            headers.put("X-Device-Id", "NOT_CONFIGURED");
        }
        return headers;
    }

    /**
     * OAuth requests also carry the client id. Both OAuth requests and any request made from
     * within the OneAuth app itself get the migration flag.
     */
    public static HashMap getHeaders(Context context, boolean oauth) {
        HashMap headers = AccountsHelper.getCommonHeaders(context);
        if (oauth) {
            headers.put("X-Client-Id", AuthConfig.instance.clientId);
            headers.put("x_mobileapp_migrated_s2", "true");
        } else {
            Logger logger = LogSettings.logger;
            if (AccountsHelper.isOneAuthApp(context)) {
                headers.put("x_mobileapp_migrated_s2", "true");
            }
        }
        return headers;
    }

    /**
     * Stores s as the throwable on the shared no_user constant and returns that constant.
     */
    public static AuthError getNoUserError(String s) {
        AuthError.no_user.setThrowable(new Throwable(s));
        return AuthError.no_user;
    }

    public static boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        return mainLooper.isCurrentThread();
    }

    public static boolean isOneAuthApp(Context context) {
        String oneAuthPackageName = "com.zoho.accounts.oneauth";
        String packageName = context.getPackageName();
        return oneAuthPackageName.equals(packageName);
    }


    /**
     * From SDK 28, returns true if any current signer of OneAuth is a current signer of this app.
     * Failing that, it checks OneAuth's current signers against this app's signing-certificate
     * history, which covers a rotated key. Below SDK 28, both signature arrays must be equal
     * element by element. If either package is not found, the result is false.
     */
    public static boolean hasSameSignatureAsOneAuth(Context context) {
        boolean hasSameSignature = false;
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] packageSignatures;
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                PackageInfo oneAuthPackageInfo = pm.getPackageInfo("com.zoho.accounts.oneauth", PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = packageInfo.signingInfo;
                if (signingInfo == null || oneAuthPackageInfo.signingInfo == null)
                    return false;
                packageSignatures = signingInfo.getApkContentsSigners();
                signatures = oneAuthPackageInfo.signingInfo.getApkContentsSigners();
                Set<Signature> setAppSignature = new HashSet<Signature>(Arrays.asList(packageSignatures));
                for (Signature signature : signatures) {
                    if (setAppSignature.contains(signature)) {
                        hasSameSignature = true;
                        break;
                    }
                }
                if (hasSameSignature) {
                    return hasSameSignature;
                }
                packageSignatures = packageInfo.signingInfo.getSigningCertificateHistory();
                signatures = oneAuthPackageInfo.signingInfo.getApkContentsSigners();
                setAppSignature = new HashSet<Signature>(Arrays.asList(packageSignatures));
                for (Signature signature : signatures) {
                    if (setAppSignature.contains(signature)) {
                        hasSameSignature = true;
                        break;
                    }
                }
                return hasSameSignature;
            } else {
                packageSignatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                signatures = pm.getPackageInfo("com.zoho.accounts.oneauth", PackageManager.GET_SIGNATURES).signatures;
                // Arrays.equals depends on order, so the same signatures in a different order
                // count as different.
                return Arrays.equals(packageSignatures, signatures);

            }

        } catch (PackageManager.NameNotFoundException e) {
            Logger logger = LogSettings.logger;
        }
        return false;
    }

    /**
     * Only a token with status OK whose expiryTime, in epoch milliseconds, has passed counts as
     * expired. A null token or one with any other status returns false.
     */
    public static boolean isExpired(AuthToken authToken) {
        return authToken != null
                && authToken.status == AuthError.OK
                && authToken.expiryTime < System.currentTimeMillis();
    }

    /**
     * Acceptance is needed only when accounts are stored and the "privacy_policy" preference is
     * not true.
     */
    public static boolean needsPrivacyPolicyAcceptance(Context ctx) {
        DeviceStore.getInstance(ctx);
        DeviceStore deviceStore = DeviceStore.getInstance(ctx);
        if (!deviceStore.hasAccounts())
            return false;
        boolean isSigningInWithWebAuth = PreferenceUtils.getPreferences(ctx).getBoolean("privacy_policy", false);
        if (isSigningInWithWebAuth)
            return false;
        return true;
    }

    /**
     * activity must also be a HostActivity, or the cast throws ClassCastException. Continue stores
     * the rooted-device approval before starting listener, so later calls to isRootedDevice return
     * false.
     */
    public static void showRootedDeviceAlert(final t activity, final Startable3 listener) {
        HostActivity hostActivity = (HostActivity) activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);

        builder.setMessage(activity.getString(R.string.android_sso_rooted_device_desc));

        builder.setTitle(activity.getString(R.string.android_sso_security_alert))
                .setMessage(activity.getString(R.string.android_sso_rooted_device_desc))

                .setPositiveButton(activity.getString(R.string.common_continue).toUpperCase(),
                        (dialog, which) -> {
                            PreferenceUtils.getPreferences(activity).edit().putBoolean("rooted_device_access_approved", true).apply();
                            listener.start();
                        })
                .setNegativeButton(activity.getString(R.string.common_cancel),
                        new DialogClickListener(listener, 3));

        builder.show();
    }

    /**
     * Stores syncState under the user id in the default preferences. The launch sync start time in
     * "iamlib.properties" is written only when the stored value is -1, meaning absent, so later
     * calls keep the first recorded time.
     */
    public static void recordSyncState(Context context, AuthToken token, int syncState) {
        String syncStartTimeKey = token.userId + "_launch_sync_start_time";
        SharedPreferences iamLibSharedPref = context.getSharedPreferences("iamlib.properties", Context.MODE_PRIVATE);
        long launchSyncStartTime = iamLibSharedPref.getLong(syncStartTimeKey, -1);

        String syncKey = token.userId;
        PreferenceUtils.getPreferences(context).edit().putInt(syncKey, syncState).apply();
        if (launchSyncStartTime == -1) {
            long startTime = System.currentTimeMillis();
            iamLibSharedPref.edit().putLong(syncStartTimeKey, startTime).apply();
        }
    }
}
