/*
 * Runs one of two composable bodies chosen by index, and the payload means something different in
 * each: for index 0 it is the content lambda to call, otherwise it is the AnimationSpec to return.
 */
package unnamed;

public final class ComposableFunction extends AbstractFunctionBase implements Function3 {

    public final int index;

    public final Object payload;

    public ComposableFunction(Object payload, int index) {
        super(3);
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int index = this.index;
        Object payload = this.payload;
        // Case 0 takes a coroutine scope and then a HostState from the composer, creating each
        // only when the composer yields the ComposerEmpty marker. It then calls the payload lambda
        // with that state, a callback wrapping it, the composer and 6. The third argument is read
        // as an int, but neither case uses its value.
        switch (index) {
            case 0:
                PairDistance pair = (PairDistance) p1;
                ComposerImpl composer = (ComposerImpl) ((Composer) p2);
                ((Number) p3).intValue();
                Object rememberedScope = composer.M();
                if (rememberedScope == ComposerEmpty.a) {
                    rememberedScope = ErrorDataHolder.F(composer);
                    composer.i0(rememberedScope);
                }
                CoroutineScope2 coroutine = (CoroutineScope2) rememberedScope;
                Object rememberedState = composer.M();
                if (rememberedState == ComposerEmpty.a) {
                    rememberedState = new HostState(pair, coroutine);
                    composer.i0(rememberedState);
                }
                ((ComposableLambda3) payload).f((HostState) rememberedState, new HostStateCallback((HostState) rememberedState), composer, 6);
                return UnitValue.INSTANCE;
            // Any index other than 0 lands here and returns the payload as an AnimationSpec; the
            // segment argument is only cast and never read.
            default:
                TransitionSegment segment = (TransitionSegment) p1;
                ComposerImpl composable = (ComposerImpl) ((Composer) p2);
                ((Number) p3).intValue();
                composable.Y(955869654);
                AnimationSpec animSpec = (AnimationSpec) payload;
                composable.p(false);
                return animSpec;
        }
    }
}
