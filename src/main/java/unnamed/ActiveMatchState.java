/*
 * States of an active match form a chain: next, reset and configure each return the state to move
 * to. The defaults give no match info and no audio track, report not pending, and count as
 * configured only for a SharedBoundsState.
 */
package unnamed;

public abstract class ActiveMatchState {

    public ActiveMatchState configure(SpanHolder positionedSpan, SpanKey key, long offset, long scaleFactor, long unscaledBaseline) {
        // Subclasses that accept configuration override this. The default rejects it and puts the
        // current state in the message.
        throw new IllegalStateException(("Active match can only be configured in ActiveMatchFoundConfigPending or ActiveMatchConfigured state. Current state: " + this).toString());
    }

    public abstract ActiveMatchState next(SpanKey startPosition);

    public abstract ActiveMatchState reset();

    public AnimationValue getMatchInfo() {
        return null;
    }

    public EmojiCompatHelper getAudioTrack() {
        return null;
    }

    public AnimationValue getMatchInfoFor(SpanHolder positionedSpan) {
        return getMatchInfo();
    }

    public boolean isPending() {
        return false;
    }

    public boolean isMatchConfigured() {
        return this instanceof SharedBoundsState;
    }

    public void setMatchInfo(AnimationValue raw) {}
}
