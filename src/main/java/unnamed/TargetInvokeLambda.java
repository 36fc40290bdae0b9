/*
 * Adapts a composable render call on an ItemTypeSwitchMap to a two-argument function that takes a
 * composer and flags. Kind 0 calls renderItem and any other kind calls renderAlternateItem. Both
 * pass the stored label and block, with changed flags derived from a fixed value by
 * updateChangedFlags.
 */
package unnamed;

public final class TargetInvokeLambda implements TwoArgFunction {
    public final ItemTypeSwitchMap target;
    public final String label;
    public final Function0 block;
    public final int kind;

    public TargetInvokeLambda(ItemTypeSwitchMap target, String label, Function0 block, int i, int i2) {
        this.kind = i2;
        this.target = target;
        this.label = label;
        this.block = block;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        Function0 function0 = this.block;
        String str = this.label;
        ItemTypeSwitchMap target = this.target;
        Composer navController = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                target.renderItem(str, function0, navController, ComposeUtils.updateChangedFlags(385));
                return unitValue;
            default:
                target.renderAlternateItem(str, function0, navController, ComposeUtils.updateChangedFlags(385));
                return unitValue;
        }
    }
}
