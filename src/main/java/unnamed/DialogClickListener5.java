/*
 * Click listener for dialog buttons whose action code, fixed at construction, decides what a click
 * does; the clicked button index is ignored. Codes 0, 1, 7 and any unknown code dismiss the
 * dialog, 2 cancels it, and 3 to 6 make no dismiss or cancel call.
 */
package unnamed;

import android.content.DialogInterface;

import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.apptics.feedback.AppticsFeedbackModuleImpl;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;

import java.util.LinkedHashSet;

public final class DialogClickListener5 implements DialogInterface.OnClickListener {

    public final int action;

    public DialogClickListener5(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                // Unlike dismiss, cancel also notifies the dialog's cancel listener.
                dialog.cancel();
                return;
            case 3:
                {
                    AppticsCrashTracker.INSTANCE.l().h();
                    Boolean.parseBoolean(AppticsEnvironment.getInstance().getConfig().getAppticsShowLogs());
                    return;
                }
            case 4:
                {
                    // Saves the dontShowPopupAgain flag as true in the crash tracker's
                    // preferences; apply writes in the background.
                    AppticsCrashTracker.INSTANCE.q().edit().putBoolean("dontShowPopupAgain", true).apply();
                    Boolean.parseBoolean(AppticsEnvironment.getInstance().getConfig().getAppticsShowLogs());
                    return;
                }
            case 5:
                {
                    int q = IZAFeedbackActivity.q;
                    return;
                }
            case 6:
                {
                    com.zoho.apptics.feedback.a feedback = com.zoho.apptics.feedback.a.a;
                    AppticsFeedbackModuleImpl module = com.zoho.apptics.feedback.a.b;
                    // Sets the dontShowShakePopUp flag to false in the feedback module's
                    // preferences, then restarts the shake detector helper.
                    module.y().edit().putBoolean("dontShowShakePopUp", false).apply();
                    module.y().getBoolean("dontShowShakePopUp", true);
                    LinkedHashSet listeners = ShakeRegistry.listeners;
                    ShakeDetectorHelper.restart();
                    return;
                }
            case 7:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
