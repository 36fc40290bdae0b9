package unnamed;

/**
 * Compose lambda that shows the tooltip sheet for name; kind is fixed by whichever constructor was
 * used.
 */
public final class ComposeCallbackLambda implements Function2 {
    public final int kind;
    public final String name;
    public final FieldTooltipBottomSheetFragment owner;

    public ComposeCallbackLambda(FieldTooltipBottomSheetFragment fieldTooltipBottomSheetFragment, String str) {
        this.kind = 0;
        this.owner = fieldTooltipBottomSheetFragment;
        this.name = str;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        String str = this.name;
        FieldTooltipBottomSheetFragment fieldTooltipBottomSheetFragment = this.owner;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                int iIntValue = ((Number) num).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Skips the body when the changed flags allow it.
                if (composerImpl.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    fieldTooltipBottomSheetFragment.ShowTooltipSheet(str, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                num.getClass();
                // Kind 1 is the restart path and always recomposes, with bit 1 forced into the
                // flags.
                fieldTooltipBottomSheetFragment.ShowTooltipSheet(str, composer, ComposeUtils.updateChangedFlags(1));
                return unit;
        }
    }

    /**
     * The int argument only selects this restart variant; its value is ignored.
     */
    public ComposeCallbackLambda(FieldTooltipBottomSheetFragment fieldTooltipBottomSheetFragment, String str, int i) {
        this.kind = 1;
        this.owner = fieldTooltipBottomSheetFragment;
        this.name = str;
    }
}
