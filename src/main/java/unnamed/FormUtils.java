/*
 * Keeps the sign-in provider in one static field and records boolean scope flags for a completed
 * sign-in in the private "Login" shared preferences. selectProvider picks the provider by mode,
 * and getProvider falls back to the OAuth provider when none is set; both scope writers read the
 * provider through getProvider to decide the MICS flag. writeLoginScopes first runs
 * clearStaleLoginState, then commits its flags in one batch and applies a scope-version number in
 * a second batch. writeLoginScopesWithOAuth commits a similar flag batch, then applies the
 * enhanced scope string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.ImageReader;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.google.ar.core.ArCoreApk;
import com.zoho.creator.a.mics.MicsIntegrationProvider;
import com.zoho.creator.a.mics.MicsIntegrationProviderHelper;
import com.zoho.creator.app.AutomationAuthProvider;
import com.zoho.creator.app.OAuthLoginProvider;
import com.zoho.creator.framework.api.APILayerVersion;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.framework.utils.api.ApiLayerUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * The app's sign-in provider holder (getProvider/selectProvider) and the login preferences written
 * after a sign-in. The class holds no instance state; currentProvider is its only mutable static.
 * (Library members that share this class's name are in FormUtils.2.java, out of the build.)
 */
public abstract class FormUtils {
    /**
     * Null until selectProvider or getProvider runs. getProvider fills it in on first read, so
     * reading it through getProvider gives the defaulted value.
     */
    public static CrmRequestBuilder currentProvider = null;

    /**
     * Mode 3 selects the automation provider, and any mode other than 2 or 3 selects the OAuth
     * provider. Mode 2 stores null, which the next getProvider call replaces: selectProvider(2)
     * followed by getProvider() returns OAuthLoginProvider.INSTANCE, the same result as
     * selectProvider(0).
     */
    public static synchronized void selectProvider(int mode) {
        CrmRequestBuilder provider;
        if (mode == 3) {
            provider = AutomationAuthProvider.Companion.getInstance();
        } else if (mode == 2) {
            provider = null;
        } else {
            provider = OAuthLoginProvider.INSTANCE;
        }
        currentProvider = provider;
    }

    /**
     * This clears logged-out state first, then marks every scope group as granted. The conditional
     * keys depend on the API version being at least V2_5_0, on AR support, on the files feature,
     * and on the provider being a MicsIntegrationProviderHelper.
     */
    public static void writeLoginScopes(Context context) {
        // Runs before the editor is opened. The clear it may apply empties the whole "Login" file,
        // so doing it after these puts would erase the flags written here.
        clearStaleLoginState(context);
        SharedPreferences.Editor edit = context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
        edit.putBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_4_4_UPDATE", true);
        edit.putBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_5_0_UPDATE", true);
        edit.putBoolean("IS_USER_LOGGED_IN_BOOKINGS_SCOPE", true);
        edit.putBoolean("IS_LOGGED_IN_WITH_SCOPES_ADDED_IN_CONNECTIONS_FEATURE", true);
        // Read once and reused for both keys that depend on it, so those two keys are either both
        // set or both skipped.
        boolean sinceV2_5_0 = ApiLayerUtil.INSTANCE.sinceVersion(APILayerVersion.V2_5_0);
        if (sinceV2_5_0) {
            edit.putBoolean("IS_LOGGED_IN_WITH_DELETE_SCOPE_ADDED_IN_CONNECTIONS_FEATURE", true);
        }
        edit.putBoolean("IS_LOGGED_IN_WITH_V2_API_SCOPES", true);
        if (sinceV2_5_0) {
            edit.putBoolean("IS_USER_LOGGED_IN_WITH_CUSTOM_API_SCOPES", true);
        }
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        ZCBaseUtilKt.isUiProjectHelperReady();
        if (isArSupported(context)) {
            edit.putBoolean("IS_LOGGED_IN_WITH_STRATUS_SCOPE_FOR_AR_FEATURE", true);
        }
        if (ZOHOCreator.INSTANCE.getBuildConfiguration().getFileDownloadServerSupported()) {
            edit.putBoolean("IS_USER_LOGGED_IN_FILES_SCOPES", true);
        }
        edit.putBoolean("IS_USER_LOGGED_IN_STRATUS_FILES_OP_READ_SCOPES", true);
        edit.putBoolean("IS_USER_LOGGED_IN_WITH_AI_FEATURES_SCOPES", true);
        CrmRequestBuilder provider = getProvider();
        // The provider's MICS implementation is only used as a non-null marker. The MICS flag is set
        // only when the provider is a MicsIntegrationProviderHelper.
        MicsIntegrationProvider micScopes;
        if (provider instanceof MicsIntegrationProviderHelper) {
            micScopes = ((MicsIntegrationProviderHelper) provider).getMicsProviderImpl();
        } else {
            micScopes = null;
        }
        if (micScopes != null) {
            edit.putBoolean("IS_LOGGED_IN_WITH_MICS_SCOPES", true);
        }
        edit.putBoolean("IS_USER_LOGGED_IN_WITH_AI_SKILL_SCOPES", true);
        edit.putBoolean("IS_USER_LOGGED_IN_WITH_ZOHO_ONE_SCOPES_FOR_SIGN_UP", true);
        edit.putBoolean("IS_USER_LOGGED_IN_WITH_CREATOR_APPLICATION_SCOPES", true);
        edit.putBoolean("IS_USER_LOGGED_IN_WITH_ZOHO_WAF_ENCRYPTION_SCOPES", true);
        edit.putBoolean("IS_USER_LOGGED_IN_WITH_CREATOR_CHAT_SCOPES", true);
        // commit writes the flag batch synchronously, and its boolean result is not checked. The
        // scope-version int then goes through a second editor on the same file with apply, which
        // updates memory at once and writes to disk later.
        edit.commit();
        SharedPreferences.Editor editor = context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
        editor.putInt("USER_LOGGED_IN_WITHOUT_EXISTING_INIT_SCOPES_VERSION", 1);
        editor.apply();
    }

