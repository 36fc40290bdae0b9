/*
 * Composable callback that renders the stored colors and content again: variant 0 goes to
 * TextBuilder.render, and every other variant to ToolbarButtonBuilder.render.
 */
package unnamed;

public final class SwitchableContentLambda implements TwoArgFunction {
    public final int variant;
    public final ChartColors style;
    public final TwoArgFunction content;
    public final int changed;

    public SwitchableContentLambda(ChartColors chartColors, TwoArgFunction twoArgFunction, int i, int i2) {
        this.variant = i2;
        this.style = chartColors;
        this.content = twoArgFunction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        int i2 = this.changed;
        TwoArgFunction twoArgFunction = this.content;
        ChartColors chartColors = this.style;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // The stored flags get bit 0 set before updateChangedFlags, so a stored 6 is
                // passed in as 7.
                TextBuilder.render(chartColors, twoArgFunction, composer, RecomposeFlags.updateChangedFlags(i2 | 1));
                return unitValue;
            default:
                ToolbarButtonBuilder.render(chartColors, twoArgFunction, composer, RecomposeFlags.updateChangedFlags(i2 | 1));
                return unitValue;
        }
    }
}
