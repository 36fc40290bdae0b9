/*
 * Sets up the whole process when it starts: it installs split and multidex code, starts the
 * sign-in, configuration, database, storage and WorkManager layers, registers broadcast receivers,
 * schedules offline sync and enables the app lock. It installs a crash handler that builds a crash
 * log through doWorkAfterCrash. When memory runs out while that log is being saved, the log goes
 * into the "CrashLogPreferences" store, and the next onCreate reports it and removes it. The class
 * is also the owner of one application-wide ViewModelStore, so ViewModels fetched through it live
 * as long as the process. Push-notification token fetching and server registration are done on
 * request through registerNotification.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.multidex.MultiDex;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zoho.creator.a.autosync.AlarmRescheduleReceiver;
import com.zoho.creator.a.autosync.AutoSyncTaskScheduleBroadcastReceiver;
import com.zoho.creator.a.quartz.QuartzUtil;
import com.zoho.creator.a.utils.AndroidNotificationUtil;
import com.zoho.creator.a.utils.OfflineSyncingUtil;
import com.zoho.creator.a.viewmodel.NotificationCountViewModel;
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper;
import com.zoho.creator.framework.model.notification.ZCPushNotification;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZCAPI;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.StorageMigration;
import com.zoho.creator.ui.base.StorageUtil;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyleExtractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashMap;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import org.json.JSONException;
import org.json.JSONObject;

public class ZCreatorApplication extends Application implements ViewModelStoreOwner, HasDefaultViewModelProviderFactory {

    /**
     * Set only in onCreate, from the stored shake-feedback preference or, on first launch, from
     * whether the device has an accelerometer.
     */
    private boolean isShakeFeedbackEnabled;
    private boolean isAccerlerometerAvailable;
    private String authToken = "";
    private boolean isCreatorService = true;
    /**
     * Points to the running Application from the start of onCreate, so static code can reach it.
     * It is null before onCreate.
     */
    public static ZCreatorApplication delegate;
    private final ViewModelStore viewModelStore = new ViewModelStore();

    public static boolean isCustomizedPortalApp = false;
    
    public static boolean isCodeSignedApp = false;

    public static boolean isPortalDetailsFromFile = false;

    /**
     * Holds the handler that was installed before onCreate replaced it, so uncaught exceptions can
     * still be passed on to it.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;

    /**
     * If the device does not support dark mode, night mode is forced off. Otherwise a stored
     * preference of 1 turns night mode on and 2 turns it off, and any other value leaves the
     * default mode unchanged.
     */
    private void applyDarkModePreference() {
        if (!MobileUtilNew.INSTANCE.isDarkModeSupported()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            int preferences = MobileUtilNew.INSTANCE.getDarkModePreference(this);
            if (preferences == 1) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else if (preferences == 2) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
    }

    /**
     * Returns true only when the command runs and prints at least one line to standard output. Any
     * Throwable, for example a missing binary, gives false. The process is destroyed in finally,
     * so no child process is left running.
     */
    private static boolean canExecuteCommand(String[] cmd) {
        boolean executedSuccesfully;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            executedSuccesfully = in.readLine() != null;
        } catch (Throwable e) {
            executedSuccesfully = false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return executedSuccesfully;
    }

    public void enableDeepLinkingIntentFilter() {
    }

    /**
     * Collects the exception message, heap figures and the current activity into one log. An
     * OutOfMemoryError is sent straight to analytics as event 12004, while any other error adds
     * the "always finish activities" setting to the log. The log is then written to the crash file
     * and the heap figures are sent as event 12005.
     */
    public static void doWorkAfterCrash(Context context, Throwable ex) {
        String crashLog = "CRASH:\nTime: " + new Date().toString() + "\tException: " + ex.getMessage();

        Runtime runtime = Runtime.getRuntime();

        String memoryInfo = "\nMaximumHeap:" + getInMBytes(runtime.maxMemory())
                + "\tFreeHeap:" + getInMBytes(runtime.freeMemory())
                + "\tTotalHeap:" + getInMBytes(runtime.totalMemory());

        crashLog += memoryInfo;

        Activity currentActivity = ZCBaseUtil.getActivity();
        if (currentActivity != null && currentActivity.getComponentName() != null) {
            crashLog += "\nActivity: " + currentActivity.getComponentName().flattenToString();
        }

        if (ex instanceof OutOfMemoryError) {
            try {
                HashMap<String, String> attributeMap = new HashMap<String, String>();
                attributeMap.put("LOG", crashLog);
                ZOHOCreator.INSTANCE.addJAnalyticsEvent(12004,
                        attributeMap);
            } catch (OutOfMemoryError error) {
                // do nothing.
            }
        } else {
            // Reads the ALWAYS_FINISH_ACTIVITIES setting, and -1 stands for a device where it is
            // not set.
            int keepActivities = -1;
                keepActivities = Settings.System.getInt(context.getContentResolver(),
                        Settings.Global.ALWAYS_FINISH_ACTIVITIES, -1);
            crashLog += "\nDont Keep Activities: " + keepActivities;
        }
        // If the crash file write runs out of memory, both the log and the heap figures go to
        // preferences. onCreate reports them and deletes them on the next launch.
        try {
            crashLog = crashLog + "\n\n\n";
            ZCAPI.writeCrashLog(crashLog);
            try {
                HashMap<String, String> attributeMap = new HashMap<String, String>(1);
                attributeMap.put("LOG", memoryInfo);
                ZOHOCreator.INSTANCE.addJAnalyticsEvent(12005,
                        attributeMap);
            } catch (OutOfMemoryError error1) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("CrashLogPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("MEMORY_INFO", memoryInfo);
                editor.apply();
            }
        } catch (OutOfMemoryError error) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("CrashLogPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("LOG_MESSAGE", crashLog);
            editor.putString("MEMORY_INFO", memoryInfo);
            editor.apply();
        }
    }

    /**
     * Uses integer division, so it rounds down: 268435456 bytes gives 256, and anything under
     * 1048576 bytes gives 0.
     */
    public static long getInMBytes(long bytes) {
        return bytes / (1024 * 1024);
    }

    /**
     * WorkManager.initialize throws IllegalStateException when WorkManager is already initialized.
     * That case is caught and ignored.
     */
    private void initializeWorkManager() {
        try {
            Configuration configuration = new Configuration.Builder().build();
            WorkManager.initialize(this, configuration);
        } catch (IllegalStateException ex) {
            ex.getMessage();
        }
    }

    /**
     * getInstance throws IllegalStateException when WorkManager has not been initialized and
     * cannot set itself up on demand. Only then is it initialized with a default configuration.
     */
    private void initializeWorkManagerIfNotInitialized() {
        try {
            WorkManager.getInstance(this);
        } catch (IllegalStateException ex) {
            initializeWorkManager();
        }
    }

    /**
     * Runs three checks in order and stops at the first hit: test-keys in the build tags, a known
     * su or Superuser path that exists, and a which su lookup through three locations that prints
     * a result. Any error during the path scan is ignored, and the command checks still run.
     */
    public static boolean isDeviceRooted() {
        final String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        try {
            final String[] paths = {
                    "/system/app/Superuser.apk",
                    "/sbin/su",
                    "/system/bin/su",
                    "/system/xbin/su",
                    "/data/local/xbin/su",
                    "/data/local/bin/su",
                    "/system/sd/xbin/su",
                    "/system/bin/failsafe/su",
                    "/data/local/su",
                    "/su/bin/su"};


            for (String path : paths) {
                if (new File(path).exists())
                    return true;
            }
        } catch (Throwable ex) {
            // do nothing
        }
        return canExecuteCommand(new String[]{"/system/xbin/which", "su"})
                || canExecuteCommand(new String[]{"/system/bin/which", "su"})
                || canExecuteCommand(new String[]{"which", "su"});
    }

    /**
     * The provider uses this application's own store, so every caller gets the same
     * NotificationCountViewModel instance for as long as the process lives.
     */
    public NotificationCountViewModel getNotificationCountViewModel(){
        return new ViewModelProvider(this).get(NotificationCountViewModel.class);
    }

    /**
     * Copies insId from the "Login" preferences into ZOHOCreator's store only when that store has
     * no value or an empty one. A value already there is never overwritten.
     */
    private void loadPreferences() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences(
                "Login", Context.MODE_PRIVATE);
        ZOHOCreator zohoCreator = ZOHOCreator.INSTANCE;
        String insId = zohoCreator.getInsIdFromPref(getApplicationContext());
        if ((insId==null||insId.isEmpty()) && sp.getString("insId", null) != null) {
            zohoCreator.storeInsIdInPref(getApplicationContext(), sp.getString("insId",null));
        }
        // The token is fetched again only when push was registered earlier but its device ID is
        // missing. It is only requested when at least one FirebaseApp exists. A failed task stores
        // nothing.
        if(zohoCreator.isPushNotificationRegistered(this)&&!FirebaseApp.getApps(this).isEmpty()&&!zohoCreator.isPushNotificationRegistrationIdAvailable(this)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ZOHOCreator.INSTANCE.storePushNotificationDeviceId(ZCreatorApplication.this,(String) task.getResult());
                }
            });
        }
    }

    /**
     * Auto-sync is scheduled only when a records database helper exists and reports that offline
     * components are available. A null helper skips it quietly.
     */
    private void scheduleOfflineSync() {
        ZOHOCreator zohoCreator = ZOHOCreator.INSTANCE;
        ZCRecordsDBHelper recordDBHelper = zohoCreator.getRecordDBHelper();
        if (recordDBHelper != null) {
            if (recordDBHelper.isOfflineComponentsAvailable(false)) {
                OfflineSyncingUtil.INSTANCE.scheduleAutoSyncIfEnabledByUser(this);
            }
        }
    }
    /**
     * Returns null when the notification's action type is 0. A message with no notification object
     * still gets an intent.
     */
    public Intent getOnClickIntent(String messageType, ZCPushNotification message) {
        // Action type 0 means the notification has no click action
        if(message.getNotification() != null && message.getNotification().getActionType() == 0){
            return null;
        }
        Intent notificationIntent = NotificationDetailsLoadingScreen.Companion.getIntent(this,message);
        notificationIntent.putExtra("notification", true);
        notificationIntent.putExtra("EXTERNAL_NOTIFICATION", true);
        // A unique action such as "1700000000000" makes each intent differ under
        // Intent.filterEquals. PendingIntents built from two notifications therefore do not
        // replace each other.
        notificationIntent.setAction("" + System.currentTimeMillis());
        return notificationIntent;
    }

    /**
     * MultiDex and SplitCompat are installed before onCreate, so classes from secondary dex files
     * and from installed feature splits can be loaded during startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        SplitCompat.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first, so code called later in onCreate can already reach the application through
        // delegate.
        delegate = this;
        ZOHOUser.setUserStorage(new MobileUserStorage(getApplicationContext()));
        ZCBaseUtil.setApplicationContext(getApplicationContext());
        CreatorOAuthUtil.getOAuthProvider().init(getApplicationContext());



        // An automation flag in the "Login" preferences switches to provider 3 and initializes
        // again, replacing the provider set up just above.
        if(getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("Is_Automation", false)){
            CreatorOAuthUtil.setDefaultOAuthProvider(3);
            CreatorOAuthUtil.getOAuthProvider().init(getApplicationContext());
        }

        ZCAppConfiguration.initializeAppConfigurationSettings(this);

        MobileUtilNew.INSTANCE.initializeAppDatabase(this);

        // Analytics are tied to the app only when a user is already logged in at launch.
        if (ZOHOUser.isUserLoggedIn()) {
            CreatorJAnalyticsUtil.INSTANCE.setDefaultAppAnalyticsProviderImpl(this);
        }
        applyDarkModePreference();

        TypefaceManager.Companion.addTextStyleExtractor(ZCCustomTextStyleExtractor.getInstance());
        loadPreferences();
        // loadPreferences runs first, so insId is migrated before user data is loaded from the
        // OAuth provider.
        if (CreatorOAuthUtil.getOAuthProvider().isUserSignedIn(getApplicationContext())) {
            CreatorOAuthUtil.getOAuthProvider().setZohoUserFromUserData(getApplicationContext());
        }
        enableDeepLinkingIntentFilter();

        ZOHOCreator.INSTANCE.setMobileInterface(new MobileInterfaceImplementation());
        StorageUtil.INSTANCE.init(getApplicationContext());
        MobileUtilNew.INSTANCE.initializeStaticVariables(this);
        initializeWorkManagerIfNotInitialized();
        // Receivers are registered from code only on API 24 and above, because apps targeting that
        // level no longer get CONNECTIVITY_ACTION through manifest-declared receivers.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(new NetworkChangeReceiver(),new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            registerReceiver(new AlarmRescheduleReceiver(),intentFilter); 
            // The auto-sync receiver is registered as exported, and its action string is built
            // from this context.
            ContextCompat.registerReceiver(this,new AutoSyncTaskScheduleBroadcastReceiver(), new IntentFilter(AutoSyncTaskScheduleBroadcastReceiver.Companion.getActionString(this)), ContextCompat.RECEIVER_EXPORTED);
        }
        scheduleOfflineSync();
        AndroidNotificationUtil.INSTANCE.removeOldNotifications(this);

        // The previous default handler must be saved before it is replaced. Otherwise the custom
        // handler below could not pass the crash on to it.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Records the crash, stops OfflineService if it is running, and clears all notifications.
        // It then passes the exception to the previous handler, or kills the process when there
        // was none.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {

                try {
                    doWorkAfterCrash(ZCreatorApplication.this, ex);
                    try {
                        if (MobileUtil.getOfflineService() != null && MobileUtil.isMyServiceRunning(OfflineService.class, getApplicationContext())) {
                            Intent intent = new Intent(getApplicationContext(), OfflineService.class);
                            stopService(intent);
                        }
                    } catch (Throwable t) {
                        //do nothing.
                    }

                    NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // Notification 666 is cancelled on its own before cancelAll.
                    mNotificationManager.cancel(666);
                    mNotificationManager.cancelAll();

                    if (defaultExceptionHandler != null) {
                        defaultExceptionHandler.uncaughtException(thread, ex);
                    } else {
                        MobileUtil.addJAnalyticsNonFatalException("Exception not reported", ex);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                } catch (Throwable throwable) {
                    JSONObject attrJsonObject = new JSONObject();
                    try {
                        attrJsonObject.put("Error Message", ex.getMessage());
                    } catch (JSONException e) {
                        ex.getMessage();
                    }

                    ZOHOCreator.INSTANCE.addJAnalyticsNonFatalException("Uncaught Exception Handler", throwable, attrJsonObject);

                    if (defaultExceptionHandler != null) {
                        defaultExceptionHandler.uncaughtException(thread, ex);
                    } else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            }
        });

        // A LOG_MESSAGE here is left from an earlier crash that ran out of memory before its log
        // could be written.
        SharedPreferences sharedPreferences = getSharedPreferences("CrashLogPreferences", Context.MODE_PRIVATE);
        String logMessage = sharedPreferences.getString("LOG_MESSAGE", null);
        if (logMessage != null && !logMessage.isEmpty()) {
            try {
                HashMap<String, String> attributeMap = new HashMap<String, String>();
                attributeMap.put("LOG", logMessage);
                ZOHOCreator.INSTANCE.addJAnalyticsEvent(12004,
                        attributeMap);
            } catch (Throwable error) {
                ZOHOCreator.INSTANCE.addJAnalyticsNonFatelException("Reporting out of memory", error);
            }
            try {
                ZCAPI.writeCrashLog(logMessage);
                // The key is removed only after the crash file write works. If the write fails,
                // the log stays, and on the next launch it is written and sent as event 12004
                // again.
                sharedPreferences.edit().remove("LOG_MESSAGE").apply();
            } catch (Throwable t) {
                //do nothing.
            }
        }

        try {
            // MEMORY_INFO is removed once reported, so it is sent only on the next launch.
            String memoryInfo = sharedPreferences.getString("MEMORY_INFO", null);
            if (memoryInfo != null && !memoryInfo.isEmpty()) {
                HashMap<String, String> attributeMap = new HashMap<String, String>(1);
                attributeMap.put("LOG", memoryInfo);
                ZOHOCreator.INSTANCE.addJAnalyticsEvent(12005,
                        attributeMap);
                sharedPreferences.edit().remove("MEMORY_INFO").apply();
            }
        } catch (Throwable t) {
            //Do nothing.
        }

        // Turns on the PIN lock for the whole app, shows CustomPinActivity as its screen and uses
        // the launcher icon as its logo.
        LockManager<CustomPinActivity> lockManager = LockManager.getInstance();
        lockManager.enableAppLock(this, CustomPinActivity.class);
        lockManager.getAppLock().setLogoId(R.mipmap.ic_launcher);

        registerActivityLifecycleCallbacks(new AppLifecycleTracker());

        SharedPreferences sharedPreference = getApplicationContext().getSharedPreferences("SHAKE_FEEDBACK_PREFERENCES", Context.MODE_PRIVATE);

        // The setting is stored either way on first launch, so later launches check the device
        // for an accelerometer.
        if (sharedPreference.contains("IS_SHAKE_FEEDBACK_ENABLED")) {
            isShakeFeedbackEnabled = sharedPreference.getBoolean("IS_SHAKE_FEEDBACK_ENABLED", false);
            isAccerlerometerAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        } else {
            //means first time. so based on accerlerometer availability enable the setting
            boolean accelerometerSensorExists = getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
            SharedPreferences.Editor shakeFeedbackEditor = sharedPreference.edit();
            if (!accelerometerSensorExists) {
                shakeFeedbackEditor.putBoolean("IS_SHAKE_FEEDBACK_ENABLED", false);

                isShakeFeedbackEnabled = false;
                isAccerlerometerAvailable = false;
            } else {
                shakeFeedbackEditor.putBoolean("IS_SHAKE_FEEDBACK_ENABLED", true);
                isShakeFeedbackEnabled = true;
                isAccerlerometerAvailable = true;
            }

            // commit writes to disk at once on the calling thread, unlike the apply calls used
            // elsewhere, so the first-launch value is saved before startup goes on.
            shakeFeedbackEditor.commit();
        }

        // The scoped-storage migration runs asynchronously, so onCreate does not wait for it to
        // finish.
        StorageMigration.INSTANCE.runScopedStorageMigrationAsync(this);

        QuartzUtil.INSTANCE.getQuartzHelper().init(this);
    }

    /**
     * Does nothing for the bookings service, or when push is already registered, or when no
     * FirebaseApp exists. The token callback runs on the IO dispatcher's executor, so the blocking
     * server registration stays off the main thread.
     */
    public void registerNotification() {
        if(MobileUtil.isBookingsService()){
            return;
        }
        if (!ZOHOCreator.INSTANCE.isPushNotificationRegistered(this)&&!FirebaseApp.getApps(this).isEmpty()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(ExecutorsKt.asExecutor(Dispatchers.getIO()),
                    task -> {
                if (task.isSuccessful()) {
                    registerWithAppServer(task.getResult());
                }
            });
        }
    }
    /**
     * Registers with the server synchronously, so it must be called from a background thread. The
     * two extra arguments are passed as null.
     */
    @WorkerThread
    void registerWithAppServer(String registrationId){
        ZOHOCreator.INSTANCE.registerPushNotificationSync(getApplicationContext(), registrationId, null, null);
    }

    public boolean isAccerlerometerAvailable() {
        return isAccerlerometerAvailable;
    }

    /**
     * Changes only the in-memory flag. The value stored under IS_SHAKE_FEEDBACK_ENABLED is not
     * written here.
     */
    public void setShakeFeedbackEnabled(boolean shakeFeedbackEnabled) {
        isShakeFeedbackEnabled = shakeFeedbackEnabled;
    }

    public void cancelAllNotificaiton(){
        NotificationManager  mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();

    }

    @SuppressWarnings("unused")
    public String getDevOAuthScopes(){
        return ZCreatorApplicationExtension.getOAuthScopes(this,2);
    }

    /**
     * One store serves the whole process. The code here never clears it, so ViewModels held in it
     * stay alive until the process ends.
     */
    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    /**
     * AndroidViewModelFactory passes this Application to AndroidViewModel subclasses, so
     * ViewModels that need a context can be created without a custom factory.
     */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(this);
    }
}
