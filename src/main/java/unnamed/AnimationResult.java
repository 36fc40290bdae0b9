/*
 * Immutable pair of the state an animation ended in and the bound state given as its end reason,
 * both printed by toString.
 */
package unnamed;

public final class AnimationResult {
    public final AnimationEndState endState;
    public final BoundState endReason;

    public AnimationResult(AnimationEndState endState, BoundState endReason) {
        this.endState = endState;
        this.endReason = endReason;
    }

    @Override
    public final String toString() {
        return "AnimationResult(endReason=" + this.endReason + ", endState=" + this.endState + ')';
    }
}
