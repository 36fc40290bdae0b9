package com.zoho.zanalytics;

import android.app.Application;
import android.graphics.Typeface;

import com.zoho.zanalytics.corePackage.Engine;
import com.zoho.jcoreengine.Valves;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * {@link EngineImpl} is a {@link Engine} implementation and singleton class throughout the lifecycle of the application for initiating all the SDK core operation.
 */
class EngineImpl extends Engine {

    boolean status = true;
    boolean isStrokesRunning = true;
    boolean screenTrackingEnabled = true;
    NetworkStack networkStack;

    private boolean isRunning = false;
    String overridedUserAgent = "";
    String languageCode = null;
    String countryCode = null;
    Thread.UncaughtExceptionHandler defaultHandler;
    private ExecutorService lpService = null;
    private ExecutorService utilityService = null;
    private Future<?> lpFuture = null;
    int userConsentImageDrawable = -1;
    int logoImage = -1;
    int userConsentTextTitleColorRes = -1;
    int userConsentTextDescColorRes = -1;
    Typeface userConsentTypeface = null;
    ZAExceptionHandler exceptionHandler = new ZAExceptionHandler();


    /**
     * Builds the agent string "AppName/VersionName (Android X; Device)"; every part comes from
     * Utils, so an empty part leaves its slot blank rather than failing.
     */
    private static String setUserAgent() {
        return "" + Utils.getAppName() + "/" + Utils.getAppVersionName() + " (Android " + Utils.getAndroidVersion() + "; " + Utils.getDeviceName() + ")";


    }

    /**
     * Creates the singleton engine instance.
     */
    static void createEngine() {
        Singleton.engine = new EngineImpl();
    }

    /**
     * Entry point of the SDK to start the processing. Does nothing if the engine is already running.
     *
     * @param application Instance of the {@link Application}
     * @param valves          {@code Valve} for the configuration to modify the code behavior.
     * @throws Exception if the base engine fails to start
     */
    @Override
    protected void startEngine(Application application, Valves valves) throws Exception {
        // The base engine starts first on every call, even when this engine is already running;
        // only the block below is guarded.
        super.startEngine(application, valves);
        // Guards against a second start creating another network stack, another executor or a
        // second INIT_APP run.
        if (!isRunning) {
            networkStack = new HUrlStack();
            overridedUserAgent = setUserAgent();
            // Single thread, so tasks sent through submitTask run one at a time in the order they
            // were sent, starting with INIT_APP.
            if (lpService == null) {
                lpService = Executors.newSingleThreadExecutor();
                lpService.submit(LPRunner.INIT_APP);
            }

            if (utilityService == null) {
                utilityService = Executors.newSingleThreadExecutor();
            }
            // The previous handler is kept in defaultHandler, and ours is not installed over a
            // ZAExceptionHandler, so crash handling is never wrapped twice.
            if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ZAExceptionHandler)) {
                defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
            }
            Sync.enable();
            // Set last, so a start that throws partway leaves isRunning false and a later call
            // tries again.
            isRunning = true;
        }
    }

    /**
     * Only isStrokesRunning is toggled here; the executors and the exception handler stay in place
     * while disabled.
     */
    void setEnabled(Application application, boolean status) {
        if (!status) {
            stopSingletonEngine();
        } else {
            startSingletonEngine();
        }
        this.status = status;
    }

    /**
     * Tasks submitted before startEngine are dropped without notice, because the executor is still
     * null.
     */
    void submitTask(Runnable runnable) {
        if (lpService != null) {
            // Only the most recent future is kept, so getLpFuture reflects the last task submitted
            // and none before it.
            lpFuture = lpService.submit(runnable);
        }
    }

    void submitUtilityTask(Runnable runnable) {
        if (utilityService != null) {
            utilityService.submit(runnable);
        }
    }

    Future<?> getLpFuture() {
        return lpFuture;
    }

    private void stopSingletonEngine() {
        try {
            isStrokesRunning = false;
            Utils.printLog("ZAnalytics Disabled.");
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }

    private void startSingletonEngine() {
        try {
            isStrokesRunning = true;
            Utils.printLog("ZAnalytics Enabled.");
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }
}
