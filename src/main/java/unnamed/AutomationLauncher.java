/*
 * Prepares a splash screen for automated runs in two separate steps. One step records under the
 * "Login" preferences that automation is on, stores its URL and user name, then writes login
 * scopes. The other sets the scheme and both domains on the shared API client and saves that
 * domain configuration offline.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.SplashScreen;

// Automation setup: stores the automation settings, or configures the API client and launches the app flow.
public abstract class AutomationLauncher {

    public static void saveAutomationCredentials(SplashScreen splashScreen, String automationUrl,
            String automationUserName) {
        // The getClass() calls throw NullPointerException on a null URL or user name before
        // anything is written to preferences.
        automationUrl.getClass();
        automationUserName.getClass();
        // apply() writes asynchronously, so the flag and both
        // strings land together without blocking.
        SharedPreferences.Editor editor = splashScreen.getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
        editor.putBoolean("Is_Automation", true);
        editor.putString("Automation_URL", automationUrl);
        editor.putString("Automation_UserName", automationUserName);
        editor.apply();
        FormUtils.writeLoginScopes(splashScreen);
    }

    public static void launchAutomation(SplashScreen splashScreen, String scheme, String accountsDomain,
            String creatorDomain) {
        // A null argument fails here, before any client setting is changed or configuration saved.
        Objects.requireNonNull(scheme);
        Objects.requireNonNull(accountsDomain);
        Objects.requireNonNull(creatorDomain);
        CreatorApiClient.setScheme(scheme);
        CreatorApiClient creatorApiClient = CreatorApiClient.instance;
        CreatorApiClient.setCreatorDomain(creatorDomain);
        CreatorApiClient.setAccountsDomain(accountsDomain);
        String appName = CreatorApiClient.appName;
        // Persists the same scheme and domains just set, plus the client's appName and the fixed
        // "creatorapi" value; the last four arguments are passed as null.
        CreatorOfflineManager.saveDomainConfig(
                splashScreen,
                scheme,
                creatorDomain,
                accountsDomain,
                appName,
                "creatorapi",
                null,
                null,
                null,
                null);
    }
}
