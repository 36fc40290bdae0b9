/*
 * Composable body that draws a toggle surface scaled to 90 percent and tinted from three captured
 * colors, with a remembered wrapper around the content lambda. When the composer reports nothing
 * to do, it skips the group.
 */
package unnamed;

public final class GradientSurfaceLambda implements TwoArgFunction {
    public final boolean enabled;
    public final UnaryFunction content;
    public final long startColor;
    public final long midColor;
    public final long endColor;

    public GradientSurfaceLambda(boolean enabled, UnaryFunction content, long startColor, long midColor, long endColor) {
        this.enabled = enabled;
        this.content = content;
        this.startColor = startColor;
        this.midColor = midColor;
        this.endColor = endColor;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;

        // A value of 2 in the low two bits marks the call as skippable; shouldExecute receives
        // that result together with bit 0.
        boolean skipping = (changed & 3) != 2;
        int flags = changed & 1;

        ComposerImpl c = (ComposerImpl) composer;
        if (c.shouldExecute(flags, skipping)) {
            // Remember a wrapper around the content lambda
            boolean wrappedContent = c.changed(content);
            Object next = c.rememberedValue();

            // The wrapper is rebuilt only when content changed or no value has been remembered
            // yet, so recompositions reuse the same ResultCallback instance.
            if (wrappedContent || next == ComposerEmpty.EMPTY) {
                next = new ResultCallback(10, content);
                c.updateRememberedValue(next);
            }

            UnaryFunction cachedContent = (UnaryFunction) next;

            // Scale the modifier to 90%
            Modifier2 baseModifier = ModifierCompanion.INSTANCE;
            Modifier2 scaledModifier = TaskFactory.scale(baseModifier, 0.9f, 0.9f);

            // startColor fills two slots and DEFAULT_BORDER two more, alongside midColor and
            // endColor.
            ToggleColors gradientBrush = FileCacheBase.colors(
                startColor,
                midColor,
                Color2.DEFAULT_BORDER,
                startColor,
                endColor,
                Color2.DEFAULT_BORDER,
                c
            );

            SurfaceComposables.toggle(
                enabled,
                cachedContent,
                scaledModifier,
                false,
                gradientBrush,
                c,
                384,
                88
            );
        } else {
            c.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
