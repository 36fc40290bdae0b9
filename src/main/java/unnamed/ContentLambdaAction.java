/*
 * Two-argument callback that renders one part of a detail view: mode 0 draws the card container
 * and any other mode draws the header, each time passing the stored scope, options and modifier
 * along with the composer.
 */
package unnamed;

public final class ContentLambdaAction implements TwoArgFunction {
    public final int mode;
    public final DetailViewComposables state;
    public final RecordScreenController scope;
    public final XmlElementInfo options;
    public final Modifier2 callback;

    public ContentLambdaAction(DetailViewComposables state, RecordScreenController scope, XmlElementInfo options, Modifier2 callback, int i, int mode) {
        this.mode = mode;
        this.state = state;
        this.scope = scope;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (mode) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                int y = RecomposeFlags.updateChangedFlags(3465);
                this.state.renderCardContainer(this.scope, this.options, this.callback, composer2, y);
                return unitValue;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) changed).getClass();
                int y2 = RecomposeFlags.updateChangedFlags(3465);
                this.state.renderHeader(this.scope, this.options, this.callback, composer3, y2);
                return unitValue;
        }
    }
}
