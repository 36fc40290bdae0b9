/*
 * Composable body that renders a playback-controls scene. When recomposition is needed, it wraps
 * the captured begin and end content in a keyed composable lambda. It then reads the background
 * colour from the composition locals and passes both to PlaybackControls.show, along with the
 * captured scene builder, arrangement, shape and four long values. Otherwise it skips the group.
 */
package unnamed;

public final class ComposeLambda15 implements TwoArgFunction {
    public final TwoArgFunction $sceneBuilder;
    public final TwoArgFunction $arrangement;
    public final Shape2 $spec;
    public final long $duration;
    public final long $delay;
    public final long $stiffness;
    public final long $dampingRatio;
    public final ComposableLambda3 $begin;
    public final TwoArgFunction $end;

    public ComposeLambda15(TwoArgFunction TwoArgFunction, TwoArgFunction TwoArgFunction2, Shape2 shape2, long j, long j2, long j3, long j4, ComposableLambda3 composableLambda3, TwoArgFunction TwoArgFunction3) {
        this.$sceneBuilder = TwoArgFunction;
        this.$arrangement = TwoArgFunction2;
        this.$spec = shape2;
        this.$duration = j;
        this.$delay = j2;
        this.$stiffness = j3;
        this.$dampingRatio = j4;
        this.$begin = composableLambda3;
        this.$end = TwoArgFunction3;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        // shouldRun is false only when the low two bits of changed equal binary 10. Every other
        // bit pattern forces rendering to be considered.
        boolean shouldRun = (changed & 3) != 2;
        ActiveComposer activeComposer = (ActiveComposer) composer;
        if (activeComposer.shouldRender(changed & 1, shouldRun)) {
            // The fixed integer key keeps this lambda's identity stable across recompositions.
            ComposableLambda3 content = ComposableLambdaFactory.create(1367541877, new ComposeLambdaBody(this.$begin, this.$end, 0), activeComposer);
            long color = CompositionLocals2.readColor(ColorKeys.background, activeComposer);
            // The colour is passed between the duration and the delay. The trailing 6 is a flags
            // argument passed through unchanged.
            PlaybackControls.show(content, null, this.$sceneBuilder, this.$arrangement, this.$spec, this.$duration, color, this.$delay, this.$stiffness, this.$dampingRatio, activeComposer, 6);
        } else {
            // Skipping leaves the previously composed content in place.
            activeComposer.skipRemaining();
        }
        // The Composer and changed arguments are consumed, and the result is always Unit.
        return UnitValue.INSTANCE;
    }
}
