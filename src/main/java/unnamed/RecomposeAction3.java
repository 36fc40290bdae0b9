/*
 * Captures every argument of one IconActionButton call and replays that call on the host each time
 * it is invoked with a composer and an Integer.
 */
package unnamed;

public final class RecomposeAction3 implements TwoArgFunction {
    public final AiCreationComponents host;
    public final gyb config;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final boolean visible;
    public final long durationMillis;
    public final float fraction;
    public final int flags;
    public final int index;

    public RecomposeAction3(AiCreationComponents host,
                            gyb config,
                            Modifier2 modifier,
                            boolean enabled,
                            boolean visible,
                            long durationMillis,
                            float fraction,
                            int flags,
                            int index) {
        this.host = host;
        this.config = config;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.durationMillis = durationMillis;
        this.fraction = fraction;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        gk3 composer = (gk3) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the stored flags before updateChangedFlags. Example: stored flags
        // 6 are passed as 7.
        int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
        this.host.IconActionButton(this.config, this.modifier, this.enabled, this.visible,
                this.durationMillis, this.fraction, composer, changed, this.index);
        return UnitValue.INSTANCE;
    }
}
