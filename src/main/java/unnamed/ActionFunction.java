/*
 * Packs four behaviors into one two-argument function object: kind, fixed at construction, selects
 * the branch in invoke, and captured is cast to the type that branch expects, so a mismatched pair
 * fails with ClassCastException on the first call. Kind 0 returns a Boolean; the other kinds work
 * against the Composer passed first and return UnitValue.INSTANCE.
 */
package unnamed;

public final class ActionFunction extends AbstractFunctionBase implements TwoArgFunction {
    public final int kind;
    public final Object captured;

    public ActionFunction(Object obj, int kind) {
        super(2);
        this.kind = kind;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                Visibility3 visibility3 = (Visibility3) obj;
                Visibility3 visibility32 = (Visibility3) obj2;
                return visibility3 == Visibility3.PostExit && visibility32 == Visibility3.PostExit && !((CountryOption) this.captured).state.active;
            case 1:
                Composer composer2 = (Composer) obj;
                // Masking with 11 keeps bits 0, 1 and 3, and only bit 1 set with bits 0 and 3
                // clear passes: 6 gives 2 and may skip, while 3 gives 3 and does not.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unitValue;
                    }
                }
                // The function is read from the state on every call, and a null value simply
                // invokes nothing.
                TwoArgFunction composableFunction = (TwoArgFunction) ((MutableState) this.captured).getValue();
                if (composableFunction != null) {
                    composableFunction.invoke(composer2, 0);
                }
                return unitValue;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                MediaUtils3.BindMapLifecycle((LifecycleHolder) this.captured, composer3, 9);
                return unitValue;
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposableRenderer.render((ComposableLambda3) this.captured, composer4, ComposeUtils.changedFlags(7));
                return unitValue;
        }
    }

    public ActionFunction(Object obj, int i, int kind) {
        super(2);
        this.kind = kind;
        this.captured = obj;
    }
}
