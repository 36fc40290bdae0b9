/*
 * Timeline made of child timelines laid end to end. Subclasses map global window and period
 * indices, and child uids, to a child index and that child's first global window and period index.
 * Each query converts to the child's local index by subtracting that offset, delegates to the
 * child, and adds the offset back. Navigation crosses child boundaries in list order or in
 * shuffleOrder, skipping empty children. Period uids are Pair(childUid, uid inside the child).
 */
package unnamed;

import android.util.Pair;

import java.util.Objects;

public abstract class ConcatenatedTimeline2 extends Timeline {

    /**
     * When true, shuffle requests are forced off, and in next and previous navigation repeat mode
     * 1 is treated as 2.
     */
    public final boolean shuffleDisabled;
    /**
     * shuffled lists child indices in play order, and indexInShuffled maps a child index back to
     * its position in shuffled.
     */
    public final ShuffleIndices shuffleOrder;
    /**
     * Holds shuffled.length and is used as the number of children: list order runs from 0 to
     * periodCount - 1.
     */
    public final int periodCount;

    public static final int INITIAL_INDEX = 0;

    /**
     * getIndexOfPeriod treats a return of -1 as an unknown child uid.
     */
    public abstract int getChildIndexByChildUid(Object childUid);

    public abstract int getChildIndexByPeriodIndex(int periodIndex);

    public abstract int getChildIndexByWindowIndex(int windowIndex);

    public abstract Object getChildUidByChildIndex(int childIndex);

    /**
     * These offsets are the global index of a child's first period or window, which is added to
     * the child-local results.
     */
    public abstract int getFirstPeriodIndexByChildIndex(int childIndex);

    public abstract int getFirstWindowIndexByChildIndex(int childIndex);

    public abstract Timeline getTimelineByChildIndex(int childIndex);

