/*
 * Sets up the app process when it starts. It initialises the shared framework singletons, restores
 * the installation id and push-registration flag from preferences, installs a crash handler,
 * reports crash data left by an earlier run, enables the PIN app lock and chooses the
 * shake-feedback default. The static delegate field gives other code access to the running
 * instance once onCreate has set it. Crash handling has two halves: doWorkAfterCrash builds a log,
 * and when memory runs out during reporting it stores the text in CrashLogPreferences, which the
 * next onCreate reads, reports and clears. Other static helpers build notification intents, look
 * for su binaries and check whether packages are installed.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zoho.creator.jframework.ZCAPI;
import com.zoho.creator.jframework.ZCNotification;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashMap;

public class ZCreatorDelegate extends Application
{
	/**
	 * Installation id. loadPreferences reads it from CreatorAppPref and falls back to the Login
	 * file; setInsId keeps this field and CreatorAppPref in step.
	 */
	private String insId;
	/**
	 * Whether the app server accepted the push token. setFCMRegistered mirrors it to the Login
	 * preferences and loadPreferences reads it back, so registerNotification skips re-registration
	 * across restarts.
	 */
	boolean fcmRegistered;
	private String authToken = "";
	private boolean isCreatorService = true;

	/**
	 * Channel ids are strings; getNotificationChannel below builds only the normal channel.
	 */
	public static final String NOTIFICATION_CHANNEL_OFFLINE = "1000";
	public static final String NOTIFICATION_CHANNEL_NORMAL = "1001";

	private static final String PREFS_FILE_NAME = "Login";

	/**
	 * Assigned first thing in onCreate and null before that, so static callers cannot rely on it
	 * earlier.
	 */
	public static ZCreatorDelegate delegate = null;

	static boolean isPortalDetailsFromFile = false;

	static boolean isCustomizedPortalApp = false;
	
	/**
	 * Static and unsynchronised. activityResumed and activityPaused simply overwrite it, so it
	 * reflects the last call made, not a count of visible activities.
	 */
	private static boolean activityVisible; // Variable that will check the
											// current activity state

	private boolean isShakeFeedbackEnabled;
	/**
	 * Both shake flags are set once in onCreate; setShakeFeedbackEnabled changes only the field,
	 * not the stored SHAKE_FEEDBACK_PREFERENCES entry.
	 */
	private boolean isAccerlerometerAvailable;
	
	/**
	 * The handler that was in place before onCreate replaced it; the new handler hands crashes on
	 * to it so the usual process-ending behaviour still runs after local logging.
	 */
	private Thread.UncaughtExceptionHandler defaultExceptionHandler;

	/**
	 * Opens RecordsSummaryActivity carrying the notification, the raw rfid text and a theme
	 * colour, which is 1 when the notification is null. Setting the action to the current time in
	 * milliseconds means intents built in different milliseconds are not equal under
	 * Intent.filterEquals, the comparison PendingIntent matching uses.
	 */
	public Intent getOnClickIntent(String rfid, ZCNotification zcNotification)
	{
		Intent notificationIntent = new Intent(getApplicationContext(), RecordsSummaryActivity.class);

		if(notificationIntent != null)
		{
			notificationIntent.putExtra("ZC_NOTIFICATION",zcNotification);
			notificationIntent.putExtra("notification", true);
			notificationIntent.putExtra("EXTERNAL_NOTIFICATION",true);
			notificationIntent.putExtra("themeColor",zcNotification != null ? zcNotification.getThemeColor() : 1);
			notificationIntent.putExtra("RFIDCONTENT", rfid);
			notificationIntent.setAction("" + System.currentTimeMillis());
		}
		return notificationIntent;
	}

	/**
	 * Returns null when the notification or its rfid is null, for any type outside 1 to 6, and for
	 * a type 3 that has no URL. Type 1 opens the records summary and type 2 opens the bottom-bar
	 * component screen. Types 3 and 4 open a web view on the notification URL, and types 5 and 6
	 * open the dashboard with the custom message under different extra keys.
	 */
	protected static Intent getOnClickIntentForNotification(android.content.Context context,ZCNotification zcNotification) {
		Intent notificationIntent = null;
		if(zcNotification != null && zcNotification.getRfID() != null) {
			if(zcNotification.getNotificationType() != 1 && zcNotification.getNotificationType() != 2) {
				if(zcNotification.getNotificationType() == 3) {
					// Type 3 requires a non-empty URL, whereas type 4 below passes the URL through
					// as it is.
					if(zcNotification.getUrlToLoad() != null && !zcNotification.getUrlToLoad().isEmpty()){
						notificationIntent = new Intent(context, LoadWebViewActivity.class);
						notificationIntent.putExtra("URL_STRING", zcNotification.getUrlToLoad());
					}
				}
				else if(zcNotification.getNotificationType() == 6) {
					notificationIntent = new Intent(context, ZohoCreatorDashBoardActivity.class);
					notificationIntent.putExtra("Rate_us_message", zcNotification.getCustomMessage());
					// SINGLE_TOP reuses the dashboard when it is already on top of the task
					// instead of stacking a second copy; only type 6 also adds PREVIOUS_IS_TOP.
					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				}
				else if(zcNotification.getNotificationType() == 4) {
					notificationIntent = new Intent(context, LoadWebViewActivity.class);
					notificationIntent.putExtra("URL_STRING", zcNotification.getUrlToLoad());
				}
				else if(zcNotification.getNotificationType() == 5){
					notificationIntent = new Intent(context, ZohoCreatorDashBoardActivity.class);
					notificationIntent.putExtra("Description", zcNotification.getCustomMessage());
					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				}
			}
			else {
				if(zcNotification.getNotificationType() == 1) {
					notificationIntent = new Intent(context, RecordsSummaryActivity.class);
				}
				else {
					// Type 2 deep-links with a URI built from https, the creator host, the owner
					// and app link names, then a fragment naming the component. For example,
					// component type 3 with link name orders gives host/owner/app/#Report:orders.
					// A component type other than 2, 3 or 4 leaves the data unset, and a null
					// component link name links to the app root.
					notificationIntent = new Intent(context, ComponentsInBottomBarActivity.class);
					if(zcNotification.getCompLinkName() != null){
						if(zcNotification.getComponentType() == 2){
							notificationIntent.setData(Uri.parse("https://"+ZOHOCreator.getCreatorURL()+"/"+zcNotification.getAppOwnerName()+"/"+zcNotification.getAppLinkName()+"/#Form:"+zcNotification.getCompLinkName()));
						}
						else if(zcNotification.getComponentType() == 3){
							notificationIntent.setData(Uri.parse("https://"+ZOHOCreator.getCreatorURL()+"/"+zcNotification.getAppOwnerName()+"/"+zcNotification.getAppLinkName()+"/#Report:"+zcNotification.getCompLinkName()));
						}
						else if(zcNotification.getComponentType() == 4){
							notificationIntent.setData(Uri.parse("https://"+ZOHOCreator.getCreatorURL()+"/"+zcNotification.getAppOwnerName()+"/"+zcNotification.getAppLinkName()+"/#Page:"+zcNotification.getCompLinkName()));
						}
					}
					else {
						notificationIntent.setData(Uri.parse("https://"+ZOHOCreator.getCreatorURL()+"/"+zcNotification.getAppOwnerName()+"/"+zcNotification.getAppLinkName()));
					}
				}
			}
		}
		return notificationIntent;
	}

	/**
	 * The crash handler is installed only after all the framework setup above it, so a crash
	 * during that setup reaches whatever default handler existed before.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
		delegate = this;
		ZOHOCreator.applicationPackageName = getPackageName();
		MobileUtil.setApplicationContext(getApplicationContext());
		ZCAppConfiguration.initializeAppConfigurationSettings(this);
		CreatorOAuthUtil.init(getApplicationContext());
		TypefaceManager.addTextStyleExtractor(ProximaNovaTextStyleExtractor
				.getInstance());
		ZOHOUser.setUserStorage(new MobileUserStorage(getApplicationContext()));
		loadPreferences();
		// A signed-in OAuth user turns the OAuth flag on and restores the user from stored data.
		// Otherwise the flag is cleared only when Google sign-in is enabled without the complete
		// OAuth flow, and left untouched in every other case.
		if(CreatorOAuthUtil.isUserSignedIn(getApplicationContext())) {
			ZOHOCreator.oAuthImplementationEnabled = true;
			CreatorOAuthUtil.setZohoUserFromUserData(getApplicationContext());
		}
		else if(ZOHOCreator.IS_SIGN_IN_WITH_GOOGLE_ENABLED && !ZOHOCreator.IS_COMPLETE_OAUTH_FLOW){
			ZOHOCreator.oAuthImplementationEnabled = false;
		}
		ZOHOCreator.setMobileInterface(new MobileInterfaceImplementation());
		StorageUtil.init(getApplicationContext());
		// The connectivity receivers are registered in code only from API 24 (N). Apps targeting N
		// or later no longer get CONNECTIVITY_CHANGE through manifest receivers, and these
		// registrations last as long as the process.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// For Network Connectivity change Listener
			registerReceiver(new NetworkChangeMonitoringReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
			registerReceiver(new NetworkChangeReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		}
		// Captured before being replaced so the new handler can pass the crash on.
		defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
		{
			@Override
			public void uncaughtException(Thread t, Throwable e)
			{
				try {
					// The crash log is written first, then the offline service is stopped and
					// notifications are cleared. The inner try keeps a failure to stop the service
					// from skipping the steps after it.
					doWorkAfterCrash(ZCreatorDelegate.this,e);
					try {
						if(MobileUtil.getOfflineService() != null && MobileUtil.isMyServiceRunning(OfflineService.class, getApplicationContext()))
						{
							Intent service = new Intent(getApplicationContext(), OfflineService.class);
							stopService(service);
						}
					}
					catch (Throwable throwable) {

						throwable.printStackTrace();
					}
					NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
					nMgr.cancel(666);
					nMgr.cancelAll();
					e.printStackTrace();
					// Passing the crash to the previous handler lets the platform end the process
					// as usual. When there is no previous handler, a non-fatal analytics record is
					// made and the process is killed here.
					if (defaultExceptionHandler != null) {
						defaultExceptionHandler.uncaughtException(t, e);
					}
					else {
						MobileUtil.addJAnalyticsNonFatalException("Exception not reported",e);
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}
				catch (Throwable throwable) {
					// Any failure in the steps above is logged with the place it happened, and the
					// crash is still passed on or the process killed, matching the success path.
					HashMap<String, String> customProperty = new HashMap<String, String>(2);
					customProperty.put("Error Occurred Place", "Uncaught Exception Handler");
					customProperty.put("Error Message", e.getMessage());
					CreatorJAnalyticsUtil.addEvent("Common - Creator Data", "Error Reporting", customProperty);
					if (defaultExceptionHandler != null) {
						defaultExceptionHandler.uncaughtException(t, e);
					}
					else {
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}
			}
		});
		// Picks up crash text that doWorkAfterCrash stored when it ran out of memory. LOG_MESSAGE
		// is reported and written to the crash log, and it is removed only after writeCrashLog
		// returns, so a failed write leaves it for the next launch.
		SharedPreferences crashPref = getSharedPreferences("CrashLogPreferences",0);
		String logMessage = crashPref.getString("LOG_MESSAGE", null);
		if(logMessage != null && !logMessage.isEmpty()) {
			try {
				HashMap<String, String> outOfMemoryErrorHashMap = new HashMap<String, String>();
				outOfMemoryErrorHashMap.put("LOG", logMessage);
				CreatorJAnalyticsUtil.addEvent("Common - Creator Data", "Out Of Memory", outOfMemoryErrorHashMap);
			}
			catch (Throwable ex) {
				ex.printStackTrace();
				HashMap<String, String> customProperty = new HashMap<String, String>(2);
				customProperty.put("Error Occurred Place", "Reporting out of memory");
				customProperty.put("Error Message", ex.getMessage());
				CreatorJAnalyticsUtil.addEvent("Common - Creator Data", "Error Reporting", customProperty);
			}
			try {
				ZCAPI.writeCrashLog(logMessage);
				crashPref.edit().remove("LOG_MESSAGE").apply();
			}
			catch (Throwable ex) {
				ex.printStackTrace();
			}
		}
		// MEMORY_INFO is removed once its event is sent, so the same heap info is not sent again
		// on later launches.
		try {
			String memoryHeapInfo = crashPref.getString("MEMORY_INFO",null);
			if(memoryHeapInfo != null && !memoryHeapInfo.isEmpty()) {
				HashMap<String, String> memoryHeapInfoHashMap = new HashMap<String, String>(1);
				memoryHeapInfoHashMap.put("LOG", memoryHeapInfo);
				CreatorJAnalyticsUtil.addEvent("Common - Creator Data", "AppMemoryInfo", memoryHeapInfoHashMap);
				crashPref.edit().remove("MEMORY_INFO").apply();
			}
		}
		catch (Throwable ex) {
			ex.printStackTrace();
		}
		// Enables the PIN lock with CustomPinActivity as the lock screen and the launcher icon as
		// its logo. The lifecycle tracker registered next receives callbacks for every activity in
		// the app.
		LockManager<CustomPinActivity> lockManager = LockManager.getInstance();
		lockManager.enableAppLock(this,CustomPinActivity.class);
		lockManager.getAppLock().setLogoId(R.drawable.ic_launcher);
		registerActivityLifecycleCallbacks(new AppLifecycleTracker());
		// The first launch stores a default based on whether the device has an accelerometer.
		// Later launches read the stored value and check the device for an accelerometer.
		SharedPreferences shakeFeedBackPreference = getApplicationContext().getSharedPreferences("SHAKE_FEEDBACK_PREFERENCES",Context.MODE_PRIVATE);
		if (shakeFeedBackPreference.contains("IS_SHAKE_FEEDBACK_ENABLED")) {
			// A stored value always wins, even on a device without an accelerometer, so the two
			// flags can disagree.
			isShakeFeedbackEnabled = shakeFeedBackPreference.getBoolean("IS_SHAKE_FEEDBACK_ENABLED",false);
			isAccerlerometerAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
		}
		else {
			if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
				SharedPreferences.Editor editor = shakeFeedBackPreference.edit();
				editor.putBoolean("IS_SHAKE_FEEDBACK_ENABLED", true);
				// commit writes synchronously, so the default is saved before onCreate returns.
				editor.commit();
				isShakeFeedbackEnabled = true;
				isAccerlerometerAvailable = true;
			}
			else {
				SharedPreferences.Editor editor = shakeFeedBackPreference.edit();
				editor.putBoolean("IS_SHAKE_FEEDBACK_ENABLED", false);
				editor.commit();
				isShakeFeedbackEnabled = false;
				isAccerlerometerAvailable = false;
			}
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	/**
	 * insId comes from CreatorAppPref first. Only when that is missing and the Login file has a
	 * value is it copied through setInsId, which also writes it to CreatorAppPref so later
	 * launches find it there. fcmRegistered defaults to false when it was never stored.
	 */
	private void loadPreferences()
	{
		SharedPreferences sharedPreference = getApplicationContext().getSharedPreferences(PREFS_FILE_NAME,Context.MODE_PRIVATE );
		insId = getApplicationContext().getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE).getString("insId", null);
		if(insId == null && sharedPreference.getString("insId", null) != null)
		{
			setInsId(sharedPreference.getString("insId", null));
		}
		fcmRegistered = sharedPreference.getBoolean("fcmRegistered", false);
	}



	/**
	 * Sends the given token together with the stored installation id and records the result. A
	 * false result is stored too, so registerNotification will try again later.
	 */
	public void registerWithAppServer(String regId)
	{
		boolean isRegisteredSuccessfully = MobileUtil.registerWithAppServer(getApplicationContext(), regId,getInsId());
		setFCMRegistered(isRegisteredSuccessfully);
	}

	/**
	 * Updates the field and the Login preferences together; commit blocks until the value is
	 * written.
	 */
	public void setFCMRegistered(boolean fcmRegistered)
	{
		this.fcmRegistered = fcmRegistered;
		SharedPreferences sharedPreference = getApplicationContext().getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreference.edit();
		editor.putBoolean("fcmRegistered", fcmRegistered);
		editor.commit();
	}

	/**
	 * Returns null below API 26, where notification channels do not exist. The channel is only
	 * constructed here and not registered with NotificationManager.
	 */
	public NotificationChannel getNotificationChannel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_NORMAL,"Report Notifications",NotificationManager.IMPORTANCE_DEFAULT);
			return notificationChannel;
		}
		return null;
	}

	/**
	 * Always returns null and ignores the intent passed in.
	 */
	public Intent getDeleteIntent(Intent intent) {
		return null;
	}

	public Uri getCustomNotificationToneUri() {
		return null;
	}

	public String getInsId()
	{
		return insId;
	}

	public boolean isFCMRegistered()
	{
		return fcmRegistered;
	}

	/**
	 * A null id is stored as well; under SharedPreferences rules, putString with null removes the
	 * key.
	 */
	public void setInsId(String id)
	{
		insId = id;
		SharedPreferences creatorAppSharedPreference = getApplicationContext().getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = creatorAppSharedPreference.edit();
		editor.putString("insId", insId);
		editor.commit();
	}

	// Static functions for toggling the Activity states
	public static void activityResumed()
	{
		activityVisible = true;
	}

	public static void activityPaused()
	{
		activityVisible = false;
	}

	public static boolean isActivityVisible() {
		return activityVisible;
	}

	public void registerNotification()
	{
		// Does nothing once registration has succeeded or while the Firebase token is still null.
		// Otherwise it follows the same path as registerWithAppServer, using the cached insId
		// field.
		if(!isFCMRegistered() && FirebaseInstanceId.getInstance().getToken()!=null)
		{
			boolean isRegisteredSuccessfully = MobileUtil.registerWithAppServer(this, FirebaseInstanceId.getInstance().getToken(),insId);
			setFCMRegistered(isRegisteredSuccessfully);
		}
	}

	public void cancelAllNotificaiton()
	{
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	// Ensure that this device is suitable for use with this library.
	public static void checkDevice(Context context) throws UnsupportedOperationException {
		// Throws UnsupportedOperationException below API 8 (FROYO) and when the
		// com.google.android.gsf package is not installed; each message names the cause.
		int version = Build.VERSION.SDK_INT;
		if (version < Build.VERSION_CODES.FROYO) {
			throw new UnsupportedOperationException(
					"Device must be at least API Level 8 (instead of " + version + ")");
		}
		PackageManager packageManager = context.getPackageManager();
		try {
			packageManager.getPackageInfo("com.google.android.gsf", 0);
		} catch (PackageManager.NameNotFoundException pme) {
			throw new UnsupportedOperationException(
					"Device does not have package com.google.android.gsf");
		}
	}

	/**
	 * Builds a crash record from the time, the exception message, heap figures in MB and the
	 * current activity when known. It then adds either an immediate out-of-memory analytics event
	 * or the always-finish-activities setting. For example, a 256 MB max heap with 10 MB free and
	 * 200 MB total gives MaximumHeap:256, FreeHeap:10 and TotalHeap:200.
	 */
	public static void doWorkAfterCrash(Context context, Throwable e) {
		// When the framework files dir is still the root path, it is set to the app's files dir
		// before the crash log is written.
		if(ZOHOCreator.getFilesDir().equals("/")) {
			ZOHOCreator.setUserProperty("FILES_DIR_PATH", context.getFilesDir().getPath());
		}
		Date currentTime = new Date();
		String currentTimeStr = currentTime.toString();
		String logMessageToSend = "CRASH:\nTime: "+currentTimeStr+"\tException: "+e.getMessage();
		Runtime runtime = Runtime.getRuntime();
		String memoryHeapDuringCrash = "\nMaximumHeap:" + getInMBytes(runtime.maxMemory()) + "\tFreeHeap:" + getInMBytes(runtime.freeMemory())
				+ "\tTotalHeap:" + getInMBytes(runtime.totalMemory());
		logMessageToSend = logMessageToSend + memoryHeapDuringCrash;
		Activity currentActivity = MobileUtil.getActivity();
		if(currentActivity != null && currentActivity.getComponentName() != null) {
			logMessageToSend = logMessageToSend +"\nActivity: "+currentActivity.getComponentName().flattenToString();
		}
		// For an OutOfMemoryError the log goes to analytics at once, and a second out-of-memory
		// error during that send is swallowed. Any other throwable gets the
		// always-finish-activities setting appended instead, shown as -1 when the setting is not
		// found.
		if (e instanceof OutOfMemoryError) {
			try {
				HashMap<String, String> outOfMemoryErrorHashMap = new HashMap<String, String>();
				outOfMemoryErrorHashMap.put("LOG", logMessageToSend);
				CreatorJAnalyticsUtil.addEvent("Common - Creator Data", "Out Of Memory", outOfMemoryErrorHashMap);
			}
			catch (OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
			}
		}
		else {
			// From API 17 the constant comes from Settings.Global but is still read through
			// Settings.System.getInt.
			if (Build.VERSION.SDK_INT >= 17) {
				logMessageToSend = logMessageToSend+"\nDont Keep Activities: "+Settings.System.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, -1);
			}
			else {
				logMessageToSend = logMessageToSend+"\nDont Keep Activities: "+Settings.System.getInt(context.getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, -1);
			}
		}
		// If writing the log runs out of memory, both the log and the heap text are stored in
		// CrashLogPreferences for the next onCreate to report. If only the heap analytics event
		// runs out of memory, just MEMORY_INFO is stored.
		try {
			logMessageToSend = logMessageToSend + "\n\n\n";
			ZCAPI.writeCrashLog(logMessageToSend);
			try {
				HashMap<String, String> memoryHeapInfoHashMap = new HashMap<String, String>(1);
				memoryHeapInfoHashMap.put("LOG", memoryHeapDuringCrash);
				CreatorJAnalyticsUtil.addEvent("Common - Creator Data", "AppMemoryInfo", memoryHeapInfoHashMap);
			}
			catch (OutOfMemoryError outOfMemoryError) {
				SharedPreferences crashPref = context.getSharedPreferences("CrashLogPreferences",0);
				SharedPreferences.Editor defaultSharedPref = crashPref.edit();
				defaultSharedPref.putString("MEMORY_INFO", memoryHeapDuringCrash);
				defaultSharedPref.apply();
			}
		}
		catch (OutOfMemoryError outOfMemoryError) {
			SharedPreferences crashPref = context.getSharedPreferences("CrashLogPreferences",0);
			SharedPreferences.Editor defaultSharedPref = crashPref.edit();
			defaultSharedPref.putString("LOG_MESSAGE", logMessageToSend);
			defaultSharedPref.putString("MEMORY_INFO", memoryHeapDuringCrash);
			defaultSharedPref.apply();
		}
	}

	/**
	 * Integer division truncates: 1,572,864 bytes (1.5 MB) gives 1.
	 */
	public static long getInMBytes(long inbytes) {
		return (inbytes / (1024 * 1024));
	}

	/**
	 * Reports only when the fragment is non-null and not added. It builds a multi-line log
	 * covering the calling task, the fragment's own task and state, and the fragment's flags, then
	 * sends it as one analytics event. Any throwable while building it, including from a null
	 * asyncTask, is caught and reported as an Error Reporting event.
	 */
	public static void reportFragmentNotAdded(Fragment fragment, ZCAsyncTask asyncTask) {
		try {
			if (fragment != null && !fragment.isAdded()) {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append("Fragment:");
				stringBuilder.append(fragment.toString());
				stringBuilder.append("\nAsyncTask(Current):");
				stringBuilder.append(asyncTask);
				// -1 means there is no invoker state to show, so that line is left out.
				if(asyncTask.getTaskInvokerStateForDebugging() != -1){
					stringBuilder.append("\nAsyncTask TaskInvoker Status(Current):");
					stringBuilder.append(asyncTask.getTaskInvokerStateForDebugging());
				}
				stringBuilder.append("\nAsyncTask Cancelled(Current):");
				stringBuilder.append(asyncTask.isCancelled());
				stringBuilder.append("\nActivity:");
				stringBuilder.append(MobileUtil.getActivity());
				AsyncTask taskInvokerAsyncTask = null;
				int taskInvokerState = -1;
				// Each known fragment type exposes its own task getter. Unlisted types leave the
				// task null and the state -1, so only the generic lines are logged;
				// DashboardOptionsFragment supplies a task but no state.
				if (fragment instanceof FormFragment) {
					FormFragment formFragment = (FormFragment) fragment;
					taskInvokerAsyncTask = formFragment.getFormTask();
					taskInvokerState = formFragment.getState();
					stringBuilder.append("\nIs Task Cancelled Success:");
					stringBuilder.append(formFragment.isTaskCancelledSuccess());
				}
				else if (fragment instanceof ViewFragment) {
					ViewFragment viewFragment = (ViewFragment) fragment;
					taskInvokerAsyncTask = viewFragment.getViewTask();
					taskInvokerState = viewFragment.getState();
				}
				else if (fragment instanceof HTMLViewFragment) {
					HTMLViewFragment htmlViewFragment = (HTMLViewFragment) fragment;
					taskInvokerAsyncTask = htmlViewFragment.getHtmlViewTask();
					taskInvokerState = htmlViewFragment.getState();
				}
				else if (fragment instanceof DashboardOptionsFragment) {
					DashboardOptionsFragment dashboardOptionsFragment = (DashboardOptionsFragment) fragment;
					taskInvokerAsyncTask = dashboardOptionsFragment.getAsyncTask();
					stringBuilder.append("\nLoading Screen:");
					stringBuilder.append(dashboardOptionsFragment.getLoading_Screen());
					stringBuilder.append("\nIs Task Cancelled Success:");
					stringBuilder.append(dashboardOptionsFragment.isTaskCancelledSuccess());
				}
				else if(fragment instanceof CreatorDashboardFragment){
					CreatorDashboardFragment creatorDashboardFragment = (CreatorDashboardFragment) fragment;
					taskInvokerAsyncTask = creatorDashboardFragment.getLoadZohoCreatorAppsTask();
					taskInvokerState = creatorDashboardFragment.getState();
					stringBuilder.append("\nIs Task Cancelled Success:");
					stringBuilder.append(creatorDashboardFragment.isTaskCancelledSuccess());
				}
				else if(fragment instanceof SummaryFragment){
					SummaryFragment summaryFragment = (SummaryFragment)fragment;
					taskInvokerAsyncTask = summaryFragment.getRecordsTask();
					taskInvokerState = summaryFragment.getState();
					stringBuilder.append("\nIs Task Cancelled Success:");
					stringBuilder.append(summaryFragment.isTaskCancelledSuccess());
				}

				stringBuilder.append("\nTaskInvoker AsynTask:");
				stringBuilder.append(taskInvokerAsyncTask);
				if(taskInvokerAsyncTask != null){
					// Reference comparison: when the fragment still holds the same task, only a
					// marker is written; otherwise that task's status and cancelled flag are
					// added.
					if(taskInvokerAsyncTask == asyncTask){
						stringBuilder.append("\nSame Task:true");
					}
					else {
						stringBuilder.append("\nAsynTask Status(TaskInvoker):");
						stringBuilder.append(taskInvokerAsyncTask.getStatus());
						stringBuilder.append("\nAsynTask Cancelled(TaskInvoker):");
						stringBuilder.append(taskInvokerAsyncTask.isCancelled());
					}
				}
				if(taskInvokerState != -1) {
					stringBuilder.append("\nState(TaskInvoker):");
					stringBuilder.append(taskInvokerState);
				}
				stringBuilder.append("\nisRemoving:");
				stringBuilder.append(fragment.isRemoving());
				stringBuilder.append("\nisResumed");
				stringBuilder.append(fragment.isResumed());
				HashMap<String, String> logMessageHashMap = new HashMap<String, String>();
				logMessageHashMap.put("Log", stringBuilder.toString());
				CreatorJAnalyticsUtil.addEvent("Common - Creator Data", "Fragment not attached", logMessageHashMap);
			}
		}
		catch (Throwable e) {
			e.printStackTrace();
			HashMap<String, String> customProperty = new HashMap<String, String>(2);
			customProperty.put("Error Occurred Place", "Reporting Fragment not added");
			customProperty.put("Error Message", e.getMessage());
			CreatorJAnalyticsUtil.addEvent("Common - Creator Data", "Error Reporting", customProperty);
		}
	}

	public boolean isShakeFeedbackEnabled() {
		return isShakeFeedbackEnabled;
	}

	public boolean isAccerlerometerAvailable() {
		return isAccerlerometerAvailable;
	}

	public void setShakeFeedbackEnabled(boolean shakeFeedbackEnabled) {
		this.isShakeFeedbackEnabled = shakeFeedbackEnabled;
	}

	/**
	 * Runs three checks in order and stops at the first hit: test-keys in the build tags, any su
	 * path in the fixed list existing, then a which su lookup that produces output. Errors during
	 * the file checks are ignored and count as not found.
	 */
	static boolean isDeviceRooted() {
		boolean result = false;
		String buildTags = Build.TAGS;

		if (buildTags != null && buildTags.contains("test-keys")) {
			result = true;
		}
		else {
			try {
				String[] paths = {
						"/system/app/Superuser.apk",
						"/sbin/su",
						"/system/bin/su",
						"/system/xbin/su",
						"/data/local/xbin/su",
						"/data/local/bin/su",
						"/system/sd/xbin/su",
						"/system/bin/failsafe/su",
						"/data/local/su",
						"/su/bin/su"
				};
				for (String path : paths) {
					File exe = new File(path);
					if (exe.exists()) {
						result = true;
						break;
					}
				}
			}
			catch (Throwable exception) {
			}
			// The which lookup runs only when no su file was found, trying each candidate until
			// one prints a line.
			if (!result) {
				String[] paths = {
						"/system/xbin/which",
						"/system/bin/which",
						"which"
				};
				for (String path : paths) {
					if (canExecuteCommand(new String[] {path, "su"})) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns true only when the command starts and its standard output yields at least one line;
	 * a failed start, empty output or any throwable gives false. The process is destroyed on every
	 * path once started, but readLine blocks until a line arrives or the stream ends.
	 */
	private static boolean canExecuteCommand(String[] commandPath) {
		boolean executedSuccessfully = false;
		Process proc = null;
		try {
			proc = Runtime.getRuntime().exec(commandPath);
			BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			String line = in.readLine();
			if (line != null) {
				executedSuccessfully = true;
				if (proc != null) {
					proc.destroy();
				}
			}
			else {
				if (proc != null) {
					proc.destroy();
				}
			}
		}
		catch (Throwable exception) {
			if (proc != null) {
				proc.destroy();
			}
		}
		return executedSuccessfully;
	}

	/**
	 * Returns true when PackageManager knows the package; NameNotFoundException is the only
	 * exception caught, and it yields false.
	 */
	public static boolean checkDeviceIfPackageNameExists(Context context, String packageName)
	{
		boolean appInstalled = false;
		PackageManager packageManager = context.getPackageManager();
		try
		{
			packageManager.getPackageInfo(packageName, 0);
			appInstalled = true;
		} catch (PackageManager.NameNotFoundException e) { }
		return appInstalled;
	}
}
