/*
 * Looks up the ExtraCroppingQuirk by its class in the set returned by GlobalStateHolder.getAll()
 * and keeps it in a final field; the constructor argument selects a branch, but both branches
 * perform that same lookup.
 */
package unnamed;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

public final class ExtraCroppingQuirkHolder {
    public final ExtraCroppingQuirk quirk;

    public ExtraCroppingQuirkHolder(int i) {
        switch (i) {
            case 1:
                QuirkRegistry all = GlobalStateHolder.all;
                this.quirk = (ExtraCroppingQuirk)
                        (GlobalStateHolder.getAll()
                                .get(ExtraCroppingQuirk.class));
                break;
            default:
                this.quirk = (ExtraCroppingQuirk)
                        (GlobalStateHolder.getAll()
                                .get(ExtraCroppingQuirk.class));
                break;
        }
    }
}
