/*
 * Applies a float to a target, with the kind code choosing how. Kind 0 shifts a range controller's
 * current position and clamps it to the series positions. Kinds 1 and 2 pass the boxed value to a
 * stored function, and any other kind hands it to a modifier chain.
 */
package unnamed;

import java.util.Iterator;

public final class FloatAction {
    public final int kind;
    public final Object target;

    public FloatAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void applyValue(float f) {
        switch (this.kind) {
            case 0: {
                RangeController rangeController = (RangeController) this.target;
                RangeControllerRef wrapper = rangeController.wrapper;
                FloatState current = rangeController.current;
                // A NaN current value counts as 0, so a NaN current plus 12.5 gives 12.5 before
                // clamping.
                float shifted = (Float.isNaN(current.getFloat()) ? 0.0f : current.getFloat()) + f;
                Iterable values = rangeController.series().positions.values();
                Iterator iterator = values.iterator();
                Float minimum;
                // The lower bound is the smallest position, or NaN when there are no positions;
                // the upper bound comes from maxOrNull in the same way.
                if (!iterator.hasNext()) {
                    minimum = null;
                } else {
                    float lowest = ((Number) iterator.next()).floatValue();
                    while (iterator.hasNext()) {
                        lowest = Math.min(lowest, ((Number) iterator.next()).floatValue());
                    }
                    minimum = lowest;
                }
                float lowerBound = minimum != null ? minimum.floatValue() : Float.NaN;
                Float maximum = CollectionUtils.maxOrNull((Iterable) rangeController.series().positions.values());
                float clamped = MathUtils.clamp(shifted, lowerBound, maximum != null ? maximum.floatValue() : Float.NaN);
                // The result goes to the wrapper's controller, whose offset is reset to zero.
                RangeController controller = wrapper.controller;
                controller.current.setFloat(clamped);
                controller.offset.setFloat(0.0f);
                return;
            }
            case 1:
                ((SuspendingCollector) this.target).owner.invoke(Float.valueOf(f));
                return;
            case 2:
                ((FloatConsumer) this.target).block.invoke(Float.valueOf(f));
                return;
            default:
                ((ModifierChain) this.target).applyFloat(f);
                return;
        }
    }
}
