/*
 * Configures an Emitter. It marks the emitter DISABLED when animation is off, then always attaches
 * an ACTION entry whose handler is built from the stored alignment, size, ratio and animation
 * spec. Returns the unit singleton.
 */
package unnamed;

public final class ExpandableSizeBlock implements UnaryFunction {
    public final boolean animationEnabled;
    public final ValueRange alignment;
    public final int size;
    public final float ratio;
    public final UnaryFunction animationSpec;

    public ExpandableSizeBlock(boolean animationEnabled, ValueRange alignment, int size, float ratio, UnaryFunction animationSpec) {
        super();
        this.animationEnabled = animationEnabled;
        this.alignment = alignment;
        this.size = size;
        this.ratio = ratio;
        this.animationSpec = animationSpec;
    }

    @Override
    public final Object invoke(Object obj) {
        Emitter emitter = (Emitter) obj;
        UnitValue unitValue = UnitValue.INSTANCE;
        if (!animationEnabled) {
            // DISABLED is set only when animation is off, while the ACTION below is attached
            // either way.
            emitter.set(TranslationKey.DISABLED, unitValue);
        }
        SetValueHandler handler = new SetValueHandler(alignment, size, ratio, animationSpec);
        // The pair's first element is null; only the handler is supplied.
        emitter.set(CallbackKey.ACTION, new Pair2(null, handler));
        return unitValue;
    }
}
