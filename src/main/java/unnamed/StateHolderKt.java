/*
 * Holds a focus-width default copied from ColorValue.DEFAULT at class load, and a composable
 * helper that returns the state of a remembered StateHolderBox.
 */
package unnamed;

public abstract class StateHolderKt {
    public static final long DEFAULT_FOCUS_WIDTH;

    static {
        int i = ColorValue.DEFAULT_KIND;
        DEFAULT_FOCUS_WIDTH = ColorValue.DEFAULT;
    }

    public static final HolderState rememberFingerprintState(Composer composer) {
        // The StateHolder3 is read on every call but used only to build the box on the first pass.
        StateHolder3 stateHolder3 = (StateHolder3) ((ComposerImpl) composer).j(DensityLocal.stateHolder);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Created on first composition and reused from the remembered slot afterwards.
        Object M = composerImpl.M();
        if (M == ComposerEmpty.EMPTY) {
            M = new StateHolderBox(stateHolder3);
            composerImpl.i0(M);
        }
        return ((StateHolderBox) M).state;
    }
}
