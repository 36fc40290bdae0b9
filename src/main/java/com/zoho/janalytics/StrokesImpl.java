/*
 * Reacts to activity lifecycle callbacks. It registers the shake listener when the
 * "shake_to_feedback_new" preference is on, and unregisters it on pause and on stop. A session
 * starts on the app's first start or when it returns from background. Screen entry and exit are
 * recorded on each start and stop, and the session ends once no activity is counted. A Timer set
 * up with each session runs TimelyTask at the stored sync interval and is cancelled when the app
 * goes to background.
 */
package com.zoho.janalytics;

import android.app.Activity;
import android.hardware.SensorManager;

import com.zoho.jcoreengine.Valves;

import java.util.Timer;

class StrokesImpl implements Valves {
    static void createStrokes() {
        Singleton.strokes = new StrokesImpl();
    }

    private Timer inAppTimer;

    @Override
    public void started(Activity activity) {
        try {
            //Shake-for-Feedback
            if (EngineImpl.mShakeDetector != null) {
                if (PrefWrapper.getData("shake_to_feedback_new")) {
                    EngineImpl.mSensorManager.registerListener(EngineImpl.mShakeDetector, EngineImpl.mAccelerometer, SensorManager.SENSOR_DELAY_UI);
                }
            }
            // The first-start flag is cleared before the session starts, so later starts only
            // record screens.
            if(EngineImpl.isAppFirstStarted()) {
                //Session Started
                EngineImpl.setAppFirstStartedFlag(false);
                SessionProcessor.startSession();
                setupTimelyTask();
            }
            //Screen Moved in
            ScreenProcessor.inScreen(activity);
        }
        catch (Exception e){
            //Ignore this silently
        }
    }

    @Override
    public void resumed(Activity activity) {
        if (EngineImpl.mShakeDetector != null) {
            if (PrefWrapper.getData("shake_to_feedback_new")) {
                EngineImpl.mSensorManager.registerListener(EngineImpl.mShakeDetector, EngineImpl.mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        // A session restarts only when the app is flagged as backgrounded and exactly one activity
        // is counted, that is, when the first activity comes back.
        if(EngineImpl.isAppBackground() && EngineImpl.getTotalActivityCount() == 1) {
            EngineImpl.setAppBackgroundFlag(false);
            //Session Started
            SessionProcessor.startSession();
            setupTimelyTask();
        }

    }

    @Override
    public void paused(Activity activity) {
        try {
            //Shake-for-Feedback
            if (EngineImpl.mSensorManager != null)
                EngineImpl.mSensorManager.unregisterListener(EngineImpl.mShakeDetector);
        }
        catch (Exception e){
            //Ignore this silently
        }
    }

    @Override
    public void stopped(final Activity activity) {
        try {
            //Screen Moved out
            ScreenProcessor.outScreen(activity);
            if (EngineImpl.mSensorManager != null)
                EngineImpl.mSensorManager.unregisterListener(EngineImpl.mShakeDetector);
            // An open engine dialog is dismissed so it is not left showing after its activity
            // stops.
            if (EngineImpl.alertDialog != null && EngineImpl.alertDialog.isShowing()) {
                EngineImpl.alertDialog.dismiss();
            }
            // A count of zero or less means every activity has stopped, so the app is treated as
            // backgrounded.
            if (EngineImpl.getTotalActivityCount() <= 0) {
                EngineImpl.setAppBackgroundFlag(true);
                //All Activities got stopped: App went to background. Session End.
                SessionProcessor.endSession();
                //Stopping Timer task when all activities stopped.
                stopTimelyTask();
                //Starting separate thread for app background related work.
                AppBgJobThread bgProcess = new AppBgJobThread();
                bgProcess.start();
            }
        }
        catch (Exception e){
            //Ignore this silently
        }
    }

    void setupTimelyTask(){
        // The timer is started only when the engine is enabled and the in-app config flag is on.
        // The sync time serves as both the first delay and the period, in milliseconds as Timer
        // uses them; a value of 60000 runs TimelyTask after 60 s and then every 60 s.
        if(Singleton.engine.isEnabled()){
            if(ConfigLoaders.getStatus("janal_config_inapp_stat")) {
                inAppTimer = new Timer();
                inAppTimer.scheduleAtFixedRate(new TimelyTask(), PrefWrapper.getSyncTime(), PrefWrapper.getSyncTime());
            }
        }
    }

    void stopTimelyTask(){
        // Cancelling stops any further runs, and purge drops the cancelled tasks from the timer's
        // queue.
        if(inAppTimer!=null){
            inAppTimer.cancel();
            inAppTimer.purge();
        }
    }

}
