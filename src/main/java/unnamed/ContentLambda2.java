/*
 * Wraps one of three field composables as a two-argument function, so it can be invoked later with
 * a composer. Kind 0 calls FieldComposables.b, kind 1 calls ToggleKt.ToggleItem and any other
 * value calls TextBlockComposables.b. Each call gets the element, field, modifier and content
 * captured at construction.
 */
package unnamed;

public final class ContentLambda2 implements Function2 {
    public final Function2 content;
    public final UiElement element;
    public final FormField field;
    public final Modifier modifier;
    public final int kind;

    public ContentLambda2(
            UiElement element,
            FormField field,
            Modifier modifier,
            Function2 content,
            int flags, int kind
    ) {
        this.kind = kind;
        this.element = element;
        this.field = field;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                // Every branch passes v0(9) in place of the incoming int, so the call does not
                // depend on what the caller supplied there.
                int changedInt = ChangedFlagsHelper.v0(9);
                FieldComposables.b(element, field, modifier, content, composer, changedInt);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int changedInt = ChangedFlagsHelper.v0(9);
                ToggleKt.ToggleItem(element, field, modifier,
                        content, composer, changedInt);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int changedInt = ChangedFlagsHelper.v0(9);
                TextBlockComposables.b(element, field, modifier, content, composer, changedInt);
                return Unit.INSTANCE;
            }
        }
    }
}
