package unnamed;

import android.content.Context;

import com.zoho.creator.framework.interfaces.BuildConfiguration;

/**
 * The app's build settings handed to the framework at start-up: the user agent starts with the
 * app's own name, offline use and push options are allowed, and the build is not a code-signed
 * (single application) one.
 */
public final class AppBuildConfiguration implements BuildConfiguration {
    private final Context context;

    public AppBuildConfiguration(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getAgentType() {
        return "Android App";
    }

    @Override
    public String getAgentVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public boolean getDisableWritingLogs() {
        return false;
    }

    @Override
    public boolean getRemovePushNotificationOptionInReport() {
        return false;
    }

    @Override
    public boolean getRestrictOffline() {
        return false;
    }

    /** The app's name as the launcher shows it, without spaces. */
    @Override
    public String getUserAgentPrefix() {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label.toString().replace(" ", "");
    }

    @Override
    public String getUserAgentSuffix() {
        return "";
    }

    @Override
    public boolean isCodeSignedApp() {
        return false;
    }
}