    public ConcatenatedTimeline2(boolean shuffleDisabled, ShuffleIndices shuffleOrder) {
        this.shuffleDisabled = shuffleDisabled;
        this.shuffleOrder = shuffleOrder;
        this.periodCount = shuffleOrder.shuffled.length;
    }

    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        // With no children there is no window, so -1 is returned before any child lookup.
        if (periodCount == 0) {
            return -1;
        }
        if (shuffleDisabled) {
            shuffleModeEnabled = false;
        }
        int childIndex;
        // Starts from the first child in shuffled play order, or child 0. The loop then skips
        // empty children until one has a window or the order runs out.
        if (shuffleModeEnabled) {
            childIndex = shuffleOrder.shuffled.length > 0 ? shuffleOrder.shuffled[0] : -1;
        } else {
            childIndex = INITIAL_INDEX;
        }
        do {
            if (!getTimelineByChildIndex(childIndex).isEmpty()) {
                return getFirstWindowIndexByChildIndex(childIndex)
                        + getTimelineByChildIndex(childIndex).getFirstWindowIndex(shuffleModeEnabled);
            }
            childIndex = getNextChildIndex(childIndex, shuffleModeEnabled);
        } while (childIndex != -1);
        return -1;
    }

    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        if (periodCount == 0) {
            return -1;
        }
        if (shuffleDisabled) {
            shuffleModeEnabled = false;
        }
        int childIndex;
        if (shuffleModeEnabled) {
            childIndex = shuffleOrder.shuffled.length > 0 ? shuffleOrder.shuffled[shuffleOrder.shuffled.length - 1] : -1;
        } else {
            // Mirrors getFirstWindowIndex, starting from the last child and walking backwards.
            childIndex = periodCount - 1;
        }
        do {
            if (!getTimelineByChildIndex(childIndex).isEmpty()) {
                return getFirstWindowIndexByChildIndex(childIndex)
                        + getTimelineByChildIndex(childIndex).getLastWindowIndex(shuffleModeEnabled);
            }
            childIndex = getPreviousChildIndex(childIndex, shuffleModeEnabled);
        } while (childIndex != -1);
        return -1;
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // Repeat mode 2 wraps around the whole concatenation here, so the child is asked with 0
        // and never wraps by itself. Mode 1 is passed through to the child.
        if (shuffleDisabled) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }
        int childIndex = getChildIndexByWindowIndex(windowIndex);
        int firstWindowIndex = getFirstWindowIndexByChildIndex(childIndex);
        // Example: the child starts at global window 5 and windowIndex is 7, so the child is asked
        // about local window 2; a local answer of 3 becomes global 8.
        int nextWindowIndex = getTimelineByChildIndex(childIndex)
                .getNextWindowIndex(windowIndex - firstWindowIndex, repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
        if (nextWindowIndex != -1) {
            return firstWindowIndex + nextWindowIndex;
        }
        // The current child has no next window, so the walk continues into the next non-empty
        // child and enters at its first window.
        int nextChildIndex = getNextChildIndex(childIndex, shuffleModeEnabled);
        while (nextChildIndex != -1 && getTimelineByChildIndex(nextChildIndex).isEmpty()) {
            nextChildIndex = getNextChildIndex(nextChildIndex, shuffleModeEnabled);
        }
        if (nextChildIndex != -1) {
            return getFirstWindowIndexByChildIndex(nextChildIndex)
                    + getTimelineByChildIndex(nextChildIndex).getFirstWindowIndex(shuffleModeEnabled);
        }
        // Past the last child, only mode 2 wraps back to the first window; other modes return -1.
        return repeatMode == 2 ? getFirstWindowIndex(shuffleModeEnabled) : -1;
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (shuffleDisabled) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }
        int childIndex = getChildIndexByWindowIndex(windowIndex);
        int firstWindowIndex = getFirstWindowIndexByChildIndex(childIndex);
        int previousWindowIndex = getTimelineByChildIndex(childIndex)
                .getPreviousWindowIndex(windowIndex - firstWindowIndex, repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
        if (previousWindowIndex != -1) {
            return firstWindowIndex + previousWindowIndex;
        }
        // Mirrors the forward walk: it enters the previous non-empty child at its last window, and
        // in mode 2 wraps to the overall last window.
        int previousChildIndex = getPreviousChildIndex(childIndex, shuffleModeEnabled);
        while (previousChildIndex != -1 && getTimelineByChildIndex(previousChildIndex).isEmpty()) {
            previousChildIndex = getPreviousChildIndex(previousChildIndex, shuffleModeEnabled);
        }
        if (previousChildIndex != -1) {
            return getFirstWindowIndexByChildIndex(previousChildIndex)
                    + getTimelineByChildIndex(previousChildIndex).getLastWindowIndex(shuffleModeEnabled);
        }
        return repeatMode == 2 ? getLastWindowIndex(shuffleModeEnabled) : -1;
    }

    @Override
    public final TimelineState getWindow(int index, TimelineState window, long defaultPositionMs) {
        int childIndex = getChildIndexByWindowIndex(index);
        int firstWindowIndex = getFirstWindowIndexByChildIndex(childIndex);
        int firstPeriodIndex = getFirstPeriodIndexByChildIndex(childIndex);
        getTimelineByChildIndex(childIndex).getWindow(index - firstWindowIndex, window, defaultPositionMs);
        Object childUid = getChildUidByChildIndex(childIndex);
        // window.manifest becomes the child uid alone when the child left UNSET_MANIFEST, and a
        // Pair of the child uid and the child's manifest otherwise.
        if (TimelineState.UNSET_MANIFEST != window.manifest) {
            childUid = Pair.create(childUid, window.manifest);
        }
        window.manifest = childUid;
        // The child filled in local period indices, so both ends are shifted by the child's first
        // global period index.
        window.firstPeriodIndex += firstPeriodIndex;
        window.lastPeriodIndex += firstPeriodIndex;
        return window;
    }

    @Override 
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        int childIndex = getChildIndexByPeriodIndex(periodIndex);
        int firstWindowIndex = getFirstWindowIndexByChildIndex(childIndex);
        int firstPeriodIndex = getFirstPeriodIndexByChildIndex(childIndex);
        getTimelineByChildIndex(childIndex).getPeriod(periodIndex - firstPeriodIndex, period, setIds);
        period.windowIndex += firstWindowIndex;
        // The child's period uid is wrapped with the child uid so it can be mapped back later;
        // requireNonNull throws if the child set no uid.
        if (setIds) {
            Object uid = getChildUidByChildIndex(childIndex);
            Object currentObj = period.uid;
            Objects.requireNonNull(currentObj);
            period.uid = Pair.create(uid, currentObj);
        }
        return period;
    }

    @Override
    public final TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period) {
        // The uid must be a Pair as built by getUidOfPeriod. Any other object throws
        // ClassCastException here, unlike getIndexOfPeriod, which returns -1. The caller's uid is
        // stored unchanged on the period.
        Pair<?, ?> pair = (Pair<?, ?>) uid;
        Object first = pair.first;
        Object second = pair.second;
        int childIndex = getChildIndexByChildUid(first);
        int firstWindowIndex = getFirstWindowIndexByChildIndex(childIndex);
        getTimelineByChildIndex(childIndex).getPeriodByUid(second, period);
        period.windowIndex += firstWindowIndex;
        period.uid = uid;
        return period;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        int childIndex = getChildIndexByPeriodIndex(periodIndex);
        int firstPeriodIndex = getFirstPeriodIndexByChildIndex(childIndex);
        Object uidOfChild = getTimelineByChildIndex(childIndex).getUidOfPeriod(periodIndex - firstPeriodIndex);
        return Pair.create(getChildUidByChildIndex(childIndex), uidOfChild);
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // A uid that is not a Pair, names an unknown child, or names a period unknown to that
        // child yields -1.
        if (!(uid instanceof Pair)) {
            return -1;
        }
        Pair<?, ?> pair = (Pair<?, ?>) uid;
        Object first = pair.first;
        Object second = pair.second;
        int childIndex = getChildIndexByChildUid(first);
        if (childIndex == -1) {
            return -1;
        }
        int periodIndex = getTimelineByChildIndex(childIndex).getIndexOfPeriod(second);
        if (periodIndex == -1) {
            return -1;
        }
        // Example: the child's first global period is 4 and the child reports period 2, so the
        // global index is 6.
        return getFirstPeriodIndexByChildIndex(childIndex) + periodIndex;
    }

    /**
     * Example: with shuffled [2, 0, 1], indexInShuffled is [1, 2, 0]. The next child after 0 is
     * shuffled[2] = 1, and after 1 it is -1 because no position follows.
     */
    public final int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            int shuffleIndex = shuffleOrder.indexInShuffled[childIndex];
            return (shuffleIndex + 1) < shuffleOrder.shuffled.length
                    ? shuffleOrder.shuffled[shuffleIndex + 1]
                    : -1;
        } else {
            return childIndex < periodCount - 1 ? childIndex + 1 : -1;
        }
    }

    /**
     * Same mapping in reverse: with shuffled [2, 0, 1], the child before 0 is 2 and the child
     * before 2 is -1.
     */
    public final int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            int shuffleIndex = shuffleOrder.indexInShuffled[childIndex];
            return (shuffleIndex - 1) >= 0 ? shuffleOrder.shuffled[shuffleIndex - 1] : -1;
        } else {
            return childIndex > 0 ? childIndex - 1 : -1;
        }
    }
}
