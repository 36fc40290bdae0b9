/*
 * Backs the support dialog through data binding. Color getters resolve stored resource ids against
 * the SupportUtils context, and click handlers either open SupportActivity or turn the prompt off.
 * Both launch handlers first gather user details, device details and in-memory logs into
 * SupportUtils and dismiss the shake dialog. They then start SupportActivity with a type extra of
 * 1 for feedback or 0 for a bug report. getInstance returns the one shared instance.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.ShakeForFeedbackOnDisableListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.Map;

public class SupportDialogModel extends BaseObservable {

    /**
     * Default palette; the accent copies the text color, so buttons render in the text color.
     */
    public SupportDialogModel(){
        backgroundColor = R.color.janalytics_wite;
        separatorColor = R.color.janalytics_grey;
        textColor = R.color.janalytics_black;
        accentColor = textColor;
    }

    /**
     * Holder class: the instance is created the first time getInstance touches it, and class
     * loading guarantees that happens once.
     */
    private static class SingletonHelper {
        private static final SupportDialogModel INSTANCE = new SupportDialogModel();
    }

    private int backgroundColor;
    private int separatorColor;
    private int textColor;
    private int accentColor;

    /**
     * Passed unchanged as the "source" extra of both launch intents.
     */
    int source = 0;

    /**
     * Each getter resolves its id again on every call, so SupportUtils.getContext() must be
     * available whenever the binding reads it.
     */
    public Drawable getBackgroundRes(){
        return SupportUtils.getContext().getResources().getDrawable(backgroundColor);
    }

    public int getTextColor(){
        return SupportUtils.getContext().getResources().getColor(textColor);
    }

    public int getButtonColor(){
        return SupportUtils.getContext().getResources().getColor(accentColor);
    }

    public int getSeparatorColor(){
        return SupportUtils.getContext().getResources().getColor(separatorColor);
    }

    public void callFeedbackActivity(View view) {

        try {

            // Each map adds a header only when non-empty, then one "\nkey\nvalue" entry per pair;
            // e.g. user details {plan: pro} yield ["HEADER:User Details\n", "\nplan\npro"].
            ArrayList<String> diagnosticInfo = new ArrayList<>();

            if (SupportUtils.getUserDetails().size() > 0)
                diagnosticInfo.add("HEADER:User Details\n");

            for (Map.Entry<String, String> entry : SupportUtils.getUserDetails().entrySet()) {
                diagnosticInfo.add("\n" + entry.getKey() + "\n" + entry.getValue());
            }

            if (SupportUtils.getDeviceDetails().size() > 0)
                diagnosticInfo.add("HEADER:\nDevice Details\n");

            for (Map.Entry<String, String> entry : SupportUtils.getDeviceDetails().entrySet()) {
                diagnosticInfo.add("\n" + entry.getKey() + "\n" + entry.getValue());
            }

            SupportUtils.setDynInfo(diagnosticInfo);

            // Without a log file, the in-memory lines are joined with each one followed by a
            // newline, e.g. ["x", "y"] becomes "x\ny\n"; with a log file, the stored logs are set
            // to an empty string.
            if (SupportUtils.getLogFile() == null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < SupportUtils.getLogInfo().size(); i++) {
                    sb.append(SupportUtils.getLogInfo().get(i));
                    sb.append("\n");
                }
                SupportUtils.setLogs(sb.toString());
            } else {
                SupportUtils.setLogs("");
            }

            // The prompt is closed before the new screen starts.
            if (Singleton.shakeForFeedbackEngine != null) {
                Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
            }

            Intent intent = new Intent(Utils.getCurrentActivity(), SupportActivity.class);
            intent.putExtra("source", source);

            // Type 1 makes SupportActivity open the feedback fragment; "screen" records the
            // canonical class name of the screen the user came from.
            intent.putExtra("type", 1);
            intent.putExtra("screen", Utils.getCurrentActivity().getClass().getCanonicalName());
            Utils.getCurrentActivity().startActivity(intent);

        } catch (Exception ex) {
            Utils.printErrorLog(ex);
        }
    }

    public void callReportActivity(View view) {

        try{

            // Same diagnostic and log gathering as callFeedbackActivity.
            ArrayList<String> diagnosticInfo = new ArrayList<>();

            if(SupportUtils.getUserDetails().size() > 0)
                diagnosticInfo.add("HEADER:User Details\n");

            for (Map.Entry<String, String> entry : SupportUtils.getUserDetails().entrySet()) {
                diagnosticInfo.add("\n" + entry.getKey() + "\n" + entry.getValue());
            }

            if(SupportUtils.getDeviceDetails().size() > 0)
                diagnosticInfo.add("HEADER:\nDevice Details\n");

            for (Map.Entry<String, String> entry : SupportUtils.getDeviceDetails().entrySet()) {
                diagnosticInfo.add("\n" + entry.getKey() + "\n" + entry.getValue());
            }

            SupportUtils.setDynInfo(diagnosticInfo);

            if(SupportUtils.getLogFile() == null){
                StringBuilder sb = new StringBuilder();
                for (int i = 0 ;i<SupportUtils.getLogInfo().size(); i++){
                    sb.append(SupportUtils.getLogInfo().get(i));
                    sb.append("\n");
                }
                SupportUtils.setLogs(sb.toString());
            }
            else{
                SupportUtils.setLogs("");
            }

            if(Singleton.shakeForFeedbackEngine != null) {
                Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
            }

            // The current activity is captured after the dismissal call, and this capture replaces
            // any bitmap stored earlier in preferences under the "bitmap" key.
            Bitmap bitmap = ZAnalyticsScreenCapture.takeBitmapUnchecked(Utils.getCurrentActivity());

            PrefWrapper.clearBitmapPreference(Utils.getContext());
            PrefWrapper.setBitmapToPreference(bitmap, Utils.getContext(), "bitmap", "sff");
            Intent intent = new Intent(Utils.getCurrentActivity(), SupportActivity.class);
            intent.putExtra("source", source);

            // Type 0 opens the bug-report fragment.
            intent.putExtra("type", 0);
            intent.putExtra("screen", Utils.getCurrentActivity().getClass().getCanonicalName());
            Utils.getCurrentActivity().startActivity(intent);

        } catch (Exception ex) {
            // Any exception along the way is logged rather than thrown.
            Utils.printErrorLog(ex);
        }
    }

    /**
     * Expects the engine to be set. It closes the prompt, switches shake-for-feedback off, and
     * then notifies the registered disable listener if there is one.
     */
    public void disable(View view) {
        Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
        ShakeForFeedback.switchOff();

        ShakeForFeedbackOnDisableListener shakeForFeedbackOnDisableListener = Singleton.shakeForFeedbackEngine.getShakeForFeedbackOnDisableListener();
        if(shakeForFeedbackOnDisableListener != null){
            shakeForFeedbackOnDisableListener.onDisable();
        }
    }

    /**
     * Closes the prompt without changing the shake setting.
     */
    public void dismiss(View view) {
        Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
    }

    public static SupportDialogModel getInstance(){
        return SupportDialogModel.SingletonHelper.INSTANCE;
    }
}
