/*
 * Restart callback whose kind is fixed by the constructor chosen. Kind 0 calls
 * ItemComposables.item with the captured flags, switches and appearance. Kind 1 calls render on
 * the captured ToggleComponent. Both receive the composer passed in as the first argument.
 */
package unnamed;

/** Restart lambda that calls one of two composables again with the captured arguments. */
public final class DeferredActionLambda implements BinaryFunction {
    public final int kind;
    public final int flags;
    public final boolean enabled;
    public final boolean animated;
    public final Object target;

    /**
     * The trailing int is not stored. It only gives this constructor a signature distinct from the
     * other one.
     */
    public DeferredActionLambda(int flags, boolean enabled, boolean animated, ItemAppearance target, int ignored) {
        kind = 0;
        this.flags = flags;
        this.enabled = enabled;
        this.animated = animated;
        this.target = target;
    }

    public DeferredActionLambda(ToggleComponent target, boolean enabled, boolean animated, int flags) {
        kind = 1;
        this.target = target;
        this.enabled = enabled;
        this.animated = animated;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    ItemAppearance appearance = (ItemAppearance) target;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) obj2).getClass();
                    // For kind 0 the changed flags come from 1 alone, and the captured flags
                    // travel as an ordinary argument.
                    int changed = ComposeFlags.updateChangedFlags(1);
                    ItemComposables.item(flags, enabled, this.animated, appearance, composer, changed);
                    return unit;
                }
            default:
                {
                    ToggleComponent component = (ToggleComponent) target;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) obj2).getClass();
                    // For kind 1 the captured flags become the changed flags with bit 0 forced on.
                    // For example, flags 6 give updateChangedFlags(7).
                    int changed = ComposeFlags.updateChangedFlags(flags | 1);
                    component.render(enabled, this.animated, composer, changed);
                    return unit;
                }
        }
    }
}
