/*
 * Turns a mode off on its target, with the mode number choosing how the target is treated.
 */
package unnamed;

public final class ModeApplier {
    public final AnimationState target;

    public ModeApplier(ModeSource modeSource, AnimationState animationState, int i) {
        this.mode = i;
        this.target = animationState;
    }

    public final int mode;

    public final void applyState() {
        // Mode 0 needs an ArModeHost and disables its toggle and indicator; any other mode needs a
        // ModeController and hides it, and a target of the wrong type fails the cast.
        switch (this.mode) {
            case 0:
                ArModeHost arModeHost = (ArModeHost) this.target;
                ((ToggleView) arModeHost.primary).setEnabled(false);
                ((ModeIndicator) arModeHost.secondary).setActive(false);
                break;
            default:
                ((ModeController) this.target).setVisible(false);
                break;
        }
    }
}
