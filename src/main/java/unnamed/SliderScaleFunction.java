/*
 * Maps a value in a float range to its fraction of that range, clamps the fraction to 0..1, and
 * interpolates between the current start and stop values with it.
 */
package unnamed;

public final class SliderScaleFunction extends FunctionReference2 implements UnaryFunction {
    public final FloatBounds $range;
    public final EventSink $startRef;
    public final EventSink $stopRef;

    public SliderScaleFunction(FloatBounds range, EventSink startRef, EventSink stopRef) {
        super(1, 0, ListUtils4.class, "scaleToOffset", "Slider$lambda$3$scaleToOffset(Lkotlin/ranges/ClosedFloatingPointRange;Lkotlin/jvm/internal/Ref$FloatRef;Lkotlin/jvm/internal/Ref$FloatRef;F)F");
        this.$range = range;
        this.$startRef = startRef;
        this.$stopRef = stopRef;
    }

    @Override
    public final Object invoke(Object obj) {
        float f = ((Number) obj).floatValue();
        float f2;
        float f3 = this.$range.start;
        float f4 = this.$range.end;
        float f5 = this.$startRef.value;
        float f6 = this.$stopRef.value;
        float f7 = f4 - f3;
        // A zero-width range gives fraction 0, avoiding a divide by zero. Example: with range
        // 0..10, value 2.5 gives 0.25, and value 15 gives 1.5, which is clamped to 1.
        if (f7 == 0.0f) {
            f2 = 0.0f;
        } else {
            f2 = (f - f3) / f7;
        }
        return StyleResolver.lerp(f5, f6, f2 < 0.0f ? 0.0f : f2 > 1.0f ? 1.0f : f2);
    }
}
