/*
 * Permission result callback whose behaviour depends on $tail. With 0, a grant hands the three
 * stored objects to a FileResolver and a denial does nothing. With any other value, GPS is enabled
 * on a grant, and the stored GeolocationPermissions.Callback is answered for the origin held in
 * fileName. The three Object fields are cast to different types in each branch, so the constructor
 * arguments must match the types the chosen branch expects.
 */
package unnamed;

import android.webkit.GeolocationPermissions;

import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.location.LocationProviderInterface;

import java.util.List;

public final class GeolocationPermissionCallback implements AppPermissionRequestCallback {
    public final Object $callback;
    public final int $tail;
    public final Object fileKey;
    public final Object fileName;
    public final Object uriString;

    public GeolocationPermissionCallback(Object callback, Object fileKey, Object fileName, Object uriString, int tail) {
        this.$tail = tail;
        this.$callback = callback;
        this.fileKey = fileKey;
        this.fileName = fileName;
        this.uriString = uriString;
    }

    private final void doNothing() {
    }

    @Override
    public final void onDenied() {
        // A $tail of 0 ignores a denial; otherwise the origin is told that location access is
        // refused and that the answer is not retained.
        switch (this.$tail) {
            case 0:
                break;
            default:
                {
                    GeolocationPermissions.Callback callback = (GeolocationPermissions.Callback) this.fileKey;
                    // A null callback is allowed; in that case nothing is reported.
                    if (callback != null) {
                        String origin = (String) this.fileName;
                        callback.invoke(origin, false, false);
                    }
                    break;
                }
        }
    }

    @Override
    public final void onGranted() {
        int tail = this.$tail;
        Object uriString = this.uriString;
        Object fileName = this.fileName;
        Object fileKey = this.fileKey;
        Object callbackTarget = this.$callback;
        switch (tail) {
            // In this branch fileKey holds the file list, fileName the location and uriString the
            // callback, all passed on to resolve.
            case 0:
                {
                    ((FileResolver) callbackTarget).resolve((List) fileKey, (FileLocation) fileName, (FileCallback) uriString);
                    return;
                }
            // GPS is enabled before the web callback learns that access is allowed, and the grant
            // is not retained.
            default:
                {
                    ((LocationProviderInterface) callbackTarget).enableGPSIfNotEnabled();
                    GeolocationPermissions.Callback callback = (GeolocationPermissions.Callback) fileKey;
                    if (callback != null) {
                        String origin = (String) fileName;
                        callback.invoke(origin, true, false);
                    }
                    return;
                }
        }
    }
}
