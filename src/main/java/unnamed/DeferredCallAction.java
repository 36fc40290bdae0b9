/*
 * Stores the arguments of one of two composable calls so they can run later as a two-argument
 * function that takes a composer and an integer. The constructor used fixes kind. The
 * ParagraphInput constructor sets kind 0, and invoke then forwards to ActionHandler7.handleAction.
 * The SettingsIconComposables constructor sets kind 1, and invoke then calls settingsItem on the
 * target. The integer argument is unboxed but never used, and each call returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class DeferredCallAction implements TwoArgFunction {
    public final Object target;
    public final String label;
    public final Modifier2 descriptor;
    public final long offset;
    public final int flags;
    public final int mask;
    /**
     * Set only by the constructors, to 0 or 1. Any value other than 0 takes the settingsItem
     * branch.
     */
    public final int kind;

    public DeferredCallAction(ParagraphInput paragraphInput, String str, Modifier2 modifier2, long j, int i, int i2) {
        this.kind = 0;
        this.target = paragraphInput;
        this.label = str;
        this.descriptor = modifier2;
        this.offset = j;
        this.flags = i;
        this.mask = i2;
    }

    public DeferredCallAction(SettingsIconComposables settingsIconComposables, Modifier2 modifier2, String str, int i, long j, int i2) {
        this.kind = 1;
        this.target = settingsIconComposables;
        this.descriptor = modifier2;
        this.label = str;
        this.flags = i;
        this.offset = j;
        this.mask = i2;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int mask = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object obj3 = this.target;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (mask) {
            case 0:
                // Bit 0 is set on the stored flags before they reach ComposeUtils.changedFlags, so
                // flags 4 becomes 5. The mask is passed through unchanged.
                ActionHandler7.handleAction((ParagraphInput) obj3, this.label, this.descriptor, this.offset, composer, ComposeUtils.changedFlags(this.flags | 1), this.mask);
                return unit;
            default:
                Modifier2 modifier2 = this.descriptor;
                // In this branch the roles swap. Flags goes in as the plain int argument, and mask
                // is the value that gets bit 0 set and passes through changedFlags.
                mask = this.flags;
                ((SettingsIconComposables) obj3).settingsItem(modifier2, this.label, mask, this.offset, composer, ComposeUtils.changedFlags(this.mask | 1));
                return unit;
        }
    }
}
