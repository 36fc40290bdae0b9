/*
 * Holds the shake-to-feedback state and two folder observers that turn a newly saved screenshot
 * into a support dialog. Lifecycle callbacks start and stop the observers and register the shake
 * detector with the sensor fields kept here. The dialog and builder fields are cleared together by
 * checkAndDismissDialog. Most methods reach their state through Singleton.shakeForFeedbackEngine
 * rather than this, so they assume that shared instance is set.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.ShakeDetector;
import com.zoho.janalytics.ShakeForFeedbackOnDisableListener;

import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;

import com.zoho.zanalytics.corePackage.Engine;

class ShakeForFeedbackEngine extends Engine {

    SupportStatus supportStatus = null;
    /**
     * Theme and text colour of the shake feedback dialog; -1 keeps the defaults.
     */
    static int feedbackTheme = -1;
    static int feedbackTextColor = -1;
    AlertDialog alertDialog = null;
    AlertDialog.Builder builder = null;
    /**
     * Stays false until it is written. In the shown code only disableBugObserver sets it, by
     * reading back the stored preference.
     */
    private boolean bugObserverEnabled = false;
    SensorManager mSensorManager;
    Sensor mAccelerometer;
    ShakeDetector mShakeDetector;
    private ShakeForFeedbackOnDisableListener shakeForFeedbackOnDisableListener;
    ShakeForFeedbackOnDisableListener getShakeForFeedbackOnDisableListener()
    {
        return shakeForFeedbackOnDisableListener;
    }
    // Watches the usual screenshot folders and offers the support dialog for a new screenshot
    private BugFileObserver[] fileObservers = setObservers(new BugFileObserverInterface() {
        @Override
        public void onScreenShotTaken(final String filePath) {
            // The observer reports off the main thread, so the dialog work is posted to the UI
            // thread of the shared engine's activity.
            Singleton.shakeForFeedbackEngine.getActivity().runOnUiThread(
                    new Runnable() {
                        public void run() {
                            // Devices whose name contains this string are skipped. The path is
                            // lowercased before validation, so mixed-case extensions still match.
                            if (!Utils.getDeviceName().toLowerCase().contains("oneplus")) {
                                if (Validator.INSTANCE.isValidImagePath(filePath.toLowerCase())) {
                                    SupportUtils.setScreenShotPath(filePath);
                                    SupportDialog.show();
                                }
                            }
                        }
                    });
        }
    }, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Screenshots", Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Screenshots");

    void startWatching() {
        for (BugFileObserver bugFileObserver : fileObservers) {
            bugFileObserver.startWatching();
        }
    }

    void stopWatching() {
        for (BugFileObserver bugFileObserver : fileObservers) {
            bugFileObserver.stopWatching();
        }
    }

    /**
     * Creates one observer per path, all sharing the same callback. An empty path list gives an
     * empty array, which makes start and stop no-ops.
     */
    private BugFileObserver[] setObservers(BugFileObserverInterface bugFileObserverInterface, String... path) {
        BugFileObserver[] bugFileObservers = new BugFileObserver[path.length];
        for (int i = 0; i < path.length; i++) {
            bugFileObservers[i] = new BugFileObserver(path[i], bugFileObserverInterface);
        }
        return bugFileObservers;
    }

    void checkAndDismissDialog() {
        if (Singleton.shakeForFeedbackEngine.alertDialog != null) {
            if (Singleton.shakeForFeedbackEngine.alertDialog.isShowing()) {
                Singleton.shakeForFeedbackEngine.alertDialog.dismiss();
            }
        }
        // Both references are cleared even when no dialog was showing.
        Singleton.shakeForFeedbackEngine.alertDialog = null;
        Singleton.shakeForFeedbackEngine.builder = null;
    }

    void disableBugObserver() {
        // Stores false and then reads the value back, so the flag mirrors the saved preference.
        // Stopping the observers afterwards keeps later resumed callbacks from restarting them.
        PrefWrapper.setBooleanPreferences(Singleton.shakeForFeedbackEngine.getContext(), "screenshot_to_support", false, "JProxyHandsetId");
        bugObserverEnabled = PrefWrapper.getBooleanPreferences(Singleton.shakeForFeedbackEngine.getContext(), "screenshot_to_support", "JProxyHandsetId");
        stopWatching();
    }

    boolean isBugObserverEnabled() {
        return bugObserverEnabled;
    }
}
