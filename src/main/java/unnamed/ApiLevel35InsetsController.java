/*
 * Sets and reads the light-appearance bits of the system bars, and sets bar behavior, by
 * forwarding to the inherited controller.
 */
package unnamed;

import android.view.Window;

public final class ApiLevel35InsetsController extends SystemBarsControllerApi30 {
    public ApiLevel35InsetsController(Window window, MultiTargetAdapter multiTargetAdapter) {
        super(window, multiTargetAdapter);
    }

    @Override
    public final void setLightNavigationBars(boolean z) {
        // Passing 16 as the mask changes only that bit: true sets it, false clears it, and other
        // appearance bits stay untouched.
        this.controller.setSystemBarsAppearance(z ? 16 : 0, 16);
    }

    @Override
    public final void setLightStatusBars(boolean z) {
        this.controller.setSystemBarsAppearance(z ? 8 : 0, 8);
    }

    @Override
    public final boolean isLightStatusBars() {
        // Returns true only when bit 8 is set in the current appearance.
        return (this.controller.getSystemBarsAppearance() & 8) != 0;
    }

    @Override
    public final void setBarsBehavior(int i) {
        this.controller.setSystemBarsBehavior(i);
    }
}
