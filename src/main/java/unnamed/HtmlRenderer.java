/*
 * Holds the application-wide state (the application, a view-model store with Android's
 * AndroidViewModelFactory, and a lazily built NotificationCountViewModel) and runs the one-time
 * process start-up in initializeApp. initializeApp reads endpoint settings from the raw "zc"
 * properties resource and an optional app-info resource, pushes them into CreatorConfig and the
 * framework, and turns the app into a portal configuration when a nonzero c_portal id and a
 * PortalURL are present. With no customer portal configured, it goes on to set up storage folders,
 * sign-in, UI helpers, report modules, receivers, app lock, theme, push token and auto-sync. With
 * a portal, it only initializes the form provider defaults. The static instance field must hold a
 * holder before the full path runs, because the shake-feedback flag is written to it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zoho.creator.a.viewmodel.NotificationCountViewModel;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.zoho.creator.chatagent.ChatAgentModuleUIHelperImpl;
import com.google.firebase.FirebaseApp;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zoho.creator.app.AuthManager;
import com.zoho.creator.app.CreatorAndroidApp;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.CustomPinActivity;
import com.zoho.creator.app.NetworkChangeReceiver;
import com.zoho.creator.app.AppSessionHelper;
import com.zoho.creator.app.ProjectHelperImpl;
import com.zoho.creator.app.R;
import com.zoho.creator.app.autosync.AlarmRescheduleReceiver;
import com.zoho.creator.app.autosync.AutoSyncTaskScheduleBroadcastReceiver;
import com.zoho.creator.a.CreatorJAnalyticsUtil;
import com.zoho.creator.a.MobileInterfaceImplementation;
import com.zoho.creator.app.SecureWindowHook;
import com.zoho.creator.a.OAuthHelperImplementation;
import com.zoho.creator.a.OfflineSyncingUtil;
import com.zoho.creator.framework.configuration.app.PortalAppConfig;
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper;
import com.zoho.creator.framework.model.ZCEnvironment;
import com.zoho.creator.framework.model.ZCPortal;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZCFileUtil;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.StorageMigration;
import com.zoho.creator.a.quartz.QuartzUtil;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyleExtractor;
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper;
import com.zoho.creator.ui.base.interfaces.ChatAgentModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.PageModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.base.session.ObjectSessionCallbackHandler;
import com.zoho.creator.ui.base.session.ObjectSessionManagement;
import com.zoho.creator.ui.base.session.interfaces.ObjectSessionPersistenceCallback;
import com.zoho.creator.ui.base.staterestoration.SessionManagement;
import com.zoho.creator.ui.base.staterestoration.helper.StateRestorationActivityLifeCycleListener;
import com.zoho.creator.ui.form.FormModuleUIHelperImpl;
import com.zoho.creator.ui.form.localstorage.FormDataBase;
import com.zoho.creator.ui.page.PageModuleHelper;
import com.zoho.creator.ui.report.base.ReportModuleHelperImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The app-wide holder created by the Application: the app, its view-model store and factory, the lazily
 * made data-load view model, and the start-up run once per process (initializeApp).
 */
public final class HtmlRenderer {
    /**
     * Lazy source of the data-load view model; nothing is built until getDataLoadViewModel is
     * first called.
     */
    public final Lazy<NotificationCountViewModel> delegate;
    /**
     * Android's shared application factory for this app, used by the lazy provider to create view
     * models in this holder's own store.
     */
    public final ViewModelProvider.Factory viewModelFactory;
    public final CreatorAndroidApp app;
    /**
     * Read by initializeApp's full start-up path to store the shake-feedback flag, so it must be
     * assigned before that path runs; the constructor does not assign it.
     */
    public static HtmlRenderer instance;
    public static final Object lock = new Object();
    /**
     * Owned by this holder rather than by an activity, so view models kept in it are not cleared
     * by screen changes and live as long as the holder.
     */
    public final ViewModelStore viewModelStore;
    /**
     * Set near the end of the full start-up path; it is true exactly when the device reports an
     * accelerometer.
     */
    public boolean shakeFeedbackEnabled;
    /** Kept by AppLifecycleObserver: true while any of the app's screens is started. */
    public boolean isAppInForeground;

