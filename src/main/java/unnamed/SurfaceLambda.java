/*
 * Holds the arguments of one SurfaceContent.render call and replays that call with the composer
 * passed to invoke.
 */
package unnamed;

import java.util.ArrayList;

    public final class SurfaceLambda implements TwoArgFunction {
        public final Modifier2 modifier;
        public final float color;
        public final float depth;
        public final ArrayList items;
        public final ComposableLambda3 content;
        public final int changedFlags;

        public SurfaceLambda(Modifier2 modifier, float color, float depth, ArrayList items, ComposableLambda3 content, int changedFlags) {
            this.modifier = modifier;
            this.color = color;
            this.depth = depth;
            this.items = items;
            this.content = content;
            this.changedFlags = changedFlags;
        }

        @Override
        public final Object invoke(Object composerArg, Object flagsArg) {
            ComposerRef composer = (ComposerRef) composerArg;
            Modifier2 modifier2 = this.modifier;
            // The stored changedFlags are ORed with 1 and passed through
            // ComposeUtils.updateChangedFlags before render. The method always returns
            // UnitValue.INSTANCE.
            SurfaceContent.render(modifier2, this.color, this.depth, this.items, this.content, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
            return UnitValue.INSTANCE;
        }
    }
