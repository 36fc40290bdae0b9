/*
 * Two-argument function that takes a Composer and an Integer and calls one of two composable
 * renderers with the same captured arguments. Kind 0 goes to PreferenceUtils.renderStyledText and
 * any other kind to RichTextComposablesKt.StyledTextField. It always returns Unit.
 */
package unnamed;

public final class TwoArgDispatcher implements TwoArgFunction {
    public final int kind;
    public final UiElement source;
    public final FormField viewState;
    public final Modifier2 options;
    public final String label;
    public final UnaryFunction callback;

    public TwoArgDispatcher(UiElement source, FormField viewState, Modifier2 options, String label, UnaryFunction callback, int i, int kind) {
        this.kind = kind;
        this.source = source;
        this.viewState = viewState;
        this.options = options;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                Integer number = (Integer) obj2;
                // getClass() throws a NullPointerException if the Integer is null; its value is
                // otherwise ignored.
                number.getClass();
                // The changed flags come from the constant 9, not from the Integer passed in.
                int changedFlags = ComposeFlagUtils.changedFlags(9);
                PreferenceUtils.renderStyledText(source, viewState, options, label, callback, composer, changedFlags);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                Integer number2 = (Integer) obj2;
                number2.getClass();
                int changedFlags2 = ComposeFlagUtils.changedFlags(9);
                RichTextComposablesKt.StyledTextField(source, viewState, options, label, callback, composer2, changedFlags2);
                return unit;
        }
    }
}
