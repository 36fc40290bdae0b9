/*
 * Tracks a match whose match info sits in a state holder and is resolved lazily from a SpanHolder.
 * The parent key is either set once through next() or taken from the first entry of
 * holder.entries() that also appears in activeEntries(), and MediaUtils.findSegment then looks up
 * match info for that key. configure builds a new EmojiCompatHelper from the given sizes and
 * returns a SharedBoundsState that carries it, the bounds and the resolved match. getMatchInfoFor
 * stores a found value back in the holder, and reset returns StandaloneSessionFactory.INSTANCE.
 */
package unnamed;

import java.util.Iterator;

public final class ExpandingPlaceholderState extends ActiveMatchState {

    public SpanKey parent;
    /**
     * Backing state for the match info; getMatchInfo and setMatchInfo read and write only this
     * holder.
     */
    public final MutableState2 cachedValueHolder;

    public ExpandingPlaceholderState(SpanKey parent, AnimationValue cachedValue) {
        this.parent = parent;
        this.cachedValueHolder = StateFactory.create(cachedValue);
    }

    @Override
    public void setMatchInfo(AnimationValue value) {
        cachedValueHolder.setValue(value);
    }

    @Override
    public AnimationValue getMatchInfo() {
        return (AnimationValue) cachedValueHolder.getValue();
    }

    @Override
    public ActiveMatchState configure(
            SpanHolder holder,
            SpanKey bounds,
            long newBounds,
            long sharedType,
            long createdAt
    ) {
        // The destination is combined from sharedType and createdAt; the same value seeds both
        // buffer and listener, while cache holds createdAt alone and primary holds newBounds.
        long configuredDestination = ColorScheme.combine(sharedType, createdAt);
        EmojiCompatHelper newState = new EmojiCompatHelper();

        newState.primary = StateFactory.create(new PackedSize2(newBounds));
        newState.buffer = StateFactory.create(new ColorScheme(configuredDestination));
        newState.cache = StateFactory.create(new ColorScheme(createdAt));
        newState.listener = StateFactory.create(new ColorScheme(configuredDestination));

        AnimationValue existingMatch = getMatchInfo();

        SpanKey parentBounds;
        AnimationValue finalMatch;
        // A stored match takes priority, so the parent lookup below runs only when none is set;
        // configure does not write its lookup result back to the holder.
        if (existingMatch != null) {
            finalMatch = existingMatch;
        } else {
            if (parent != null) {
                parentBounds = parent;
            } else {
                // first entry that is still active provides the parent key
                parentBounds = null;
                for (Object entry : holder.entries()) {
                    SpanEntry parentLayout = (SpanEntry) entry;
                    if (holder.activeEntries().contains(parentLayout)) {
                        SpanEntry validParent = parentLayout;
                        parentBounds = validParent.spanKey;
                        break;
                    }
                }
            }

            finalMatch = MediaUtils.findSegment(holder, parentBounds);

            if (finalMatch == null) {
                // When the parent lookup finds no segment, a new value is built from sharedType
                // and newBounds instead.
                finalMatch = DiffCallbackBase.create(sharedType, newBounds);
            }
        }

        // This runs only after all four state fields of newState are assigned, so it receives the
        // fully populated object.
        MediaUtils.updateOffsets(
                newState, newBounds, sharedType, createdAt,
                true
        );

        return new SharedBoundsState(newState, bounds, finalMatch);
    }

    @Override
    public AnimationValue getMatchInfoFor(SpanHolder holder) {
        AnimationValue info = getMatchInfo();
        // A cached match is returned at once; otherwise the parent key is resolved the same way
        // configure resolves it.
        if (info != null) return info;

        if (getMatchInfo() == null) {
            SpanKey parentKey;
            if (parent != null) {
                parentKey = parent;
            } else {
                Iterator iterator = holder.entries().iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        parentKey = null;
                        break;
                    }

                    Object next = iterator.next();
                    SpanEntry entry = (SpanEntry) next;
                    if (holder.activeEntries().contains(entry)) {
                        parentKey = entry.spanKey;
                        break;
                    }
                }
            }

            AnimationValue cachedValue2 = MediaUtils.findSegment(holder, parentKey);

            // Only a successful lookup is cached, so a miss is tried again on the next call and
            // null is returned this time.
            if (cachedValue2 != null) {
                cachedValueHolder.setValue(cachedValue2);
            }
        }
        return getMatchInfo();
    }

    @Override
    public boolean isMatchConfigured() {
        // Always reports a configured match, even while getMatchInfo is still null.
        return true;
    }

    @Override
    public ActiveMatchState next(SpanKey bounds) {
        // The first key passed in is kept: later calls do not replace it, and the same state is
        // returned each time.
        if (this.parent == null) {
            this.parent = bounds;
        }

        return this;
    }

    @Override
    public EmojiCompatHelper getAudioTrack() {
        // This state holds no helper, so callers always get null.
        return null;
    }

    @Override
    public ActiveMatchState reset() {
        return StandaloneSessionFactory.INSTANCE;
    }
}
