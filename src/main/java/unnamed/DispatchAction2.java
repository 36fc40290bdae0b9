/*
 * Defers one of two composable calls, chosen by which constructor ran. The first constructor sets
 * kind 0 and leads to ContentRenderer2.render; the second sets kind 1 and leads to
 * FilterChipRow.renderChip. The fields first and second hold different types for each kind, so
 * invoke casts them back accordingly.
 */
package unnamed;

public final class DispatchAction2 implements Function2 {
    /**
     * The changed argument is unboxed and ignored, and each branch passes its own fixed flag value
     * through updateChangedFlags. The casts hold only while kind matches the constructor that
     * filled the fields.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changed = ComposeUtils.updateChangedFlags(196609);
                ((ContentRenderer2) this.receiver).render((RequestRouter) (this.first), this.modifier, (ThemeColors2) (this.second), this.enabled, this.duration, composer, changed);
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changed = ComposeUtils.updateChangedFlags(196615);
                ((FilterChipRow) this.receiver).renderChip(this.modifier, this.duration, this.enabled, (Function0) (this.first), (Function0) (this.second), composer, changed);
                return UnitValue.INSTANCE;
            }
        }
    }

    public final int kind;
    public final Object receiver;
    public final Object first;
    public final Modifier2 modifier;
    public final Object second;
    public final boolean enabled;
    public final long duration;

    /**
     * Kind 0 keeps a router in first and theme colors in second. The last int argument is not
     * stored.
     */
    public DispatchAction2(ContentRenderer2 receiver, RequestRouter first, Modifier2 modifier, ThemeColors2 second, boolean enabled, long duration, int unusedFlags) {
        this.kind = 0;
        this.receiver = receiver;
        this.first = first;
        this.modifier = modifier;
        this.second = second;
        this.enabled = enabled;
        this.duration = duration;
    }

    /**
     * Kind 1 keeps two callbacks in first and second, which are later passed to renderChip in that
     * order. The last int argument is not stored.
     */
    public DispatchAction2(FilterChipRow receiver, Modifier2 modifier, long duration, boolean enabled, Function0 first, Function0 second, int unusedFlags) {
        this.kind = 1;
        this.receiver = receiver;
        this.modifier = modifier;
        this.duration = duration;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
    }
}
