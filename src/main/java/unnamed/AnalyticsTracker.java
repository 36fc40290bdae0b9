/*
 * Base for an analytics tracker whose one-time startup sets up background sync, session tracking,
 * activity lifecycle callbacks, the initial consent status and snapshot recovery. Subclasses
 * supply the config, session, store and identity objects, and onInitialized runs after every
 * startTracking call. The static started flag is shared by all subclasses, so the startup block
 * runs once for the class however many trackers call startTracking. The static queues and counters
 * are likewise shared by all instances. Per-instance state is a set of lazily built state holders
 * and a preferences handle opened on first use, and equality goes by the identity object.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AnalyticsTracker {
    public static final long timeoutMillis = 10000;
    private SharedPreferences preferences;
    public final LazyValue settingsState;
    public final LazyValue sessionState = new LazyValue(DefaultBounds.SESSION_STATE);
    public final LazyValue startupState = new LazyValue(DefaultBounds.STARTUP_STATE);
    public final LazyValue userState = new LazyValue(DefaultBounds.USER_STATE);

    static {
        new Mutex();
    }

    public static int sessionCount = 0;
    public static final ArrayList eventQueue = new ArrayList();
    public static final ArrayList actionQueue = new ArrayList();
    public static final ArrayList errorQueue = new ArrayList();
    public static long lastSyncTime = 0;
    public static int defaultState = -1;
    public static int anonymityType = -1;
    public static final boolean enabled = true;
    public static boolean debugMode = false;
    public static final LinkedHashSet listeners = new LinkedHashSet();
    public static final AtomicBoolean started = new AtomicBoolean(false);

    public abstract ActivityObserver getConfig();

    public abstract SessionHandle getSession();

    public abstract AnalyticsStore getStore();

    public abstract FeatureType getIdentity();

    public abstract void onInitialized();

    public AnalyticsTracker() {
        LazyValue lazyValue = new LazyValue(DefaultBounds.SETTINGS_STATE);
        this.settingsState = lazyValue;
        new LazyValue(DefaultBounds.EXTRA_STATE);
        new LazyValue(DefaultBounds.AUXILIARY_STATE);
    }

    /**
     * Starts with no activity, so neither the resume nor the start callback is replayed; the true
     * flag only matters when an activity is given.
     */
    public static void initialize(AnalyticsTracker analyticsTracker) {
        analyticsTracker.startTracking(null, true);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is compared by reference, so two trackers are equal only when getIdentity
        // returns the same object; hashCode uses that object's hash to stay consistent with this.
        return (obj == null || !(obj instanceof AnalyticsTracker) || ((AnalyticsTracker) obj).getIdentity() != getIdentity()) ? false : true;
    }

    @Override
    public int hashCode() {
        return getIdentity().hashCode();
    }

    public final CrashTrackerDeps getUserState() {
        return (CrashTrackerDeps) this.userState.getValue();
    }

    // Opened lazily under the name that the tracker's identity provides.
    public final SharedPreferences getPreferences() {
        if (this.preferences == null) {
            Context context = AppContext2.getContext();
            String name = getIdentity().getPreferencesName();
            this.preferences = context.getSharedPreferences(name, 0);
        }
        return this.preferences;
    }

    public final void startTracking(Activity activity, boolean z) {
        // getAndSet flips the shared flag atomically, so only the first caller across all threads
        // runs the startup block; later calls go straight to onInitialized.
        if (!started.getAndSet(true)) {
            AppContext2.getInitializer().initialize();
            SyncManager syncManager = AppContext2.getSyncManager();
            CoroutineContextHolder coroutineContextHolder = Dispatchers2.DEFAULT;
            CoroutineLauncher.launch(AdapterFactory.createScope(DefaultContext.background), null, null, new MultiStepCoroutine(syncManager, null, 19), 3);
            ObserverRegistry registry = (ObserverRegistry) AppContext2.observerRegistry.getValue();
            LifecycleStopCleanup newDefaultLifecycleHandler = (LifecycleStopCleanup) AppContext2.lifecycleHandler.getValue();
            registry.observers.add(newDefaultLifecycleHandler);
            ((SessionManager) AppContext2.getSessionManager()).restoreSession();
            SessionTracker2 tracker = AppContext2.getSessionTracker();
            tracker.trackOnLaunch = true;
            // A given activity is replayed into the session tracker: as resumed when z is true, as
            // started otherwise.
            if (activity != null) {
                if (z) {
                    tracker.onActivityResumed(activity);
                } else {
                    tracker.onActivityStarted(activity);
                }
            }
            if (!tracker.wasStarted) {
                tracker.reportSession();
            }
            // The cast requires the tracker's context to be the Application; any other Context
            // type throws ClassCastException here.
            Context context = tracker.context;
            ((Application) context).registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher(tracker, 1));
            // Both config strings must parse as integers; otherwise parseInt throws
            // NumberFormatException, and the started flag is already set by then.
            defaultState = Integer.parseInt(AppContext2.getAppInfo().getConfig().getAppticsDefaultState());
            anonymityType = Integer.parseInt(AppContext2.getAppInfo().getConfig().getAppticsAnonymityType());
            ConnectivityChecker checker = AppContext2.getConnectivityChecker();
            // -2 means no state has been stored yet
            if (checker.getStatus() == -2) {
                // The initial status is -1 unless defaultState is 1; then it is 4 when
                // anonymityType is nonzero and 1 when it is 0. For example, defaultState 1 with
                // anonymityType 2 stores 4.
                int i = -1;
                int i2 = 1;
                int i3 = defaultState;
                if (i3 == 1) {
                    if (anonymityType != 0) {
                        i2 = 4;
                    }
                    i = i2;
                }
                checker.setStatus(i);
            }
            EngagementManager engagementManager = (EngagementManager) AppContext2.getEngagementManager();
            String str = engagementManager.snapshotJson;
            if (str != null) {
                // The field is cleared before the job launches, so the manager no longer holds the
                // snapshot once the recovery job owns it.
                engagementManager.snapshotJson = null;
                CoroutineLauncher.launch(AdapterFactory.createScope(engagementManager.scope), null, null, new RecoverSnapshotJob(engagementManager, str, null), 3);
            }
        }
        onInitialized();
    }
}
