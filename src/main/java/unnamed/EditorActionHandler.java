/*
 * Function object that redraws the editor view by passing its seven captured values, the Composer
 * given as the first argument and fixed change flags to ViewMetadataBuilder.render. The second
 * argument is never read. Kind 0 and every other kind make the same call, so kind does not change
 * the result.
 */
package unnamed;

public final class EditorActionHandler implements TwoArgFunction {
    public final int kind;
    public final UiElement onDismiss;
    public final FormField context;
    public final Modifier2 launcher;
    public final String owner;
    public final UnaryFunction onSelect;
    public final TwoArgFunction onConfirm;
    public final UnaryFunction item;

    public EditorActionHandler(UiElement onDismiss, FormField context, Modifier2 launcher, String owner, UnaryFunction onSelect, TwoArgFunction onConfirm, UnaryFunction item, int changed, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.context = context;
        this.launcher = launcher;
        this.owner = owner;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.item = item;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The flags come from the constant 9 on each call, not from changedArg, so every
                // render receives the same value.
                int flags = ComposeFlags.changedFlags(9);
                ViewMetadataBuilder.render(this.onDismiss, this.context, this.launcher, this.owner, this.onSelect, this.onConfirm, this.item, composer, flags);
                // Returns the unit singleton because the function contract requires a return
                // value.
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int flags = ComposeFlags.changedFlags(9);
                ViewMetadataBuilder.render(this.onDismiss, this.context, this.launcher, this.owner, this.onSelect, this.onConfirm, this.item, composer, flags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
