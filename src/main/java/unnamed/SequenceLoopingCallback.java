/*
 * Wraps a SessionEventListener for one media item of a looping sequence, updating shared duration
 * bookkeeping before forwarding each event unchanged to the delegate. When the holder loops, the
 * reported period duration is added to the SequenceState total. Then, under durationLock, the
 * holder's pending count is decremented when the flag is true and maxDurationUs may be raised. The
 * delegate is called on every path, including when looping is off or the item is skipped.
 */
package unnamed;

import java.util.ArrayList;

public final class SequenceLoopingCallback implements SessionEventListener {
    public final SequenceState owner;
    public final int mediaItemIndex;
    public final SequenceCallbackTarget delegate;

    public SequenceLoopingCallback(SequenceState owner, int mediaItemIndex, SequenceCallbackTarget delegate) {
        this.owner = owner;
        this.mediaItemIndex = mediaItemIndex;
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(EventInfo eventInfo, long mediaPeriodDurationUs, DrmSession drmSession, boolean eventGenerationConstraintsSatisfied) {
        SequenceState sequenceState = this.owner;
        int mediaItemIndex = this.mediaItemIndex;
        SessionEventListener delegate = this.delegate;
        SequenceHolder sequenceHolder = (SequenceHolder) sequenceState.holder;
        forward: {
            if (sequenceHolder.isLooping) {
                synchronized (sequenceHolder.sequenceLock) {
                    SequenceList sequenceList = ((SequenceHolder) sequenceState.holder).sequenceList;
                    int size = ((SequenceItem) ((ArrayList) sequenceList.sequences).get(sequenceState.itemIndex)).mediaItems.size();
                    // Skip the duration bookkeeping for this case and only forward the event
                    if (size > 1 && mediaItemIndex == 2) {
                        break forward;
                    }
                }
                ((EntryInfo) ((MediaSequence) sequenceState.mediaSequence).items.get(sequenceState.itemIndex)).getClass();
                // Fails with the shown message when the duration equals this constant, before the
                // running total is changed.
                Checks.checkState("MediaItem duration required for sequence looping could not be extracted.",
                        mediaPeriodDurationUs != -9223372036854775807L);
                // The total accumulates across calls on the same SequenceState, e.g. periods of
                // 2,000,000 and 3,000,000 µs give 5,000,000.
                sequenceState.totalDurationUs += mediaPeriodDurationUs;
                synchronized (((SequenceHolder) sequenceState.holder).durationLock) {
                    if (eventGenerationConstraintsSatisfied) {
                        ((SequenceHolder) sequenceState.holder).pendingItemCount--;
                    }
                    SequenceHolder holder = (SequenceHolder) sequenceState.holder;
                    boolean noneLeft = holder.pendingItemCount == 0;
                    long resolvedDurationUs = sequenceState.totalDurationUs;
                    long maxDurationUs = holder.maxDurationUs;
                    // The maximum is raised when this state's total exceeds it or once no items
                    // are pending. For example, a total of 5,000,000 against a maximum of
                    // 4,000,000 sets the maximum to 5,000,000, while a smaller total with none
                    // pending keeps the old maximum.
                    if (resolvedDurationUs > maxDurationUs || noneLeft) {
                        holder.maxDurationUs = Math.max(resolvedDurationUs, maxDurationUs);
                        for (int i = 0; i < ((SequenceHolder) sequenceState.holder).listeners.size(); i++) {
                            ((SequenceListener) ((SequenceHolder) sequenceState.holder).listeners.get(i)).getClass();
                        }
                    }
                }
            }
        }
        delegate.onEvent(eventInfo, mediaPeriodDurationUs, drmSession, eventGenerationConstraintsSatisfied);
    }
}
