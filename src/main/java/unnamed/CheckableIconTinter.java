/*
 * Reapplies tint to one of a CompoundIconLayout's two icon buttons, chosen by mode. Mode 0 targets
 * the end icon with the end tint list. Any other value targets the start icon with the start tint
 * list. Either way the button's current content description goes to CheckedStateUtils.applyState.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableIconTinter implements Tintable {
    public final int mode;
    public final CompoundIconLayout layout;

    public CheckableIconTinter(CompoundIconLayout compoundIconLayout, int i) {
        this.mode = i;
        this.layout = compoundIconLayout;
    }

    @Override
    public final void applyTint() {
        int i = this.mode;
        CompoundIconLayout compoundIconLayout = this.layout;
        // The layout's fields are read at call time, so a tint list or icon view swapped on the
        // layout after construction is the one that gets used.
        switch (i) {
            case 0:
                CheckableImageButton checkableImageButton = compoundIconLayout.endIconView;
                CheckedStateUtils.applyState(checkableImageButton, compoundIconLayout.endIconTintList, checkableImageButton.getContentDescription());
                break;
            default:
                CheckableImageButton checkableImageButton2 = compoundIconLayout.startIconView;
                CheckedStateUtils.applyState(checkableImageButton2, compoundIconLayout.startIconTintList, checkableImageButton2.getContentDescription());
                break;
        }
    }
}
