/*
 * Reacts to BiometricPrompt results by updating the views of the FingerprintAuthenticator passed
 * in. Errors (unless authenticating is set) and failures show a message through showError. Errors
 * also post a delayed AuthStatusRunnable. Success cancels the pending retryRunnable, shows a
 * success icon, colour and text, and posts another AuthStatusRunnable. The runnable's kind (0, 1
 * or 2) depends on the path taken.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import com.zoho.creator.app.R;

public final class FingerprintAuthCallback extends BiometricPrompt.AuthenticationCallback {

    /**
     * Declared as BaseAuthHandler, but every callback casts it to FingerprintAuthenticator.
     */
    public final BaseAuthHandler host;

    public FingerprintAuthCallback(FingerprintAuthenticator authenticator) {
        super();
        this.host = authenticator;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence message) {
        super.onAuthenticationError(errorCode, message);
        Object authHandler = this.host;
        FingerprintAuthenticator scanner = (FingerprintAuthenticator) authHandler;

        ImageView iconView =
                scanner.iconView;

        // While authenticating is true the error is dropped completely: no message is shown and no
        // reset is posted.
        if (!scanner.authenticating) {

            scanner.showError(message);

            // Unless the icon's visibility is 8, the icon posts kind 0. Otherwise the title view
            // posts kind 1. Both wait 1600 ms.
            if (iconView.getVisibility() != 8) {

                Runnable delayed =
                        new AuthStatusRunnable(scanner, 0);

                iconView.postDelayed(delayed, 1600L);

            } else {
                TextView titleView =
                        scanner.titleView;

                Runnable delayed =
                        new AuthStatusRunnable(scanner, 1);

                titleView.postDelayed(delayed, 1600L);
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        Object authHandler = this.host;
        FingerprintAuthenticator scanner = (FingerprintAuthenticator) authHandler;

        ImageView iconView =
                scanner.iconView;

        String resId =
                iconView.getResources()
                        .getString(R.string.passcodescreen_message_fingerprintfailure);
        scanner.showError(resId);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        Object authHandler = this.host;
        FingerprintAuthenticator scanner = (FingerprintAuthenticator) authHandler;

        TextView statusView = scanner.statusView;
        Runnable retryRunnable = scanner.retryRunnable;
        // Removing retryRunnable first keeps a retry that was posted earlier from running after
        // success.
        statusView.removeCallbacks(retryRunnable);
        ImageView iconView = scanner.iconView;

        iconView.setVisibility(View.VISIBLE);
        scanner.titleView.setVisibility(View.GONE);

        iconView.setImageResource(R.drawable.lollipin_ic_fingerprint_success);
        Resources resources = statusView.getResources();
        int successColor = R.color.lp_success_color;
        // The colour is looked up with a null theme.
        int colorValue = resources.getColor(successColor, null);

        statusView.setTextColor(colorValue);
        statusView.setText(statusView.getResources().getString(R.string.passcodescreen_message_fingerprintsuccess));

        Runnable delayed = new AuthStatusRunnable(scanner, 2);

        // Success waits 1300 ms before kind 2, which is shorter than the 1600 ms error delay.
        iconView.postDelayed(delayed, 1300);
    }
}
