/*
 * Yields a running sum: each value() call adds step to total, stores it and returns it, so step
 * 0.5 starting from 0 gives 0.5 and then 1.0.
 */
package unnamed;

public final class FloatAccumulator implements FloatProvider {
    public float step;
    public float total;

    @Override
    public final float value() {
        float f = this.total + this.step;
        this.total = f;
        return f;
    }
}
