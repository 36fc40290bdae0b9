/*
 * Three-argument composable lambda that renders through ApiResponseParser.EIGHT, using styling
 * captured at construction and an updater passed on each call. It folds the updater's change check
 * into the flags, then either renders or calls S on the composer.
 */
package unnamed;

public final class ThemedContentLambda3 implements TriArgCallback {
    public final Event context;
    public final boolean enabled;
    public final TextSpec colors;
    public final RequestRouter shapes;
    public final TwoArgFunction content;
    public final Shape2 typography;
    public final Motion motion;
    public final MeasureProvider layout;

    public ThemedContentLambda3(Event context, boolean enabled, TextSpec colors, RequestRouter shapes, TwoArgFunction content, Shape2 typography, Motion motion, MeasureProvider layout) {
        this.context = context;
        this.enabled = enabled;
        this.colors = colors;
        this.shapes = shapes;
        this.content = content;
        this.typography = typography;
        this.motion = motion;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object updater, Object composer, Object changed) {
        TwoArgFunction updaterFinal = (TwoArgFunction) updater;
        gk3 composerFinal = (gk3) composer;
        int flags = (Integer) changed;
        updaterFinal.getClass();
        // If bits 1 and 2 are both clear, 4 is added when h(updater) returns true, else 2.
        if ((flags & 6) == 0) {
            flags |= ((a67) composerFinal).h(updaterFinal) ? 4 : 2;
        }
        // 0x13 keeps bits 0, 1 and 4; shouldRecompose is false only for the value 18, where bits 1
        // and 4 are set and bit 0 is clear.
        boolean shouldRecompose = (flags & 0x13) != 18;
        int groupHash = flags & 1;
        a67 composerImpl = (a67) composerFinal;
        if (composerImpl.P(groupHash, shouldRecompose)) {
            // (flags << 3) & 112 moves bits 1 to 3 of flags into bits 4 to 6; e.g. flags 4 becomes
            // 32.
            ApiResponseParser.EIGHT.render(this.context.source.target, updaterFinal, this.enabled, false, this.colors, shapes, this.content, null, typography, motion, layout, null, composerImpl, (flags << 3) & 112);
        } else {
            composerImpl.S();
        }
        return vlg.a;
    }
}
