/*
 * Click handler for an InstallActivity with two modes. Mode 0 calls b() and then d() on the
 * activity. Mode 1 passes it a new UnavailableUserDeclinedInstallationException through c().
 */
package unnamed;

import android.view.View;

import com.google.ar.core.InstallActivity;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;

public final class InstallClickListener implements View.OnClickListener {
    public final int mode;
    public final InstallActivity activity;

    // Selects the decline action; the value of the second argument is not used
    public InstallClickListener(InstallActivity activity, int variant) {
        this.mode = 1;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        InstallActivity activity = this.activity;

        // Any non-zero mode takes the exception path.
        if (mode != 0) {
            activity.c(new UnavailableUserDeclinedInstallationException());
        } else {
            activity.b();
            activity.d();
        }
    }

    /**
     * The one-argument constructor selects mode 0.
     */
    public InstallClickListener(InstallActivity activity) {
        this.mode = 0;
        this.activity = activity;
    }
}
