/*
 * Composable callback that renders the captured content with the default modifier, the stored
 * dirty value and flag 6. When the composer reports that no work is needed, it skips to the group
 * end instead. Each call returns UnitValue.INSTANCE.
 */
package unnamed;

public final class SwitchedLambda implements Lambda2 {
    public final int caseId;
    public final ScopedComposable content;
    public final int dirty;

    public SwitchedLambda(ScopedComposable content, int dirty, int caseId) {
        this.caseId = caseId;
        this.content = content;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        // changedArg must be an Integer; unboxing a null throws NullPointerException.
        int changed = (Integer) changedArg;
        switch (this.caseId) {
            case 0: {
                // shouldRun is false only when the low two bits of changed equal 2, as for 2 or 6.
                // The composer combines it with bit 0 to choose between rendering and skipping.
                boolean shouldRun = (changed & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    this.content.render(DefaultModifier.INSTANCE, this.dirty, composerImpl, 6);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                boolean shouldRun = (changed & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    this.content.render(DefaultModifier.INSTANCE, this.dirty, composerImpl, 6);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
