/*
 * Turns raw device orientation degrees into a quadrant number from 0 to 3.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationQuadrantListener extends OrientationEventListener {
    public int quadrant;

    @Override
    public final void onOrientationChanged(int orientation) {
        // 45–134 degrees maps to 3, 135–224 to 2 and 225–314 to 1; anything else, including the
        // unknown value -1, maps to 0.
        this.quadrant = 45 <= orientation && orientation < 135 ? 3 : 135 <= orientation && orientation < 225 ? 2 : 225 <= orientation && orientation < 315 ? 1 : 0;
    }

    public OrientationQuadrantListener(Context context) {
        super(context);
    }
}
