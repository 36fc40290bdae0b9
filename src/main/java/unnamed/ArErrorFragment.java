/*
 * Tells the user why an ARCore session could not start. showArError maps the exception subtype to
 * a localized message, logs the message together with the exception, and shows it in a toast. Any
 * UnavailableException not matched by the four specific checks gets the generic session failure
 * message.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;
import com.zoho.creator.ar.R;

public class ArErrorFragment extends BaseArFragment {
    @Override
    public final void showArError(UnavailableException exception) {
        String errorMessage;
        // Each subtype is tested in turn, and the final else covers every other
        // UnavailableException.
        if (exception instanceof UnavailableArcoreNotInstalledException) {
            errorMessage = getString(R.string.ar_install_arcore);
        } else if (exception instanceof UnavailableApkTooOldException) {
            errorMessage = getString(R.string.ar_update_arcore);
        } else if (exception instanceof UnavailableSdkTooOldException) {
            errorMessage = getString(R.string.ar_update_app_msg);
        } else if (exception instanceof UnavailableDeviceNotCompatibleException) {
            errorMessage = getString(R.string.ar_unsupported_device_msg);
        } else {
            errorMessage = getString(R.string.ar_session_failure_msg);
        }
        Log.e("StandardArFragment", "Error: " + errorMessage, exception);
        // Duration 1 is Toast.LENGTH_LONG; requireActivity throws IllegalStateException when the
        // fragment is not attached, so this must run while attached.
        Toast.makeText(requireActivity(), errorMessage, 1).show();
    }
}
