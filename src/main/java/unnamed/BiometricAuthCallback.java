/*
 * Adapts biometric prompt callbacks to an AuthResultHandler. Prompt errors and unrecognized
 * attempts both go to handleAuthFailure, while success hands the handler's stored user to its
 * controller.
 */
package unnamed;

import androidx.biometric.BiometricPrompt;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final AuthResultHandler listener;

    public BiometricAuthCallback(AuthResultHandler resultHandler) {
        super();
        this.listener = resultHandler;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errorMessage) {
        super.onAuthenticationError(errorCode, errorMessage);
        this.listener.handleAuthFailure(errorCode, errorMessage.toString());
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        String message = DeviceLockStrings.device_lock_authentication_failed.getText();
        // The failed callback carries no error code, so -1 marks it and lets the handler tell it
        // apart from prompt errors.
        this.listener.handleAuthFailure(-1, message);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        super.onAuthenticationSucceeded(authenticationResult);
        // The controller and user are cast to concrete types, so the handler must hold a
        // DeviceLockController and a matching user object, or this throws ClassCastException.
        AuthResultHandler resultHandler = this.listener;
        ((DeviceLockController) resultHandler.controller).onAuthenticated((com.zoho.accounts.zohoaccounts.p) resultHandler.user, DeviceLockController.defaultMode);
    }
}
