/*
 * Builds a time-indexed lookup of cue lists from timed groups, each carrying an offset, a length
 * and segments. The constructor flattens the groups into two parallel structures: cueStartTimesUs
 * holds the event times and cues holds the list that applies from each time until the next one.
 * getCues finds the floor event for a time, getNextEventTimeIndex finds the ceiling event, and
 * getEventTime and getEventTimeCount expose the events by index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CueTimeline implements DecodeResult {
    /**
     * Sorts timed groups in ascending order of the key KeyExtractor yields; the multi-group path
     * relies on that order so each overlap check only has to look at the last recorded event time.
     */
    public static final KeyedComparator CUE_FACTORY;
    public final ImmutableList cues;
    public final long[] cueStartTimesUs;

    static {
        AscendingOrder order = AscendingOrder.INSTANCE;
        KeyExtractor extractor = new KeyExtractor(3);
        CUE_FACTORY = new KeyedComparator(extractor, order);
    }

    public CueTimeline(ImmutableObjectArrayList timedCueGroups) {
        int length = timedCueGroups.length;
        List cueGroups;
        int numSplitOverlappingGroups;
        // Single-group path: an offset equal to the unset sentinel becomes 0. An unset length
        // gives one event, while a set length gives two, segments at offset and an empty list at
        // offset+length; e.g. offset 1000 and length 500 give times {1000, 1500} with cues
        // {segments, empty}.
        if (length == 1) {
            TimedSegments timedCueGroup = (TimedSegments) CurrencyContent.getOnlyElement(timedCueGroups);
            long offset = timedCueGroup.offset;
            long duration = timedCueGroup.length;
            ImmutableList segments = timedCueGroup.segments;
            if (offset == -9223372036854775807L) {
                offset = 0;
            }
            if (duration == -9223372036854775807L) {
                this.cues = ImmutableList.of(segments);
                this.cueStartTimesUs = new long[]{offset};
            } else {
                IndexedSource2 emptyIterator = ImmutableList.emptyIterator;
                this.cues = ImmutableList.of(segments, ImmutableObjectArrayList.EMPTY);
                this.cueStartTimesUs = new long[]{offset, duration + offset};
            }
            return;
        }
        // Each group adds at most two events, so length*2 slots suffice; unused tail slots stay
        // Long.MAX_VALUE, which keeps the array sorted for the binary searches.
        this.cueStartTimesUs = new long[length * 2];
        long[] fill = this.cueStartTimesUs;
        Arrays.fill(fill, Long.MAX_VALUE);
        cueGroups = new ArrayList();
        numSplitOverlappingGroups = 0;
        ImmutableObjectArrayList sortedTimedCueGroups = ImmutableList.sortedCopyOf(CUE_FACTORY, timedCueGroups);
        int i = 0;
        while (i < sortedTimedCueGroups.length) {
            Object group0 = sortedTimedCueGroups.get(i);
            TimedSegments timedCueGroup = (TimedSegments) group0;
            long offset2 = timedCueGroup.offset;
            long length2 = timedCueGroup.length;
            ImmutableList segments2 = timedCueGroup.segments;
            long startTimeUs = length2;
            if (offset2 == -9223372036854775807L) {
                offset2 = 0;
            }
            long endTimeUs = offset2 + startTimeUs;
            // A group starting after the last event is appended. One starting exactly at the last
            // event, when that event's list is empty, replaces the empty list. Anything else
            // overlaps: the last event moves to this start and its list is replaced. Example: (0,
            // 1000, A) then (1000, 500, B) gives times {0, 1000, 1500} and cues {A, B, empty}.
            if (numSplitOverlappingGroups == 0 || fill[numSplitOverlappingGroups - 1] < offset2) {
                this.cueStartTimesUs[numSplitOverlappingGroups] = offset2;
                numSplitOverlappingGroups++;
                cueGroups.add(segments2);
            } else if (fill[numSplitOverlappingGroups - 1] == offset2 && ((ImmutableList) cueGroups.get(numSplitOverlappingGroups - 1)).isEmpty()) {
                cueGroups.set(numSplitOverlappingGroups - 1, segments2);
            } else {
                AnimatorListener.warn("Truncating unsupported overlapping cues.");
                fill[numSplitOverlappingGroups - 1] = offset2;
                cueGroups.set(numSplitOverlappingGroups - 1, segments2);
            }
            // Only groups with a set length get an end event with an empty list; an unset length
            // leaves the segments active until the next group's start.
            if (startTimeUs != -9223372036854775807L) {
                this.cueStartTimesUs[numSplitOverlappingGroups] = endTimeUs;
                numSplitOverlappingGroups++;
                cueGroups.add(ImmutableObjectArrayList.EMPTY);
            }
            i++;
        }
        this.cues = ImmutableList.copyOf(cueGroups);
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        // Ceiling search over the event times; an index at or beyond the number of cue lists, such
        // as a padding slot or past the end, means there is no later event and returns -1.
        int index = LogTags.binarySearchCeil(this.cueStartTimesUs, timeUs, false);
        int cueCount = this.cues.size();
        int i = index;
        if (i >= cueCount) {
            return -1;
        }
        return i;
    }

    @Override
    public final List getCues(long timeUs) {
        long[] times = this.cueStartTimesUs;
        // Floor search picks the event whose list applies at timeUs; -1 means timeUs comes before
        // every event, so an empty list is returned.
        int index = LogTags.binarySearchFloor(times, timeUs, false);
        if (index == -1) {
            IndexedSource2 emptyIterator = ImmutableList.emptyIterator;
            return ImmutableObjectArrayList.EMPTY;
        }
        return (ImmutableList) this.cues.get(index);
    }

    @Override
    public final long getEventTime(int index) {
        long newCapacity;
        int i = index;
        // The index must be below cues.size(), which rejects the Long.MAX_VALUE padding slots.
        ColorUtils3.checkArgument(i < this.cues.size());
        long[] cueStartTimesUs = this.cueStartTimesUs;
        newCapacity = cueStartTimesUs[i];
        return newCapacity;
    }

    @Override
    public final int getEventTimeCount() {
        int size;
        // Counts cue lists rather than array slots, because cueStartTimesUs is padded to twice the
        // group count.
        size = this.cues.size();
        return size;
    }
}
