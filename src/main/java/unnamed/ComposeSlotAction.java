/*
 * A two-argument callback that renders one of two composables, chosen by kind. Kind 0 draws
 * ComposableLambdaFactory.labeledItem with a String label, and kind 1 draws
 * MapComposables.SearchThisAreaButton with a Modifier2. Each constructor fixes kind together with
 * the matching label type.
 */
package unnamed;

import com.zoho.creator.ui.report.map.MapComposables;

public final class ComposeSlotAction implements TwoArgFunction {
    public final int kind;
    public final Function0 content;
    public final boolean enabled;
    public final boolean focusable;
    // A String label for kind 0, a Modifier2 for kind 1
    public final Object label;

    /**
     * Builds the kind 1 variant; the trailing int is not stored.
     */
    public ComposeSlotAction(Function0 content, boolean enabled, boolean focusable, Modifier2 modifier, int i) {
        this.kind = 1;
        this.content = content;
        this.enabled = enabled;
        this.focusable = focusable;
        this.label = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object payload = this.label;
        switch (kind) {
            case 0:
                String label = (String) payload;
                Composer composer = (Composer) composerArg;
                int flags = ComposeUtils.changedFlags(3073);
                ComposableLambdaFactory.labeledItem(this.enabled, this.focusable, label, this.content, composer, flags);
                return unitValue;
            default:
                Modifier2 modifier = (Modifier2) payload;
                Composer composer2 = (Composer) composerArg;
                MapComposables.SearchThisAreaButton(ComposeUtils.changedFlags(1), composer2, this.content, modifier, this.enabled, this.focusable);
                return unitValue;
        }
    }

    public ComposeSlotAction(boolean enabled, boolean focusable, String label, Function0 content, int i) {
        this.kind = 0;
        this.enabled = enabled;
        this.focusable = focusable;
        this.label = label;
        this.content = content;
    }
}
