/*
 * Integrates a spring-like motion of position and velocity toward target, from the last frame time
 * up to the requested time, in evenly sized sub-steps. Each sub-step takes its acceleration as
 * (-mass·offset - damping·velocity)/stiffness, where offset is position minus target. The bits of
 * wrapMode can make the position reflect at 0 and at 1. Once isComplete reports rest, the position
 * snaps to the target.
 */
package unnamed;

public final class SpringInterpolator implements InterpolatorWithState {
    public float lastFrameTime;
    public float position;
    public float velocity;
    public int wrapMode;
    public double damping;
    public double mass;
    public float stiffness;
    public double target;
    public float restThreshold;

    @Override
    public final float getCurrentProgress() {
        return 0.0f;
    }

    @Override
    public final boolean isComplete() {
        double offset = this.position - this.target;
        double mass = this.mass;
        double velocity = this.velocity;
        return Math.sqrt((mass * offset * offset + velocity * velocity * this.stiffness) / mass) <= this.restThreshold;
    }

    @Override
    public final float getInterpolation(float time) {
        double elapsed = time - this.lastFrameTime;
        // A time at or before lastFrameTime skips integration, yet lastFrameTime is still updated
        // and the rest snap still applies.
        if (!(elapsed <= 0.0d)) {
            double mass = this.mass;
            double damping = this.damping;
            // split the frame into enough sub-steps to keep the integration stable
            int steps = (int) (9.0d / (Math.sqrt(mass / this.stiffness) * elapsed * 4.0d) + 1.0d);
            // Example: mass 100, stiffness 1, elapsed 0.016 give 9/(10·0.016·4) + 1 = 15.06,
            // truncated to 15 sub-steps of about 0.00107 each.
            double step = elapsed / steps;
            for (int i = 0; i < steps; i++) {
                float position = this.position;
                double target = this.target;
                float velocity = this.velocity;
                double stiffness = this.stiffness;
                // Velocity at the half step, found from the acceleration at the current state.
                double midVelocity = (-mass * (position - target) - damping * velocity) / stiffness * step / 2.0d + velocity;
                // The full velocity change for this sub-step, using the acceleration evaluated at
                // the half-step position and velocity.
                double velocityDelta = (-(step * midVelocity / 2.0d + position - target) * mass - midVelocity * damping) / stiffness * step;
                float newVelocity = this.velocity = velocity + (float) velocityDelta;
                // Position advances by the average of the old and new velocities times the step.
                float newPosition = position + (float) ((velocityDelta / 2.0d + velocity) * step);
                this.position = newPosition;
                int wrapMode = this.wrapMode;
                if (wrapMode > 0) {
                    // Bit 1 reflects a negative position back above 0, and bit 2 maps a position
                    // above 1 to 2 - p; each reflection flips the velocity. Example: 1.1 becomes
                    // 0.9.
                    if (newPosition < 0.0f && (wrapMode & 1) == 1) {
                        this.position = -newPosition;
                        this.velocity = -newVelocity;
                    }
                    float wrappedPosition = this.position;
                    if (wrappedPosition > 1.0f && (wrapMode & 2) == 2) {
                        this.position = 2.0f - wrappedPosition;
                        this.velocity = -this.velocity;
                    }
                }
            }
        }
        this.lastFrameTime = time;
        if (isComplete()) {
            // Only the position snaps to the target; velocity keeps its last value.
            this.position = (float) this.target;
        }
        return this.position;
    }
}
