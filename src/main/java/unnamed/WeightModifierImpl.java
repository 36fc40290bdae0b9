/*
 * A shared singleton that aligns modifiers through ChildViews and builds weight modifiers.
 */
package unnamed;

public final class WeightModifierImpl implements WeightModifier {
    public static final WeightModifierImpl INSTANCE = new WeightModifierImpl();

    @Override
    public final Modifier2 modify(LayoutContext layoutContext, Modifier2 modifier) {
        return ChildViews.align(layoutContext, modifier);
    }

    public final Modifier2 createWeighted(float weight, Modifier2 modifier, boolean fill) {
        // The test is written as !(weight > 0), so NaN is rejected along with zero and negatives.
        if (!(weight > 0.0)) {
            Preconditions2.throwIllegalArgument("invalid weight; must be greater than zero");
        }
        float weight2 = weight;
        // Positive infinity is clamped to Float.MAX_VALUE before the WeightElement is built.
        if (weight2 > Float.MAX_VALUE) {
            weight2 = Float.MAX_VALUE;
        }
        return modifier.then(new WeightElement(weight2, fill));
    }
}