    /**
     * The holder must come from the app constructor, because its app field is the
     * application. Any Throwable, checked ones included, is rethrown unchanged. Global
     * configuration is set first. The full startup runs only when no portal holder is configured;
     * portal apps take only the short path at the end.
     */
    public static final void initializeApp(HtmlRenderer holder) {
        // Every step below sits in one try, so any failure ends start-up and reaches the caller
        // through rethrow, except where an inner catch only logs.
        try {
            // Registered on the process-wide lifecycle owner, so the observer follows the whole
            // app going to and from the foreground rather than a single activity.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(holder));
            CreatorAndroidApp app = holder.app;
            // These statics are filled before the later steps, some of which run framework and UI
            // code that reads the application context.
            ZCBaseUtil.applicationContext = app.getApplicationContext();
            ZCBaseUtil.pendingCallback = new SecureWindowHook();
            File filesDir = app.getFilesDir();
            ZCFileUtil.INSTANCE.setUserPrivateDirectory(filesDir);
            ZOHOCreator.INSTANCE.setCustomerPortalDownMsg(app.getResources().getString(R.string.customerportal_errormessage_portaldown));
            // Read once here and captured by the lambda below, so later changes to resources do
            // not affect it.
            String mapsApiKey = app.getResources().getString(R.string.zc_zoho_maps_api_key);
            // The maps key for a region: the packaged key; an empty key counts as absent (no
            // region-specific keys are packaged).
            CreatorConfig.mapsKeyProvider = region -> mapsApiKey.length() > 0 ? mapsApiKey : null;
            CreatorConfig.setAppInfoProvider(new AppBuildConfiguration(app));
            // The properties are read as UTF-8. An IOException is only logged, which leaves every
            // key below null.
            InputStream stream = app.getResources().openRawResource(R.raw.zc);
            Properties properties = new Properties();
            // try-with-resources closes the raw stream whether loading succeeds or fails.
            try (InputStream input = stream) {
                Charset charset = StandardCharsets.UTF_8;
                InputStreamReader reader = new InputStreamReader(stream, charset);
                properties.load(new BufferedReader(reader));
            } catch (IOException e) {
                Class errorClass = e.getClass();
                String message = e.getMessage();
                Log.e("Basic Init", "Init failed ::: " + errorClass + " ::: " + message);
            }
            // Any of these is null when its key is missing from the resource or loading failed.
            String portalDomain = properties.getProperty("PortalDomain");
            String accountsUrl = properties.getProperty("AccountsURL");
            String creatorUrl = properties.getProperty("CreatorURL");
            String serviceName = properties.getProperty("ServiceName");
            String prefix = properties.getProperty("prefix");
            // getIdentifier returns 0 when no such string resource exists; then the URLs from the
            // properties stay as read.
            int serverUrlId = app.getResources().getIdentifier("iam_server_url", "string", app.getPackageName());
            if (serverUrlId != 0) {
                String serverUrl = app.getResources().getString(serverUrlId);
                // When the sign-in server URL points at the development accounts host, both the
                // creator and accounts URLs are switched to the development hosts, overriding the
                // properties.
                if (serverUrl.contains("accounts.devserver.example")) {
                    creatorUrl = "creator.devserver.example";
                    accountsUrl = "accounts.devserver.example";
                }
            }
            // The portal domain is set only when non-empty, while the protocol, accounts and
            // creator URLs are handed on as they are, null included.
            if (portalDomain != null && portalDomain.length() != 0) {
                CreatorConfig.setPortalDomain(portalDomain);
            }
            CreatorConfig.setProtocol(prefix);
            CreatorConfig.setAccountsUrl(accountsUrl);
            CreatorConfig.setCreatorUrl(creatorUrl);
            // ServiceName must be present in the resource; an empty value leaves the existing
            // service name in place.
            if (serviceName.length() != 0) {
                CreatorConfig.setServiceName(serviceName);
            }
            // The framework's own start-up sets what only it keeps (application context and package,
            // device type, user agent, code-signed flag, the configured app); the lines after it fill
            // the start-up's holder, and CreatorConfig's setters hand the shared values on.
            ZOHOCreator.initialize(app);
            // contextHolder wraps the app itself, whereas the session holder wraps its application
            // context; requireNonNull makes start-up fail at once if that context is null.
            ApplicationContextHolder contextHolder = new ApplicationContextHolder(app);
            Context context = contextHolder.context;
            Context applicationContext = context.getApplicationContext();
            CreatorConfig.sessionHolder = new ApplicationContextHolder(Objects.requireNonNull(applicationContext));
            String packageName = context.getPackageName();
            CreatorConfig.packageName = packageName;
            // The install is treated as sideloaded when no installer is reported, the name is
            // blank, or it is not in KNOWN_INSTALLERS; for example an empty installer string
            // counts as sideloaded.
            String installer = InstallSource.getInstaller(contextHolder);
            CreatorConfig.installerPackage = installer;
            CreatorConfig.sideloaded = installer == null || StringsKt.isBlank(installer)
                    || !InstallSource.KNOWN_INSTALLERS.contains(installer);
            String path = context.getFilesDir().getPath();
            CreatorConfig.setFilesPath(path);
            boolean tablet = CreatorConfig.isTablet(contextHolder);
            // 3 marks a tablet and 2 any other device; the same number is later written into
            // deviceInfo as devicetype.
            CreatorConfig.deviceType = tablet ? 3 : 2;
            CreatorConfig.initialized = true;
            ZOHOCreator.INSTANCE.setIsAppMemoryNotCleared(true);
            // The user agent is assembled from the app's prefix, the package version name, the
            // Android release and the device label, with " Tablet" appended to the device name on
            // tablets.
            String appName = CreatorConfig.appInfoProvider.getUserAgentPrefix();
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String deviceName = PlatformHelpers.deviceName();
            String deviceLabel = tablet ? deviceName.concat(" Tablet") : deviceName;
            String userAgent = StringJoin.builder(appName, "/", versionName, "(",
                    StringJoin.join("Linux; Android ", Build.VERSION.RELEASE, ";", deviceLabel))
                    .append(")").toString();
            CreatorConfig.codeSignedApp = "false";
            CreatorConfig.userAgent = userAgent;
            LinkedHashMap appInfo = new LinkedHashMap<>();
            // The zcapp_info raw resource is looked up first and creator_app_info only as a
            // fallback. When neither exists, appInfo is set to null and the whole portal block
            // below is skipped.
            int appInfoId = context.getResources().getIdentifier("zcapp_info", "raw", context.getPackageName());
            if (appInfoId == 0) {
                appInfoId = context.getResources().getIdentifier("creator_app_info", "raw", context.getPackageName());
            }
            if (appInfoId != 0) {
                InputStream appInfoStream = context.getResources().openRawResource(appInfoId);
                Properties appInfoProperties = new Properties();
                // Loads and closes the stream; I/O failures are only logged
                try {
                    try {
                        appInfoProperties.load(appInfoStream);
                    } catch (Throwable loadError) {
                        // closeFinally closes the stream while keeping the load error as the
                        // primary one, then the error is rethrown. An IOException lands in the
                        // catch below and is printed; other throwables reach the outer catch.
                        CloseableKt.closeFinally(appInfoStream, loadError);
                        throw loadError;
                    }
                    appInfoStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Keys and values are copied as strings, so a partly loaded resource still yields
                // whatever entries were read before a failure.
                Set<Map.Entry<Object, Object>> entries = appInfoProperties.entrySet();
                for (Map.Entry<Object, Object> entry : entries) {
                    appInfo.put(entry.getKey().toString(), entry.getValue().toString());
                }
            } else {
                appInfo = null;
            }
            // An empty map changes nothing, so a present but empty app-info resource acts like a
            // missing one.
            if (appInfo != null && !appInfo.isEmpty()) {
                String ownerName = (String) appInfo.get("AppOwnerName");
                String appLinkName = (String) appInfo.get("AppLinkName");
                String accountsDomain = (String) appInfo.get("AccountsDomain");
                String creatorDomain = (String) appInfo.get("CreatorDomain");
                String portalUrl = (String) appInfo.get("PortalURL");
                // The two domains are applied only as a pair, both non-empty; if either is
                // missing, both keep their earlier values.
                if (accountsDomain != null && creatorDomain != null && accountsDomain.length() != 0
                        && creatorDomain.length() != 0) {
                    CreatorConfig.accountsDomain = accountsDomain;
                    CreatorConfig.creatorDomain = creatorDomain;
                }
                if (ownerName != null && appLinkName != null && ownerName.length() != 0 && appLinkName.length() != 0) {
                    new EnumMap<>(ZCEnvironment.class);
                }
                // The c_portal string resource is parsed as a long. A missing resource or text
                // that does not parse (for example "abc", which raises NumberFormatException)
                // gives null, so "123" yields 123 and anything unparsable turns off the portal
                // step.
                int portalIdResource = context.getResources().getIdentifier("c_portal", "string", context.getPackageName());
                Long portalIdValue;
                if (portalIdResource != 0) {
                    try {
                        String portalIdText = context.getResources().getString(portalIdResource);
                        portalIdValue = Long.parseLong(portalIdText);
                    } catch (Exception e) {
                        e.printStackTrace();
                        portalIdValue = null;
                    }
                } else {
                    portalIdValue = null;
                }
                // Both the id and PortalURL are needed. The identity is filled even when the id is
                // 0, but only a nonzero id builds a portal configuration.
                if (portalIdValue != null && portalUrl != null) {
                    long portalId = portalIdValue;
                    PortalIdentity identity = PortalIdentity.INSTANCE;
                    identity.portalId = portalId;
                    identity.ownerName = ownerName;
                    identity.appLinkName = appLinkName;
                    // A zero id means no portal: the creator URL falls back to the portal domain
                    // and the customer portal is cleared, so the full start-up path runs later.
                    if (portalId != 0L) {
                        // Reduces the portal URL to its host part
                        stripScheme: {
                            if (StringsKt.startsWith(portalUrl, "https://", false)
                                    || StringsKt.startsWith(portalUrl, "http://", false)) {
                                if (StringsKt.startsWith(portalUrl, "https://", false) && portalUrl.length() > 8) {
                                    portalUrl = portalUrl.substring(8);
                                } else {
                                    if (!StringsKt.startsWith(portalUrl, "http://", false) || portalUrl.length() <= 7) {
                                        portalUrl = "";
                                        break stripScheme;
                                    }
                                    portalUrl = portalUrl.substring(7);
                                }
                            }
                            // Without "/portal/", the URL is split on "/", trailing empty segments
                            // are dropped, and the first segment is kept; for example "abc/x/"
                            // gives ["abc","x",""], then ["abc","x"], then "abc".
                            if (StringsKt.contains(portalUrl, "/portal/", false)) {
                                portalUrl = portalUrl.substring(0, StringsKt.indexOf(portalUrl, "/portal/", 0, false));
                            } else if (!portalUrl.equals("/")) {
                                List parts = StringsKt.split(portalUrl, new String[]{"/"}, false, 0);
                                Collection kept;
                                dropTrailingEmpty: {
                                    if (!parts.isEmpty()) {
                                        ListIterator iterator = parts.listIterator(parts.size());
                                        while (iterator.hasPrevious()) {
                                            if (((String) iterator.previous()).length() != 0) {
                                                // After previous() returns the last non-empty
                                                // segment, nextIndex() equals that segment's index,
                                                // so adding 1 keeps every segment up to and
                                                // including it.
                                                kept = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                                                break dropTrailingEmpty;
                                            }
                                        }
                                    }
                                    kept = CollectionsKt.emptyList();
                                }
                                portalUrl = ((String[]) kept.toArray(new String[0]))[0];
                            }
                        }
                        long storedPortalId = identity.portalId;
                        String storedOwnerName = identity.ownerName;
                        String storedLinkName = identity.appLinkName;
                        String linkName = identity.appLinkName;
                        // The portal is described by the trimmed host and the identity fields just
                        // stored. Its creator server domain comes from the app-info CreatorDomain
                        // if that was applied above, otherwise from the earlier configured value.
                        ZCPortal portalInfo = new ZCPortal(portalUrl, storedPortalId, portalUrl, storedOwnerName,
                                storedLinkName, null, "-1", false, linkName, 2);
                        portalInfo.setCreatorServerDomain(CreatorConfig.creatorDomain);
                        CreatorConfig.setPortalDomain(CreatorConfig.creatorDomain);
                        CreatorConfig.setCreatorUrl(portalUrl);
                        // Setting a customer portal here makes portalHolder non-null below, so
                        // this process then takes only the short start-up path.
                        CreatorConfig.setCustomerPortal(new PortalAppConfig(portalInfo));
                    } else {
                        CreatorConfig.setCreatorUrl(CreatorConfig.portalDomain);
                        CreatorConfig.setCustomerPortal(null);
                    }
                }
            }
            String currentDeviceName = PlatformHelpers.deviceName();
            String appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String osVersion = Build.VERSION.RELEASE;
            int deviceType = CreatorConfig.deviceType;
            String codeSigned = CreatorConfig.codeSignedApp;
            // deviceInfo is a chain of key=value pairs joined by colons: os fixed at 2, the
            // Android release, the device name, devicetype 2 or 3, the version name, and the
            // code-signed string set above.
            CreatorConfig.deviceInfo = StringJoin.builder("os=2:osversion=", osVersion, ":devicename=", currentDeviceName,
                    ":devicetype=").append(deviceType).append(":appversion=")
                    .append(appVersion).append(":codesignedapp=").append(codeSigned).toString();
            ApplicationContextHolder contextProvider = new ApplicationContextHolder(context.getApplicationContext());
            CreatorConfig.contextProvider = contextProvider;
            LogSettings.setEnabled(true);
            // Folder preparation is best-effort: any exception here is printed and start-up
            // continues without the remaining folders.
            try {
                // Folder names are resource strings formatted with the app's label, so each app
                // gets its own set of media folders under its external files directory.
                String appLabel = app.getString(app.getApplicationInfo().labelRes);
                File externalFilesDir = app.getExternalFilesDir(null);
                Object[] formatArgs = {appLabel};
                String audioFolder = app.getResources()
                        .getString(com.zoho.creator.ui.base.R.string.filelocation_folder_label_audio, formatArgs);
                File audioDir = new File(externalFilesDir, audioFolder);
                if (!audioDir.exists()) {
                    audioDir.mkdirs();
                }
                String photoFolder = app.getResources()
                        .getString(com.zoho.creator.ui.base.R.string.filelocation_folder_label_photo, appLabel);
                String separator = File.separator;
                // Originals are kept in an "original" subfolder of the photo folder; mkdirs also
                // creates the photo folder itself when it is missing.
                String originalPhotoFolder = photoFolder + separator + "original";
                File originalPhotoDir = new File(externalFilesDir, originalPhotoFolder);
                if (!originalPhotoDir.exists()) {
                    originalPhotoDir.mkdirs();
                }
                String videoFolder = app.getResources()
                        .getString(com.zoho.creator.ui.base.R.string.filelocation_folder_label_video, appLabel);
                File videoDir = new File(externalFilesDir, videoFolder);
                if (!videoDir.exists()) {
                    videoDir.mkdirs();
                }
                String fileFolder = app.getResources()
                        .getString(com.zoho.creator.ui.base.R.string.filelocation_folder_label_file, appLabel);
                File fileDir = new File(externalFilesDir, fileFolder);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // The images subfolder of the photo folder is emptied on every start. Only direct
                // entries are deleted, and listFiles returns null when the path is not a readable
                // directory, which skips the loop.
                String imagesFolder = app.getResources()
                        .getString(com.zoho.creator.ui.base.R.string.filelocation_folder_label_photo, appLabel)
                        + separator + app.getResources()
                        .getString(com.zoho.creator.ui.base.R.string.filelocation_folder_label_zohocreatorimages,
                        appLabel);
                File imagesDir = new File(externalFilesDir, imagesFolder);
                if (imagesDir.exists() && imagesDir.exists()) {
                    File[] files = imagesDir.listFiles();
                    if (files != null) {
                        for (int index = 0; index < files.length; index++) {
                            files[index].delete();
                        }
                    }
                }
                File appFilesDir = app.getFilesDir();
                // This folder lives in internal app storage, unlike the media folders above, and
                // is only created when missing.
                File shareDir = new File(appFilesDir, "share_dummy");
                if (!shareDir.exists()) {
                    shareDir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MobileUserStorage userStorage = new MobileUserStorage(app);
            // The app's session (LoginSession) reads the same stored sign-in state.
            LoginSession.creatorApp = userStorage;
            // The user class gets the same storage instance as the session, so both see one set of
            // stored sign-in data.
            ZOHOUser.Companion.setUserStorage(userStorage);
            CreatorApiClient.authManager = new AuthManager();
            // Image loading and deep links read the same token source as apiClient3.
            CreatorApiClient.apiClient3 = CreatorApiClient.authManager;
            // The framework's network layer asks this helper for the signed-in user's token.
            ZOHOCreator.INSTANCE.setOAuthHelper(new OAuthHelperImplementation());
            // A null portal configuration selects the full start-up path below; a configured
            // portal skips to the short path after it.
            PortalAppConfig portalHolder = CreatorConfig.customerPortal;
            if (portalHolder == null) {
                FormUtils.getProvider().initializeDefaults(app);
                CreatorOfflineManager.init(app);
                // The app's session database (ZCAppDatabase): the saved screens of state restoration.
                BidiCache database = new BidiCache(app);
                // Object sessions live only in memory (ObjectSessionManagement.cache), so none are
                // read back here.
                List sessions = new ArrayList<>(ObjectSessionManagement.cache.map.values());
                // Restored-session callbacks are called only when the cache holds sessions. The
                // handler's callbacks list must be an ArrayList for the cast to succeed.
                if (!sessions.isEmpty()) {
                    for (ObjectSessionPersistenceCallback callback : (ArrayList<ObjectSessionPersistenceCallback>) ObjectSessionCallbackHandler.callbacks) {
                        callback.onSessionsRestored(sessions);
                    }
                }
                ServerDetails serverDetails;
                ArrayList savedDetails;
                // A saved domain configuration is used only for non-portal apps, and only when it
                // holds more than 6 entries. Indices 0 to 3 are read as prefix, creator URL,
                // accounts URL and service name, and the constructor takes them as prefix,
                // accounts, creator, service.
                if (!ZCBaseUtil.INSTANCE.isCustomerPortal(app) && (savedDetails = CreatorOfflineManager.getDomainConfig(app)) != null
                        && savedDetails.size() > 6) {
                    String savedPrefix = (String) savedDetails.get(0);
                    String savedCreatorUrl = (String) savedDetails.get(1);
                    String savedAccountsUrl = (String) savedDetails.get(2);
                    String savedServiceName = (String) savedDetails.get(3);
                    serverDetails = new ServerDetails(savedPrefix, savedAccountsUrl, savedCreatorUrl, savedServiceName);
                } else {
                    serverDetails = null;
                }
                if (serverDetails != null) {
                    CreatorConfig.setProtocol(serverDetails.prefix);
                    CreatorConfig.setAccountsUrl(serverDetails.accountsUrl);
                    CreatorConfig.setCreatorUrl(serverDetails.creatorUrl);
                    String savedService = serverDetails.serviceName;
                    // An empty saved service name leaves the one from the properties resource in
                    // place.
                    if (savedService != null && savedService.length() != 0) {
                        CreatorConfig.setServiceName(savedService);
                    }
                }
                // The provider is configured when saved server details were applied or the
                // accounts server is anything other than the default accounts host.
                if (serverDetails != null
                        || !Objects.equals(ZOHOCreator.getAccountsServerDomain(), "accounts.service.example")) {
                    FormUtils.getProvider().configure(app);
                }
                // The automation flag switches to provider 3 and initializes that provider's
                // defaults again, replacing the setup made earlier.
                if (app.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("Is_Automation", false)) {
                    FormUtils.selectProvider(3);
                    FormUtils.getProvider().initializeDefaults(app);
                }
                if (ZCBaseUtil.INSTANCE.isCustomerPortal(app)) {
                    FormUtils.getProvider();
                }
                SharedPreferences sharedPreferences = app.getSharedPreferences("BAIHUI", Context.MODE_PRIVATE);
                // The flag is removed once it has been seen, so it affects only one start.
                if (sharedPreferences.getBoolean("ISBAIHUI", false)) {
                    sharedPreferences.edit().remove("ISBAIHUI").apply();
                }
                // A session is initialized only for an already signed-in user; a fresh install
                // skips this.
                if (FormUtils.getProvider().isUserSignedIn(app)) {
                    FormUtils.getProvider().initSession(app);
                }
                // The restoration listener and its persistence are both set here, during
                // application start-up, so they are in place before the first activity is created.
                app.registerActivityLifecycleCallbacks(new StateRestorationActivityLifeCycleListener());
                BidiCache stateDatabase = database;
                SessionManagement.persistence = stateDatabase;
                // When no saved screen state is left, the state tables, caches and crash flag are
                // cleared before any activity restores from them.
                if (stateDatabase.getAllSessions().isEmpty()) {
                    SessionManagement.clearAllSessions(app);
                }
                // Each UI helper is registered under its interface type. The form database is
                // initialized after its helper is built but before that helper is registered.
                ZOHOCreator.INSTANCE.setMobileInterface(new MobileInterfaceImplementation(app));
                ZCBaseDelegate.context = app.getApplicationContext();
                ZCBaseDelegate.register(UIProjectHelper.class, new ProjectHelperImpl());
                ZCBaseDelegate.register(ApplicationUIHelper.class, new com.zoho.creator.a.ApplicationUIHelperImpl());
                FormModuleUIHelperImpl formHelper = new FormModuleUIHelperImpl(app);
                FormDataBase.Companion.initialize(app);
                ZCBaseDelegate.register(FormModuleUIHelper.class, formHelper);
                ZCBaseDelegate.register(ReportModuleUIHelper.class, new ReportModuleHelperImpl());
                ZCBaseDelegate.register(PageModuleUIHelper.class, new PageModuleHelper());
                ZCBaseDelegate.register(ChatAgentModuleUIHelper.class, new ChatAgentModuleUIHelperImpl());
                // The report types' modules: ReportFragment opens a report type only when its
                // module is registered here (ServiceLocator.modules).
                ModuleRegistry.registerModule(ListReportModule.class, new ListReportModule());
                ModuleRegistry.registerModule(PivotModule.class, new PivotModule());
                ModuleRegistry.registerModule(com.zoho.creator.ui.report.base.interfaces.CalendarReportInterface.class, new com.zoho.creator.ui.report.calendarreport.CalendarReportInterfaceImpl());
                ModuleRegistry.registerModule(MapService.class, new MapService());
                ModuleRegistry.registerModule(KanbanModule.class, new KanbanModule());
                // Reads a flag saved by an earlier network-change callback failure; it defaults to
                // false when never written.
                AppSessionHelper.serviceInitError = app.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE)
                        .getBoolean("SERVICE_INITIATION_ERROR_IN_NETWORK_CHANGE_CALLBACK", false);
                try {
                    // getInstance throws IllegalStateException when WorkManager has not been
                    // initialized. In that case it is initialized here with a default
                    // configuration, and a second failure is only logged.
                    WorkManager.getInstance(app);
                } catch (IllegalStateException e) {
                    try {
                        WorkManager.initialize(app, new Configuration.Builder().build());
                    } catch (IllegalStateException e1) {
                        Log.e("Z AndroidApp Init", "Workmanager init failed ::: " + e1.getMessage());
                    }
                }
                // The extractor is appended to a shared list each time start-up runs.
                TypefaceManager.Companion.getExtractors().add(ZCCustomTextStyleExtractor.INSTANCE);
                // The previous default handler is handed to CrashHandler, so it remains available
                // after the new handler takes over.
                Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(app, defaultUncaughtExceptionHandler));
                // StartupTask runs on the IO dispatcher without being awaited, so start-up
                // continues while it works.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new StartupTask(app));
                // These receivers are registered at runtime on the application, so they receive
                // broadcasts only while the process is running.
                app.registerReceiver(new NetworkChangeReceiver(),
                        new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_BOOT_COMPLETED);
                filter.addAction(Intent.ACTION_TIME_CHANGED);
                filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                app.registerReceiver(new AlarmRescheduleReceiver(), filter);
                LockManager<CustomPinActivity> lockManager = LockManager.getInstance();
                // App lock uses CustomPinActivity as its PIN screen and shows the launcher icon as
                // its logo; PinLockCallbacks follows activities for the lock.
                lockManager.enableAppLock(app, CustomPinActivity.class);
                int launcherIcon = R.mipmap.ic_launcher;
                lockManager.getAppLock().setLogoId(launcherIcon);
                app.registerActivityLifecycleCallbacks(new PinLockCallbacks());
                CreatorConfig.restoreState();
                // DARK_MODE_PREFERENCE 1 selects MODE_NIGHT_YES, value 2 selects MODE_NIGHT_NO, and
                // any other value (0 by default) leaves the night mode untouched.
                int darkMode = app.getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("DARK_MODE_PREFERENCE", 0);
                if (darkMode != 1) {
                    if (darkMode == 2) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    }
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                // In both branches the result equals whether the device reports an accelerometer.
                // On the first run, that value is also stored under IS_SHAKE_FEEDBACK_ENABLED.
                SharedPreferences shakePreferences = app.getSharedPreferences("SHAKE_FEEDBACK_PREFERENCES", Context.MODE_PRIVATE);
                boolean shakeEnabled;
                if (shakePreferences.contains("IS_SHAKE_FEEDBACK_ENABLED")) {
                    shakePreferences.getBoolean("IS_SHAKE_FEEDBACK_ENABLED", false);
                    shakeEnabled = app.getPackageManager().hasSystemFeature("android.hardware.sensor.accelerometer");
                } else {
                    PackageManager packageManager = app.getPackageManager();
                    if (!packageManager.hasSystemFeature("android.hardware.sensor.accelerometer")) {
                        SharedPreferences.Editor shakeEditor = shakePreferences.edit();
                        shakeEditor.putBoolean("IS_SHAKE_FEEDBACK_ENABLED", false);
                        shakeEditor.apply();
                        shakeEnabled = false;
                    } else {
                        SharedPreferences.Editor shakeEditor = shakePreferences.edit();
                        shakeEditor.putBoolean("IS_SHAKE_FEEDBACK_ENABLED", true);
                        shakeEditor.apply();
                        shakeEnabled = true;
                    }
                }
                // instance must already hold a holder here; the flag is written to that shared
                // holder, not to the holder passed in.
                HtmlRenderer current = HtmlRenderer.instance;
                current.shakeFeedbackEnabled = shakeEnabled;
                Context loginContext = app.getApplicationContext();
                SharedPreferences loginPreferences = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
                // An install id saved only under the Login preferences key "insId" is copied into
                // the framework's store when that store has none or an empty one.
                String installId = ZOHOCreator.INSTANCE.getInsIdFromPref(loginContext);
                if ((installId == null || installId.length() == 0) && loginPreferences.getString("insId", null) != null) {
                    ZOHOCreator.INSTANCE.storeInsIdInPref(loginContext, loginPreferences.getString("insId", null));
                }
                // A push token is fetched only when push is registered, at least one FirebaseApp
                // exists, and no RegistrationID is saved. The token is stored only when the task
                // succeeds; failures are dropped.
                if (ZOHOCreator.INSTANCE.isPushNotificationRegistered(loginContext) && !FirebaseApp.getApps(loginContext).isEmpty()) {
                    SharedPreferences registrationPreferences = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
                    if (registrationPreferences.getString("RegistrationID", null) == null) {
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                ZOHOCreator.INSTANCE.storePushNotificationDeviceId(loginContext, task.getResult());
                            }
                        });
                    }
                }
                // The daily auto-sync alarm's broadcast (OfflineSyncingUtil) is received while the
                // app runs; it may come from the alarm manager, so the receiver is exported.
                ContextCompat.registerReceiver(app, new AutoSyncTaskScheduleBroadcastReceiver(),
                        new IntentFilter(AutoSyncTaskScheduleBroadcastReceiver.getActionString(app)),
                        ContextCompat.RECEIVER_EXPORTED);
                // Auto-sync is scheduled only when a record database helper exists and reports
                // offline components available.
                ZCRecordsDBHelper syncSettings = ZOHOCreator.getRecordDBHelper();
                if (syncSettings != null && syncSettings.isOfflineComponentsAvailable(false)) {
                    OfflineSyncingUtil.INSTANCE.scheduleAutoSyncIfEnabledByUser(app, false);
                }
                // The scoped-storage migration is started asynchronously, so start-up does not
                // wait for it.
                StorageMigration.INSTANCE.runScopedStorageMigrationAsync(app);
                // The screen recorder (opened from the settings) is registered with the app.
                QuartzUtil.INSTANCE.getQuartzHelper().init(app);
                // Analytics (Apptics) starts with the app; its shake-for-feedback stays off.
                CreatorJAnalyticsUtil.INSTANCE.setDefaultAppAnalyticsProviderImpl(app);
                // Without a signed-in user, start-up ends here and the blocking user load below is
                // skipped.
                if (!ZOHOUser.isUserLoggedIn()) {
                    return;
                }
                // runBlocking holds the calling thread until the sync task finishes. It is reached
                // only when an auth session or a stored current session exists.
                // The signed-in user's details are read from the local store (not the server).
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> ZOHOCreator.INSTANCE.getZohoUserObjectRevamped(true, continuation));
                return;
            }
            // Portal apps only initialize the form provider defaults. The UI helpers, receivers
            // and other full-path setup are not done for them here.
            String portalOwner = portalHolder.getPortal().getSharedBy();
            FormUtils.getProvider().initializeDefaults(app);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The first call creates the view model in this holder's store; later calls return that same
     * instance, because the lazy value and the store both keep it.
     */
    public final NotificationCountViewModel getDataLoadViewModel() {
        return this.delegate.getValue();
    }

    /**
     * The holder is bound to one application. The factory is Android's per-application shared
     * factory, and the view model is not created here.
     */
    public HtmlRenderer(final CreatorAndroidApp creatorAndroidApp) {
        this.app = creatorAndroidApp;
        this.viewModelStore = new ViewModelStore();
        this.viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(creatorAndroidApp);
        // The data model is built lazily on first getDataLoadViewModel call, as the default
        // instance of its class in this holder's store.
        this.delegate = LazyKt.lazy(() -> new ViewModelProvider(this.viewModelStore, this.viewModelFactory)
                .get(NotificationCountViewModel.class));
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable, checked or not, is thrown as is. The declared return type lets
        // callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
