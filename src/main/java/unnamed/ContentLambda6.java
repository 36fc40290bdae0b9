/*
 * Captures the arguments of a mention-suggestions composable so the composable can be run again
 * with the same inputs. invoke treats its first argument as the composer and unboxes the second
 * only to reject null. It then calls one of two renderers with the stored fields and updated
 * flags.
 */
package unnamed;

import java.util.List;

public final class ContentLambda6 implements TwoArgFunction {
    public final int variant;
    public final ib3 source;
    public final boolean enabled;
    public final List items;
    public final UnaryFunction onSelect;
    public final Modifier2 modifier;
    public final int changed;

    public ContentLambda6(ib3 source, boolean enabled, List items, UnaryFunction onSelect, Modifier2 modifier, int changed, int variant) {
        this.variant = variant;
        this.source = source;
        this.enabled = enabled;
        this.items = items;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        // Variant 0 calls CommentsUi. Any other value calls CommentComposables.
        switch (this.variant) {
            case 0:
                gk3 composer = (gk3) obj;
                ((Integer) obj2).getClass();
                // The low bit is set on the stored flags before ComposeUtils.v0 turns them into
                // the flags passed to the renderer.
                int updatedFlags = ComposeUtils.v0(this.changed | 1);
                CommentsUi.renderMentionSuggestions(this.source, this.enabled, this.items, this.onSelect, this.modifier, composer, updatedFlags);
                return unitValue;
            default:
                gk3 composer2 = (gk3) obj;
                ((Integer) obj2).getClass();
                int updatedFlags2 = ComposeUtils.v0(this.changed | 1);
                CommentComposables.showMentionSuggestions(this.source, this.enabled, this.items, this.onSelect, this.modifier, composer2, updatedFlags2);
                return unitValue;
        }
    }
}
