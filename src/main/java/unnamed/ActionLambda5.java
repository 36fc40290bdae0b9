/*
 * Composable lambda object that draws its stored modifier and content with the composer it is
 * invoked with. The stored action id picks the target: 0 calls ModifierContentHost.host, any other
 * id calls ModifierContentBox.render, each with flags from
 * ChangedFlagsHelper.updateChangedFlags(1).
 */
package unnamed;

public final class ActionLambda5 implements Function2 {
    public final int actionId;
    public final Function2 content;
    public final Modifier3 modifier;

    public ActionLambda5(Modifier3 modifier, Function2 content, int i, int i2) {
        this.actionId = i2;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        Function2 function2 = this.content;
        switch (this.actionId) {
            case 0:
                ModifierContentHost.host(this.modifier, function2, composer, ChangedFlagsHelper.updateChangedFlags(1));
                return unit;

            default:
                ModifierContentBox.render(this.modifier, function2, composer, ChangedFlagsHelper.updateChangedFlags(1));
                return unit;
        }
    }
}
