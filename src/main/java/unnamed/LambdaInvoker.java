/*
 * Holds the arguments for one drawFilterItem call and replays them when invoked with a composer,
 * acting as a two-argument function that returns Unit.
 */
package unnamed;

public final class LambdaInvoker implements Function2 {
    public final FilterComposables owner;
    public final Autofilter dispatcher;
    public final int tag;
    public final String label;
    public final Modifier2 target;
    public final RenderConfig options;
    /**
     * Selects the switch case in invoke, though every value reaches the same drawFilterItem call.
     */
    public final int kind;

    public LambdaInvoker(FilterComposables filterComposables, Autofilter autofilter, int tag, String label, Modifier2 modifier2, RenderConfig renderConfig, int flags, int kind) {
        this.kind = kind;
        this.owner = filterComposables;
        this.dispatcher = autofilter;
        this.tag = tag;
        this.label = label;
        this.target = modifier2;
        this.options = renderConfig;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (currentKind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The changed flags come from a fixed constant, not from the second argument.
                int flags = ChangedFlagsHelper.changedFlags(196609);
                this.owner.drawFilterItem(this.dispatcher, this.tag, this.label, this.target, this.options, composer, flags);
                break;
            default:
                Composer defaultComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int defaultFlags = ChangedFlagsHelper.changedFlags(196609);
                this.owner.drawFilterItem(this.dispatcher, this.tag, this.label, this.target, this.options, defaultComposer, defaultFlags);
                break;
        }
        return unit;
    }
}
