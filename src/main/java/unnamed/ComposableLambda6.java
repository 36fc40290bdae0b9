/*
 * Holds the arguments for one of two composable calls and replays that call when invoked with a
 * composer and a flags value. Variant 0 calls LoadingAnimation on the stored LoadingComposables.
 * Variant 1 calls ClickableLabel with the stored click callback. The constructor that was used
 * sets the variant, and owner holds either the LoadingComposables or the Function0, so the cast in
 * invoke is valid only for the matching variant.
 */
package unnamed;

public final class ComposableLambda6 implements Function2 {

    public final int variant;
    public final String label;
    public final long color;
    public final float primaryDimension;
    public final Object owner;
    public final Modifier3 modifier;
    public final float secondaryDimension;
    public final int changed;

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0:
                LoadingComposables loadingComposables = (LoadingComposables) this.owner;
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                // The incoming flags are only cast to Integer. The call receives the stored
                // changed mask with bit 0 set, passed through updateChangedFlags.
                int i = ChangedFlagsHelper.updateChangedFlags(this.changed | 1);
                loadingComposables.LoadingAnimation(this.label, this.primaryDimension, this.modifier, this.color, this.secondaryDimension, composer, i);
                return Unit.INSTANCE;
            default:
                Function0 onClick = (Function0) this.owner;
                Composer composer2 = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                int i2 = ChangedFlagsHelper.updateChangedFlags(this.changed | 1);
                ComposeUtils.ClickableLabel(this.label, this.color, this.primaryDimension, onClick, this.modifier, this.secondaryDimension, composer2, i2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Note that this constructor takes color second, while the loading constructor takes it fifth.
     * Mixing up the order passes a long where a float is expected only if the types line up, so
     * check the argument order carefully.
     */
    public ComposableLambda6(String label, long color, float primaryDimension, Function0 onClick, Modifier3 modifier, float secondaryDimension, int changed) {
        this.variant = 1;
        this.label = label;
        this.color = color;
        this.primaryDimension = primaryDimension;
        this.owner = onClick;
        this.modifier = modifier;
        this.secondaryDimension = secondaryDimension;
        this.changed = changed;
    }

    public ComposableLambda6(LoadingComposables loadingComposables, String label, float primaryDimension, Modifier3 modifier, long color, float secondaryDimension, int changed) {
        this.variant = 0;
        this.owner = loadingComposables;
        this.label = label;
        this.primaryDimension = primaryDimension;
        this.modifier = modifier;
        this.color = color;
        this.secondaryDimension = secondaryDimension;
        this.changed = changed;
    }
}
