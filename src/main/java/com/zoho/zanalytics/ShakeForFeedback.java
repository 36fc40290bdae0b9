/*
 * Public entry points for shake-to-feedback: turning the feature off, opening feedback from
 * rate-us, reading blur areas, theming and choosing a log file. Each delegates to SupportUtils,
 * SupportModel, SupportDialogModel or the shake engine.
 */
package com.zoho.zanalytics;

import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * You can use the Shake For Feedback to allow users to report feedback.
 */
public class ShakeForFeedback {

    /**
     * Use this method for disabling the feature programmatically
     */
    public static void switchOff() {
        try {
            // The flag is saved first, so the feature stays off even when no detector exists.
            // PrefWrapper.getData reads it as true until it is written.
            PrefWrapper.setData(false, "shake_to_feedback_new");
            // If there is no shake detector yet, there is no listener to unregister.
            if (Singleton.shakeForFeedbackEngine.mShakeDetector == null) {
                return;
            }
            if (Singleton.shakeForFeedbackEngine.mSensorManager != null) {
                Singleton.shakeForFeedbackEngine.mSensorManager.unregisterListener(Singleton.shakeForFeedbackEngine.mShakeDetector);
            }

        } catch (Exception e) {
            Utils.printErrorLog(e);
        }

    }



    static void rateUsOpenFeedback(int source) {
        try {
            SupportDialogModel supportModel = new SupportDialogModel();
            supportModel.source = source;
            // Passes no view, and the given source tells the feedback screen where it was opened
            // from.
            supportModel.callFeedbackActivity(null);
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }

    }


    public static ArrayList<Rect> getBlurAreas() {
        return SupportUtils.getBlurAreas();
    }

    public static void switchToDarkMode(int backgroundColor,int textColor,int buttonColor){
        SupportModel.getInstance().switchToDarkMode(backgroundColor,textColor,buttonColor);
    }

    public static void resetToNormalMode(){
        SupportModel.getInstance().resetToNormalMode();
    }

    public static Boolean setAcceptableFileForLogs(Uri logFileUri){
        // A URI with no path returns false and leaves the log file unchanged. A null URI throws to
        // the caller. Once a file is set, callReportActivity leaves the in-memory log text empty.
        if(logFileUri.getPath()!=null){
            SupportUtils.setLogFile(new File(logFileUri.getPath()));
            return true;
        }
        return false;
    }

}
