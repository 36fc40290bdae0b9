/*
 * Click handler on a sign-in error dialog that opens the feedback screen prefilled with the error.
 * It resets font defaults and starts FeedbackActivity with extras marking a login error, a fixed
 * title, the error text, and the user id and email. It then finishes the splash activity and
 * dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.a.feedback.FeedbackActivity;

public final class SignInErrorClickListener implements View.OnClickListener {

    public final String errorMessage;
    public final String userId;
    public final String userEmail;
    public final SplashScreen activity;
    public final AlertDialogHolder dialog;

    public SignInErrorClickListener(SplashScreen activity, String errorMessage,
                               String userId, String userEmail, AlertDialogHolder dialog) {
        this.activity = activity;
        this.errorMessage = errorMessage;
        this.userId = userId;
        this.userEmail = userEmail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // String.concat throws a NullPointerException if errorMessage is null.
        String description = "Error Description: ".concat(errorMessage);
        FontConfig.resetDefaults();
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra("IS_ERROR_OCCURRED_DURING_LOGIN", true);
        intent.putExtra("TITLE", "Sign in Error");
        intent.putExtra("LOGS_TO_APPEND_DURING_SUBMIT", description);
        intent.putExtra("LOGGED_IN_USER_ID", userId);
        intent.putExtra("LOGGED_IN_USER_EMAIL_ID", userEmail);
        // The feedback screen is started before the splash screen finishes, so the task keeps a
        // screen on top.
        activity.startActivity(intent);
        activity.finish();
        dialog.dismiss();
    }
}
