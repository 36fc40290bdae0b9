package unnamed;

import android.view.View;

import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.ui.base.staterestoration.SessionManagement;

/**
 * Click listener for a dialog on [SplashScreen].
 * [actionId] selects the variant:
 * - `0`: try to restore the existing session; dismiss the dialog and notify the
 *   callback with the restore result.
 * - otherwise: clear all sessions; dismiss the dialog and notify the callback with `false`.
 */
public final class SplashClickListener implements View.OnClickListener {
    public final int actionId;
    public final SplashScreen activity;
    public final ConnectionDialog dialog;
    public final MultiTaskHandler sessionCallback;

    public SplashClickListener(SplashScreen activity, ConnectionDialog dialog, MultiTaskHandler sessionCallback, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.dialog = dialog;
        this.sessionCallback = sessionCallback;
    }

    /**
     * The dialog is dismissed before the callback runs in both branches.
     */
    @Override
    public final void onClick(View view) {
        SplashScreen splashScreen = this.activity;
        int session = this.actionId;
        MultiTaskHandler multiTaskHandler = this.sessionCallback;
        ConnectionDialog connectionDialog = this.dialog;
        // Any nonzero actionId takes the clear path.
        if (session != 0) {
            SessionManagement.clearAllSessions(splashScreen);
            connectionDialog.dismiss();
            multiTaskHandler.onResult(false);
        } else {
            // Restore runs before dismiss; its result is passed on unchanged.
            boolean zTryRestoreSession = SessionManagement.tryRestoreSession(splashScreen);
            connectionDialog.dismiss();
            multiTaskHandler.onResult(zTryRestoreSession);
        }
    }
}
