/*
 * Puts three two-argument callbacks behind one class; each constructor fixes kind. Kinds 0 and 1
 * re-run a composable, the load-more footer or the upload section, with the stored flags, the
 * stored function and ComposeUtils.changedFlags(1). Kind 2 builds anchors for a measured size and
 * picks the anchor state to keep from the config's target and settled states.
 */
package unnamed;

public final class DispatchLambda7 implements TwoArgFunction {
    public final int kind;
    public final Object source;
    public final boolean flagOne;
    public final boolean flagTwo;

    /**
     * Sets kind 1. The upload case later passes flagOne before the function and flagTwo after it.
     */
    public DispatchLambda7(boolean z2, UnaryFunction unaryFunction, boolean z3, int i2) {
        this.kind = 1;
        this.flagOne = z2;
        this.source = unaryFunction;
        this.flagTwo = z3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean z2 = this.flagTwo;
        boolean z3 = this.flagOne;
        Object obj3 = this.source;
        // kind picks the case. Any value other than 0 or 1 runs the anchor case, which only the
        // third constructor selects.
        switch (i2) {
            case 0:
                Function0 function0 = (Function0) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                CommentUiKt.renderLoadMoreFooter(z3, z2, function0, composer, ComposeUtils.changedFlags(1));
                return unit;
            case 1:
                UnaryFunction unaryFunction = (UnaryFunction) obj3;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                UploadComposables.renderUploadSection(z3, unaryFunction, z2, composer2, ComposeUtils.changedFlags(1));
                return unit;
            default:
                ConfigHolder configHolder = (ConfigHolder) obj3;
                PackedSize subSize = (PackedSize) obj;
                Constraints2 constraints2 = (Constraints2) obj2;
                // Built before z3 is reassigned, so the gesture callback still receives flagOne
                // and flagTwo.
                FloatSource floatSource = AnchorFactory.create(new GestureCallback(subSize, z3, z2, 1));
                Config2 config2 = configHolder.config;
                // From here z3 no longer means flagOne; it says whether the current config already
                // holds any anchors (count above zero).
                if (config2.getSize().count > 0) {
                    z3 = true;
                } else {
                    z3 = false;
                }
                AnchorState anchorState = (AnchorState) config2.targetStateFlow.getValue();
                AnchorState anchorState2 = (AnchorState) config2.settledStateFlow.getValue();
                // The target state is kept only when there were no anchors yet and the new anchors
                // contain it. Otherwise the settled state is used if the new anchors contain it,
                // else Settled. Example: with no anchors and a matching target, the target is
                // kept; with existing anchors and a matching settled state, the settled state is
                // used.
                if (z3 || !floatSource.matches(anchorState)) {
                    if (floatSource.matches(anchorState2)) {
                        anchorState = anchorState2;
                    } else {
                        anchorState = AnchorState.Settled;
                    }
                }
                // Returns the new anchors together with the chosen state.
                return new Pair3(floatSource, anchorState);
        }
    }

    /**
     * Sets kind 0; the footer receives flagOne, then flagTwo, then the function.
     */
    public DispatchLambda7(boolean z2, boolean z3, Function0 function0, int i2) {
        this.kind = 0;
        this.flagOne = z2;
        this.flagTwo = z3;
        this.source = function0;
    }

    /**
     * Sets kind 2 for the anchor case; the two flags go to the gesture callback.
     */
    public DispatchLambda7(ConfigHolder configHolder, boolean z2, boolean z3) {
        this.kind = 2;
        this.source = configHolder;
        this.flagOne = z2;
        this.flagTwo = z3;
    }
}
