/*
 * Two-argument function that casts its first argument to a UiComposer and renders the captured
 * state and content through ComposableRenderer.render, passing the captured changed flags with
 * their lowest bit set by updateChangedFlags.
 */
package unnamed;

public final class ComponentRenderer2 extends AbstractFunctionBase implements BinaryFunction {
    public final NoArgFunction $content;
    public final int $$changed;
    public final SelectorOwner $state;

    public ComponentRenderer2(SelectorOwner selectorOwner, NoArgFunction content, int changed) {
        super(2);
        this.$state = selectorOwner;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Number) obj2).intValue();
        ComposableRenderer.render(this.$state, this.$content, composer, ChangedFlagsHelper.updateChangedFlags(this.$$changed | 1));
        return UnitValue.INSTANCE;
    }
}
