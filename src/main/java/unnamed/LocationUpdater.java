/*
 * Before each draw pass, copies the on-screen positions of the holder's two views into its two
 * location arrays, then asks the holder to refresh. Returning true lets the draw go ahead.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class LocationUpdater implements ViewTreeObserver.OnPreDrawListener {
    public final LocationHolder holder;

    public LocationUpdater(LocationHolder locationHolder) {
        this.holder = locationHolder;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        LocationHolder locationHolder = this.holder;
        locationHolder.primaryView.getLocationOnScreen(locationHolder.primaryLocation);
        locationHolder.secondaryView.getLocationOnScreen(locationHolder.secondaryLocation);
        locationHolder.refresh();
        return true;
    }
}
