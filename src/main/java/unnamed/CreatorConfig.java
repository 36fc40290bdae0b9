package unnamed;

import com.zoho.creator.framework.configuration.app.PortalAppConfig;
import com.zoho.creator.framework.utils.ZOHOCreator;

import kotlin.jvm.functions.Function1;

/**
 * The start-up's settings holder (filled by HtmlRenderer.initializeApp): the server settings read
 * from res/raw/zc and the app info, the device facts, the portal the app is built for, and a few
 * app-wide flags. Values the framework also keeps (protocol, domains, service name, portal domain,
 * files path, build configuration, portal config) are handed on to ZOHOCreator by the
 * setters here, so the framework and the app read the same settings.
 */
public final class CreatorConfig {
    public static final CreatorConfig INSTANCE = new CreatorConfig();

    /** The maps key for a region: the packaged key, or else the region's own key resource. */
    public static Function1<Object, String> mapsKeyProvider;
    public static AppBuildConfiguration appInfoProvider;

    /** "https" unless res/raw/zc or the saved server details say otherwise. */
    public static String protocol = "https";
    public static String accountsDomain;
    public static String creatorDomain;
    public static String portalDomain;
    public static String serviceName;

    /** The application context, kept for code that runs without a screen. */
    public static ApplicationContextHolder sessionHolder;
    public static ApplicationContextHolder contextProvider;
    public static String packageName;
    /** The package that installed the app; null when it was installed by hand. */
    public static String installerPackage;
    public static boolean sideloaded;
    public static String filesPath;
    /** 3 on tablets, 2 on every other device. */
    public static int deviceType = 2;
    public static boolean initialized;
    public static String codeSignedApp;
    public static String userAgent;
    public static String deviceInfo;

    /** Set when the app is built for one customer portal (c_portal); null for the full app. */
    public static PortalAppConfig customerPortal;

    public static boolean baihuiEnabled;
    /** The request code of the system settings screen last opened (1012: location settings). */
    public static int requestCode;

    private CreatorConfig() {
    }

    public static void setAppInfoProvider(AppBuildConfiguration provider) {
        appInfoProvider = provider;
        ZOHOCreator.INSTANCE.setBuildConfiguration(provider);
    }

    public static void setProtocol(String prefix) {
        protocol = prefix;
        ZOHOCreator.INSTANCE.setPrefix(prefix);
    }

    public static void setAccountsUrl(String domain) {
        accountsDomain = domain;
        ZOHOCreator.INSTANCE.setDefaultAccountsDomain(domain);
    }

    public static void setCreatorUrl(String domain) {
        creatorDomain = domain;
        ZOHOCreator.INSTANCE.setDefaultCreatorDomain(domain);
    }

    public static void setPortalDomain(String domain) {
        portalDomain = domain;
        ZOHOCreator.INSTANCE.setPortalDomain(domain);
    }

    public static void setServiceName(String name) {
        serviceName = name;
        ZOHOCreator.INSTANCE.setServiceName(name);
    }

    public static void setFilesPath(String path) {
        filesPath = path;
        ZOHOCreator.INSTANCE.setProperty("FILES_DIR_PATH", path);
    }

    public static void setCustomerPortal(PortalAppConfig portal) {
        customerPortal = portal;
        ZOHOCreator.INSTANCE.setAppConfig(portal);
    }

    public static boolean isTablet(ApplicationContextHolder holder) {
        return ZOHOCreator.INSTANCE.isTablet(holder.context);
    }

    /** Offline data is offered unless the build restricts offline use. */
    public static boolean isOfflineEnabled() {
        return !ZOHOCreator.INSTANCE.getBuildConfiguration().getRestrictOffline();
    }

    /**
     * The app's own server addresses are not handed to other apps; they open in the app's browser
     * tab instead.
     */
    public static boolean isBlockedUrl(String url, boolean external) {
        return external && ZOHOCreator.isCreatorLiveUrl(url);
    }

    public static void setBaihuiEnabled(boolean enabled) {
        baihuiEnabled = enabled;
    }

    public static void setRequestCode(int code) {
        requestCode = code;
    }

    /** Takes the current default locale for the framework's resource strings. */
    public static void restoreState() {
        ZOHOCreator.setResourceStringBundle();
    }
}
