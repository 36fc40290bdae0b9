/*
 * Moves a map marker along a straight line between two positions as a ValueAnimator runs, setting
 * the marker's position on each animation frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public MarkerAnimationListener(LatLng from, LatLng to, ActionListener3 marker) {
        this.from = from;
        this.to = to;
        this.marker = marker;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ActionListener3 marker = this.marker;
        float fraction = (Float) StringFormatter.getNonNullAnimatedValue(animation);
        double lat1 = this.from.latitude;
        double lat2 = this.to.latitude;
        // This is linear interpolation by the animated fraction. Going from latitude 10 to 20 at
        // fraction 0.25 gives 12.5, and longitude is computed the same way.
        double newLat = lat1 + (lat2 - lat1) * (double) fraction;
        double lng1 = this.from.longitude;
        double lng2 = this.to.longitude;
        double newLng = lng1 + (lng2 - lng1) * (double) fraction;
        LatLng newPos = new LatLng(newLat, newLng);

        try {
            // A RemoteException from the marker's delegate is passed to ApiLock.rethrowRemote.
            marker.delegate.zzw(newPos);
        } catch (RemoteException e) {
            ApiLock.rethrowRemote(e);
        }
    }

    public final LatLng from;
    public final LatLng to;
    public final ActionListener3 marker;
}
