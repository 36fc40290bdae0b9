/*
 * Restartable composable call that re-invokes one of three content functions with the captured
 * arguments, chosen by kind. Kind 0 calls content on an AiCreationComponents receiver. Kind 1
 * calls CommentsUi.content with a CommentsState. Any other kind calls ThemeComposables.content
 * with a ColorSet and a ShapeSpec. receiver and state are typed Object so one class serves all
 * three cases. The six-argument constructor fixes kind 0.
 */
package unnamed;

public final class ScreenContentLambda2 implements Function2 {
    public final Function0 onClick;
    public final Object state;
    public final boolean visible;
    public final Object receiver;
    public final int changed;
    public final boolean enabled;
    public final int kind;

    public ScreenContentLambda2(AiCreationComponents components, Modifier3 modifier, boolean enabled, boolean visible, Function0 onClick, int changed) {
        this.kind = 0;
        this.receiver = components;
        this.state = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0 -> {
                Composer composer = (Composer)obj;
                ((Integer)obj2).getClass();
                ((AiCreationComponents)receiver).content(ChangedFlagsHelper.updateChangedFlags(changed | 1), composer, onClick, (Modifier3)state, enabled, visible);
                return unit;
            }
            case 1 -> {
                Composer composer = (Composer)obj;
                ((Integer)obj2).getClass();
                // Bit 0, the force flag, is set on the captured changed flags before
                // updateChangedFlags runs, so the restarted content is recomposed rather than
                // skipped.
                int flags = ChangedFlagsHelper.updateChangedFlags(changed | 1);
                CommentsUi.content(
                    enabled,
                    visible,
                    (CommentsState)receiver,
                    onClick,
                    (Modifier3)state,
                    composer,
                    flags
                );
                return unit;
            }
            default -> {
                Composer composer = (Composer)obj;
                ((Integer)obj2).getClass();
                int flags = ChangedFlagsHelper.updateChangedFlags(changed | 1);
                ThemeComposables.content(
                    enabled,
                    visible,
                    (ColorSet)receiver,
                    onClick,
                    (ShapeSpec)state,
                    composer,
                    flags
                );
                return unit;
            }
        }
    }

    /**
     * receiver and state must match kind for the casts in invoke: kind 1 takes CommentsState and
     * Modifier3, and kinds above 1 take ColorSet and ShapeSpec.
     */
    public ScreenContentLambda2(boolean enabled, boolean visible, Object receiver, Function0 onClick, Object state, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.visible = visible;
        this.receiver = receiver;
        this.onClick = onClick;
        this.state = state;
        this.changed = changed;
    }
}
