/*
 * Float range contract: membership, strict membership, bounds, emptiness and steps.
 */
package unnamed;

public interface FloatRange {

    boolean contains(float f);

    boolean containsStrict(float f);

    float getMinValue();

    boolean isEmpty();

    float getMaxValue();

    Keyframe getSteps();
}
