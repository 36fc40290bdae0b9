/*
 * Extends the core engine with this library's start-up. Each start makes sure one background
 * handler thread exists, loads device and user info, and sets up sync when the config flag allows.
 * A crash handler is installed once: it builds a Crash record with device state, ends the session,
 * stops the timed task and passes the record to a background job, then chains to the previous
 * handler. setEnabled changes the shared enabled flag, which EventProcessor also reads, and stops
 * or restarts the engine held in Singleton.
 */
package com.zoho.janalytics;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Message;
import android.widget.Toast;

import com.zoho.jcoreengine.Engine;
import com.zoho.jcoreengine.Valves;

class EngineImpl extends Engine {

    static AlertDialog.Builder builder;
    static AlertDialog alertDialog;

    static SensorManager mSensorManager;
    static Sensor mAccelerometer;
    static ShakeDetector mShakeDetector;

    Thread.UncaughtExceptionHandler  defaultHandler;

    boolean enabled = true;

    /**
     * Created once and kept across restarts; sendMessage and sendMessageAtTop drop messages while
     * it is null.
     */
    LPThread lpThread = null;

    private boolean crashHandlerInstalled = false;

    static void createEngine() {
        Singleton.engine = new EngineImpl();
    }

    @Override
    protected void startEngine(Application application, Valves valves) throws Exception {
        super.startEngine(application, valves);

        if(lpThread == null) {
            lpThread = new LPThread("janalyticsThread", 1);
            lpThread.start();
        }

        DInfoProcessor.getDInfoId();
        UInfoProcessor.getUInfo();

        if(ConfigLoaders.getStatus("janal_config_sync_adapter")) {
            Sync.setup();
        }

        // The handler is installed once; it reads `enabled` on each crash. The previous handler is
        // kept so the platform crash behaviour still runs after the crash is recorded.
        if(crashHandlerInstalled) {
            return;
        }
        crashHandlerInstalled = true;
        defaultHandler= Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // Any exception while building the record is swallowed, so the chaining below
                // still runs.
                try {
                    if(enabled) {
                        Crash crash = new Crash();
                        crash.setStackTrace(StackTraceBuilder.getStackTrace(throwable));
                        // Falls back to an empty name when no activity is known; the package name
                        // does the same when there is no context.
                        crash.setScreenname(getActivity() != null ? getActivity().getClass().getCanonicalName() : "");
                        crash.setHappendat(Utils.getCurrentTimeInMilli());
                        crash.setIssue(throwable.getMessage() != null ? throwable.getMessage(): "");
                        crash.setBattery(Utils.getBatteryLevel());
                        crash.setOrientation(Utils.getOrientation());
                        crash.setEdge(Utils.getEdgeStatus());
                        crash.setWifi(Utils.getWifiLevel());
                        crash.setPackagename(getContext() != null ? getContext().getPackageName() : "");
                        SessionProcessor.endSession();
                        Singleton.strokes.stopTimelyTask();
                        AppBgJobThread appCrashBgThread = new AppBgJobThread(crash);
                        appCrashBgThread.start();
                    }
                } catch (Exception e) {}

                // With no earlier handler the process is killed, so the app still ends after the
                // record's job has been started.
                if(defaultHandler != null)
                    defaultHandler.uncaughtException(thread, throwable);
                else
                    android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    /**
     * Mode 0 shows "JAnalytics Mode Development" and mode 2 shows "JAnalytics Mode Testing". Any
     * other mode shows no toast, and errors are ignored.
     */
    private void showToasts(Context context) {
        try {
            String  msg =   null;
            if(getAppMode() == 0) {
                msg = "Development";
            } else if(getAppMode() == 2) {
                msg = "Testing";
            }
            if(msg != null) {
                msg = "JAnalytics Mode "+msg;
                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    boolean isEnabled() {
        return enabled;
    }

    /**
     * The flag is set first. Disabling stops the engine held in Singleton and then sync; enabling
     * restarts it and then re-enables sync. Failures in either path are swallowed.
     */
    void setEnabled(Application application, boolean enabled) {
        this.enabled = enabled;
        if(!enabled) {
            stopSingletonEngine();
            Sync.disable();
        } else {
            startSingletonEngine(application);
            Sync.enable();
        }
    }

    /**
     * Only creates the sensor objects and a shake listener that opens ShakeDialog; this method
     * does not register the listener with the sensor manager.
     */
    void shakeDetectorInitialization(){
        mSensorManager = (SensorManager) Utils.getContext().getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                ShakeDialog.show();
            }
        });
    }

    void sendMessage(Message msg) {
        if(lpThread != null)
            lpThread.handler.sendMessage(msg);
    }

    /**
     * Posts to the front of the queue, so this message is handled before messages already waiting.
     */
    void sendMessageAtTop(Message msg) {
        if(lpThread != null)
            lpThread.handler.sendMessageAtFrontOfQueue(msg);
    }

    private void stopSingletonEngine() {
        try {
            Singleton.engine.stopEngine(Singleton.strokes);
            Utils.printLog("JAnalytics Disabled.");
        } catch (Exception e) {
            //do nothing
        }
    }

    private void startSingletonEngine(Application application) {
        try {
            // New strokes are created before the restart, and Singleton.strokes is what
            // startEngine receives as its valves.
            StrokesImpl.createStrokes();
            Singleton.engine.startEngine(application, Singleton.strokes);
            Utils.printLog("JAnalytics Enabled.");
        } catch (Exception e) {
            //do nothing
        }
    }

}