    /**
     * This differs from writeLoginScopes in three ways: it never clears stale state, it sets the
     * V2-update key instead of the two release-update keys, and it stores enhancedScopes as
     * ENHANCED_OAUTH_SCOPES. The enhancedScopes value is stored as given, including null.
     */
    public static void writeLoginScopesWithOAuth(Context context, String enhancedScopes) {
        // No stale-state clear runs first, so any keys already in the "Login" file stay alongside
        // the flags written here.
        SharedPreferences.Editor edit = context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
        edit.putBoolean("IS_USER_LOGGED_IN_BOOKINGS_SCOPE", true);
        edit.putBoolean("IS_LOGGED_IN_WITH_SCOPES_ADDED_IN_V2_UPDATE", true);
        edit.putBoolean("IS_LOGGED_IN_WITH_V2_API_SCOPES", true);
        // As in writeLoginScopes, the custom-API and delete-scope keys share this one check, so
        // they are set or skipped together.
        boolean sinceV2_5_0 = ApiLayerUtil.INSTANCE.sinceVersion(APILayerVersion.V2_5_0);
        if (sinceV2_5_0) {
            edit.putBoolean("IS_USER_LOGGED_IN_WITH_CUSTOM_API_SCOPES", true);
        }
        edit.putBoolean("IS_LOGGED_IN_WITH_SCOPES_ADDED_IN_CONNECTIONS_FEATURE", true);
        if (sinceV2_5_0) {
            edit.putBoolean("IS_LOGGED_IN_WITH_DELETE_SCOPE_ADDED_IN_CONNECTIONS_FEATURE", true);
        }
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        ZCBaseUtilKt.isUiProjectHelperReady();
        if (isArSupported(context)) {
            edit.putBoolean("IS_LOGGED_IN_WITH_STRATUS_SCOPE_FOR_AR_FEATURE", true);
        }
        if (ZOHOCreator.INSTANCE.getBuildConfiguration().getFileDownloadServerSupported()) {
            edit.putBoolean("IS_USER_LOGGED_IN_FILES_SCOPES", true);
        }
        edit.putBoolean("IS_USER_LOGGED_IN_STRATUS_FILES_OP_READ_SCOPES", true);
        edit.putBoolean("IS_USER_LOGGED_IN_WITH_AI_FEATURES_SCOPES", true);
        CrmRequestBuilder provider = getProvider();
        MicsIntegrationProvider micScopes;
        if (provider instanceof MicsIntegrationProviderHelper) {
            micScopes = ((MicsIntegrationProviderHelper) provider).getMicsProviderImpl();
        } else {
            micScopes = null;
        }
        if (micScopes != null) {
            edit.putBoolean("IS_LOGGED_IN_WITH_MICS_SCOPES", true);
        }
        edit.putBoolean("IS_USER_LOGGED_IN_WITH_AI_SKILL_SCOPES", true);
        edit.putBoolean("IS_USER_LOGGED_IN_WITH_ZOHO_ONE_SCOPES_FOR_SIGN_UP", true);
        edit.putBoolean("IS_USER_LOGGED_IN_WITH_CREATOR_APPLICATION_SCOPES", true);
        edit.putBoolean("IS_USER_LOGGED_IN_WITH_ZOHO_WAF_ENCRYPTION_SCOPES", true);
        edit.putBoolean("IS_USER_LOGGED_IN_WITH_CREATOR_CHAT_SCOPES", true);
        edit.commit();
        SharedPreferences.Editor editor = context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
        // Android documents that putString with a null value removes the key. A null
        // enhancedScopes therefore deletes any stored ENHANCED_OAUTH_SCOPES rather than storing
        // null.
        editor.putString("ENHANCED_OAUTH_SCOPES", enhancedScopes);
        editor.apply();
    }

    /**
     * Clears the "Login" file only when three conditions all hold. First, the auth manager is
     * missing or reports no network. Second, the session is missing or has no auth token. Third,
     * IS_LOGOUT_INITIATED is true. For example, with the network available the method returns
     * without reading preferences, even if logout was initiated. clear removes every key in the
     * file, IS_LOGOUT_INITIATED included.
     */
    public static void clearStaleLoginState(Context context) {
        TokenProvider authManager = CreatorApiClient.authManager;
        if (authManager == null || !authManager.isNetworkAvailable()) {
            MobileUserStorage session = LoginSession.creatorApp;
            if (session == null || session.getAuthToken() == null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
                if (sharedPreferences.getBoolean("IS_LOGOUT_INITIATED", false)) {
                    sharedPreferences.edit().clear().apply();
                }
            }
        }
    }

    /** Whether ARCore supports this device (installed or installable). */
    private static boolean isArSupported(Context context) {
        // checkAvailability can return an unknown state while ARCore is still being queried.
        // isSupported is false for those states and for devices that are not supported. It is true
        // for supported devices whether or not ARCore is installed.
        return ArCoreApk.getInstance().checkAvailability(context).isSupported();
    }

    /**
     * Stores the OAuth default when no provider is set, including after selectProvider(2). Later
     * calls then return that same object until selectProvider changes it.
     */
    public static CrmRequestBuilder getProvider() {
        if (currentProvider == null) {
            currentProvider = OAuthLoginProvider.INSTANCE;
        }
        return currentProvider;
    }
}
