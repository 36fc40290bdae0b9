/*
 * Models an exponentially decaying float motion: position and velocity follow e^(deceleration·t),
 * with t in seconds, and the motion ends once speed falls to visibilityThreshold. All DecayCurve
 * methods read the two fields the constructor sets. getAnimationState and getLogDecayTime add a
 * friction-based estimate of duration and distance.
 */
package unnamed;

public final class DecayFloatSpec implements DecayCurve {
    public float deceleration;
    public float visibilityThreshold;

    /**
     * Any kind other than 4 sets threshold = 0.1 and deceleration = 1.0 × -4.2 = -4.2. Kind 4 and
     * the no-arg constructor leave both fields at 0.
     */
    public DecayFloatSpec(int kind) {
        switch (kind) {
            case 4:
                break;
            default:
                this.visibilityThreshold = Math.max(1.0E-7f, Math.abs(0.1f));
                this.deceleration = Math.max(1.0E-4f, Math.abs(1.0f)) * (-4.2f);
                break;
        }
    }

    @Override
    public float getValueAtNanos(long playTimeNanos, float initialValue, float initialVelocity) {
        // Time is cut to whole milliseconds before use. With v0 = 420 and x0 = 0, position tends
        // to x0 - v0/f = 100 as time grows.
        long playTimeMillis = playTimeNanos / 1000000;
        float f = this.deceleration;
        return (initialVelocity / f) * ((float) Math.exp((f * playTimeMillis) / 1000.0f)) + (initialValue - (initialVelocity / f));
    }

    @Override
    public float getVelocityAtNanos(long playTimeNanos, float initialVelocity) {
        long playTimeMillis = playTimeNanos / 1000000;
        float f = this.deceleration;
        return initialVelocity * ((float) Math.exp(playTimeMillis / 1000.0f * f));
    }

    @Override
    public long getDurationNanos(float initialVelocity) {
        float v = Math.abs(initialVelocity);
        float logDeceleration = (float) Math.log(this.visibilityThreshold / v);
        // Solves |v|·e^(f·t) = threshold for t. For v = 420: ln(0.1/420) ≈ -8.343, and ×1000 /
        // -4.2 ≈ 1986 ms, returned as 1,986,000,000 ns.
        return ((long) ((logDeceleration * 1000.0f) / this.deceleration)) * 1000000;
    }

    @Override
    public float getTargetValue(float initialValue, float initialVelocity) {
        float v = Math.abs(initialVelocity);
        float f = this.visibilityThreshold;
        if (v <= f) {
            return initialValue;
        }
        double logDecelerationTime = Math.log(Math.abs(f / initialVelocity));
        float f2 = this.deceleration;
        double logPos = logDecelerationTime / f2;
        // dis/1000 equals ln(threshold/|v|), so the result is the position at the moment speed
        // reaches the threshold. For v = 420 and x0 = 0, this is 100 - 100·(0.1/420) ≈ 99.98.
        double dis = f2 * (1000.0d * logPos);
        return (initialVelocity / f2) * ((float) Math.exp(dis / 1000.0d)) + (initialValue - (initialVelocity / f2));
    }

    @Override
    public float getVisibilityThreshold() {
        return this.visibilityThreshold;
    }

    public DecayInfo getAnimationState(float initialVelocity) {
        double logDecayTime = getLogDecayTime(initialVelocity);
        double friction = ScrollConstants2.scrollFriction;
        double frictionMinusOne = friction - 1.0d;
        double scale = this.visibilityThreshold * this.deceleration;
        // Distance is e^(friction/(friction-1)·logDecayTime) scaled by threshold × deceleration.
        // Duration in ms is e^(logDecayTime/(friction-1))·1000.
        float distance = (float) (Math.exp(friction / frictionMinusOne * logDecayTime) * scale);
        long duration = (long) (Math.exp(logDecayTime / frictionMinusOne) * 1000.0d);
        return new DecayInfo(duration, initialVelocity, distance);
    }

    public double getLogDecayTime(float initialVelocity) {
        // Reading the table makes sure its class is initialized
        float[] fArr = DecaySplines.table;
        // Returns ln(|v|·0.35 / (threshold × deceleration)); getAnimationState derives both of its
        // results from this value.
        float anchor = this.visibilityThreshold * this.deceleration;
        return Math.log((double) (Math.abs(initialVelocity) * 0.35f) / anchor);
    }

    public DecayFloatSpec() {
    }
}
