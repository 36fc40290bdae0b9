/*
 * Defers one of seven section-drawing calls on a RecordSummaryComposables host, so the call can
 * run later as a two-argument function. The constructor fixes the section through kind, along with
 * the controller and modifier passed to it. invoke casts its first argument to a Composer and
 * ignores the second. It then forwards the controller, modifier and composer to the chosen host
 * method, together with a fixed constant run through ComposeUtils.updateChangedFlags.
 */
package unnamed;

public final class ActionInvoker2 implements TwoArgFunction {

    public final int kind;
    public final Modifier2 target;
    public final RecordScreenController owner;
    public final RecordSummaryComposables host;

    public ActionInvoker2(RecordSummaryComposables recordSummaryComposables, RecordScreenController recordScreenController, Modifier2 modifier2, int i, int i2) {
        this.kind = i2;
        this.host = recordSummaryComposables;
        this.owner = recordScreenController;
        this.target = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 through 5 each pick their own section method; any other value, negatives
        // included, falls through to RecordFooter.
        switch (kind) {
            case 0:
                // The first two sections pass their own constants, 441 and 433, while the other
                // five share 385.
                host.RecordHeader(owner, target, (Composer) obj, ComposeUtils.updateChangedFlags(441));
                return Unit.INSTANCE;
            case 1:
                host.RecordTitle(owner, target, (Composer) obj, ComposeUtils.updateChangedFlags(433));
                return Unit.INSTANCE;
            case 2:
                host.RecordFields(owner, target, (Composer) obj, ComposeUtils.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 3:
                host.RecordActions(owner, target, (Composer) obj, ComposeUtils.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 4:
                host.RecordComments(owner, target, (Composer) obj, ComposeUtils.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 5:
                host.RecordAttachments(owner, target, (Composer) obj, ComposeUtils.updateChangedFlags(385));
                return Unit.INSTANCE;
            default:
                host.RecordFooter(owner, target, (Composer) obj, ComposeUtils.updateChangedFlags(385));
                return Unit.INSTANCE;
        }
    }
}
